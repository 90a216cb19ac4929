package app.util;

import android.util.DisplayMetrics;

import app.common.CcAppContext;
import app.geometry.Geometry;

public class ScreenSizeProvider {
    /** The screen's size in pixels, in the current orientation. */
    public static Geometry.Size getScreenSize() {
        DisplayMetrics metrics = CcAppContext.getContext().getResources().getDisplayMetrics();
        return new Geometry.Size(metrics.widthPixels, metrics.heightPixels);
    }
}
