package app.volume;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import app.home.HomeScreenActivity;

import com.android.billingclient.api.r_2;
import com.zipoapps.premiumhelper.toto.TotoService;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

/**
 * Each method uses a platform API added in a later Android release, so callers need a matching
 * SDK-version check.
 */
public final class CompatCalls {

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static NotificationChannel createChannel(String channelId) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel(channelId, "SpeakerTester", 2);
    }

    public static MethodHandle findSpecialMethodHandle(MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        // Binds the method for invokespecial against the given class, bypassing overrides; throws
        // IllegalAccessException if the lookup lacks private access to that class.
        return lookup.unreflectSpecial(method, TotoService.TotoServiceApi.class);
    }

    public static void initialize() {
    }

    public static void prepare() {
    }

    public static Intent registerReceiver(Context context, IntentFilter intentFilter) {
        // A null receiver registers nothing and returns the current sticky intent, or null if
        // none. Flag 4 is Context.RECEIVER_NOT_EXPORTED.
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so only this app's own broadcasts are
        // delivered.
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void registerReceiverWithFlags(Context context, r_2 receiver, IntentFilter intentFilter, int flags) {
        context.registerReceiver(receiver, intentFilter, flags);
    }

    public static void setChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("SpeakerTester");
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void startForegroundServiceCompat(HomeScreenActivity homeScreenActivity, Intent intent) {
        homeScreenActivity.startForegroundService(intent);
    }
}
