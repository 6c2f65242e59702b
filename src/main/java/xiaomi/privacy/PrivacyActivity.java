/*
 * Builds its page in code: a back button that closes only this page, a title from titleRes at text
 * size 20, and textRes inside a ScrollView so long text scrolls. A subclass sets titleRes and
 * textRes in an instance initializer, which runs at construction before onCreate, so the same
 * layout shows another document.
 */
package xiaomi.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnetia.game.mi.R;

/**
 * 隐私政策: the document's title and text, with a back control.
 */
public class PrivacyActivity extends Activity {

    /**
     * Protected and non-final so subclasses can point them at their own strings.
     */
    protected int titleRes = R.string.privacy_title;
    protected int textRes = R.string.privacy_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setText(titleRes);
        title.setTextSize(20);
        TextView text = new TextView(this);
        text.setText(textRes);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        // The order matters: LaunchFlowTest reads child 0 as the back button and child 1 as the
        // title.
        page.addView(back);
        page.addView(title);
        page.addView(scroll);
        setContentView(page);
    }
}
