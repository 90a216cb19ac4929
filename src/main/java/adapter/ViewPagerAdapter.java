/*
 * Builds ViewPager pages from an item list. createView makes each page, and instantiateItem adds
 * it to the container and returns the view itself as the page key. That is why isViewFromObject
 * compares by identity and destroyItem casts the key back to remove it.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * [ViewGroup] tipinde yarı otomatik öğeler oluşturan [PagerAdapter].
 *
 * @param <ITEM> Eleman tipi
 */
@Deprecated
public abstract class ViewPagerAdapter<ITEM> extends PagerAdapter {
	public ArrayList<ITEM> items;

	public abstract View createView(ViewGroup container, int position);

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = createView(container, position);
		container.addView(view);

		return view;
	}

	public ITEM getItem(int position) {
		// Throws if items was never set, unlike getCount, which reports 0.
		return items.get(position);
	}

	public void setItems(ArrayList<ITEM> items) {
		this.items = items;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
