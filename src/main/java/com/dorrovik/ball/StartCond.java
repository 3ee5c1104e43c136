/*
 * Builds the obstacle set for one level. The level number is split into one of seven movement
 * patterns and a round number, and the round seeds a Random so the same level always gets the same
 * obstacle periods. Each obstacle is an anonymous Obstacle subclass whose aggiornaxy runs the base
 * update and then passes itself to a FunzMov routine, using sizes captured from W and H. Callers
 * read the filled obstacles list, maxdot and radius_obstacle after construction; nothing here
 * changes them later.
 */
package com.dorrovik.ball;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds only the results of construction; all the work happens in the constructor.
 */
public class StartCond {

	// Crea Ostacoli 
	int livello0;
	/**
	 * Counts how many full cycles of the seven patterns come before this level; it scales the
	 * spread of the random periods.
	 */
	int livello1; // livello diviso totliv1
	/**
	 * Stays at 1 when the pattern index matches no case. The patterns overwrite it with 4, or with
	 * 2 for pattern 2.
	 */
	public int maxdot=1;	
	/**
	 * Must match the cases 0 to 6 below, since any other remainder falls to default and leaves the
	 * list empty.
	 */
	int totliv1=7;

	/**
	 * Seeded once per constructor call and drawn from once per obstacle in creation order, so
	 * inserting or reordering obstacles shifts every later period.
	 */
	Random randnum; // Generazione Numeri Pseudo-casuali
		
	/**
	 * Computed in int arithmetic before widening, so it is truncated: H=725 gives 30, and H=1000
	 * gives 30000/725 = 41.
	 */
	public double radius_obstacle; // dimensione ostacoli
	public ArrayList<Obstacle> obstacles= new ArrayList<Obstacle>();
	/**
	 * Scratch reference reused for each new obstacle; after construction it points at the last one
	 * added.
	 */
	private Obstacle obs;   // ostacolo singolo
		
	/**
	 * W and H are declared final so the anonymous subclasses below can capture them in their
	 * aggiornaxy overrides.
	 */
	public StartCond(final int livello, final int W, final int H){	
		
		// Example: livello 9 gives pattern 9%7 = 2 and round 9/7 = 1. A negative livello gives a
		// negative remainder and lands in default.
		livello0=livello%totliv1;
		livello1=livello/totliv1;
		
		randnum=new Random(); // sequenza casuale 
		// The seed depends only on the round, so all seven patterns in one round share a sequence;
		// levels 7 to 13 all seed with 124.
		randnum.setSeed(livello1*123+1);		

		switch (livello0){
		
		// Five obstacles on a diagonal: x goes from 0 to 4W/6 in W/6 steps while y goes from 550
		// to 150 on a 725-high scale, each bouncing horizontally within W.
		case 0: { // incremento velocità				
			// At round 0 kper is 0, so every period below is exactly 5000000000 whatever nextFloat
			// returns. At round 5 kper is 1, and periods fall in (2500000000, 5000000000].
			double kper=Math.sqrt(livello1*0.2);			
			 
			maxdot=4; 
			// random chiamate con Pseudo casualità, setSeed garantice le sequenze in base al livello

														radius_obstacle=H*30/725;				
				// Each override calls super.aggiornaxy before FunzMov, so on every update the
				// FunzMov routine acts after the base update.
				obs=new Obstacle(0,H*550/725,(int)radius_obstacle,0){
					@Override
					public void aggiornaxy(){
						super.aggiornaxy();
						FunzMov.RimbOrizCost(this, W);
					}
				};
															// The period is the base value divided by 1 plus a
															// random fraction scaled by kper, so a later round
															// can only shorten it, never lengthen it past the
															// base value.
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);

														radius_obstacle=H*30/725;				
				obs=new Obstacle(W/6, H*450/725,(int)radius_obstacle,1){
						@Override
						public void aggiornaxy(){
							super.aggiornaxy();
							FunzMov.RimbOrizCost(this, W);
						}}; 				
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);

					// Reuses the radius set above, which has the same value at every assignment in
					// this constructor.
					obs=new Obstacle(2*W/6, H*350/725,(int)radius_obstacle,2){
							@Override	
						public void aggiornaxy(){
							super.aggiornaxy();
							FunzMov.RimbOrizCost(this, W);
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);	
														radius_obstacle=H*30/725;				
				obs=new Obstacle(3*W/6, H*250/725,(int)radius_obstacle,3){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();
							FunzMov.RimbOrizCost(this, W);
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
														radius_obstacle=H*30/725;				
				obs=new Obstacle(4*W/6, H*150/725,(int)radius_obstacle,4){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();
							FunzMov.RimbOrizCost(this, W);
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
		
		break;}

		// All five obstacles share the centre (W/2, 2H/5) and the W/3 by H/3 arguments; only the
		// last argument differs, stepping from 0.0 to 0.8.
		case 1: { // ellissi sfasate
				
			maxdot=4;
			double kper=Math.sqrt(livello1*0.2);	
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,0){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();									
							FunzMov.EllisseCost(this,W/3,H/3,0.0);
						}}; 
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper)); 
				obstacles.add(obs);
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,1){
						@Override
						public void aggiornaxy(){
							super.aggiornaxy();		
							FunzMov.EllisseCost(this,W/3,H/3,0.2);
						}}; 
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
				
					obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,2){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();									
							FunzMov.EllisseCost(this,W/3,H/3,0.4);
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,3){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();									
							FunzMov.EllisseCost(this,W/3,H/3,0.6);
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,4){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();									
							FunzMov.EllisseCost(this,W/3,H/3,0.8);	
							// Writes this obstacle's position under the tag "pozz" on every
							// update.
							Log.d("pozz", x+" - "+y);	
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
		
			break;}
		
		// Three obstacles, all starting at x=0 on rows 450, 350 and 250 of 725, each passed W and
		// 4*W; maxdot is 2 here rather than 4.
		case 2: { // rimbalzo orizzontale con seno
			
			maxdot=2;
			// The factor 0.3 makes the spread grow faster with the round than 0.2 does: round 3
			// gives sqrt(0.9), about 0.95.
			double kper=Math.sqrt(livello1*0.3);			

				radius_obstacle=H*30/725;				
				obs=new Obstacle(0, H*450/725,(int)radius_obstacle,0){
						@Override
					public void aggiornaxy(){
						super.aggiornaxy();
						FunzMov.RimbOrizSeno(this,W,4*W);					
					}};
															// The base divisor drops from 1.8 to 1.4 to 1.0
															// across the three obstacles, so at round 0 the
															// periods are about 13900000000, 17900000000 and
															// 25000000000, and the first obstacle has the
															// shortest period.
															obs.periodo=(long)(25000000000L/(1.8+randnum.nextFloat()*kper));					
				obstacles.add(obs);
		
		
					radius_obstacle=H*30/725;				
				obs=new Obstacle(0, H*350/725,(int)radius_obstacle,1){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();
							FunzMov.RimbOrizSeno(this,W,4*W);							
						}};
															obs.periodo=(long)(25000000000L/(1.4+randnum.nextFloat()*kper));					
				obstacles.add(obs);
				
				
					obs=new Obstacle(0, H*250/725,(int)radius_obstacle,2){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();
							FunzMov.RimbOrizSeno(this,W,4*W);
						}};
															obs.periodo=(long)(25000000000L/(1.0+randnum.nextFloat()*kper));					
				obstacles.add(obs);				
			break;}

		// Uses the same shared centre and 0.0 to 0.8 offsets as pattern 1, but through EllisseR
		// with W/6 by H/6 and the extra arguments 2.0 and 1.0.
		case 3: { // piccolo Ellisse grande
			maxdot=4;
			double kper=Math.sqrt(livello1*0.3);	
			
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,0){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();									
							FunzMov.EllisseR(this,W/6,H/6,0.0,2.0,1.0);
						}}; 
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
										radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,1){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();								
							FunzMov.EllisseR(this,W/6,H/6,0.2,2.0,1.0);
						}}; 
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
				
					obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,2){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();					
							FunzMov.EllisseR(this,W/6,H/6,0.4,2.0,1.0);
						}};				
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,3){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();					
							FunzMov.EllisseR(this,W/6,H/6,0.6,2.0,1.0);
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,4){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();						
							FunzMov.EllisseR(this, W/6, H/6, 0.8, 2.0, 1.0);
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
			
		break;}

		// The ellipse arguments shrink from W/3 to W/7 while the period divisor grows from 1 to 5,
		// so smaller paths also get shorter periods. At round 0 the periods are 10000000000,
		// 5000000000, about 3333333333, 2500000000 and 2000000000.
		case 4: { // diminuisce dimensione
			
			maxdot=4;
			double kper=Math.sqrt(livello1*0.2);	
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,0){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();									
							FunzMov.EllisseCost(this,W/3,H/3,0.0);
						}}; 
															obs.periodo=(long)(10000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,1){
						@Override
						public void aggiornaxy(){
							super.aggiornaxy();									
							FunzMov.EllisseCost(this,W/4,H/4,0.2);
						}}; 
															// The fixed term rises with each obstacle, so the
															// random part weighs less on the later ones.
															obs.periodo=(long)(10000000000L/(2+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
					obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,2){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();									
							FunzMov.EllisseCost(this,W/5,H/5,0.4);
						}};
															obs.periodo=(long)(10000000000L/(3+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,3){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();									
							FunzMov.EllisseCost(this,W/6,H/6,0.6);
						}};
															obs.periodo=(long)(10000000000L/(4+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,4){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();									
							FunzMov.EllisseCost(this,W/7,H/7,0.8);	
							Log.d("pozz", x+" - "+y);	
						}};
															obs.periodo=(long)(10000000000L/(5+randnum.nextFloat()*kper));
				obstacles.add(obs);
			
			
		break;}
		
		// kper uses livello1+1, so even round 0 gets random periods: kper = sqrt(0.3), about 0.55,
		// and periods lie in roughly (9700000000, 15000000000].
		case 5: {// Ellisse larga-lunga
			
			maxdot=4;
			double kper=Math.sqrt((livello1+1)*0.3);	
			
														radius_obstacle=H*30/725;			
				// Obstacles 0, 2 and 4 pass -2.0 with sizes W/7, W/7 and W/6, while obstacles 1
				// and 3 pass 2.0 with W/3 and W/5.
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,0){
						@Override
						public void aggiornaxy(){
							super.aggiornaxy();
								FunzMov.EllisseR(this,W/7,H/7,0.0,-2.0,0.0);				
						}};
															obs.periodo=(long)(15000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,1){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();						
							FunzMov.EllisseR(this, W/3, H/3, 0.2, 2.0, 0.0);
						}};
															obs.periodo=(long)(15000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
					obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,2){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();					
							FunzMov.EllisseR(this, W/7, H/7, 0.4, -2.0, 0.0);
						}};
															obs.periodo=(long)(15000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,3){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();						
							FunzMov.EllisseR(this, W/5, H/5, 0.6, 2.0, 0.0);
						}};
															obs.periodo=(long)(15000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,4){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();						
							FunzMov.EllisseR(this, W/6, H/6, 0.8, -2.0, 0.0);
						}};
															obs.periodo=(long)(15000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
		
		break;}
		
		// Five obstacles on RectCost around (W/2, 2H/5) with sizes growing from W/7 to W/3. As in
		// pattern 5, kper uses livello1+1, so round 0 already varies the 5000000000 base.
		case 6: { //  quadrato
			
			maxdot=4;
			double kper=Math.sqrt((livello1+1)*0.3);	

														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,0){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();
							FunzMov.RectCost(this,W/7,H/7);
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,1){
					@Override
						public void aggiornaxy(){
							super.aggiornaxy();
							FunzMov.RectCost(this,W/6,H/6);
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
				
					obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,2){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();
							FunzMov.RectCost(this, W/5, H/5);					
						}}; 
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
				
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,3){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();
							FunzMov.RectCost(this,W/4,H/4);
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
			
				
														radius_obstacle=H*30/725;			
				obs=new Obstacle(W/2, 2*H/5,(int)radius_obstacle,4){
							@Override
						public void aggiornaxy(){
							super.aggiornaxy();
							FunzMov.RectCost(this,W/3,H/3);	
						}};
															obs.periodo=(long)(5000000000L/(1+randnum.nextFloat()*kper));
				obstacles.add(obs);
			
				
		break;}
		
		// Only a negative level can reach this case. It adds nothing, so obstacles stays empty and
		// maxdot stays 1.
		default:
		break;}
		
	}

}
