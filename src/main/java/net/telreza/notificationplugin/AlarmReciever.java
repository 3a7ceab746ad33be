/*
 * Turns an alarm broadcast into a posted notification, reading title, message, optional viewUrl
 * and notificationId from the intent extras written by Unity3DLocalNotification.shedule. With no
 * URL the tap intent targets the package name plus ".notification.WAKE_UP_GAME_ACTION"; otherwise
 * it views the URL. On Android O and later a "RacingNotification" channel is created if absent,
 * while earlier versions set vibration, defaults and priority on the builder itself.
 */
package net.telreza.notificationplugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class AlarmReciever extends BroadcastReceiver {

    /**
     * Used when the intent carries no notificationId extra.
     */
    private static final int DEFAULT_NOTIFICATION_ID = 1000;

    /**
     * Cached on this receiver instance after the first lookup.
     */
    private NotificationManager notifManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Notification", "AlarmReciever.onReceive called");

        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("message");
        String viewUrl = intent.getStringExtra("viewUrl");

        int applicationIcon = getApplicationIcon(context);
        // A non-positive resource id ends the call without posting anything.
        if(applicationIcon <= 0){
            return;
        }

        Intent msgIntent;

        if(viewUrl == null) {
            String wakeUpActionName = context.getPackageName() + ".notification.WAKE_UP_GAME_ACTION";
            msgIntent = new Intent(wakeUpActionName);
        } else{
            msgIntent = new Intent(Intent.ACTION_VIEW);
            msgIntent.setData(Uri.parse(viewUrl));
        }
        msgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Every notification uses request code 0 for its tap intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, msgIntent, 0);

        if (notifManager == null) {
            notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "RacingNotification";
            // The channel is created only once, so its name comes from the title of the first
            // notification posted and later titles do not rename it.
            final NotificationChannel notificationChannel = notifManager.getNotificationChannel(channelId);

            if(notificationChannel == null)
            {
                // Importance and vibration settings take effect only when the channel is first
                // created; changing them here does not alter an existing channel.
                int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                NotificationChannel channel = new NotificationChannel(channelId, title, importance);

                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                notifManager.createNotificationChannel(channel);
            }

            builder = new Notification.Builder(context, channelId)
                    .setContentTitle(title)
                    .setSmallIcon(applicationIcon)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent);

        } else {
            builder = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setSmallIcon(applicationIcon)
                    .setContentText(content)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setVibrate(new long[] { 100, 200, 300, 400, 500, 400, 300,200,400})
                    .setPriority(Notification.PRIORITY_HIGH);
        }

        Notification notification = builder.build();

        int notificationId = intent.getIntExtra("notificationId", DEFAULT_NOTIFICATION_ID);
        // Cancelling first makes a notification with the same id get replaced rather than updated
        // in place.
        notifManager.cancel(notificationId);
        notifManager.notify(notificationId, notification);
        Log.i("Notification", "AlarmReciever.onReceive ended");
    }

    private int getApplicationIcon(Context context){
        return R.drawable.ic_notification;
    }



}
