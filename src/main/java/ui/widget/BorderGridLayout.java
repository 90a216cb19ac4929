/*
 * A GridLayout that paints a BorderDecoration along its edges and pads its content by the border
 * widths. Only the constructors that take an AttributeSet create the decoration; built with just a
 * Context, it acts as a plain GridLayout.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridLayout;

public class BorderGridLayout extends GridLayout {
    public BorderDecoration borderDecoration;

    public BorderGridLayout(Context context) {
        super(context);
    }

    public BorderGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBorder(context, attrs);
    }

    public BorderGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBorder(context, attrs);
    }

    public void initBorder(Context context, AttributeSet attrs) {
        borderDecoration = new BorderDecoration(this, context, attrs);
        // Passing the current padding back through the override adds the border widths on top of
        // it.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderDecoration != null) {
            borderDecoration.drawBorder(canvas);
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The decoration is null until initBorder runs, and stays null after the Context-only
        // constructor, so padding then passes through unchanged.
        if (borderDecoration != null) {
            // Each side gets its border added: a left padding of 8 with a 2px left border becomes
            // 10.
            super.setPadding(left + borderDecoration.getLeftWidth(),
                    top + borderDecoration.getTopWidth(),
                    right + borderDecoration.getRightWidth(),
                    bottom + borderDecoration.getBottomWidth());
        } else {
            super.setPadding(left, top, right, bottom);
        }
    }
}
