/*
 * Runs one round of the game. Numbered obstacles move about the screen, and dots launched upward
 * from the bottom centre must each hit the obstacle with the same index. The first onDraw call
 * only runs start(), because the view size is known only after layout. Later calls move each
 * launched dot, test it against the obstacles, draw it, and then move and draw the obstacles.
 * launch_dot releases dots one at a time, and dot_inside reports whether the round is still
 * running (neither won nor lost). onDraw does not schedule the next frame itself.
 */
package com.dorrovik.ball;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class DotsView extends View
{
	/**
	 * Obtained in start(); collisions() uses it, which is only reached after start() has run.
	 */
	private Vibrator v;
    private static final String COL_BAC = "#FFFFFF";
    private static final String COL_DOT = "#FC4349";
    private static final String COL_OBS = "#6DBCDB";
    private boolean started = false;
    public boolean won = false;
    public boolean lost = false;
    private boolean vai=false;
    public int livello=1;
    /**
     * Read from getWidth/getHeight in start(); both are 0 before layout.
     */
    private int W,H,text_size=30,text_deltay;
    /**
     * maxdot is the highest dot index, so there are maxdot+1 dots; curdot counts correct hits, and
     * curdotD is the index of the next dot to launch.
     */
    public int maxdot,curdot,curdotD;
    private int dot_pos_y=0; // y dei dots
    private int dot_pos_x0=200;
    private int dot_pos_y0=0;
    private static String TAG = "dots";
    /**
     * Static, so these Paints are shared by every DotsView and reconfigured by each start().
     */
    private static Paint paint_obstacle = new Paint();  //paint obstacle
    private static Paint paint_dot = new Paint();       //paint dot
    private static Paint paint_score = new Paint();    //paint score
    private static Paint paint_drop = new Paint();  //paint drop
    public long score;
    private double radius_dot;
    public ArrayList<Obstacle> obstacles = new ArrayList();
    public ArrayList<Dotty> dotties = new ArrayList();
    private StartCond stco;
    private double v_dot=0.12;
    public boolean vibration=true;

    public DotsView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
	}

	public void start()
	{
        won=false;
        lost=false;
        W=this.getWidth();
        H=this.getHeight();
        //ogni volta che il view viene creato, scelgo uno start condition
        dotties.clear();
        obstacles.clear();
        // Level 1 maps to layout index 0.
        stco = new StartCond(livello-1,W,H); // in base al livello sceglie uno degli stati iniziali
        dot_pos_x0=W/2; //centrati in x
        dot_pos_y0=H*14/15; //in basso
        // Pixels per nanosecond, because Dotty multiplies it by a nanoTime difference; with H=1000
        // this is 1e-6 px/ns, about 1000 px per second, so a dot crosses the height in about one
        // second.
        v_dot = (double)H/1000000000;
        // Integer arithmetic happens before widening: H=725 gives 10, H=1450 gives 20.
        radius_dot=H*10/725;
        maxdot = stco.maxdot;

        curdot=0;
        curdotD=0;

        // The <= bound creates dots 0..maxdot, matching the obstacle indices.
        for (int i=0;i<=maxdot;i++) //istanzio tutti i dots
        {
            dotties.add(new Dotty(dot_pos_x0,dot_pos_y0,(int)radius_dot,i,v_dot));
        }
        // Text scales with height: 725 px gives 30.
        text_size=H*30/725;
        // Replaces the list cleared above with StartCond's own obstacle list.
        obstacles=stco.obstacles;
        paint_dot.setAntiAlias(true);
        paint_dot.setColor(Color.parseColor(COL_DOT));
        paint_obstacle.setColor(Color.parseColor(COL_OBS));
        paint_score.setAntiAlias(true);
        paint_score.setColor(Color.parseColor(COL_BAC));
        paint_score.setTextSize(text_size);
        paint_score.setLinearText(true);
        paint_score.setTextAlign(Paint.Align.CENTER);
        Rect textBounds = new Rect();
        paint_score.getTextBounds("0", 0, "0".length(), textBounds);
        // Half a digit's height, added to y when drawing so each label is centred vertically on
        // its obstacle.
        text_deltay=textBounds.height()/2;
        paint_drop.setAntiAlias(true);
        paint_drop.setColor(Color.parseColor("#555555"));
        paint_drop.setTextSize(text_size);
        paint_drop.setTextAlign(Paint.Align.CENTER);
        paint_drop.setLinearText(true);
        Log.d("dots111", String.valueOf(dot_pos_y));
        v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
	}

    @Override
    protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
        // The first frame only initialises, so nothing is drawn until the next onDraw.
        if (!started)//per far partire il gioco
        {
            start();
            started=true;
        }
        else
        {
            canvas.drawColor(Color.parseColor(COL_BAC));
            for (Dotty itemD : dotties)
            {
                if (!itemD.colpito&itemD.movimento) //se non è stato colpito ed è in movimento
                {
                    itemD.aggiornaxy();
                    collisions(itemD);
                }
                if (!itemD.colpito) //se non è andato in crash
                {
                    canvas.drawCircle(itemD.x,itemD.y,itemD.r,paint_dot);
                }
                // A dot that rises past the top edge without a hit, or one stopped above it, loses
                // the round.
                if(itemD.y<0) {lost=true;}
            }
            // Obstacles move after the dots are tested, so collisions in a frame use the obstacle
            // positions from the previous frame.
            for (Obstacle item : obstacles)
            {
                //x e y in base a funz. mov
                item.aggiornaxy();
                //aggiorno il colore
                item.aggiornacol();
                //disegno
                canvas.drawCircle(item.x,item.y,item.r,item.p);
                //scrivo il numero
                canvas.drawText(String.valueOf(item.posizione+1),item.x,item.y+text_deltay,paint_score);
            }
        }
    }

    /**
     * Circles collide when the distance between centres is at most the sum of the radii; for
     * example, radii 10 and 40 collide at a distance of 50.
     */
    private boolean collisions(Dotty itemD)
    {
        boolean collisione=false;
        ArrayList<Double> modlist = new ArrayList<>();
        for (Obstacle item: obstacles)
        {
            double mod = Math.sqrt(Math.pow(item.x - itemD.x, 2) + Math.pow(item.y - itemD.y, 2));
            if (mod<=itemD.r+item.r)
            { //se un dot colpisce un ostacolo
                collisione=true;
                // Stops a second overlapping obstacle in the same call from scoring again for a
                // dot already marked hit.
                if (!itemD.colpito) //per evitare colpi ripetuti
                {
                    // Dots launch in index order, so dot i must reach the obstacle labelled i+1.
                    if(item.posizione == itemD.posizione) //se è il dot giusto
                    {
                        item.colpito = true;
                        itemD.colpito = true;
                        // On the last correct hit, won is set instead of incrementing, so curdot
                        // never exceeds maxdot.
                        if(curdot==maxdot) //se è l'ultimo dot
                        {
                            won=true;
                        }
                        else
                        {
                            curdot += 1;
                        }
                    }
                    else//è il dot sbagliato
                    {
                        itemD.colpito = true;
                        lost = true;
                    }
                }
                // Vibrates for 100 ms once per overlapping obstacle in this call.
                if(vibration){v.vibrate(100);}
            }

        }
        return collisione;
    }

    /**
     * Marks the next unlaunched dot as moving; after all maxdot+1 dots are launched, further calls
     * change nothing.
     */
    public boolean launch_dot(int x, int y)
    {
        if (curdotD<=maxdot)//se ho ancora dot da disegnare
        {
            Dotty itemD = dotties.get(curdotD);
            itemD.movimento=true;
            curdotD += 1;
        }
	    return true;
    }

    public boolean dot_inside()
    {
        boolean inside=true;
        if (won|lost) {inside=false;}
	    return inside;
    }

}
