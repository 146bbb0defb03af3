/*
 * Builds the two dialogs on a launched RegisterAty and checks their views. CustomDialog is set up
 * through its chained setters and read back through getDialogHolder; the loading dialog is shown
 * and dismissed through the screen's showProgressDialog and dismissProgressDialog.
 */
package com.syvotix.foreignteacher.index.login;

import static com.syvotix.foreignteacher.AccountScreens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.view.CustomDialog;
import com.syvotix.foreignteacher.ui.view.LoaddingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** The dialogs the screens build: CustomDialog (title font, button pair) and the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountViewsTest {

    @Test
    public void customDialogShowsItsTextAndRunsTheChosenButton() {
        RegisterAty screen = launch();
        AtomicBoolean confirmed = new AtomicBoolean();
        // Two-button style with a null left listener; only the right listener records that it ran.
        CustomDialog dialog = new CustomDialog(screen).setTitle("联系我们").setMsg("400")
                .setTwoButtonStyle(true)
                .setOnLeftListener("取消", null)
                .setOnRightListener("确定", d -> confirmed.set(true));
        dialog.show();
        CustomDialog.DialogHolder views = dialog.getDialogHolder();
        assertEquals("联系我们", views.mDialogTitle.getText().toString());
        // The two-button style shows the button pair and hides the single button; with no second
        // message set, its view stays gone.
        assertEquals(View.VISIBLE, views.mBt2Content.getVisibility());
        assertEquals(View.GONE, views.mDialogBt.getVisibility());
        assertEquals(View.GONE, views.mDialogMsg2.getVisibility());
        assertEquals("确定", ((TextView) views.mDialogBtRight.findViewById(R.id.textView)).getText().toString());

        // The right button runs its listener and the dialog closes.
        views.mDialogBtRight.performClick();
        assertTrue(confirmed.get());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadingDialogRunsItsAnimation() {
        RegisterAty screen = launch();
        // showProgressDialog shows a LoaddingDialog, which then is the latest dialog.
        screen.showProgressDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoaddingDialog && dialog.isShowing());
        ImageView frames = dialog.findViewById(R.id.view_loadding_iv);
        // Its ImageView's AnimationDrawable runs while the dialog is shown.
        assertTrue(((AnimationDrawable) frames.getDrawable()).isRunning());
        screen.dismissProgressDialog();
        assertFalse(dialog.isShowing());
    }
}
