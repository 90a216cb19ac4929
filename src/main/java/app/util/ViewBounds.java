/*
 * Compares Android views by on-screen position. Every edge and center comes from
 * View.getLocationOnScreen plus the view's width and height, so results are absolute screen
 * pixels, not parent-relative. compare methods return A minus B, and the overlap checks combine a
 * horizontal and a vertical interval test. No fields are kept, so each getter reads a fresh
 * location.
 */
package app.util;

import android.view.View;

public class ViewBounds {
	public int compareBottom(View viewA, View viewB) {
		return getBottom(viewA) - getBottom(viewB);
	}
	public int compareLeft(View viewA, View viewB) {
		return getLeft(viewA) - getLeft(viewB);
	}
	public int compareRight(View viewA, View viewB) {
		return getRight(viewA) - getRight(viewB);
	}
	public int compareTop(View viewA, View viewB) {
		return getTop(viewA) - getTop(viewB);
	}
	/**
	 * Returns {dx, dy} of the two centers, written into the first center's array.
	 */
	public int[] centerDelta(View view, View compareTo) {
		int[] loc1 = getCenter(view);
		int[] loc2 = getCenter(compareTo);
		loc1[0] -= loc2[0];
		loc1[1] -= loc2[1];
		return loc1;
	}
	public int compareCenterX(View viewA, View viewB) {
		return getCenterX(viewA) - getCenterX(viewB);
	}
	public int compareCenterY(View viewA, View viewB) {
		return getCenterY(viewA) - getCenterY(viewB);
	}
	/*한 변이 만나도 겹치는 것으로 간주함*/
	public boolean overlaps(View view, View target) {
		return checkOverlap(view,target,false);
	}
	/**
	 * In soft mode touching intervals overlap: a view at 0–100 and a target at 100–150 overlap
	 * because 100 <= 100. Hard mode requires the view to contain the target on both axes, which
	 * fails there since 100 < 150.
	 */
	public boolean checkOverlap(View view, View target, boolean hard) {
		return checkHorizontalOverlap(view, target,hard) && checkVerticalOverlap(view, target,hard);
	}
	public boolean overlapsHorizontally(View view, View target) {
		return checkHorizontalOverlap(view, target,false);
	}
	public boolean checkHorizontalOverlap(View view, View target, boolean hard) {
		int left = getLeft(view);
		int right = getRight(view);
		int target_left = getLeft(target);
		int target_right = getRight(target);
		//hard은 딱 겹치는 면적만큼으로, fit inside 개념
		if(hard) {
			return left <= target_left && right >= target_right;
		}
		return left <= target_right && right >= target_left;
	}
	public boolean overlapsVertically(View view, View target) {
		return checkVerticalOverlap(view, target,false);
	}
	public boolean checkVerticalOverlap(View view, View target, boolean hard) {
		int top = getTop(view);
		int bottom = getBottom(view);
		int target_top = getTop(target);
		int target_bottom = getBottom(target);
		//hard은 딱 겹치는 면적만큼으로, fit inside 개념
		if(hard) {
			return top <= target_top && bottom >= target_bottom;
		}
		return top <= target_bottom && bottom >= target_top;
	}
	public int getBottom(View view) {
		return getTop(view) + view.getHeight();
	}
	public int[] getCenter(View view) {
		int[] loc = getScreenLocation(view);
		loc[0] += view.getWidth() / 2;
		loc[1] += view.getHeight() / 2;
		return loc;
	}
	public int getCenterX(View view) {
		return getLeft(view) + view.getWidth() / 2;
	}
	public int getCenterY(View view) {
		return getTop(view) + view.getHeight() / 2;
	}
	public int getLeft(View view) {
		return getScreenLocation(view)[0];
	}
	public int[] getScreenLocation(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location;
	}
	public int getRight(View view) {
		return getLeft(view) + view.getWidth();
	}
	public int getTop(View view) {
		return getScreenLocation(view)[1];
	}
	//격차 간격 포함한 거리
	public int getVerticalSpan(View top,View bottom) {
		return compareBottom(top,bottom) + bottom.getHeight();
	}
	//변-변 간격
	public int getLeftGap(View leftView, View rightView) {
		return compareLeft(leftView,rightView) - rightView.getWidth();
	}
	/**
	 * Equals leftView's right minus rightView's left; the same spans give -60 + 40 = -20.
	 */
	public int getHorizontalSpan(View leftView, View rightView) {
		return compareRight(leftView,rightView) + rightView.getWidth();
	}
	//변-변 간격
	public int getVerticalGap(View topView, View bottomView) {
		// Equals topView's top minus bottomView's bottom.
		return compareTop(topView,bottomView) - bottomView.getHeight();
	}

}
