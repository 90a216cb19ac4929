/*
 * Reads border widths and a color from a view's XML attributes and paints solid strips along the
 * host view's edges. A host layout creates it in its constructor, adds the widths to its padding
 * so that children sit inside the strips, and calls drawBorder from onDraw. A single 1x1 colored
 * ShapeDrawable serves every edge: its bounds are moved before each draw.
 */
package ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.View;

public class BorderDecoration {
    /**
     * Pixel width of each side; a side with width 0 is not drawn.
     */
    public int leftWidth, topWidth, rightWidth, bottomWidth;
    public View host;
    public Drawable borderDrawable;

    public BorderDecoration(View host, Context context, AttributeSet attrs) {
        this.host = host;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CcBorderDecoration);
        // cc_border sets all four sides first, then each per-side attribute overrides its own
        // side: border 2 with borderTop 4 gives top 4 and 2 for the rest. getDimension returns a
        // float, which the cast truncates, so 2.7px becomes 2.
        if (ta.hasValue(R.styleable.CcBorderDecoration_cc_border)) {
            topWidth = leftWidth = rightWidth = bottomWidth = (int) ta.getDimension(R.styleable.CcBorderDecoration_cc_border, 0);
        }
        if (ta.hasValue(R.styleable.CcBorderDecoration_cc_borderTop)) {
            topWidth = (int) ta.getDimension(R.styleable.CcBorderDecoration_cc_borderTop, 0);
        }
        if (ta.hasValue(R.styleable.CcBorderDecoration_cc_borderBottom)) {
            bottomWidth = (int) ta.getDimension(R.styleable.CcBorderDecoration_cc_borderBottom, 0);
        }
        if (ta.hasValue(R.styleable.CcBorderDecoration_cc_borderLeft)) {
            leftWidth = (int) ta.getDimension(R.styleable.CcBorderDecoration_cc_borderLeft, 0);
        }
        if (ta.hasValue(R.styleable.CcBorderDecoration_cc_borderRight)) {
            rightWidth = (int) ta.getDimension(R.styleable.CcBorderDecoration_cc_borderRight, 0);
        }

        // Without a color no drawable is made, so drawBorder paints nothing, while hosts still add
        // the widths to their padding.
        if (ta.hasValue(R.styleable.CcBorderDecoration_cc_borderColor)) {
            int color = ta.getColor(R.styleable.CcBorderDecoration_cc_borderColor, Color.TRANSPARENT);
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.setIntrinsicWidth(1);
            shapeDrawable.setIntrinsicHeight(1);
            shapeDrawable.getPaint().setColor(color);
            borderDrawable = shapeDrawable;
        }
        ta.recycle();
        // ViewGroups skip onDraw by default; this turns drawing on so the host's onDraw, and
        // through it drawBorder, runs.
        host.setWillNotDraw(false);
    }

    public int getBottomWidth() {
        return bottomWidth;
    }

    public int getLeftWidth() {
        return leftWidth;
    }

    public int getRightWidth() {
        return rightWidth;
    }

    public int getTopWidth() {
        return topWidth;
    }

    /**
     * Strips are drawn in the host's own coordinates; where two sides meet, the corner is painted
     * twice in the same color.
     */
    public void drawBorder(Canvas canvas) {
        if (borderDrawable == null) {
            return;
        }
        if (topWidth > 0) {
            int width = host.getWidth();
            int height = topWidth;
            borderDrawable.setBounds(0, 0, width, height);
            borderDrawable.draw(canvas);
        }
        if (bottomWidth > 0) {
            int width = host.getWidth();
            int height = host.getHeight();
            // For a 100px tall host with a 3px bottom border, the strip spans from y 97 to 100.
            int top = height - bottomWidth;

            borderDrawable.setBounds(0, top, width, height);
            borderDrawable.draw(canvas);
        }
        if (leftWidth > 0) {
            int width = leftWidth;
            int height = host.getHeight();
            borderDrawable.setBounds(0, 0, width, height);
            borderDrawable.draw(canvas);
        }
        if (rightWidth > 0) {
            int width = host.getWidth();
            int height = host.getHeight();
            int left = width - rightWidth;
            borderDrawable.setBounds(left, 0, width, height);
            borderDrawable.draw(canvas);
        }
    }
}
