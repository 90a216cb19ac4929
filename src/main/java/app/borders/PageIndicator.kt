/*
 * Shows one ImageView dot per page of a ViewPager and marks the current page's dot through
 * isSelected. setViewPager links the two views. A page-change listener moves the selection. An
 * adapter-change listener moves a DataSetObserver from the old adapter to the new one, and that
 * observer rebuilds all dots through setCount whenever the adapter reports a change. The image,
 * padding and clickable setters update existing dots and are stored for dots created later.
 */
package app.borders

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.common.UiUtils

class PageIndicator : LinearLayout {

	var pager: ViewPager? = null
	var dataSetObserver: DataSetObserver? = null
	private var indicatorImageRes = 0
	private var indicatorPadding = 0
	private var indicatorClickable = false

	constructor(context: Context?) : super(context) {
		initView()
	}

	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		initView()
	}

	constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initView()
	}

	fun addIndicator() {
		addView(createIndicatorView())
		if (indicatorClickable) {
			// childCount - 1 is the index of the dot just added.
			setIndicatorClickable(childCount - 1)
		}
	}

	fun initView() {
		gravity = Gravity.CENTER
		orientation = HORIZONTAL
		setIndicatorPadding(UiUtils.dpToPx(5f))
	}

	fun createIndicatorView(): View {
		val imageView = ImageView(context.applicationContext)
		imageView.setPadding(indicatorPadding, 0, indicatorPadding, 0)
		imageView.setImageResource(indicatorImageRes)
		return imageView
	}

	fun observeAdapter(adapter: PagerAdapter?) {
		adapter?.let {
			setCount(it.count)
			dataSetObserver = object : DataSetObserver() {
				override fun onChanged() {
					super.onChanged()
					// Reads the count of the adapter this observer was registered on, not the
					// pager's current adapter.
					setCount(it.count)
				}
			}
			it.registerDataSetObserver(dataSetObserver!!)
		}
	}

	fun unobserveAdapter(adapter: PagerAdapter?) {

		adapter?.let {
			dataSetObserver?.let { dso ->
				it.unregisterDataSetObserver(dso)
				dataSetObserver = null
			}
		}
	}

	fun setCount(i: Int) {
		// Dots are rebuilt from scratch, so a count of 0 leaves the row empty, and the selection
		// is then reapplied from the pager.
		removeAllViews()
		for (j in 0 until i) {
			addIndicator()
		}
		pager?.let {
			setCurrentPosition(it.currentItem)
		}
	}

	fun setCurrentPosition(i: Int) {
		val childCount = childCount
		for (j in 0 until childCount) {
			val childAt = getChildAt(j)
			// An index outside 0 until childCount leaves every dot unselected.
			childAt.isSelected = j == i
		}
	}

	fun setIndicatorClickable(z: Boolean) {

		// The flag decides whether dots added later by addIndicator get a click listener.
		indicatorClickable = z
		val childCount = childCount

		for (i in 0 until childCount) {
			setIndicatorClickable(i)
		}
	}

	fun setIndicatorImage(i: Int) {
		indicatorImageRes = i

		val childCount = childCount
		for (j in 0 until childCount) {
			val childAt = getChildAt(j) as ImageView
			childAt.setImageResource(indicatorImageRes)
		}
	}

	fun setIndicatorPadding(i: Int) {
		indicatorPadding = i

		val childCount = childCount
		for (j in 0 until childCount) {
			getChildAt(j).setPadding(indicatorPadding, 0, indicatorPadding, 0)
		}
	}

	fun setViewPager(viewPager: ViewPager?) {
		pager = viewPager

		pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
			override fun onPageSelected(position: Int) {
				setCurrentPosition(position)
			}

			override fun onPageScrollStateChanged(state: Int) {}
		})

		pager!!.addOnAdapterChangeListener(object : ViewPager.OnAdapterChangeListener {
			override fun onAdapterChanged(pagerView: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
				unobserveAdapter(oldAdapter)
				observeAdapter(newAdapter)
			}
		})
		// Covers an adapter set before this call, which the adapter-change listener does not
		// report.
		observeAdapter(pager!!.adapter)
	}

	fun setIndicatorClickable(index: Int) {
		// The listener reads pager only when clicked, so setViewPager must have run by then.
		getChildAt(index).setOnClickListener { pager!!.currentItem = index }
	}
}
