package app.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * A rectangle filled with one color, with rounded corners of the given radius and, when the stroke
 * width is above zero, an outline in the stroke color.
 */
public class ColorShapeDrawable extends GradientDrawable {
    public ColorShapeDrawable(int cornerRadius, int strokeWidth, int fillColor, int strokeColor) {
        setShape(RECTANGLE);
        setCornerRadius(cornerRadius);
        setColor(fillColor);
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor);
    }
}
