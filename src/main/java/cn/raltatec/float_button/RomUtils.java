package cn.raltatec.float_button;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks and asks for the overlay ("draw over other apps") permission the floating button needs.
 * The listener given to applyPermission is kept until the settings screen returns through
 * onActivityResult, and is called there once the permission is held.
 */
public class RomUtils {

    private static final int REQUEST_CODE_OVERLAY = 0x4F42;

    private static OnSuspensionPermissionListener sListener;

    public interface OnSuspensionPermissionListener {
        void onPermissionGranted();
    }

    /**
     * Before Android M the permission is granted at install time.
     */
    public static boolean checkFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static void applyPermission(Activity activity, OnSuspensionPermissionListener listener) {
        sListener = listener;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY);
    }

    /**
     * To be called from the Activity's onActivityResult; other request codes are ignored.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_OVERLAY || sListener == null) {
            return;
        }
        OnSuspensionPermissionListener listener = sListener;
        sListener = null;
        if (checkFloatWindowPermission(activity)) {
            listener.onPermissionGranted();
        }
    }
}
