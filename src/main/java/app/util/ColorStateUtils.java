/*
 * Builds two-state ColorStateLists that show one color normally and another while pressed or
 * selected. When only the base color is given, the state color is derived by painting the base
 * through a lighting filter onto a 1x1 bitmap and reading the pixel back.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

public class ColorStateUtils {
    public static ColorStateList pressedColorStateList(int color) {
        return createColorStateList(color, android.R.attr.state_pressed);
    }

    public static ColorStateList pressedColorStateList(int color, int pressedColor) {
        return buildColorStateList(color, pressedColor, android.R.attr.state_pressed);
    }

    public static ColorStateList selectedColorStateList(int color) {
        return createColorStateList(color, android.R.attr.state_selected);
    }

    public static ColorStateList selectedColorStateList(int color, int selectedColor) {
        return buildColorStateList(color, selectedColor, android.R.attr.state_selected);
    }

    /**
     * LightingColorFilter multiplies each RGB channel by the matching channel of the multiply
     * color over 255, then adds the add color. Because the bitmap is ARGB_4444, the color read
     * back holds only 4 bits per channel.
     */
    public static ColorStateList createColorStateList(int color, int state) {
        // Darken the color by drawing it through a lighting filter and reading the pixel back
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setColorFilter(new LightingColorFilter(Color.parseColor("#E5E5E5"), 1));
        new Canvas(bitmap).drawPoint(0.0f, 0.0f, paint);
        return buildColorStateList(color, bitmap.getPixel(0, 0), state);
    }

    /**
     * The first entry matches when the state is absent (negative attribute), and the second when
     * it is present. So pressedColorStateList(c, p) yields c normally and p while pressed.
     */
    public static ColorStateList buildColorStateList(int color, int stateColor, int state) {
        return new ColorStateList(new int[][]{new int[]{-state}, new int[]{state}}, new int[]{color, stateColor});
    }
}
