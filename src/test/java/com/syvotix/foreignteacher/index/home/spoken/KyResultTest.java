/*
 * Covers what follows a lesson's last sentence. KyFlow.speakAll records three takes and returns
 * the Intent for the result screen, which uploads them and shows the average score. The review
 * screen replays the takes over the muted video and can publish the attempt, and redo resets the
 * lesson beneath. The second test breaks the upload twice, once with a bad token and once with the
 * backend down, and the review then refuses to open. media lists each source given to a player, so
 * the review's playback order can be checked.
 */
package com.syvotix.foreignteacher.index.home.spoken;

import static com.syvotix.foreignteacher.AccountScreens.nextStarted;
import static com.syvotix.foreignteacher.AccountScreens.toasts;
import static com.syvotix.foreignteacher.AccountScreens.waitUntil;
import static com.syvotix.foreignteacher.SpokenSteps.advance;
import static com.syvotix.foreignteacher.SpokenSteps.recordMediaSources;
import static com.syvotix.foreignteacher.index.home.spoken.KyFlow.open;
import static com.syvotix.foreignteacher.index.home.spoken.KyFlow.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.app.AppUserInfo;
import com.syvotix.foreignteacher.bean.RecordUploadJsonBean;
import com.syvotix.foreignteacher.index.IndexAty;
import com.syvotix.foreignteacher.ui.view.player.KyPlayer;
import com.syvotix.foreignteacher.ui.view.player.KyResultPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** After the last sentence: the upload with the average score, the review, redo and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class KyResultTest {
    private BackendServer server;
    private List<String> media;

    @Before
    public void setUp() {
        server = BackendServer.startLocal();
        AppUserInfo.setToken(server.createUser("13900000530", "secret123"));
        media = recordMediaSources(KyFlow.VIDEO_MS);
    }

    @After
    public void tearDown() {
        KyFlow.closeAll();
        server.shutdown();
    }

    private static int icon(KyResultPlayer p) {
        ImageView start = p.getViewHolder().mStartNewIv;
        // The resource behind the review's start button, which tells its playing state.
        return shadowOf(start.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void uploadShowsTheAverageReviewPlaysTheTakesAndRedoStartsOver() {
        KyPlayAty play = KyFlow.openFirstLesson();
        // The three takes are 2.5 s of tone, silence, and 2.5 s of tone. speakAll returns the
        // Intent that the final dialog's button started.
        Intent toResult = KyFlow.speakAll(play, 2500, 0, 2500);
        ArrayList<RecordUploadJsonBean> takes = toResult.getParcelableArrayListExtra("mJsonBeanList");
        // The Intent carries qid 101, three takes and three SRT entries, one per sentence.
        assertEquals(101, toResult.getIntExtra("qid", -1));
        assertEquals(3, takes.size());
        assertEquals(3, toResult.getParcelableArrayListExtra("mSrtList").size());

        // The average of the whole-number scores, a whole number: the silent take counts as 0.
        assertEquals(0, takes.get(1).getScore(), 0);
        int sum = 0;
        for (RecordUploadJsonBean take : takes) sum += (int) take.getScore();
        // Sum above 100 proves the voiced takes were scored. The shown value uses integer
        // division: for scores 90, 0 and 85 the sum is 175, and 58 is shown.
        assertTrue(sum > 100);
        KyResultAty result = open(KyResultAty.class, toResult);
        // The upload runs behind the loading dialog, and its closing marks the reply.
        waitUntil(() -> !result.getLoaddingDialog().isShowing());
        assertEquals(String.valueOf(sum / 3), ((TextView) result.findViewById(R.id.qjxx_result_fen)).getText().toString());
        // A successful upload leaves the result screen open.
        assertFalse(result.isFinishing());

        result.findViewById(R.id.qjxx_result_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toReview = nextStarted();
        // mSids holds one id per take, joined with commas.
        assertEquals(3, toReview.getStringExtra("mSids").split(",").length);

        // The review plays each take over the muted video, one after the other.
        KyResultEndAty review = open(KyResultEndAty.class, toReview);
        KyResultPlayer p = (KyResultPlayer) ((ViewGroup) review.findViewById(android.R.id.content)).getChildAt(0);
        // Only sources added after this point count as the review's.
        int before = media.size();
        p.getViewHolder().mStartNewIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GSYVideoManager.instance().isNeedMute());
        // While the review plays, the video is muted and the start button shows
        // initiation_icon_pause_sleep.
        assertEquals(R.drawable.initiation_icon_pause_sleep, icon(p));
        // Each take's WAV lasts about 5 s (KyPlayTest measures 5000 ms), so each 5.1 s step moves
        // past one take.
        for (int i = 0; i < 3; i++) advance(5100);
        List<String> played = new ArrayList<>();
        // Only .wav sources are takes. Matching each against getUpFilePath checks they played in
        // the takes' order.
        for (String source : media.subList(before, media.size())) if (source.endsWith(".wav")) played.add(source);
        assertEquals(3, played.size());
        for (int i = 0; i < 3; i++) assertTrue(played.get(i).endsWith(takes.get(i).getUpFilePath()));
        assertEquals(View.VISIBLE, p.getViewHolder().mQjxxCompleteLayout.getVisibility());
        assertEquals(View.GONE, p.getViewHolder().mStartNewIv.getVisibility());

        // Redo closes the result and the lesson starts over at its first sentence.
        KyPlayer lesson = player(play);
        // The lesson screen is still open underneath, with the first sentence's replay showing.
        assertEquals(View.VISIBLE, lesson.getGenDuPlayIv().getVisibility());
        result.findViewById(R.id.qjxx_result_redo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.isFinishing());
        // After redo the lesson is back at its first sentence: no replay, no next-step layout and
        // no previous button.
        assertEquals(View.GONE, lesson.getGenDuPlayIv().getVisibility());
        assertEquals(View.GONE, lesson.getNextLayout().getVisibility());
        assertEquals(View.GONE, lesson.getPreIv().getVisibility());

        // 发布 puts the reviewed attempt on the time square and closes the review.
        assertNull(server.publishedCateId(toReview.getStringExtra("mSids")));
        p.getViewHolder().mQjxxPublishLayout.performClick();
        waitUntil(review::isFinishing);
        assertTrue(toasts().contains("发布成功"));
        assertEquals(String.valueOf(IndexAty.CATE_ID_QJXX), server.publishedCateId(toReview.getStringExtra("mSids")));
    }

    @Test
    public void refusedOrFailedUploadAndReviewWithoutSids() {
        KyPlayAty play = KyFlow.openFirstLesson();
        Intent toResult = KyFlow.speakAll(play, 2500, 2500, 2500);

        // A refused upload shows the server's code and closes the result.
        String token = AppUserInfo.getToken();
        // With an unknown token the stub refuses the upload. The code -101 is shown in brackets,
        // and the result screen finishes.
        AppUserInfo.setToken("expired");
        KyResultAty refused = open(KyResultAty.class, toResult);
        waitUntil(refused::isFinishing);
        assertTrue(toasts().contains("数据同步异常,请重试 (-101)"));
        // The real token is restored so the rest of the test runs as the signed-in user.
        AppUserInfo.setToken(token);

        // Without the server the upload is retried ten times; the review then has no Sids.
        String url = server.url();
        // With the server shut down but its address still set, every upload attempt fails to
        // connect.
        server.shutdown();
        System.setProperty(BackendServer.PROPERTY, url);
        KyResultAty failed = open(KyResultAty.class, toResult);
        // The test waits for the tenth retry's toast and for the loading dialog to close.
        waitUntil(() -> toasts().contains("请求失败,重试10") && !failed.getLoaddingDialog().isShowing());
        // Unlike a refused upload, a failed one leaves the result screen open.
        assertFalse(failed.isFinishing());
        failed.findViewById(R.id.qjxx_result_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toReview = nextStarted();
        // Without a successful upload, mSids is absent.
        assertNull(toReview.getStringExtra("mSids"));
        KyResultEndAty review = open(KyResultEndAty.class, toReview);
        // The review finishes at once and shows 数据异常.
        assertTrue(review.isFinishing());
        assertTrue(toasts().contains("数据异常"));
    }
}
