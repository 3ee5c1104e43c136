/*
 * Holds one dot that rises straight up at constant speed. Its y is recomputed from the time
 * elapsed since its first update, not added up frame by frame, so frame timing does not change
 * where it is. The owning view sets movimento and colpito and calls aggiornaxy each frame.
 */
package com.dorrovik.ball;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

public class Dotty
{
	private static final String COL_DOT = "#000000";
    public int r;
    public int x,y,y0,posizione;
    private double vy=0.12;
    public Paint p;
    public long t0,tempo0,tempo1,periodo;
    public boolean inizio,colpito,movimento;

	public Dotty(int x, int y, int r,int posizione,double vy)
	{
        this.posizione=posizione;
        colpito=false;

        //creo il paint di questo dot
        p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor(COL_DOT));
        this.x = x;
        this.y = y;
        y0 = y;
        this.r = r;
        this.vy = vy;
        // The time origin is fixed at the first aggiornaxy call, after launch, rather than at
        // construction.
        inizio=true;
        colpito=false;
        movimento=false;
    }

    public void aggiornaxy()
    {
        tempo1 = System.nanoTime();
        if (inizio) //al primo ciclo, ancor prima di inizio
        {
            inizio=false;
            tempo0=tempo1;
        }
        t0=tempo1-tempo0; //stima tempo dall'inizio animazione
        Log.d("iniz", "t0:" + t0 + " dt:" + tempo1);
        // With vy=1e-6, after 5e8 ns y is y0-500; the cast truncates toward zero.
        y = (int) (y0-vy*t0);
    }
}
