/*
 * Robolectric tests of FloatButtonService, the overlay button service. setUp starts it the way the
 * app does, builds it from the recorded start intent and takes the shadow window manager, so each
 * test can read the windows the service added: the button is the ImageView among them and the
 * cancel target is a CustomCancelView. Touch events go straight to the button, and the main looper
 * is idled so that delayed work, such as the edge snap and the window removal, can run. tearDown
 * destroys the service and idles again.
 */
package cn.raltatec.float_button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.activity.DebugAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The debug floating button: FloatButtonService.start shows it, a tap opens the target, a drop on the cancel corner removes it. */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {
    private Application app;
    private ServiceController<FloatButtonService> service;
    private WindowManager wm;
    private ShadowWindowManagerImpl windows;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FloatButtonService.start(app, R.mipmap.ic_launcher, DebugAty.class);
        // Robolectric records startService instead of running the service, so the intent is taken
        // from the shadow application and checked.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatButtonService.class.getName(), started.getComponent().getClassName());
        // Runs onCreate and then onStartCommand with flags 0 and start id 1.
        service = Robolectric.buildService(FloatButtonService.class, started).create().startCommand(0, 1);
        wm = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        windows = Shadow.extract(wm);
        // Runs the tasks already posted to the main looper without moving the clock.
        idle(0);
    }

    @After
    public void tearDown() {
        service.destroy();
        // Gives delayed window removals a second to finish before the next test.
        idle(1000);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ImageView button() {
        // Null when no ImageView window is showing, for example after the cancel drop.
        for (View v : windows.getViews()) if (v instanceof ImageView) return (ImageView) v;
        return null;
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void startShowsButtonAndCancelTarget() {
        List<View> views = windows.getViews();
        // Exactly two windows: the button and the cancel target.
        assertEquals(2, views.size());
        assertTrue(button() != null);
        assertTrue(views.stream().anyMatch(v -> v instanceof CustomCancelView));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) button().getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
    }

    @Test
    public void tapOpensTargetInNewTask() {
        ImageView button = button();
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugAty.class.getName(), next.getComponent().getClassName());
        // The service context is not an activity, so the start needs NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull("one tap, one start", shadowOf(app).getNextStartedActivity());
        assertEquals(2, windows.getViews().size());
    }

    @Test
    public void dragSnapsToEdgeAndDropOnCancelRemoves() {
        ImageView button = button();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) button.getLayoutParams();
        Point screen = new Point();
        wm.getDefaultDisplay().getSize(screen);
        // a drag ending left of the middle snaps to the left edge, with no click
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        // A third of the width lies left of the middle, so the button should snap to x 0.
        touch(button, MotionEvent.ACTION_MOVE, screen.x / 3f, screen.y / 2f);
        touch(button, MotionEvent.ACTION_UP, screen.x / 3f, screen.y / 2f);
        // Lets timed work such as the snap finish before x is read.
        idle(1000);
        assertEquals(0, ((WindowManager.LayoutParams) button.getLayoutParams()).x);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, windows.getViews().size());
        // dropped in the bottom-right cancel corner: both windows go
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        // 30 px in from the bottom-right corner, where the cancel target is.
        touch(button, MotionEvent.ACTION_MOVE, screen.x - 30, screen.y - 30);
        touch(button, MotionEvent.ACTION_UP, screen.x - 30, screen.y - 30);
        // Right after the drop, the button is already detached or no longer listed, while the
        // cancel window may still be showing.
        assertTrue(button.getParent() == null || !windows.getViews().contains(button));
        idle(1000);
        assertEquals(0, windows.getViews().size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aRestartInANewProcessShowsNoButton() throws ReflectiveOperationException {
        service.destroy();
        idle(1000);
        // The new process has lost the activity given to start().
        Field target = FloatButtonService.class.getDeclaredField("mAtyClass");
        target.setAccessible(true);
        target.set(null, null);
        // Built with no intent, as a system restart of the service would be; with no target class,
        // it must add no window and stop itself.
        ServiceController<FloatButtonService> restarted = Robolectric.buildService(FloatButtonService.class).create().startCommand(0, 1);
        assertEquals(0, windows.getViews().size());
        assertTrue(shadowOf(restarted.get()).isStoppedBySelf());
        restarted.destroy();
    }
}
