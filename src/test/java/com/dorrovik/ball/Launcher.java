package com.dorrovik.ball;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the game under Robolectric, its host here, as Android's launcher would, and plays the
 * display's part for two seconds; prints the level, the score and the obstacles.
 * Run by name: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
    /** The display's part for ms of the looper's clock, frame after frame: the main looper runs 20 ms, then the window is drawn. */
    static void play(Activity activity, long ms)
    {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end)
        {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    @Test
    public void start()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        play(activity, 2000);
        DotsView dots = activity.findViewById(R.id.dots);
        System.out.println("Level " + dots.livello + ", score " + dots.score);
        for (Obstacle o : dots.obstacles)
        {
            System.out.println("Obstacle " + (o.posizione + 1) + " at (" + o.x + ", " + o.y + ")");
        }
    }
}
