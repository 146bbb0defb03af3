/*
 * Checks the consent dialog shown on the first launch of the registration screen and the agreement
 * links found both in it and under the register form. links pulls the ClickableSpans out of a
 * TextView's text, and openPage takes the page a span started, checks its title and WebView URL,
 * and closes it with its back button. Consent is tracked through the stored SPUtils flag and
 * JPush's registration ID, which stays empty until the dialog is accepted.
 */
package com.syvotix.foreignteacher.index.login;

import static com.syvotix.foreignteacher.AccountScreens.launch;
import static com.syvotix.foreignteacher.AccountScreens.launchLogin;
import static com.syvotix.foreignteacher.AccountScreens.fetchPage;
import static com.syvotix.foreignteacher.AccountScreens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.ui.activity.web.ContractActivity;
import com.syvotix.foreignteacher.ui.activity.web.PrivacyActivity;
import com.syvotix.foreignteacher.ui.view.TitleView;
import com.syvotix.foreignteacher.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import stubserver.BackendServer;

/** The agreement dialog on first start, and the contract / privacy pages its links open. */
@RunWith(RobolectricTestRunner.class)
public class AccountAgreementTest {

    /**
     * Every ClickableSpan over the whole text, in the order getSpans gives them; the text must be
     * a Spanned or the cast fails.
     */
    private static ClickableSpan[] links(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        return spanned.getSpans(0, spanned.length(), ClickableSpan.class);
    }

    /** Opens the page the app just started and returns the URL its WebView loads. */
    private static String openPage(Class<? extends Activity> page, int title) {
        // The page the link just started, obtained through follow.
        Activity activity = follow(page);
        TitleView titleView = activity.findViewById(R.id.title_view);
        assertEquals(activity.getString(title), titleView.getTitleTv().getText().toString());
        // Read from the WebView shadow's last load, so it is the address the page asked for, not
        // content that was fetched.
        String url = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
        titleView.getLeftView().performClick(); // back: no web history, so the page closes
        assertTrue(activity.isFinishing());
        return url;
    }

    @Test
    public void firstStartAsksForConsentAndAcceptingRecordsItAndStartsTheSdks() {
        RegisterAty register = launch();
        // Before any consent the dialog is showing and JPush has no registration ID yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(JPushInterface.getRegistrationID(register).isEmpty());
        dialog.findViewById(R.id.tv_accept).performClick();
        assertFalse(dialog.isShowing());
        // Acceptance is stored under ACCEPT_DIALOG_HAS_SHOW; with it set, the following login
        // launch shows no dialog.
        assertTrue((Boolean) SPUtils.get(register, "ACCEPT_DIALOG_HAS_SHOW", false));
        assertFalse(JPushInterface.getRegistrationID(register).isEmpty());

        // accepted once: registration and login show it no more
        ShadowDialog.reset();
        launchLogin();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void agreementLinksOpenTheContractAndPrivacyPages() throws Exception {
        // Started here, and shut down in finally, so the page URLs have a base to compare with.
        BackendServer server = BackendServer.startLocal();
        try {
            RegisterAty register = launch();
            ClickableSpan[] dialogLinks = links(ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg));
            // The dialog text holds two links; the first opens the contract page.
            assertEquals(2, dialogLinks.length);
            dialogLinks[0].onClick(null);
            String url = openPage(ContractActivity.class, R.string.user_contract1);
            // The URL is the server base plus the register-protocol page, followed by a query.
            assertTrue(url, url.startsWith(server.url() + "/lps/protocol/registerProtocol.htm?"));
            // Fetching the URL shows the served page is the user agreement by its title.
            assertTrue(fetchPage(url).contains("<title>用户协议</title>"));

            // the sentence under the register form links the same pages
            ClickableSpan[] formLinks = links(register.findViewById(R.id.tv_register_should_accept));
            assertEquals(2, formLinks.length);
            // The form's second link opens the privacy page.
            formLinks[1].onClick(null);
            url = openPage(PrivacyActivity.class, R.string.privacy_policy1);
            assertTrue(url, url.startsWith(server.url() + "/lps/protocol/privacyPolicy.htm?"));
        } finally {
            server.shutdown();
        }
    }
}
