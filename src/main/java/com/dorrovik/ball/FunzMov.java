package com.dorrovik.ball;

public class FunzMov
{
	//funzione per il rimbalzo orizzontale costante
    public static void RimbOrizCost(Obstacle o,int W)
	{
		// Moves 2W per period, then folds into 0..W as a bounce. With W=1000, periodo=4000, x0=0
		// and t0=3000: 1500, then 1500, then 500.
		o.x=o.x0+(int)(o.t0*2*W/o.periodo);
		o.x=o.x%(W*2);
		if (o.x>W)
		{
			o.x=W*2-o.x;
		}
	}

	//funzione per il rimbalzo sinusoidale orizzontale
	public static void RimbOrizSeno(Obstacle o,int W,double Ax)
	{
		o.x=o.x0+(int)(o.t0*2*W/o.periodo);
		// sin² gives an offset in 0..Ax that repeats twice per period.
		o.x=o.x0+(int)(Math.pow(Math.sin(2 * Math.PI * ((double)o.t0 / o.periodo)),2)*Ax);
		o.x=o.x%(W*2);
		if (o.x>W)
		{
			o.x=W*2-o.x;
		}
	}
	//funzione per i percorsi ellittitici
	public static void EllisseCost(Obstacle o,long Ax,long Ay,double alfa)
	{
		// Ellipse of semi-axes Ax, Ay around (x0, y0), one lap per periodo; alfa shifts the phase
		// in fractions of a lap.
		o.x=o.x0+(int)(Ax*Math.sin(2*Math.PI*((double)o.t0/o.periodo+alfa)));
		o.y=o.y0+(int)(Ay*Math.cos(2*Math.PI*((double)o.t0/o.periodo+alfa)));
	}

	//funzione generica per i percorsi ellittitici
	public static void EllisseR(Obstacle o,long Ax,long Ay,double alfa, double v, double Ar)
	{
		// rr stays in 0..Ar and peaks 16 times per periodo; v sets laps per periodo.
		double rr=Ar*Math.pow(Math.sin(2*Math.PI*(8.0*o.t0/o.periodo+alfa)),2); //raggio R delle spirali
		o.x=o.x0+(int)(Ax*(1+rr)*Math.sin(2*Math.PI*((double)o.t0/o.periodo*v+alfa)));
		o.y=o.y0+(int)(Ay*(1+rr)*Math.cos(2*Math.PI*((double)o.t0/o.periodo*v+alfa)));
	}

	//rettangolo
	public static void RectCost(Obstacle o,long Ax,long Ay)
	{
		// Each side's time is proportional to its length. periodo=4000, Ax=300, Ay=100 gives
		// deltax=1500 and deltay=500. Ax+Ay must be non-zero.
		long deltax=o.periodo*Ax/(Ax+Ay)/2; //i delta spazio e tempo per percorrere una distanza orizzontale
		long deltay=o.periodo*Ay/(Ax+Ay)/2; //e i delta verticale
		// Outside these four windows nothing is assigned, so the position keeps its last value.
		if (o.t0>=0 & o.t0<deltax)
		{
			o.x=(int)(o.x0-Ax+o.t0*2*Ax/deltax);
			o.y=(int)(o.y0-Ay);
		}
		else if (o.t0>=deltax & o.t0<deltax+deltay)
		{
			o.x=(int)(o.x0+Ax);
			o.y=(int)(o.y0-Ay+(o.t0-deltax)*2*Ay/deltay);
		}
		else if (o.t0>=deltax+deltay & o.t0<2*deltax+deltay)
		{
			o.x=(int)(o.x0+Ax-(o.t0-deltax-deltay)*2*Ax/deltax);
			o.y=(int)(o.y0+Ay);
		}
		else if (o.t0>=2*deltax+deltay & o.t0<2*deltax+2*deltay)
		{
			o.x=(int)(o.x0-Ax);
			o.y=(int)(o.y0+Ay-(o.t0-2*deltax-deltay)*2*Ay/deltay);
		}
	}

}
