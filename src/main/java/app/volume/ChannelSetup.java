/*
 * Static wrappers that build notification channels with fixed ids and look one up. One is an
 * availability channel at high importance, and the other a fallback channel at default importance.
 * Further wrappers set the availability channel's light colour, clear a bitmap decode option and
 * set a job's battery requirement.
 */
package app.volume;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.graphics.BitmapFactory;

public final class ChannelSetup {

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created yet.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void setAvailabilityLightColor(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(2131099688);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean required) {
        // When required is true, the job waits until the battery is not low.
        builder.setRequiresBatteryNotLow(required);
    }
}
