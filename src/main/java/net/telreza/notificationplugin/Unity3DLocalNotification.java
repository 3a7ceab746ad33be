/*
 * Schedules local notifications for a Unity game: shedule sets a wall-clock wake-up alarm that
 * later broadcasts to AlarmReciever with the notification id, title, message and optional viewUrl
 * as extras. The clear methods only cancel notifications already shown through
 * NotificationManager; they leave pending alarms set.
 */
package net.telreza.notificationplugin;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.GregorianCalendar;

public class Unity3DLocalNotification {

    private final Context context;

    public Unity3DLocalNotification(Context context) {
        this.context = context;
    }
    /**
     * Needs UnityPlayer.currentActivity to be set when constructed, or a NullPointerException
     * follows.
     */
    public Unity3DLocalNotification() {
        this.context = UnityPlayer.currentActivity.getBaseContext();
    }

    public void shedule(int notificationId, CharSequence title, CharSequence message, CharSequence viewUrl, long delayInMillis) {
        Log.i("Notification", String.format("Unity3DLocalNotification.Shedule called: [title: %s], [message: %s]", title, message));

        // Fire time is now plus the delay, so a delay of 60000 ms fires about one minute later on
        // the wall clock.
        long alertTime = new GregorianCalendar().getTimeInMillis() + delayInMillis;

        Intent alarmIntent = new Intent(context, AlarmReciever.class);
        alarmIntent.putExtra("notificationId", notificationId);
        alarmIntent.putExtra("title", title);
        alarmIntent.putExtra("message", message);

        // Leaving the extra absent makes the receiver read a null URL and fall back to the wake-up
        // action.
        if (viewUrl != null) {
            alarmIntent.putExtra("viewUrl", viewUrl);
        }

        // Using the id as request code with FLAG_UPDATE_CURRENT means scheduling the same id again
        // updates the extras and replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            // AlarmManager.set may deliver inexactly on newer Android versions, so the alert can
            // arrive later than alertTime.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alertTime, pendingIntent);
        }

        Log.i("Notification", "Unity3DLocalNotification.Shedule ended");

    }

    public void clearAllNotifications(){
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifManager != null) {
            notifManager.cancelAll();
        }
    }

    public void clearNotification(int notificationId){
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifManager != null) {
            notifManager.cancel(notificationId);
        }
    }
}
