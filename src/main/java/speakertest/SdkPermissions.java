/*
 * Chooses the permissions to request once, at class load: audio recording always, plus
 * notification posting on API 33 and later.
 */
package speakertest;

import android.os.Build;

public final class SdkPermissions {
    public static final String[] permissions;

    static {
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS"};
        } else {
            permissions = new String[]{"android.permission.RECORD_AUDIO"};
        }
    }
}
