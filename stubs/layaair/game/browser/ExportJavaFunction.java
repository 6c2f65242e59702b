// Stand-in for the LayaAir engine (an engine, not served): what Java hands back to the game's JS is
// kept by method name, so a run can read it.
package layaair.game.browser;

import java.util.HashMap;
import java.util.Map;

public class ExportJavaFunction {
    public static final Map<String, Object> handedToJS = new HashMap<>();

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        handedToJS.put(method, value);
    }
}
