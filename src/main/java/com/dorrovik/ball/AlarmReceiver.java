/*
 * Posts a reminder notification whenever the repeating alarm fires, and schedules or cancels that
 * alarm. SetAlarm registers an inexact RTC_WAKEUP alarm whose PendingIntent broadcasts to this
 * receiver. onReceive then builds a notification that opens MainActivity when tapped. CancelAlarm
 * rebuilds a PendingIntent that matches the one from SetAlarm (same component, request code 0) so
 * AlarmManager can find that alarm and remove it.
 */
package com.dorrovik.ball;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Set from the Context passed to each onReceive and used only within that call.
	 */
	Context mContext;

    @Override
    public void onReceive(Context c, Intent intent)
    {
        mContext = c;
        // Any exception while building or posting the notification is caught and printed, so
        // onReceive always returns normally.
        try
        {
            // prepare intent which is triggered if
            // the notification is selected
            Log.d("moomle", "allarme");
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
                                                .setContentTitle("Crazy Ball")
                                                .setContentText("Why don't you play a game?")
                                                .setAutoCancel(true);
            if (Build.VERSION.SDK_INT < 11)
            {
                // notp for Android <3
                Log.d("moomle", "Android versione: " + Build.VERSION.SDK_INT);
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            }
            else
            {
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            }
            mBuilder.setTicker("Why don't you play a game?");
            // DEFAULT_ALL requests the default sound, vibration and lights.
            mBuilder.setDefaults(Notification.DEFAULT_ALL);

            Intent mIntent = new Intent(mContext, MainActivity.class);
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras instead
            // of creating a new one.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);

            // 001 is an octal literal equal to 1; a fixed id makes each firing replace the
            // previous reminder rather than stacking a new one.
            int mNotificationId = 001;
            // Gets an instance of the NotificationManager service
            NotificationManager mNotifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Builds the notification and issues it.
            mNotifyMgr.cancel(mNotificationId);
            mNotifyMgr.notify(mNotificationId, mBuilder.build());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it can be called without a receiver instance; calling it again with a matching
     * PendingIntent replaces the earlier alarm instead of adding a second.
     */
    public static void SetAlarm(Context context)//creo allarme ricorrente
    {
        Log.d("moomle", "Allarme impostato");
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // The calendar is only set to now and read back, so the trigger time is the current time
        // plus the offset.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // First reminder about 6 hours from now (21,600,000 ms, which fits in an int), then about
        // every 12 hours. Inexact, so the system may shift firings to batch them; RTC_WAKEUP wakes
        // the device.
        am.setInexactRepeating( AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 6 * 3600 * 1000, AlarmManager.INTERVAL_HALF_DAY,  pi);
    }

    /**
     * Flags 0 still produce an equal PendingIntent because matching depends on the component and
     * request code, not the flags; AlarmManager then cancels any alarm using it.
     */
    public void CancelAlarm(Context context) //cancello allarme
    {
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
