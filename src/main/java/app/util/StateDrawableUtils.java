/*
 * Builds StateListDrawables that swap between a normal and a pressed or other state drawable,
 * using either solid ColorShapeDrawables or bitmaps. It also builds fade-in TransitionDrawables.
 * When only one color or bitmap is given, the state variant is derived through ColorStateUtils or
 * a lighting color filter. Bitmap drawables are created with resources from CcAppContext.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;

import app.common.CcAppContext;
import app.drawable.ColorShapeDrawable;

public class StateDrawableUtils {
    /**
     * Reads the pressed color from ColorStateUtils' derived list. The pressed-only query matches
     * that list's second entry, so the 0 default is not reached.
     */
    public static StateListDrawable createPressedDrawable(int color) {
        return createPressedDrawable(color, ColorStateUtils.pressedColorStateList(color).getColorForState(new int[]{android.R.attr.state_pressed}, 0));
    }

    public static StateListDrawable createPressedDrawable(int color, int pressedColor) {
        return createStateListDrawable(color, pressedColor, 0);
    }

    public static TransitionDrawable createFadeTransition(Bitmap bitmap) {
        return createFadeTransition(bitmap, 300);
    }

    /**
     * Fades from a transparent ColorDrawable to the bitmap. The transition starts here, so the
     * image begins fading in as soon as the drawable is returned. The one-argument overload uses
     * 300 ms.
     */
    public static TransitionDrawable createFadeTransition(Bitmap bitmap, int durationMillis) {
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{new ColorDrawable(0), new BitmapDrawable(CcAppContext.getContext().getResources(), bitmap)});
        transitionDrawable.startTransition(durationMillis);
        return transitionDrawable;
    }

    public static StateListDrawable createPressedBitmapDrawable(Bitmap bitmap) {
        return createFilteredStateDrawable(bitmap, android.R.attr.state_pressed);
    }

    public static StateListDrawable createPressedBitmapDrawable(Bitmap bitmap, Bitmap pressedBitmap) {
        return createStateBitmapDrawable(bitmap, pressedBitmap, android.R.attr.state_pressed);
    }

    /**
     * fallbackColor serves twice: as the default for getColorForState and as the third argument to
     * both shape drawables.
     */
    public static StateListDrawable createPressedDrawableWithFilter(int color, int fallbackColor) {
        return createStateListDrawable(color, ColorStateUtils.pressedColorStateList(color).getColorForState(new int[]{android.R.attr.state_pressed}, fallbackColor), fallbackColor);
    }

    /**
     * Both shapes receive the same extraColor, and only their main color differs between the
     * unpressed and pressed entries.
     */
    public static StateListDrawable createStateListDrawable(int color, int pressedColor, int extraColor) {
        ColorShapeDrawable normalDrawable = new ColorShapeDrawable(0, 0, color, extraColor);
        ColorShapeDrawable pressedDrawable = new ColorShapeDrawable(0, 0, pressedColor, extraColor);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        return stateListDrawable;
    }

    /**
     * The original bitmap stays as the normal-state image, and a new same-sized ARGB_4444 copy
     * drawn through the filter is used for the given state.
     */
    public static StateListDrawable createFilteredStateDrawable(Bitmap bitmap, int state) {
        // Darkened copy of the bitmap for the given state
        Bitmap filteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(-3355444, 1));
        new Canvas(filteredBitmap).drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return createStateBitmapDrawable(bitmap, filteredBitmap, state);
    }

    /**
     * Like ColorStateUtils.buildColorStateList, the negative-state entry covers the normal case
     * and the positive entry covers the state.
     */
    public static StateListDrawable createStateBitmapDrawable(Bitmap bitmap, Bitmap stateBitmap, int state) {
        Resources resources = CcAppContext.getContext().getResources();
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{-state}, new BitmapDrawable(resources, bitmap));
        stateListDrawable.addState(new int[]{state}, new BitmapDrawable(resources, stateBitmap));
        return stateListDrawable;
    }
}
