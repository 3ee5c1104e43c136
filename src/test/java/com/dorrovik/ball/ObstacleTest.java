/*
 * Tests Obstacle objects built by StartCond for a 320 × 725 screen: the paths they follow over
 * time, their colour after a hit, and the pattern and speed each level index gets. Time is moved
 * forward with the main looper's clock, which aggiornaxy reads.
 */
package com.dorrovik.ball;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ObstacleTest
{
    private static final int W = 320, H = 725;

    private static void after(long ms, Obstacle o)
    {
        // Advances the clock that aggiornaxy reads, then lets the obstacle recompute its place.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        o.aggiornaxy();
    }

    @Test
    public void pathsGoOnAfterTheFirstLap()
    {
        // Level 1's first obstacle: from x 0, 2W in its 5 s period, folded at the edges.
        Obstacle rimbalzo = new StartCond(0, W, H).obstacles.get(0);
        // The first call fixes the start time, so later calls measure from here.
        rimbalzo.aggiornaxy();
        after(1250, rimbalzo);
        assertEquals(W / 2, rimbalzo.x);
        after(1250, rimbalzo);
        assertEquals(W, rimbalzo.x);
        after(1250, rimbalzo);
        // At 3750 ms the path has covered 3W/2, which folds at the right edge back to W/2.
        assertEquals(W / 2, rimbalzo.x);
        after(2500, rimbalzo);
        // 6250 ms folded by the 5 s period is 1250 ms, so t0 is 1 250 000 000 ns and x is back at
        // W/2.
        assertEquals(1250000000L, rimbalzo.t0);
        assertEquals(W / 2, rimbalzo.x);

        Obstacle quadrato = new StartCond(6, W, H).obstacles.get(0);
        quadrato.aggiornaxy();
        // periodo is in nanoseconds: dividing by 1 000 000 gives ms, so this goes 100 ms past one
        // full lap; dividing by 4 000 000 below gives a quarter lap.
        after(quadrato.periodo / 1000000 + 100, quadrato);
        int x = quadrato.x, y = quadrato.y;
        after(quadrato.periodo / 4000000, quadrato);
        assertTrue(x != quadrato.x || y != quadrato.y);
    }

    @Test
    public void aHitObstacleChangesColour()
    {
        Obstacle o = new StartCond(0, W, H).obstacles.get(0);
        o.aggiornacol();
        assertEquals(Color.parseColor("#6DBCDB"), o.p.getColor());
        o.colpito = true;
        o.aggiornacol();
        assertNotEquals(Color.parseColor("#6DBCDB"), o.p.getColor());
    }

    @Test
    public void levelsTakeSevenPatternsInTurnFasterInLaterGroups()
    {
        for (int livello = 0; livello < 14; livello++)
        {
            StartCond stco = new StartCond(livello, W, H);
            StartCond primo = new StartCond(livello % 7, W, H);
            // Pattern 2 has 3 obstacles and the other six have 5; maxdot is expected to be one
            // less.
            int n = livello % 7 == 2 ? 3 : 5;
            assertEquals(n - 1, stco.maxdot);
            assertEquals(n, stco.obstacles.size());
            for (int i = 0; i < n; i++)
            {
                assertEquals(i, stco.obstacles.get(i).posizione);
                assertEquals(primo.obstacles.get(i).x0, stco.obstacles.get(i).x0);
                assertEquals(primo.obstacles.get(i).y0, stco.obstacles.get(i).y0);
            }
        }
        // Level 4's periods are 10 s divided by 1 to 5, truncated to whole ns, so 10/3 s gives 3
        // 333 333 333.
        long[] periodi = {10000000000L, 5000000000L, 3333333333L, 2500000000L, 2000000000L};
        for (int i = 0; i < 5; i++)
        {
            assertEquals(5000000000L, new StartCond(0, W, H).obstacles.get(i).periodo);
            assertEquals(periodi[i], new StartCond(4, W, H).obstacles.get(i).periodo);
            // Level 7 repeats pattern 0, but each of its paths must be quicker than pattern 0's 5
            // s.
            assertTrue(new StartCond(7, W, H).obstacles.get(i).periodo < 5000000000L);
        }
    }
}
