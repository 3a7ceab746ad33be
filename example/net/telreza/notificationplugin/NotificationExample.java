// The example: plays the Unity game's part, under Robolectric. Start it with the README's command.
package net.telreza.notificationplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationExample {

    @Test
    public void run() {
        // Set before the plugin is used, taking the game's part; Robolectric supplies the
        // activity.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Unity3DLocalNotification plugin = new Unity3DLocalNotification();
        // Id 1 has no URL, so tapping it wakes the game, while tapping id 2 opens its URL; delays
        // are milliseconds from now.
        plugin.shedule(1, "Fuel is full", "Come back and race", null, 60000);
        plugin.shedule(2, "New car", "Have a look at it", "https://example.com/cars", 120000);

        Context context = UnityPlayer.currentActivity;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Fires every alarm at once instead of waiting one and two minutes.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
            alarms.fireAlarm(alarm);
        // Runs the broadcasts the fired alarms queued on the main looper, and these post the
        // notifications.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        print("Posted:", manager);
        // Removes notification 1 only; notification 2 stays until the call below.
        plugin.clearNotification(1);
        print("After clearNotification(1):", manager);
        plugin.clearAllNotifications();
        print("After clearAllNotifications():", manager);
    }

    private static void print(String heading, NotificationManager manager) {
        System.out.println(heading);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification n = posted.getNotification();
            // The intent a tap would send, as saved in the notification's PendingIntent.
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            // Prints the URL for a link notification, otherwise the action that wakes the game.
            System.out.println("  " + posted.getId() + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + ", tap: " + (tap.getData() != null ? tap.getData() : tap.getAction()));
        }
    }
}
