/*
 * A ViewPager that can step through its pages on a timer, can ignore swipes, and can size its
 * height to the current page. A single Runnable on a main-looper Handler drives the timer, and
 * updateScrollRunnable cancels and reposts it after every scroll, step or reattach. onMeasure
 * caches the current page's height spec in pageHeight, and changes of orientation or adapter data
 * clear that cache.
 */
package app.borders

import android.content.Context
import android.content.res.Configuration
import android.database.DataSetObserver
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class AutoScrollPager : ViewPager {
	var scrollRunnable: Runnable? = null
	var scrollHandler = Handler(Looper.getMainLooper())
	private var pagingEnabled = true
	private var measureForEachItem = false
	private var lastOrientation = -1
	/**
	 * Delay in milliseconds between automatic steps; zero or less means the runnable is never
	 * posted.
	 */
	private var autoScrollInterval = 0
	/**
	 * Holds an EXACTLY MeasureSpec rather than a pixel size, and is passed straight to
	 * super.onMeasure; zero means nothing is cached.
	 */
	private var pageHeight = 0

	constructor(context: Context?) : super(context!!)
	constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

		super.onPageScrolled(position, positionOffset, positionOffsetPixels)
		// Any scroll, including a user drag, restarts the auto-scroll countdown.
		updateScrollRunnable()
	}

	fun scrollToNext() {
		if (getItemCount() > 0)
			// Wraps round: with 3 items and currentItem 2, the next item is 0.
			setCurrentItem(if (currentItem >= getItemCount() - 1) 0 else currentItem + 1)
		updateScrollRunnable()
	}

	fun scrollToPrevious() {
		if (getItemCount() > 0)
			// With 3 items and currentItem 0, this gives 3 - 1 = 2; otherwise it steps back by
			// one.
			setCurrentItem((if (currentItem <= 0) getItemCount() else currentItem) - 1)
		updateScrollRunnable()
	}

	fun getItemCount(): Int {
		val adapter = getAdapter()
		return adapter?.count ?: 0
	}

	fun updateScrollRunnable() {

		// No runnable before setAutoScroll: scrolls then have no countdown to restart.
		val runnable = scrollRunnable ?: return
		scrollHandler.apply {
			removeCallbacks(runnable)
			if (autoScrollInterval > 0)
				postDelayed(runnable, autoScrollInterval.toLong())
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		updateScrollRunnable()
	}

	override fun onDetachedFromWindow() {
		// Stops the pending step while detached; onAttachedToWindow posts it again.
		scrollRunnable?.let { scrollHandler.removeCallbacks(it) }
		super.onDetachedFromWindow()
	}

	override fun onConfigurationChanged(newConfig: Configuration) {

		super.onConfigurationChanged(newConfig)

		val orientation = newConfig.orientation

		if (lastOrientation != orientation) {

			// The page height can differ between orientations, so the cache is cleared and the
			// next measure recomputes it.
			pageHeight = 0
			lastOrientation = orientation
		}
	}

	override fun onInterceptTouchEvent(event: MotionEvent?) = if (pagingEnabled) super.onInterceptTouchEvent(event) else false

	// Wraps the pager's height to the measured height of the current page unless the height is fixed.
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

		var widthMeasureSpec = widthMeasureSpec
		val heightMode = MeasureSpec.getMode(heightMeasureSpec)

		if (heightMode == MeasureSpec.EXACTLY || getItemCount() == 0) {

			super.onMeasure(widthMeasureSpec, heightMeasureSpec)
			return
		}

		// Page 0 always goes through a full measure; later pages reuse the cached spec unless
		// measureForEachItem is set.
		if (currentItem > 0 && !measureForEachItem && pageHeight > 0) {

			super.onMeasure(widthMeasureSpec, pageHeight)
			return
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec)

		if (getChildAt(0) == null || getAdapter() == null)
			return

		if (heightMode == MeasureSpec.AT_MOST)
			// Under AT_MOST the page is measured at the pager's exact width rather than at the
			// parent's limit.
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)

		val item = adapter!!.instantiateItem(this, currentItem)

		val cView: View = when (item) {
			is Fragment -> item.view!!
			is View -> item
			else -> return
		}

		// An UNSPECIFIED height lets the page report its natural height, which then becomes an
		// exact height for the pager.
		cView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
		val newMeasureHeight = MeasureSpec.makeMeasureSpec(cView.measuredHeight, MeasureSpec.EXACTLY)

		super.onMeasure(widthMeasureSpec, newMeasureHeight)

		if (newMeasureHeight > 0)
			pageHeight = newMeasureHeight
	}

	override fun onTouchEvent(ev: MotionEvent?) = if (pagingEnabled) super.onTouchEvent(ev) else false

	private val heightResetObserver = object : DataSetObserver() {
		override fun onChanged() {
			super.onChanged()
			pageHeight = 0
		}
	}

	override fun setAdapter(adapter: PagerAdapter?) {
		getAdapter()?.unregisterDataSetObserver(heightResetObserver)
		super.setAdapter(adapter)

		adapter?.registerDataSetObserver(heightResetObserver)
	}

	fun setAutoScroll(interval: Int) {

		if (scrollRunnable == null)
			scrollRunnable = object : Runnable {
				override fun run() {
					scrollToNext()
				}
			}

		autoScrollInterval = interval
		updateScrollRunnable()
	}

	fun setMeasureForEachItem(measureForEachItem: Boolean) {
		this.measureForEachItem = measureForEachItem
	}

	fun setPagingEnable(enabled: Boolean) {
		pagingEnabled = enabled
	}

}
