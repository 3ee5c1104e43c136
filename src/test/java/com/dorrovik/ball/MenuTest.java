/*
 * Checks MainActivity's menu under Robolectric: the high score list and its reset, the vibration
 * switch, and the reminder alarm with its notification. setUp builds a fresh activity and plays
 * 100 ms of frames. Calling setUp again inside a test restarts the activity, which then reads the
 * settings saved before.
 */
package com.dorrovik.ball;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
    private MainActivity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.play(activity, 100);
    }

    private String[] highScores()
    {
        shadowOf(activity).clickMenuItem(MainActivity.MENU_SCORE);
        // The scores dialog's message holds one row per line, so splitting on newlines gives the
        // rows.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().split("\n");
    }

    @Test
    public void highScoresComeInOrderAndResetEmptiesThem()
    {
        // Scores written through this separate handler are expected to show up in the activity's
        // list.
        DatabaseHandler db = new DatabaseHandler(activity);
        db.store_score("Bea", 3);
        db.store_score("Ada", 7);
        String[] righe = highScores();
        // Ten rows are expected with only two scores stored; the rest carry a dashed name and 0.
        assertEquals(10, righe.length);
        assertEquals("1. Ada  7", righe[0]);
        assertEquals("2. Bea  3", righe[1]);
        assertEquals("10. --------------------  0", righe[9]);

        shadowOf(activity).clickMenuItem(MainActivity.MENU_RESET);
        assertEquals("1. --------------------  0", highScores()[0]);
    }

    /** Level 1's first dot, launched when it hits obstacle 1: returns whether the hit vibrated. */
    private boolean hitVibrates()
    {
        DotsView dots = activity.findViewById(R.id.dots);
        // 1085 ms is the same wait that puts level 1's first dot on obstacle 1 in
        // MainActivityTest.
        Launcher.play(activity, 1085);
        MainActivityTest.tap(dots);
        while (!dots.obstacles.get(0).colpito)
        {
            // play(activity, 1) still runs one whole 20 ms frame, because its loop checks the
            // clock before idling, so this steps frame by frame until the hit.
            Launcher.play(activity, 1);
        }
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void vibrationOffStaysOffAfterARestart()
    {
        assertTrue(hitVibrates());
        shadowOf(activity).clickMenuItem(MainActivity.MENU_VIBRATION);
        // The new activity reads the vibration setting saved by the toggle.
        setUp();
        assertEquals(false, hitVibrates());
    }

    @Test
    public void remindersComeEveryTwelveHoursAndOpenTheGame() throws Exception
    {
        ShadowAlarmManager allarmi = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm allarme = allarmi.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, allarme.getType());
        // The first trigger comes about 6 hours from now, with 1 s of slack, and then every 12
        // hours.
        assertEquals(6 * 3600 * 1000L, allarme.getTriggerAtMs() - ShadowSystem.currentTimeMillis(), 1000);
        assertEquals(12 * 3600 * 1000L, allarme.getIntervalMs());

        // Firing the alarm's PendingIntent and idling the looper lets the receiver post its
        // notification.
        allarme.operation.send();
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notifica = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Why don't you play a game?", notifica.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notifica.contentIntent).getSavedIntent().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(MainActivity.MENU_REMINDERS);
        // Toggling reminders off cancels the alarm, and after a restart the stored false keeps it
        // from being set again.
        assertNull(allarmi.getNextScheduledAlarm());
        setUp();
        assertNull(allarmi.getNextScheduledAlarm());
    }
}
