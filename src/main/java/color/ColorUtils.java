/*
 * Static ARGB helpers: alpha-compositing one color over another, replacing the alpha byte,
 * converting CIE XYZ to an sRGB color and linearly blending two colors. Each method works on
 * packed ints through the android.graphics.Color accessors and shares no state.
 */
package color;

import android.graphics.Color;

public abstract class ColorUtils {
    public static final ThreadLocal threadLocalCache = new ThreadLocal<>();

    public static int compositeColors(int fg, int bg) {
        int bgAlpha = Color.alpha(bg);
        int fgAlpha = Color.alpha(fg);
        // Combined alpha for source-over compositing. With fg alpha 128 over an opaque bg, a = 255
        // - (0 * 127) / 255 = 255; with both alphas 0, a = 0.
        int a = 255 - (((255 - bgAlpha) * (255 - fgAlpha)) / 255);
        return Color.argb(a, compositeComponent(Color.red(fg), fgAlpha, Color.red(bg), bgAlpha, a), compositeComponent(Color.green(fg), fgAlpha, Color.green(bg), bgAlpha, a), compositeComponent(Color.blue(fg), fgAlpha, Color.blue(bg), bgAlpha, a));
    }

    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        // When both inputs are fully transparent, the result channel is 0, which also avoids
        // dividing by zero below.
        if (a == 0) {
            return 0;
        }
        return (((fgC * 255) * fgA) + (((255 - fgA) * bgC) * bgA)) / (a * 255);
    }

    public static int setAlphaComponent(int $this$setAlphaComponent, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // The mask keeps the RGB bits and the shift writes the new alpha, so alpha 128 on
        // 0xFF112233 gives 0x80112233.
        return ($this$setAlphaComponent & 16777215) | (alpha << 24);
    }

    public static int xyzToColor(double x, double y, double z) {
        // XYZ on a 0 to 100 scale goes through the standard sRGB matrix to linear RGB, then the
        // gamma curve with exponent 1/2.4 or the linear segment near black.
        double r = (((3.2406d * x) + ((-1.5372d) * y)) + ((-0.4986d) * z)) / 100;
        double g = ((((-0.9689d) * x) + (1.8758d * y)) + (0.0415d * z)) / 100;
        double b = (((0.0557d * x) + ((-0.204d) * y)) + (1.057d * z)) / 100;
        double rl = r > 0.0031308d ? (Math.pow(r, 0.41666666666666669d) * 1.055d) - 0.055d : 12.92d * r;
        double gl = g > 0.0031308d ? (Math.pow(g, 0.41666666666666669d) * 1.055d) - 0.055d : 12.92d * g;
        double bl = b > 0.0031308d ? (Math.pow(b, 0.41666666666666669d) * 1.055d) - 0.055d : 12.92d * b;
        int red = (int) Math.round(255 * rl);
        // Out-of-gamut values are clamped into 0 to 255.
        int ir = red < 0 ? 0 : Math.min(red, 255);
        int green = (int) Math.round(255 * gl);
        int ig = green < 0 ? 0 : Math.min(green, 255);
        int blue = (int) Math.round(255 * bl);
        int ib = blue < 0 ? 0 : Math.min(blue, 255);
        return Color.rgb(ir, ig, ib);
    }

    /**
     * Ratio 0 returns startColor and ratio 1 returns endColor; channels are truncated, so red
     * halfway between 0 and 255 is 127.
     */
    public static int blend(float ratio, int startColor, int endColor) {
        float inverseRatio = 1.0f - ratio;
        float alpha = (Color.alpha(startColor) * inverseRatio) + (Color.alpha(endColor) * ratio);
        float red = (Color.red(startColor) * inverseRatio) + (Color.red(endColor) * ratio);
        float green = (Color.green(startColor) * inverseRatio) + (Color.green(endColor) * ratio);
        return Color.argb((int) alpha, (int) red, (int) green, (int) ((Color.blue(startColor) * inverseRatio) + (Color.blue(endColor) * ratio)));
    }
}
