// Stand-in for Xiaomi ad mediation (an ad service, not served): every stand-in ad is a plain block
// with its name and a close control; a test may make the next load fail.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdBlock {
    /** Set by a test's own call; the next load answers this error instead of an ad. */
    public static MMAdError nextLoadError;

    public static MMAdError takeLoadError() {
        MMAdError error = nextLoadError;
        nextLoadError = null;
        return error;
    }

    /** Adds the block to the container; its close control removes it, then runs onClose. */
    public static View show(ViewGroup container, String name, String closeText, Runnable onClose) {
        FrameLayout block = new FrameLayout(container.getContext());
        block.setBackgroundColor(Color.rgb(255, 214, 0));
        TextView text = new TextView(container.getContext());
        text.setText("广告 " + name);
        text.setTextColor(Color.BLACK);
        block.addView(text, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(container.getContext());
        close.setText(closeText);
        close.setOnClickListener(v -> {
            remove(block);
            onClose.run();
        });
        block.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.addView(block, new ViewGroup.LayoutParams(-1, -1));
        return block;
    }

    /** Shows the block over the whole activity, as interstitials and videos are. */
    public static View show(Activity activity, String name, String closeText, Runnable onClose) {
        return show((ViewGroup) activity.findViewById(android.R.id.content), name, closeText, onClose);
    }

    public static void remove(View block) {
        if (block != null && block.getParent() != null) {
            ((ViewGroup) block.getParent()).removeView(block);
        }
    }
}
