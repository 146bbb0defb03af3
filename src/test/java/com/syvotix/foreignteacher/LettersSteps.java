package com.syvotix.foreignteacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Test-side steps of the letter, word and animation tests: open the screens a tap started, end them. */
public final class LettersSteps {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private LettersSteps() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Ends the screens a test opened (the event bus and the video engine outlive a test). */
    public static void closeAll() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        started.clear();
    }

    /** The view a screen set as its whole content (the players). */
    @SuppressWarnings("unchecked")
    public static <V extends View> V content(Activity activity) {
        return (V) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
