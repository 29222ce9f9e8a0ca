/*
 * Applies a blend mode passed as a plain object to a Paint by casting it to BlendMode.
 */
package color;

import android.graphics.BlendMode;
import android.graphics.Paint;

public abstract class BlendModeHelper {
    public static void setBlendMode(Paint paint, Object mode) {
        paint.setBlendMode((BlendMode) mode);
    }
}
