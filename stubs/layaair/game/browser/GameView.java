// Stand-in for the LayaAir engine (an engine, not served): the game's view, a plain surface where the
// HTML5 game would run.
package layaair.game.browser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class GameView extends View {
    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(32, 40, 51));
    }
}
