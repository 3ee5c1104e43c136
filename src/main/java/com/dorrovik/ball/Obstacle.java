package com.dorrovik.ball;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A numbered target; StartCond's subclasses move it along a FunzMov path around (x0, y0).
 */
public class Obstacle
{
	private static final String COL_OBS = "#6DBCDB";
	private static final String COL_COLPITO = "#2E7D32";
    public int r;
    public int x,y,x0,y0,posizione;
    public Paint p;
    public long t0,periodo;
    private long tempo0,tempo1;
    private boolean inizio;
    public boolean colpito;

	public Obstacle(int x, int y, int r,int posizione)
	{
        this.posizione=posizione;
        colpito=false;

        //creo il paint di questo ostacolo
        p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor(COL_OBS));
        this.x = x;
        this.y = y;
        x0 = x;
        y0 = y;
        this.r = r;
        inizio=true;
    }

    public void aggiornaxy()
    {
        tempo1 = System.nanoTime();
        if (inizio) //al primo ciclo
        {
            inizio=false;
            tempo0=tempo1;
        }
        // Time since the first update, folded into one period so that every path repeats.
        t0=(tempo1-tempo0)%periodo;
    }

    public void aggiornacol()
    {
        // Green once its own dot has hit it; the white number stays readable on both.
        p.setColor(Color.parseColor(colpito ? COL_COLPITO : COL_OBS));
    }
}
