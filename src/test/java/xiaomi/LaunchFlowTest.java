/*
 * Robolectric tests that follow the launch as the launcher starts the app. The launcher activity
 * shows a rules dialog; agreeing brings a permission explanation and a storage permission request,
 * after which the outcome is saved and login runs, then a splash ad fills splash_container; when
 * the splash ends, is skipped or fails, GameMainActivity starts and the launcher finishes.
 * Disagreeing kills the process; a saved outcome or an already granted permission skips the
 * request; a pause defers the game start to resume.
 */
package xiaomi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnetia.game.mi.R;
import com.xiaomi.ad.mediation.AdBlock;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import xiaomi.privacy.PrivacyActivity;
import xiaomi.privacy.UserAgreeActivity;

/** The app as the launcher starts it, through consent, permission and login to the game. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /**
     * Robolectric builds this from the manifest, so it is the app's own Application class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity the manifest's launcher intent names. */
    private ActivityController<? extends Activity> launch() throws Exception {
        // The class is found through the manifest's launcher intent, so the tests follow whatever
        // activity the manifest names.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and makes it visible, so the rules dialog
        // is already showing.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Clicks on the newest alert dialog and runs posted tasks, returning that dialog so a caller
     * can still check it after a newer one opens.
     */
    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    private static ViewGroup splashContainer(Activity activity) {
        return activity.findViewById(R.id.splash_container);
    }

    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void appStartsThroughConsentPermissionLoginAndSplashToGame() throws Exception {
        assertTrue(app instanceof GameApplication);
        // The flag is already true from application start, before any activity runs.
        assertTrue(MiSdkInitUtil.miSplashEnd);
        Activity activity = launch().get();
        assertTrue(activity instanceof SplashHorizontalActivity);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                app.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, activity.findViewById(R.id.slogan_view_group).getVisibility());

        // Agreeing on the rules dialog; the returned dialog is the rules and the newest one is now
        // the permission explanation.
        AlertDialog rules = click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("用户协议和隐私政策概要", shadowOf(rules).getTitle());
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限", shadowOf(explanation).getTitle());
        // The explanation's custom view lists items, each a text with a name and a reason on two
        // lines.
        TextView item = (TextView) ((ViewGroup) shadowOf(explanation).getView()).getChildAt(0);
        assertEquals("存储权限\n缓存图片和视频，降低流量消耗。", item.getText().toString());

        click(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The storage request uses request code 125.
        assertEquals(125, request.requestCode);
        // Cleared so the assertNull below shows nothing started before the splash ended.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The outcome is saved under key privacy_key in the file of the same name.
        assertTrue(app.getSharedPreferences("privacy_key", 0).getBoolean("privacy_key", false));
        shadowOf(getMainLooper()).idle();
        // After login, one splash ad view is in the container.
        assertEquals(1, splashContainer(activity).getChildCount());
        assertNull(nextStarted(activity));

        // When the splash's show time passes, the game starts and the launcher finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MMAdSplash.SHOW_TIME));
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameMainActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Starting the game with that intent shows the loading splash over it.
        Robolectric.buildActivity(GameMainActivity.class, game).setup();
        assertTrue(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void disagreeingEndsTheProcess() throws Exception {
        launch();
        // Disagreeing on the rules dialog ends the process.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void rulesLinksOpenTheirPages() throws Exception {
        Activity activity = launch().get();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        // The rules text carries two clickable spans: the first opens the privacy page, the second
        // the user agreement.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(message);
        assertEquals(PrivacyActivity.class.getName(), nextStarted(activity));
        links[1].onClick(message);
        assertEquals(UserAgreeActivity.class.getName(), nextStarted(activity));

        Activity page = Robolectric.buildActivity(UserAgreeActivity.class).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 is the title and child 0 the back button, which finishes the page.
        assertEquals(app.getString(R.string.user_agree_title), ((TextView) content.getChildAt(1)).getText().toString());
        content.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEarlierPermissionOutcomeGoesStraightToLogin() throws Exception {
        // commit writes at once, so the saved outcome exists before launch.
        app.getSharedPreferences("privacy_key", 0).edit().putBoolean("privacy_key", true).commit();
        Activity activity = launch().get();
        AlertDialog rules = click(AlertDialog.BUTTON_POSITIVE);
        // After agreeing no new dialog opens: the newest is still the rules dialog, and the splash
        // is loaded directly.
        assertEquals(rules, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, splashContainer(activity).getChildCount());
    }

    @Test
    public void storageAlreadyGrantedGoesStraightToLogin() throws Exception {
        // With storage already granted, agreeing skips the explanation's request and goes to
        // login.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = launch().get();
        click(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, splashContainer(activity).getChildCount());
    }

    @Test
    public void rationaleDeniedStillLogsIn() throws Exception {
        Activity activity = launch().get();
        click(AlertDialog.BUTTON_POSITIVE);
        // The second click is the negative button of the explanation dialog: nothing is requested,
        // yet the outcome is saved and login runs.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(app.getSharedPreferences("privacy_key", 0).getBoolean("privacy_key", false));
        assertEquals(1, splashContainer(activity).getChildCount());
    }

    @Test
    public void aFailedLoginLogsInAgain() throws Exception {
        Activity activity = launch().get();
        // The next login returns -102; the splash still appears, so a failed login leads to
        // another attempt.
        MiCommplatform.getInstance().setNextLoginCode(-102);
        click(AlertDialog.BUTTON_POSITIVE);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, splashContainer(activity).getChildCount());
    }

    @Test
    public void splashSkippedOrFailedOpensTheGame() throws Exception {
        Activity activity = launch().get();
        click(AlertDialog.BUTTON_POSITIVE);
        // Pressing the splash view's second child skips it and starts the game.
        click(AlertDialog.BUTTON_NEGATIVE);
        ((ViewGroup) splashContainer(activity).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(GameMainActivity.class.getName(), nextStarted(activity));

        // Second launch with a failing splash load: the game starts without waiting.
        AdBlock.nextLoadError = new MMAdError(-1, "no fill");
        activity = launch().get();
        click(AlertDialog.BUTTON_POSITIVE);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(GameMainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void splashEndingWhilePausedOpensTheGameOnResume() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        click(AlertDialog.BUTTON_POSITIVE);
        click(AlertDialog.BUTTON_NEGATIVE);
        // Pausing before the show time passes: the end while paused starts nothing and the
        // launcher stays open, then resuming starts the game.
        controller.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(MMAdSplash.SHOW_TIME));
        assertNull(nextStarted(controller.get()));
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertEquals(GameMainActivity.class.getName(), nextStarted(controller.get()));
    }
}
