/*
 * Wraps FrameLayout with the same border handling: a BorderDecoration parsed from the XML
 * attributes supplies widths that are added to every padding set after construction, and its
 * strips are painted in onDraw.
 */
package app.borders

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class FrameBorderLayout : FrameLayout {

    /**
     * Stays null for the single-argument constructor, and each use checks for null first.
     */
    private var ccBorderDecoration: BorderDecoration? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initBorder(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int) : super(context, attrs, defStyle) {
        initBorder(context, attrs)
    }

    private fun initBorder(context: Context, attrs: AttributeSet?) {
        ccBorderDecoration = BorderDecoration(this, context, attrs)
        // Re-apply the current padding so the border widths get added to it
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (ccBorderDecoration != null) {
            ccBorderDecoration!!.drawBorders(canvas)
        }
    }

    // Keeps the content clear of the borders by adding their widths to the padding
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // For example, setPadding(8, 0, 0, 0) with borderLeft 2 stores a left padding of 10, and
        // the top, right and bottom each get their own width added.
        if (ccBorderDecoration != null) {
            val newLeft = left + ccBorderDecoration!!.borderLeft
            val newTop = top + ccBorderDecoration!!.borderTop
            val newRight = right + ccBorderDecoration!!.borderRight
            val newBottom = bottom + ccBorderDecoration!!.borderBottom
            super.setPadding(newLeft, newTop, newRight, newBottom)
        } else {
            super.setPadding(left, top, right, bottom)
        }
    }

}
