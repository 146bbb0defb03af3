/*
 * Shows a floating overlay button that opens a chosen activity when tapped. Both start methods
 * store the activity class, and the three-argument one also stores an image resource, in static
 * fields before starting the service. onStartCommand then passes them to the WindowUtil singleton
 * together with a click listener, and onDestroy removes the overlay.
 */
package cn.raltatec.float_button;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FloatButtonService extends Service {

    /**
     * Zero makes WindowUtil use the default app icon; the two-argument start leaves any earlier
     * value in place.
     */
    private static int res;

    private static Class<? extends Activity> mAtyClass;

    public FloatButtonService() {
    }

    public static void start(Context context, Class<? extends Activity> mAtyClass) {
        FloatButtonService.mAtyClass = mAtyClass;
        context.startService(new Intent(context, FloatButtonService.class));
    }

    public static void start(Context context, int res, Class<? extends Activity> mAtyClass) {
        FloatButtonService.res = res;
        FloatButtonService.mAtyClass = mAtyClass;
        context.startService(new Intent(context, FloatButtonService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system after the process died comes with no start call, so there is
        // no activity to open: no button is shown.
        if (mAtyClass == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        WindowUtil.getInstance().init(this,res, v -> {
            Intent intent1 = new Intent(getBaseContext(), mAtyClass);
            // A service context has no activity task, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getBaseContext().startActivity(intent1);
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WindowUtil.getInstance().dismissWindow();
    }
}
