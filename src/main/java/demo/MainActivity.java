package demo;

import android.app.Activity;
import android.os.Bundle;

import com.evnetia.game.mi.R;

/**
 * The game screen: the engine's game view with the ad containers over it.
 */
public class MainActivity extends Activity {

    public static SplashDialog mSplashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        setContentView(R.layout.activity_main);
    }
}
