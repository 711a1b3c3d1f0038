/*
 * Static one-line wrappers around Android platform calls. They cover StrictMode unbuffered-I/O
 * detection, releasing audio focus, bitmap and configuration fields, canvas clipping, creating an
 * offline notification channel with its badge and light settings, a fixed interval,
 * permission-guarded receiver registration and starting a foreground service. Each method only
 * forwards its arguments, and prepareChannels does nothing.
 */
package app.volume;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;

import java.time.Duration;

public final class ChannelConfigurator {

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Subtracts the rectangle from the clip, so later drawing on this canvas skips that area.
        canvas.clipOutRect(rectF);
    }

    public static NotificationChannel createOfflineChannel(int importance) {
        // The id is fixed, so repeated calls describe the same channel; only the importance
        // varies.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static void disableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static Duration offlineInterval() {
        // Always one minute, whatever the caller.
        return Duration.ofMinutes(1L);
    }

    public static void prepareChannels() {
    }

    public static void registerReceiverWithPermission(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        // Only senders holding the named permission can reach this receiver, and the null handler
        // makes onReceive run on the main thread.
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // colorMode is a bit field built from Configuration's COLOR_MODE constants.
        configuration.colorMode = colorMode;
    }

    public static void startForegroundService(Context context, Intent intent) {
        // The started service must call startForeground soon after starting, or the system stops
        // it.
        context.startForegroundService(intent);
    }
}
