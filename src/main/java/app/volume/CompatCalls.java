/*
 * Static wrappers that create a low-importance channel with a fixed visible name and set its
 * description. They also get or clear the preferred bitmap colour space and register receivers
 * that accept only this app's broadcasts; initialize and prepare do nothing.
 */
package app.volume;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class CompatCalls {

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // With null, the decoder chooses the colour space itself instead of forcing one.
        options.inPreferredColorSpace = null;
    }

    public static NotificationChannel createChannel(String channelId) {
        // Only the id varies per call; the visible name and low importance are fixed.
        return new NotificationChannel(channelId, "SpeakerTester", NotificationManager.IMPORTANCE_LOW);
    }

    public static void initialize() {
    }

    public static void prepare() {
    }

    public static Intent registerReceiver(Context context, IntentFilter intentFilter) {
        // A null receiver registers nothing and returns the current sticky intent, or null if
        // none.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Only this app's own broadcasts are delivered.
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("SpeakerTester");
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        // Passing null here has the same effect as clearPreferredColorSpace.
        options.inPreferredColorSpace = colorSpace;
    }
}
