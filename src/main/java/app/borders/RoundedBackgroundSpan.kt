/*
 * Draws a span's text in textColor over a rounded rectangle in backgroundColor, with padding
 * inside the rectangle and margins outside it.
 */
package app.borders

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(private val backgroundColor: Int, private val textColor: Int, private val cornerRadius: Float, private val paddingStart: Float, private val paddingEnd: Float, private val marginStart:Float, private val marginEnd: Float) :
	ReplacementSpan() {
	override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
		val textWidth = paint.measureText(text.subSequence(start, end).toString())
		val rect = RectF(x+marginStart, top.toFloat(), x + textWidth + paddingStart + paddingEnd + marginStart, bottom.toFloat())
		paint.color = backgroundColor
		canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
		paint.color = textColor

		val fontMetrics = paint.fontMetrics
		val textPaddingTop = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading

		// The baseline is the middle of the line plus a third of the font height: with top 0 and
		// bottom 60, and a font bottom - top + leading of 45, it is 30 + 15 = 45.
		canvas.drawText(text, start, end, x + paddingStart + marginStart, (top + bottom) / 2 +textPaddingTop/3, paint)
	}

	override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
		// The width is both margins, both paddings and the text width, truncated to Int; fm is not
		// written.
		return (paddingStart + marginStart + paint.measureText(text.subSequence(start, end).toString()) + paddingEnd + marginEnd).toInt()
	}


}
