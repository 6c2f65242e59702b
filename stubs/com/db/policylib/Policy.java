// Replacement for the privacy-policy library (not served): the rules dialog, whose 《隐私政策》 and
// 《用户协议》 are links, and the permission check.
package com.db.policylib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class Policy {
    private static final Policy instance = new Policy();

    public static Policy getInstance() {
        return instance;
    }

    public void showRuleDialog(Activity activity, String title, String message, int linkColor, RuleListener listener) {
        SpannableString text = new SpannableString(message);
        int color = ContextCompat.getColor(activity, linkColor);
        link(text, "《隐私政策》", color, listener::oneClick);
        link(text, "《用户协议》", color, listener::twoClick);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> listener.rule(true))
                .setNegativeButton("不同意", (d, which) -> listener.rule(false))
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void link(SpannableString text, String word, int color, Runnable onClick) {
        int start = text.toString().indexOf(word);
        if (start < 0) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public interface RuleListener {
        void rule(boolean isAgree);

        void oneClick();

        void twoClick();
    }

    public interface PolicyClick {
        void policyCancelClick(int requestCode);
    }
}
