package xiaomi.privacy;

import com.evnetia.game.mi.R;

/**
 * 用户协议: shown like the privacy policy.
 */
public class UserAgreeActivity extends PrivacyActivity {
    {
        titleRes = R.string.user_agree_title;
        textRes = R.string.user_agree_text;
    }
}
