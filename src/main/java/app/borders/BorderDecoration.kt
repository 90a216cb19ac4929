/*
 * Reads border widths and a color from a view's XML attributes and paints solid strips along the
 * view's inner edges. A host layout builds it in its constructor, calls drawBorders from onDraw
 * and adds the four widths to its padding so children stay clear of the strips.
 */
package app.borders

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.View
import ui.widget.R

class BorderDecoration(view: View, context: Context, attrs: AttributeSet?) {

    var view: View
    private lateinit var divider: Drawable
    /**
     * Widths are in whole pixels, and an edge with zero or less is not drawn.
     */
    var borderTop: Int = 0
    var borderBottom: Int = 0
    var borderLeft: Int = 0
    var borderRight: Int = 0

    init {
        this.view = view

        val a = context.obtainStyledAttributes(attrs, R.styleable.CcBorderDecoration)
        if (a.hasValue(R.styleable.CcBorderDecoration_cc_border)) {
            // getDimension converts to pixels and toInt truncates, so 1.5px becomes 1.
            val border = a.getDimension(R.styleable.CcBorderDecoration_cc_border, 0f).toInt()
            borderTop = border
            borderBottom = border
            borderLeft = border
            borderRight = border
        }

        // Per-side values are read after cc_border and override it: cc_border 4px with
        // cc_borderTop 1px gives a top of 1 and 4 on the other sides.
        if (a.hasValue(R.styleable.CcBorderDecoration_cc_borderTop)) {
            borderTop = a.getDimension(R.styleable.CcBorderDecoration_cc_borderTop, 0f).toInt()
        }

        if (a.hasValue(R.styleable.CcBorderDecoration_cc_borderBottom)) {
            borderBottom = a.getDimension(R.styleable.CcBorderDecoration_cc_borderBottom, 0f).toInt()
        }

        if (a.hasValue(R.styleable.CcBorderDecoration_cc_borderLeft)) {
            borderLeft = a.getDimension(R.styleable.CcBorderDecoration_cc_borderLeft, 0f).toInt()
        }

        if (a.hasValue(R.styleable.CcBorderDecoration_cc_borderRight)) {
            borderRight = a.getDimension(R.styleable.CcBorderDecoration_cc_borderRight, 0f).toInt()
        }

        if (a.hasValue(R.styleable.CcBorderDecoration_cc_borderColor)) {
            val color = a.getColor(R.styleable.CcBorderDecoration_cc_borderColor, Color.TRANSPARENT)
            // The intrinsic size doesn't matter because every draw sets explicit bounds. divider
            // is assigned only here, so without cc_borderColor no border is drawn.
            val shape = ShapeDrawable(RectShape())
            shape.intrinsicWidth = 1
            shape.intrinsicHeight = 1
            shape.paint.color = color
            divider = shape
        }

        a.recycle()

        // ViewGroups skip onDraw by default. Clearing that flag lets the host's onDraw, and so
        // drawBorders, run.
        view.setWillNotDraw(false)
    }

    fun drawBorders(canvas: Canvas) {
        if (!::divider.isInitialized) return
        // One drawable is reused for every edge by resetting its bounds before each draw. The side
        // strips span the full height and overlap the top and bottom strips at the corners.
        if (borderTop > 0) {
            val right = view.width
            divider.setBounds(0, 0, right, borderTop)
            divider.draw(canvas)
        }

        if (borderBottom > 0) {
            val right = view.width
            val bottom = view.height
            val top = bottom - borderBottom
            divider.setBounds(0, top, right, bottom)
            divider.draw(canvas)
        }

        if (borderLeft > 0) {
            val right = borderLeft
            val bottom = view.height
            divider.setBounds(0, 0, right, bottom)
            divider.draw(canvas)
        }

        if (borderRight > 0) {
            // With width 100, height 50 and borderRight 3, the strip covers x 97 to 100 and y 0 to
            // 50.
            val left = view.width - borderRight
            val right = view.width
            val bottom = view.height
            divider.setBounds(left, 0, right, bottom)
            divider.draw(canvas)
        }
    }
}
