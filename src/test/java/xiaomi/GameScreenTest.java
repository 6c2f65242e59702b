/*
 * Robolectric tests for GameMainActivity and JSBridge's static calls from the game: the screen's
 * layout and full-screen flags, the loading splash driven by the game, the switch list, the
 * signing fingerprint, vibration, the two document pages, the back-key exit dialog and the
 * permission request. Each test opens a fresh activity with a fresh SwitchBean; values sent back
 * to the game are read by callback name from ExportJavaFunction.handedToJS.
 */
package xiaomi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnetia.game.mi.R;

import demo.JSBridge;
import demo.MainActivity;
import layaair.game.browser.ExportJavaFunction;
import layaair.game.browser.GameView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import xiaomi.bean.SwitchBean;
import xiaomi.privacy.PrivacyActivity;
import xiaomi.privacy.UserAgreeActivity;

/** The game screen: GameMainActivity and JSBridge's calls from the game, the two pages included. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    private GameMainActivity activity;

    @Before
    public void openGameScreen() {
        // mBean is static, so it is reset before the activity uses it.
        JSBridge.mBean = new SwitchBean();
        activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Class name of the next started activity; the test fails if none was started.
     */
    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gameScreenShowsGameViewAdContainersAndLoadingSplash() {
        assertSame(activity, GameMainActivity.sGameMainActivity);
        assertSame(activity, JSBridge.mMainActivity);
        // The content view's first child is the screen layout, whose first child is the GameView
        // with the ad containers after it.
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(screen.getChildAt(0) instanceof GameView);
        assertNotNull(activity.findViewById(R.id.banner_ad_container));
        assertNotNull(activity.findViewById(R.id.feed_ad_banner_container));
        assertNotNull(activity.findViewById(R.id.feed_ad_large_container));
        // Only the hidden-navigation flag is checked here.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void gameDrivesTheLoadingSplash() throws Exception {
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        // 99.9 is shown as "99%", so the fraction is dropped, not rounded up.
        JSBridge.loading(99.9);
        // The bridge calls reach the dialog through the main looper, so it is run before checking.
        idle();
        ViewGroup texts = (ViewGroup) MainActivity.mSplashDialog.getWindow().getDecorView().findViewById(android.R.id.content);
        // The dialog's content holds SplashDialog's root, with tips at index 0 and percent at
        // index 1 in the order they were added.
        texts = (ViewGroup) texts.getChildAt(0);
        TextView tips = (TextView) texts.getChildAt(0);
        TextView percent = (TextView) texts.getChildAt(1);
        assertEquals("tip one", tips.getText().toString());
        assertEquals("99%", percent.getText().toString());
        assertEquals(Color.RED, percent.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) texts.getBackground()).getColor());
        // Three seconds is one TIP_INTERVAL, one step of the rotation.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("tip two", tips.getText().toString());

        // false hides both lines as INVISIBLE; only the tips line is checked.
        JSBridge.showTextInfo(false);
        idle();
        assertEquals(View.INVISIBLE, tips.getVisibility());
        JSBridge.hideSplash();
        idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void switchesFromTheGame() {
        JSBridge.sendSwitchInfo("[{\"name\":\"game_banner\",\"value\":\"1\"}]");
        assertEquals(1, JSBridge.mBean.getGameBanner());
    }

    @Test
    public void unknownSwitchIsIgnoredAndABadEntryStopsTheRest() {
        // Four entries: an unknown name is skipped, game_banner 1 is applied, the entry with no
        // value stops the parse, so the last entry's 0 is never applied and the value stays 1.
        JSBridge.sendSwitchInfo("[{\"name\":\"unknown\",\"value\":\"x\"},{\"name\":\"game_banner\",\"value\":\"1\"},"
                + "{\"name\":\"game_banner\"},{\"name\":\"game_banner\",\"value\":\"0\"}]");
        assertEquals(1, JSBridge.mBean.getGameBanner());
    }

    @Test
    public void signingFingerprintGoesToTheGame() {
        // A known signature is set so the fingerprint has a fixed expected value.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{new Signature("01020304")};
        JSBridge.getFor("");
        // The result comes back to the game through the looper, so it is run first.
        idle();
        // Twenty upper-case hex pairs joined by colons, the length of a SHA-1 digest.
        assertEquals("12:DA:DA:1F:FF:4D:47:87:AD:E3:33:31:47:20:2C:3B:44:3E:37:6F",
                ExportJavaFunction.handedToJS.get("getFor"));
    }

    @Test
    public void vibrates() {
        JSBridge.getVibrate();
        // One call vibrates for 100 ms.
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void gameOpensPrivacyAndUserAgreementPages() {
        JSBridge.openPrivacy();
        assertEquals(PrivacyActivity.class.getName(), nextStarted());
        JSBridge.openUserAgree();
        assertEquals(UserAgreeActivity.class.getName(), nextStarted());
    }

    @Test
    public void backKeyAsksBeforeExitingAndCancelKeepsPlaying() {
        // A back key press opens the exit dialog: its negative button keeps the game running and
        // its positive button kills the process.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void requestPermissionAsksOnTheGameScreen() {
        // Asks for READ_PHONE_STATE with request code 1 on the activity passed in.
        new MiSdkInitUtil().requestPermission(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
    }
}
