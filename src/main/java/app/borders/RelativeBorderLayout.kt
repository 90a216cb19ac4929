package app.borders

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * <pre>
 * android:layout_alignTop  对齐某个控件的顶端
 * android:layout_alignBottom  对齐某个控件的底部
 * android:layout_alignLeft  对齐某个控件的左边
 * android:layout_alignRight  对齐某个控件的右边
 * android:layout_alignBaseline  对齐某个控件的基线
 * android:layout_alignStart 开始位置对齐
 * android:layout_alignEnd 结束位置对齐
 * android:layout_alignParentTop  子控件是否要与父控件的顶端对其 (布尔值: true 或 false)
 * android:layout_alignParentBottom  子控件是否要与父控件的底部对其 (布尔值: true 或 false)
 * android:layout_alignParentLeft  子控件是否要与父控件的左边对其 (布尔值: true 或 false)
 * android:layout_alignParentRight  子控件是否要与父控件的右边对其 (布尔值: true 或 false)
 * android:layout_above  这个控件要在某个控件的上面
 * android:layout_below   这个控件要在某个控件的下面
 * android:layout_toRightOf  这个控件要在某个控件的右边
 * android:layout_toLeftOf    这个控件要在某个控件的左边
 * android:layout_toStartOf 这个控件要改某个控件的开始位置
 * android:layout_toEndOf 这个控件要改某个控件的结束位置
 * </pre>
 */
class RelativeBorderLayout : RelativeLayout {

    var ccBorderDecoration: BorderDecoration? = null

    /**
     * Without attrs there is no decoration, so this instance draws no border and pads as usual.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBorder(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBorder(context, attrs)
    }

    /**
     * This is public, so calling it again replaces the decoration and adds the widths once more on
     * top of padding that already includes them.
     */
    fun initBorder(context: Context, attrs: AttributeSet?) {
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
        // This is null while the super constructor runs, because the property initializer runs
        // after it.
        if (ccBorderDecoration != null) {
            // Widths are added to whatever is passed in, so callers pass padding without borders.
            // Padding 8 with border 2 gives 10, and passing paddingLeft back would give 12.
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
