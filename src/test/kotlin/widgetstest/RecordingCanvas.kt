/*
 * Records draw calls instead of rendering them, for tests. Each rect, round rect, bitmap and text
 * call is stored as an Op holding a kind, a Rect shifted by the current translation, and the paint
 * colour. save, restore, restoreToCount and translate keep their own offset stack, so drawing code
 * that nests translations yields positions in canvas coordinates. Bitmaps are recorded with colour
 * 0.
 */
package widgetstest

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/** Canvas that records filled rectangles (in canvas coordinates, translations applied) and their colour. */
class RecordingCanvas(private val w: Int = 0, private val h: Int = 0) : Canvas() {
    /**
     * kind is one of "rect", "round", "bitmap" or "text".
     */
    data class Op(val kind: String, val rect: Rect, val color: Int)

    val ops = mutableListOf<Op>()
    private var dx = 0f
    private var dy = 0f
    /**
     * Holds the offsets as they stood at each save; restore pops the most recent one.
     */
    private val stack = ArrayDeque<Pair<Float, Float>>()

    /**
     * Width and height come from the constructor and default to 0, for code that sizes its drawing
     * to the canvas.
     */
    override fun getWidth() = w
    override fun getHeight() = h

    /**
     * Only plain drawRect calls are included; round rects, bitmaps and text are left out.
     */
    val rects get() = ops.filter { it.kind == "rect" }.map { it.rect }

    private fun add(kind: String, l: Float, t: Float, r: Float, b: Float, color: Int) {
        // Each coordinate gets the current offset added, then toInt drops the fraction, so 1.7
        // with an offset of 0.5 is recorded as 2.
        ops += Op(kind, Rect((l + dx).toInt(), (t + dy).toInt(), (r + dx).toInt(), (b + dy).toInt()), color)
    }

    /**
     * Returns the depth after the push, so the first save returns 1.
     */
    override fun save(): Int { stack.addLast(dx to dy); return stack.size }
    override fun restore() { val (x, y) = stack.removeLast(); dx = x; dy = y }
    /**
     * Pops until the depth is below saveCount. After saves that returned 1 and 2,
     * restoreToCount(1) pops both, back to the offset before the first save.
     */
    override fun restoreToCount(saveCount: Int) { while (stack.size >= saveCount) restore() }
    /**
     * Translations add up; there is no scale or rotation, so offsets are the only transform
     * applied.
     */
    override fun translate(x: Float, y: Float) { dx += x; dy += y }
    override fun drawRect(rect: RectF, paint: Paint) = add("rect", rect.left, rect.top, rect.right, rect.bottom, paint.color)
    override fun drawRect(r: Rect, paint: Paint) = add("rect", r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), paint.color)
    override fun drawRect(l: Float, t: Float, r: Float, b: Float, paint: Paint) = add("rect", l, t, r, b, paint.color)
    override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) = add("round", rect.left, rect.top, rect.right, rect.bottom, paint.color)
    /**
     * Records the bitmap's full size at the given position.
     */
    override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) =
        add("bitmap", left, top, left + bitmap.width, top + bitmap.height, 0)
    /**
     * Only the destination rect is recorded; src is ignored.
     */
    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) =
        add("bitmap", dst.left.toFloat(), dst.top.toFloat(), dst.right.toFloat(), dst.bottom.toFloat(), 0)
    /**
     * start and end are ignored; the text is recorded as a zero-size rect at its x, y origin.
     */
    override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) =
        add("text", x, y, x, y, paint.color)
}
