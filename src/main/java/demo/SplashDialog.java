/*
 * Shows a full-screen dialog that the back key cannot cancel, with a tips line above a percentage
 * line, both centered at the bottom on a black background with white text. A main-looper Handler
 * rotates the tips: mNextTip shows the next tip and posts itself again every TIP_INTERVAL while
 * the dialog is showing and there is more than one tip. showSplash, setTips and dismissSplash each
 * remove any pending post first, so only one rotation runs at a time, and setTips restarts from
 * the first tip.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The loading screen over the game until the game hides it: tips in turn and the percentage.
 */
public class SplashDialog extends Dialog {

    /**
     * Milliseconds between tips; GameScreenTest advances the looper by exactly 3 seconds to move
     * from the first tip to the second.
     */
    private static final long TIP_INTERVAL = 3000;

    private final LinearLayout mRoot;
    private final TextView mTipsView;
    private final TextView mPercentView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String[] mTips = new String[0];
    private int mTipIndex = 0;

    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            if (mTips.length > 0) {
                // The index wraps by modulo, so with two tips the calls show index 0, 1, 0, 1 and
                // so on, while mTipIndex itself keeps growing.
                mTipsView.setText(mTips[mTipIndex++ % mTips.length]);
            }
            // With a single tip, that tip stays and nothing is posted; once the dialog is
            // dismissed the rotation ends at its next run.
            if (isShowing() && mTips.length > 1) {
                mHandler.postDelayed(this, TIP_INTERVAL);
            }
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Material_NoActionBar_Fullscreen);
        setCancelable(false);
        mTipsView = new TextView(context);
        mPercentView = new TextView(context);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mRoot.addView(mTipsView);
        mRoot.addView(mPercentView);
        // Both -1 values mean MATCH_PARENT, so the root fills the dialog and the bottom gravity
        // places the texts at the screen's bottom edge.
        setContentView(mRoot, new FrameLayout.LayoutParams(-1, -1));
        setBackgroundColor(Color.BLACK);
        setFontColor(Color.WHITE);
    }

    public void showSplash() {
        show();
        // Removing before running means repeated showSplash calls restart the rotation instead of
        // stacking several posted cycles.
        mHandler.removeCallbacks(mNextTip);
        mNextTip.run();
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setPercent(int percent) {
        // The integer is shown as is with a percent sign, for example 42 becomes "42%".
        mPercentView.setText(percent + "%");
    }

    public void setTips(String[] tips) {
        mTips = tips;
        mTipIndex = 0;
        // setTips may be called before or after showing; if the dialog is not showing, the run
        // sets the first tip but posts nothing.
        mHandler.removeCallbacks(mNextTip);
        mNextTip.run();
    }

    public void showTextInfo(boolean show) {
        // INVISIBLE keeps the two lines' space in the layout, so the root's height does not change
        // while the texts are hidden.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}
