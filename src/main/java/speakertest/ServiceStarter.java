/*
 * Static single-call wrappers around platform methods added in Android 8.0 (API 26), so callers
 * can keep those calls behind a version check. Each method only forwards its arguments and returns
 * the platform result.
 */
package speakertest;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.view.View;

import com.talrivan.internalspeakertester.ApplicationGlobal;
import com.talrivan.internalspeakertester.vol_util.SoundService;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public final class ServiceStarter {
    public static final NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static final AudioFocusRequest.Builder createFocusRequestBuilder(AudioFocusRequest audioFocusRequest) {
        // The builder starts from every setting of the given request, so a changed copy can be
        // built.
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static final InMemoryDexClassLoader createInMemoryLoader(ByteBuffer byteBuffer, ClassLoader classLoader) {
        // Classes are defined from the dex bytes in the buffer, with the given loader as the
        // parent for delegation.
        return new InMemoryDexClassLoader(byteBuffer, classLoader);
    }

    public static final void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static final void disableFocusHighlight(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }

    public static final void startGlobalForegroundService(ApplicationGlobal applicationGlobal, Intent intent) {
        applicationGlobal.startForegroundService(intent);
    }

    public static final void startSoundForegroundService(SoundService soundService, Intent intent) {
        // A service started this way must call startForeground soon after, or the system stops it.
        soundService.startForegroundService(intent);
    }

    public static final NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }
}
