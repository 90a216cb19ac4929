package app.util;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.callback.Consumer;
import app.callback.Transformer;
import app.geometry.Geometry;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ViewUtils {
	public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
	public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

	public static ArrayList<View> findViewsById(View parent, int[] ids) {
		ArrayList<View> views = new ArrayList<>();
		for (int id : ids) {
			// Ids with no match are skipped, so the result may be shorter than ids and its indices
			// need not line up with them. findViewById also matches the parent itself.
			View view = parent.findViewById(id);
			if (view != null) {
				views.add(view);
			}
		}
		return views;
	}

	public static View inflate(Context context, int layoutId) {
		return inflateAndAttach(context, layoutId, null);
	}

	/**
	 * Inflates the layout and, if a parent is given, adds the new view to it.
	 */
	public static View inflateAndAttach(Context context, int id, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing the parent with attachToRoot false builds LayoutParams from the parent's type.
		// It also returns the child itself rather than the parent.
		View child = inflater.inflate(id, parent, false);
		if (parent != null) {
			parent.addView(child);
		}
		return child;
	}

	/**
	 * Puts the given group in place of the view inside the view's parent, then adds the view to the group
	 */
	public static void wrapWith(View object, ViewGroup parentView) {
		// Order matters. replaceView detaches the view first, and addView would throw for a view
		// that still has a parent.
		replaceView(object, parentView);
		parentView.addView(object);
	}

	/**
	 * Puts the given group in place of the view inside the view's parent, then adds the view to the group
	 */
	public static void wrapWithIndex(View object, ViewGroup parentView, int index) {
		replaceView(object, parentView);
		parentView.addView(object, index);
	}

	/**
	 * Puts the given group in place of the view inside the view's parent, then adds the view to the group
	 */
	public static void wrapWithSize(View object, ViewGroup parentView, int width, int height) {
		replaceView(object, parentView);
		parentView.addView(object, width, height);
	}

	public static void wrapWithIndexParams(
		View object,
		ViewGroup parentView,
		int index,
		ViewGroup.LayoutParams params) {
		replaceView(object, parentView);
		parentView.addView(object, index, params);
	}

	/**
	 * Puts the given group in place of the view inside the view's parent, then adds the view to the group
	 */
	public static void wrapWithParams(
		View object,
		ViewGroup parentView,
		ViewGroup.LayoutParams params) {
		replaceView(object, parentView);
		parentView.addView(object, params);
	}

	/**
	 * This is used to preserve the layout of a view
	 *
	 * @param view The View
	 */
	public static void setInvisible(View view) {
		view.setVisibility(View.INVISIBLE);
	}

	public static void syncCheckBoxes(
		CheckBox[] checkBoxes,
		CompoundButton.OnCheckedChangeListener onMainCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener listener,
		CompoundButton checkBoxCallback,
		boolean isChecked
	) {
		// Each checkbox has its listener cleared while it is set, so the per-checkbox listener
		// never fires here. The outer listener is called once per checkbox, with the main checkbox
		// as the button each time. With three checkboxes it runs three times.
		for (CheckBox c : checkBoxes) {
            /* We remove the listener so setChecked() does not trigger it */
			c.setOnCheckedChangeListener(null);
			c.setChecked(isChecked);
            /* Adds the main listener */
			c.setOnCheckedChangeListener(onMainCheckedChangeListener);
            /* Calls the inner listener */
			if (listener != null) {
				listener.onCheckedChanged(checkBoxCallback, isChecked);
			}
		}
	}

	public static void setMargins(View view, int left, int top, int right, int bottom) {
		ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams(view);

		marginLayoutParams.leftMargin = left;
		marginLayoutParams.topMargin = top;
		marginLayoutParams.rightMargin = right;
		marginLayoutParams.bottomMargin = bottom;

		view.setLayoutParams(marginLayoutParams);
	}

	public static int getBottomMargin(View view) {
		ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);
		return params.bottomMargin;
	}

	public static void setBottomMargin(View view, int margin) {
		ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);

		params.bottomMargin = margin;

		view.setLayoutParams(params);
	}

	public static int getLeftMargin(View view) {
		ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);
		return params.leftMargin;
	}

	public static void setLeftMargin(View view, int margin) {
		ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);

		params.leftMargin = margin;

		view.setLayoutParams(params);
	}

	public static int getRightMargin(View view) {
		ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);
		return params.rightMargin;
	}

	public static void setRightMargin(View view, int margin) {
		ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);

		params.rightMargin = margin;

		view.setLayoutParams(params);
	}

	public static int getTopMargin(View view) {
		ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);
		return params.topMargin;
	}

	public static void setTopMargin(View view, int margin) {
		ViewGroup.MarginLayoutParams params = getMarginLayoutParams(view);

		params.topMargin = margin;

		view.setLayoutParams(params);
	}

	public static void setPadding(View view, int left, int top, int right, int bottom) {
		view.setPadding(left, top, right, bottom);
	}

	public static void linkCheckBoxes(
		CheckBox mainCheckBox,
		CompoundButton.OnCheckedChangeListener listener,
		CheckBox... checkBoxes
	) {
        /* We create a new listener that all checkboxes can use */
		CompoundButton.OnCheckedChangeListener onCheckboxCheckedChange = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                /* The main checkbox is checked only when every checkbox is checked */
				boolean shouldCheck = true;
				// Stops at the first unchecked box. An empty checkBoxes array leaves shouldCheck
				// true, so the main checkbox ends up checked.
				for (CheckBox checkBox : checkBoxes) {
					if (!checkBox.isChecked()) {
						shouldCheck = false;
						break;
					}
				}

       		    /* This is so that it doesn't trigger the listener when setChecked() is used */
				mainCheckBox.setOnCheckedChangeListener(null);
				mainCheckBox.setChecked(shouldCheck);
				// A new wrapper is built on every change. It wraps this same per-checkbox
				// listener, so later syncs reattach it to the children.
				mainCheckBox.setOnCheckedChangeListener(createCheckBoxListener(this, listener, checkBoxes));

				if (listener != null) {
					listener.onCheckedChanged(buttonView, isChecked);
				}

			}
		};

        /* The main checkbox checks or unchecks all checkboxes */
		mainCheckBox.setOnCheckedChangeListener(createCheckBoxListener(onCheckboxCheckedChange, listener, checkBoxes));

        /* This sets all checkboxes to have the new listener */
		for (CheckBox checkBox : checkBoxes) {
			checkBox.setOnCheckedChangeListener(onCheckboxCheckedChange);
		}
	}

	public static void linkCheckBoxesWithoutListener(
		CheckBox mainCheckBox,
		CheckBox... checkBoxes
	) {
		linkCheckBoxes(mainCheckBox, null, checkBoxes);
	}

	public static void whenLaidOut(View view, Consumer<Geometry.Point> consumer) {
		view.getViewTreeObserver()
			.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed before the consumer runs, so it sees only the first global layout
					// after this call. The observer is fetched from the view again rather than
					// kept.
					view.getViewTreeObserver()
						.removeOnGlobalLayoutListener(this);

					// Width and height are in pixels as laid out, not the LayoutParams values.
					consumer.accept(new Geometry.Point(view.getWidth(), view.getHeight()));
				}
			});
	}

	/**
	 * This is used to reveal a View that is invisible or gone
	 *
	 * @param view The View
	 */
	public static void setVisible(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public static void setVisibleByIds(ViewGroup parent, int[] ids) {
		// findViewsById never returns null, so missing ids simply yield no views.
		for (View view : ArrayUtils.nullToEmptyList(findViewsById(parent, ids))) {
			setVisible(view);
		}
	}

	public static void setAllVisible(View[] views) {
		// A null array is treated as empty.
		for (View view : ArrayUtils.firstNonNull(views, new View[0])) {
			setVisible(view);
		}
	}

	/**
	 * Removes a view and adds a new one in its place.
	 */
	public static void replaceView(View oldV, View newV) {
		// The cast throws ClassCastException if the parent is not a ViewGroup. The null check
		// below only covers a detached view.
		ViewGroup parent = (ViewGroup) oldV.getParent();

		if (parent == null) {
			throw new IllegalStateException("view doesn't have parent");
		}

		// The index is found before removal, so newV takes the same slot and the same
		// LayoutParams. If oldV is not among the children, nothing changes.
		int size = parent.getChildCount();
		for (int i = 0; i < size; i++) {
			if (parent.getChildAt(i) == oldV) {
				ViewGroup.LayoutParams params = oldV.getLayoutParams();

				parent.removeView(oldV);
				parent.addView(newV, i, params);
				break;
			}
		}
	}

	/**
	 * Sets the width and height for the given view.
	 */
	public static void setSize(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Existing params are changed in place, so fields such as margins or weight are kept.
		// Fresh params are the plain ViewGroup type.
		if (params != null) {
			params.width = width;
			params.height = height;
		} else {
			params = new ViewGroup.LayoutParams(width, height);
		}

		view.setLayoutParams(params);
	}

	public static void setClickListenerByIds(ViewGroup parent, int[] viewIds, View.OnClickListener listener) {
		for (View view : ArrayUtils.nullToEmptyList(findViewsById(parent, viewIds))) {
			view.setOnClickListener(listener);
		}
	}

	/**
	 * This will set the weight of the view object.  It will default to WRAP_CONTENT
	 * if there are no LayoutParams found.
	 *
	 * @param view   The View object
	 * @param weight The weight float
	 */
	public static void setWeight(View view, float weight) {
		// Throws ClassCastException when the view already has LayoutParams of another type, such
		// as those of a FrameLayout child.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		if (params != null) {
			params.weight = weight;
		} else {
			params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, weight);
		}

		view.setLayoutParams(params);
	}

	public static void setClickListeners(View[] views, View.OnClickListener listener) {
		for (View view : ArrayUtils.firstNonNull(views, new View[0])) {
			view.setOnClickListener(listener);
		}
	}

	public static void setWeightZeroDimension(View view, float weight, boolean setWidth) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		if (params != null) {
			params.weight = weight;
		} else {
			params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, weight);
		}

		// A zero size along the weighted axis lets the weight alone share out the space. Use
		// setWidth true in a horizontal LinearLayout and false in a vertical one.
		if (setWidth) {
			params.width = 0;
		} else {
			params.height = 0;
		}

		view.setLayoutParams(params);
	}

	/**
	 * @param root   The root node to search
	 * @param runnable The function each view goes though.  The function may return true, if the children of the view should not be ran
	 */
	public static void forEachRecursive(View root, Transformer<View, Boolean> runnable) {
		forEachRecursiveDirected(root, runnable, false);
	}

	/**
	 * Returns the width from the layout params of the view or returns 0 if the params are null
	 */
	public static int getWidth(View view) {
		// This is the LayoutParams value, so it can be MATCH_PARENT (-1) or WRAP_CONTENT (-2)
		// rather than pixels.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			return params.width;
		}

		return 0;
	}

	/**
	 * Passes the descendants of the root view to the function
	 *
	 * @param root    The root View
	 * @param runnable  The function that each View gets
	 * @param reversed Sets the order to reverse
	 */
	public static void forEachRecursiveDirected(View root, Transformer<View, Boolean> runnable, boolean reversed) {
		// The root itself is never passed to the function, only its descendants. When the function
		// returns true, that child's subtree is skipped. Recursion depth equals tree depth.
		if (!(root instanceof ViewGroup)) {
			return;
		}

		ViewGroup rootView = (ViewGroup) root;

		int size = rootView.getChildCount();

		if (reversed) {
			for (int i = size - 1; i >= 0; i--) {
				View child = rootView.getChildAt(i);

				if (!runnable.apply(child)) {
					forEachRecursiveDirected(child, runnable, reversed);
				}
			}
		} else {
			for (int i = 0; i < size; i++) {
				View child = rootView.getChildAt(i);

				if (!runnable.apply(child)) {
					// forEachRecursive always walks forward, so this matches the reversed flag,
					// which is false here.
					forEachRecursive(child, runnable);
				}
			}
		}
	}

	/**
	 * Sets the width for the layout params of the view, if no params were found it creates new ones
	 *
	 * @param view The View object
	 * @param width   The width int
	 */
	public static void setWidth(View view, int width) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			params.width = width;
		} else {
			// Height defaults to WRAP_CONTENT only when the view had no params.
			params = new ViewGroup.LayoutParams(width, WRAP_CONTENT);
		}

		view.setLayoutParams(params);
	}

	public static int indexOfChild(ViewGroup parent, View childView) {
		for (int i = 0, size = parent.getChildCount(); i < size; i++) {
			View check = parent.getChildAt(i);

			// Compares by identity and returns -1 when childView is not a direct child.
			if (check == childView) {
				return i;
			}
		}

		return -1;
	}

	@NonNull
	public static ArrayList<View> getChildren(View parent) {
		return getChildrenOrdered(parent, false);
	}

	@NonNull
	public static ArrayList<View> findChildrenById(View parent, @IdRes int id) {
		ArrayList<View> children = new ArrayList<>();

		if (!(parent instanceof ViewGroup)) {
			return children;
		}

		ViewGroup parentGroup = (ViewGroup) parent;

		// Only direct children are checked, unlike findViewById. Several children may share the
		// id, and all are returned.
		for (int i = 0, size = parentGroup.getChildCount(); i < size; i++) {
			if (parentGroup.getChildAt(i)
						   .getId() == id) {
				children.add(parentGroup.getChildAt(i));
			}
		}

		return children;
	}

	@NonNull
	public static ArrayList<View> getChildrenOrdered(View parent, boolean reversed) {
		ArrayList<View> children = new ArrayList<>();

		if (!(parent instanceof ViewGroup)) {
			return children;
		}

		ViewGroup parentGroup = (ViewGroup) parent;

		if (reversed) {
			for (int i = parentGroup.getChildCount() - 1; i >= 0; i--) {
				children.add(parentGroup.getChildAt(i));
			}
		} else {
			for (int i = 0, size = parentGroup.getChildCount(); i < size; i++) {
				children.add(parentGroup.getChildAt(i));
			}
		}

		return children;
	}

	public static ViewGroup.LayoutParams createLayoutParams(int width, int height) {
		return new ViewGroup.LayoutParams(width, height);
	}

	public static ViewGroup.LayoutParams getOrCreateLayoutParams(View view) {
		return getOrCreateLayoutParamsWithSize(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public static ViewGroup.LayoutParams getOrCreateLayoutParamsWithSize(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = createLayoutParams(width, height);
		}

		return params;
	}

	public static ViewGroup.MarginLayoutParams createMarginLayoutParams(int width, int height) {
		return new ViewGroup.MarginLayoutParams(width, height);
	}

	/**
	 * Returns the MarginLayoutParams of the view, if it doesn't exist, then it creates a new one.
	 */
	public static ViewGroup.MarginLayoutParams getMarginLayoutParams(View view) {
		return getMarginLayoutParamsWithSize(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Returns the MarginLayoutParams of the view, if it doesn't exist, then it creates a new one.
	 */
	public static ViewGroup.MarginLayoutParams getMarginLayoutParamsWithSize(View view, int width, int height) {
		// When the current params are not MarginLayoutParams, the result is a new, unattached
		// object with zero margins and the given size. The margin getters then report 0. The
		// setters install it in place of the old params, which drops their width, height and other
		// fields.
		ViewGroup.LayoutParams params = view.getLayoutParams();

		if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
			return (ViewGroup.MarginLayoutParams) params;
		}

		return createMarginLayoutParams(width, height);
	}

	/**
	 * Searches the entire hierarchy of a View and fills them in order into an ArrayList.
	 */
	@NonNull
	public static ArrayList<View> getAllDescendants(View root) {
		return getAllDescendantsOrdered(root, false);
	}

	/**
	 * Searches the entire hierarchy of a View and fills them in order into an ArrayList.
	 */
	@NonNull
	public static ArrayList<View> getAllDescendantsOrdered(View root, boolean reversed) {
		ArrayList<View> childViews = new ArrayList<>();
		if (!(root instanceof ViewGroup)) {
			return childViews;
		}

		ViewGroup rootView = (ViewGroup) root;
		int size = rootView.getChildCount();

		if (reversed) {
			for (int i = size - 1; i >= 0; i--) {
				View childView = rootView.getChildAt(i);

				// Pre-order: each child comes before its own descendants. For a root with children
				// A(A1, A2) and B, the forward order is [A, A1, A2, B] and the reversed order is
				// [B, A, A2, A1].
				ArrayList<View> childList = getAllDescendantsOrdered(childView, reversed);

				childViews.add(childView);
				childViews.addAll(childList);
			}
		} else {
			for (int i = 0; i < size; i++) {
				View childView = rootView.getChildAt(i);

				ArrayList<View> childList = getAllDescendantsOrdered(childView, reversed);

				childViews.add(childView);
				childViews.addAll(childList);
			}
		}

		return childViews;
	}

	/**
	 * The returned listener is meant for the main checkbox. It pushes the main checkbox's state
	 * onto every checkbox, then hands each one onMainCheckedChangeListener again.
	 */
	public static CompoundButton.OnCheckedChangeListener createCheckBoxListener(
		CompoundButton.OnCheckedChangeListener onMainCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener listener,
		CheckBox... checkBoxes) {
		return (checkBoxCallback, isChecked) -> ViewUtils.syncCheckBoxes(
			checkBoxes,
			onMainCheckedChangeListener,
			listener,
			checkBoxCallback,
			isChecked
		);
	}

	/**
	 * Tries to set the gravity of the view by setting it's LayoutParams.
	 * It only works for LinearLayout and FrameLayout.  If it cannot find
	 * either param then it throws an exception.
	 */
	public static void setGravity(View view, int gravity) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Only the gravity field of the existing params is changed, and no new LayoutParams are
		// set. Any other params type, or none, throws.
		if (params instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) params).gravity = gravity;
		} else if (params instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) params).gravity = gravity;
		} else {
			throw new IllegalStateException("Gravity failed");
		}
	}

	public static void setGrayscale(View view, boolean isGreyScale) {
		if (isGreyScale) {
			ColorMatrix matrix = new ColorMatrix();
			// Saturation 0 maps every color to gray. The hardware layer applies the paint's filter
			// to the whole rendered view.
			matrix.setSaturation(0);

			Paint paint = new Paint();
			paint.setColorFilter(new ColorMatrixColorFilter(matrix));

			view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
		} else {
			// Clearing the layer type also drops the filter.
			view.setLayerType(View.LAYER_TYPE_NONE, null);
		}
	}

	/**
	 * This is used to get the height of a view via the LayoutParams, when
	 * the layout is not yet determined.
	 */
	public static int getHeight(View view) {
		// Like getWidth, this can return MATCH_PARENT or WRAP_CONTENT instead of a pixel size.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			return params.height;
		}

		return 0;
	}

	/**
	 * Sets the height for the layout params of the view, if no params were found it creates new ones
	 */
	public static void setHeight(View view, int height) {
		ViewGroup.LayoutParams params;

		params = view.getLayoutParams();
		if (params != null) {
			params.height = height;
		} else {
			// Width defaults to WRAP_CONTENT only when the view had no params.
			params = new ViewGroup.LayoutParams(WRAP_CONTENT, height);
		}

		view.setLayoutParams(params);
	}

	/**
	 * This is used to hide a View and have it shrink to zero
	 */
	public static void setGone(View view) {
		view.setVisibility(View.GONE);
	}

	public static void setGoneByIds(ViewGroup parentView, int[] idsToHide) {
		ArrayList<View> toHide = findViewsById(parentView, idsToHide);
		for (View view : ArrayUtils.nullToEmptyList(toHide)) {
			setGone(view);
		}
	}

	public static void setAllGone(View[] views) {
		for (View view : ArrayUtils.firstNonNull(views, new View[0])) {
			setGone(view);
		}
	}

	/**
	 * Removes the view from its parent, if it has one.
	 */
	public void removeFromParent(View view) {
		if (view != null) {
			ViewParent parent = view.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(view);
			}
		}
	}
}
