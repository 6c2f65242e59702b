/*
 * Robolectric tests that call JSBridge's ad entry points on a fresh GameMainActivity and check
 * container visibility, child counts and the values handed to the game. Shown ads appear as child
 * views whose second child is a close control, AdBlock.nextLoadError makes the next load fail, and
 * looper time drives the delayed steps, such as the 30-second banner rules.
 */
package xiaomi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.evnetia.game.mi.R;
import com.xiaomi.ad.mediation.AdBlock;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideo.MMRewardVideoAd;

import demo.JSBridge;
import layaair.game.browser.ExportJavaFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import xiaomi.bean.SwitchBean;

/** The ads the game asks for through JSBridge on the game screen. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Argument strings for the fetch calls that take an isShow flag.
     */
    private static final String SHOW = "{\"isShow\":true}";
    private static final String HIDE = "{\"isShow\":false}";

    private GameMainActivity activity;
    private ViewGroup content;
    private ViewGroup banner;

    @Before
    public void openGameScreen() {
        // These values are static, so each test resets them or one test's switches, banner close
        // time or callbacks would carry into the next.
        JSBridge.mBean = new SwitchBean();
        Constants.userCloseBannerTime = 0L;
        Constants.currentBannerStatus = false;
        ExportJavaFunction.handedToJS.clear();
        // setup runs the activity through create, start and resume, so the containers exist before
        // any ad call.
        activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        banner = activity.findViewById(R.id.banner_ad_container);
    }

    /**
     * Advances the main looper's clock and runs what falls due; idleFor(0) runs only the tasks
     * already pending.
     */
    private static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Presses the close control of the newest ad in the container. */
    private static void close(ViewGroup container) {
        ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(1).performClick();
    }

    /**
     * Sends a one-entry switch list, the same form the game uses.
     */
    private static void gameBanner(int value) {
        JSBridge.sendSwitchInfo("[{\"name\":\"game_banner\",\"value\":\"" + value + "\"}]");
    }

    @Test
    public void rewardVideoPlayedThroughRewards() {
        JSBridge.fetchRewardVideoAd();
        // Two children: the game screen and the full-screen ad placed over it.
        assertEquals(2, content.getChildCount());
        // Playing for the full time lets the reward arrive before the close.
        idleFor(MMRewardVideoAd.PLAY_TIME);
        close(content);
        assertEquals(1, content.getChildCount());
        assertEquals(true, ExportJavaFunction.handedToJS.get("fetchRewardVideoAd"));
    }

    @Test
    public void rewardVideoClosedEarlyOrNotLoadedDoesNotReward() {
        JSBridge.fetchRewardVideoAd();
        // Closing right after the load, before the play time, reports false.
        close(content);
        assertEquals(false, ExportJavaFunction.handedToJS.get("fetchRewardVideoAd"));

        ExportJavaFunction.handedToJS.clear();
        AdBlock.nextLoadError = new MMAdError(-1, "no fill");
        JSBridge.fetchRewardVideoAd();
        // With the load failing, false is reported without any ad shown.
        assertEquals(false, ExportJavaFunction.handedToJS.get("fetchRewardVideoAd"));
    }

    @Test
    public void bannerShownWhenAskedWithSwitchOn() {
        gameBanner(1);
        JSBridge.fetchBannerAd(SHOW);
        idleFor(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void bannerHiddenWithSwitchOffOrWhenNotAsked() {
        JSBridge.fetchBannerAd(SHOW);
        idleFor(0);
        // With game_banner never set, asking to show leaves the banner invisible.
        assertEquals(View.INVISIBLE, banner.getVisibility());

        gameBanner(1);
        JSBridge.fetchBannerAd(SHOW);
        idleFor(0);
        JSBridge.fetchBannerAd(HIDE);
        // Hiding both makes the container invisible and empties it.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void bannerNotRequestedWithin30sOfUserClosingIt() {
        gameBanner(1);
        JSBridge.fetchBannerAd(SHOW);
        idleFor(0);
        close(banner);
        JSBridge.fetchBannerAd(SHOW);
        idleFor(0);
        assertEquals(0, banner.getChildCount());

        // Moving the recorded close time back 30000 ms acts as if 30 seconds had passed, so the
        // next request loads again.
        Constants.userCloseBannerTime -= 30000;
        JSBridge.fetchBannerAd(SHOW);
        idleFor(0);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void bannerLoadErrorRetriedAfter30sOnlyWhileSwitchIsOn() {
        gameBanner(1);
        AdBlock.nextLoadError = new MMAdError(-1, "no fill");
        JSBridge.fetchBannerAd(SHOW);
        idleFor(0);
        // The retry fires exactly 30000 ms after the error: at 29999 ms nothing has loaded, one
        // more millisecond shows the banner.
        idleFor(29999);
        assertEquals(0, banner.getChildCount());
        idleFor(1);
        assertEquals(1, banner.getChildCount());

        AdBlock.nextLoadError = new MMAdError(-1, "no fill");
        JSBridge.fetchBannerAd(SHOW);
        idleFor(0);
        // Turning the switch off before the retry time means the retry loads nothing.
        gameBanner(0);
        idleFor(30000);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void feedBannerShownAndHidden() {
        ViewGroup feed = activity.findViewById(R.id.feed_ad_banner_container);
        JSBridge.fetchFeedBannerAd(SHOW);
        idleFor(0);
        assertEquals(View.VISIBLE, feed.getVisibility());
        assertEquals(1, feed.getChildCount());
        JSBridge.fetchFeedBannerAd(HIDE);
        // The feed banner hides as GONE, unlike the main banner's INVISIBLE.
        assertEquals(View.GONE, feed.getVisibility());
        assertEquals(0, feed.getChildCount());
    }

    @Test
    public void feedInterstitialShownOverTheGameUntilClosed() {
        ViewGroup large = activity.findViewById(R.id.feed_ad_large_container);
        JSBridge.fetchFeedInterstitialAd(SHOW);
        idleFor(0);
        assertEquals(1, large.getChildCount());
        // Closing the large feed ad hides its own container without a call from the game.
        close(large);
        assertEquals(View.GONE, large.getVisibility());
    }

    @Test
    public void fullScreenVideoInterstitialShownOverTheGame() {
        JSBridge.fetchFullInterstitialAd();
        assertEquals(2, content.getChildCount());
        close(content);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void normalInterstitialShownOverTheGame() {
        JSBridge.fetchInterstitialAd();
        assertEquals(2, content.getChildCount());
        close(content);
        assertEquals(1, content.getChildCount());
    }
}
