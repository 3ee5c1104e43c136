/*
 * Plays MainActivity under Robolectric, running its frame loop through Launcher.play and tapping
 * DotsView, then checks the level, score, obstacles and dialogs. Each test gets a fresh activity
 * from setUp that has already played its first frames. Taps are timed by playing the looper's
 * clock between them, so winning depends on those waits matching level 1's obstacle paths.
 */
package com.dorrovik.ball;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private MainActivity activity;
    private DotsView dots;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dots = activity.findViewById(R.id.dots);
        // 100 ms of frames lets the first frame build level 1 before any test reads it.
        Launcher.play(activity, 100);
    }

    static void tap(DotsView dots)
    {
        // An ACTION_DOWN at (10, 10); ACTION_DOWN is the only action the activity's touch listener
        // turns into a launch.
        dots.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /** Launches level 1's dots at the times, found by trying, when each hits its own obstacle and no other. */
    private void winLevelOne()
    {
        long[] attese = {1085, 1940, 1925, 1940, 1960};
        for (int i = 0; i < attese.length; i++)
        {
            Launcher.play(activity, attese[i]);
            tap(dots);
        }
        // The last 1500 ms let the fifth dot reach its obstacle and let a frame see the win.
        Launcher.play(activity, 1500);
    }

    @Test
    public void theFirstFrameBuildsLevelOne()
    {
        assertEquals(1, dots.livello);
        assertEquals(5, dots.obstacles.size());
        assertEquals(5, dots.dotties.size());
        for (Dotty dotty : dots.dotties)
        {
            assertFalse(dotty.movimento);
        }
    }

    @Test
    public void dotsHittingTheirObstaclesInOrderWinTheLevel()
    {
        winLevelOne();
        assertEquals(2, dots.livello);
        assertEquals(1, dots.score);
        assertEquals(5, dots.obstacles.size());
        assertFalse(dots.obstacles.get(0).colpito);
    }

    @Test
    public void aLostGameStoresTheNameAndScoreAndStartsAgain()
    {
        winLevelOne();
        // After the win, a dot launched with no timing is expected to end the game within the 2000
        // ms played next.
        tap(dots);
        Launcher.play(activity, 2000);
        AlertDialog fine = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Game over", shadowOf(fine).getTitle());
        assertTrue(shadowOf(fine).getMessage().toString().contains("Score: 1"));
        ((EditText) shadowOf(fine).getView()).setText("Ada");
        fine.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the OK click posted, including the repost of frame and the scores dialog.
        ShadowLooper.idleMainLooper();

        String classifica = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Ada's score of 1 is ranked first, ahead of a placeholder row with 0.
        assertTrue(classifica.startsWith("1. Ada  1\n2. --------------------  0\n"));
        assertEquals(1, dots.livello);
        assertEquals(0, dots.score);
        Launcher.play(activity, 100);
        assertFalse(dots.lost);
        assertEquals(5, dots.obstacles.size());
    }

    @Test
    public void howToPlayShowsOnTheFirstStartOnly()
    {
        assertEquals("How to play", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        int mostrati = ShadowDialog.getShownDialogs().size();
        // A second activity in the same test reads the stored first_exec flag, now false, so no
        // dialog is added.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(mostrati, ShadowDialog.getShownDialogs().size());
    }
}
