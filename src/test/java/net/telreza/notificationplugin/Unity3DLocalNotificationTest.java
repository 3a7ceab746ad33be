/*
 * Checks scheduled local notifications under Robolectric: each test schedules through the plugin,
 * fires the alarms by hand, then reads what the NotificationManager holds. setUp puts a built
 * activity in UnityPlayer's static field before creating the plugin, taking the game's part.
 * fireAll delivers every scheduled alarm, and tap reads back what a notification's tap would send.
 */
package net.telreza.notificationplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class Unity3DLocalNotificationTest {

    private Context context;
    private Unity3DLocalNotification plugin;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        context = UnityPlayer.currentActivity;
        plugin = new Unity3DLocalNotification();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void fireAll() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
            alarms.fireAlarm(alarm);
        // Idling the main looper runs the broadcasts that the fired alarms queued, so the
        // notifications are posted before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tap(int id) {
        // The PendingIntent keeps the intent it was made with, and Robolectric's shadow returns
        // it.
        return shadowOf(shadowOf(notifications).getNotification(id).contentIntent).getSavedIntent();
    }

    @Test
    public void scheduledNotificationIsPostedWhenTheAlarmFires() {
        long before = System.currentTimeMillis();
        plugin.shedule(7, "Fuel is full", "Come back", null, 60000);
        long trigger = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        // The plugin reads the clock somewhere between before and this assert, so the trigger must
        // be 60000 ms after a moment in that span.
        assertTrue(trigger >= before + 60000 && trigger <= System.currentTimeMillis() + 60000);
        fireAll();

        Notification n = shadowOf(notifications).getNotification(7);
        assertEquals("Fuel is full", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("RacingNotification", n.getChannelId());
        assertEquals(R.drawable.ic_notification, n.getSmallIcon().getResId());
        // No URL was given, so a tap sends the package's wake-up action.
        assertEquals(context.getPackageName() + ".notification.WAKE_UP_GAME_ACTION", tap(7).getAction());
    }

    @Test
    public void urlTapViewsItAndTheChannelIsCreatedOnce() {
        plugin.shedule(1, "First", "a", null, 1000);
        plugin.shedule(2, "Second", "b", "https://example.com/x", 1000);
        fireAll();

        assertEquals(Intent.ACTION_VIEW, tap(2).getAction());
        assertEquals(Uri.parse("https://example.com/x"), tap(2).getData());
        // Both notifications share one channel, and it keeps the name from the first title, so the
        // second post neither renamed nor recreated it.
        assertEquals(1, shadowOf(notifications).getNotificationChannels().size());
        assertEquals("First", notifications.getNotificationChannel("RacingNotification").getName().toString());
    }

    @Test
    public void schedulingTheSameIdAgainReplacesTheAlarm() {
        plugin.shedule(3, "Old", "a", null, 1000);
        plugin.shedule(3, "New", "b", null, 2000);
        // Scheduling an id that is already pending replaces its alarm instead of adding one, so
        // only "New" is posted.
        assertEquals(1, alarms.getScheduledAlarms().size());
        fireAll();

        assertEquals(1, notifications.getActiveNotifications().length);
        assertEquals("New", shadowOf(notifications).getNotification(3).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void clearNotificationRemovesThatOneOnly() {
        plugin.shedule(1, "One", "a", null, 1000);
        plugin.shedule(2, "Two", "b", null, 1000);
        fireAll();
        plugin.clearNotification(1);

        assertEquals(1, notifications.getActiveNotifications().length);
        // Notification 2, posted by the same fireAll, is untouched.
        assertEquals(2, notifications.getActiveNotifications()[0].getId());
    }

    @Test
    public void clearAllNotificationsRemovesThemAll() {
        plugin.shedule(1, "One", "a", null, 1000);
        plugin.shedule(2, "Two", "b", null, 1000);
        fireAll();
        plugin.clearAllNotifications();

        assertEquals(0, notifications.getActiveNotifications().length);
    }
}
