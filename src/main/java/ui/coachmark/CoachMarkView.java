/*
 * Draws a dimming overlay and then shows selected views through it. Mask views come from
 * addMaskView or from XML attributes, which onLayout resolves once through resolveParentView and
 * resolveMaskViews. With a parent view, onDraw snapshots that parent into an offscreen bitmap and
 * copies only each mask view's rectangle. Without one, it draws each mask view directly at its
 * offset from this view.
 */
package ui.coachmark;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.common.R2;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay view that draws its background and then shows the registered mask views on top of it,
 * either copied from a snapshot of the parent view or by drawing the mask views directly.
 */
public class CoachMarkView extends View {

    /**
     * -1 means no id. The resolve methods reset these after one lookup, so XML ids are applied
     * once even though onLayout runs often.
     */
    public int parentViewId = -1;
    public int maskViewId = -1;
    /**
     * Comma-separated id names from XML, such as "title, button"; set to null once resolved.
     */
    public String maskViewIds;

    public View parentView;
    public Bitmap maskBitmap;
    public List<View> maskViews = new ArrayList<>();

    public int[] parentLocation = new int[2];
    public int[] childLocation = new int[2];
    public Rect maskRect = new Rect();

    /**
     * Non-null only while a snapshot bitmap matches parentView; setParentView clears it so that
     * onDraw rebuilds it.
     */
    public Canvas maskCanvas;
    public Paint maskPaint = new Paint();

    public CoachMarkView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CoachMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CoachMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Duplicates are allowed, and each change triggers a redraw.
     */
    public void addMaskView(View maskView) {
        maskViews.add(maskView);
        invalidate();
    }

    public void clearMaskViews() {
        maskViews.clear();
        invalidate();
    }

    /**
     * Resolves ids with getIdentifier on trimmed names and skips any name whose view the root view
     * does not contain.
     */
    public final void resolveMaskViews() {
        View rootView = getRootView();

        if (maskViewId != -1) {
            maskViews.add(rootView.findViewById(maskViewId));
            maskViewId = -1;
        }

        if (maskViewIds != null) {
            String packageName = getContext().getPackageName();
            String[] viewIds = maskViewIds.split(",");
            for (String viewId : viewIds) {
                int resId = getResources().getIdentifier(viewId.trim(), "id", packageName);
                if (rootView.findViewById(resId) != null) {
                    maskViews.add(rootView.findViewById(resId));
                }
            }
            maskViewIds = null;
        }
    }

    /**
     * Sizes the snapshot bitmap from the parent's measured size, so it relies on running after
     * measure, as it does in onLayout.
     */
    public final void resolveParentView() {
        View rootView = getRootView();

        if (parentViewId != -1) {
            parentView = rootView.findViewById(parentViewId);
            parentViewId = -1;

            maskBitmap = Bitmap.createBitmap(parentView.getMeasuredWidth(), parentView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            maskBitmap.eraseColor(Color.TRANSPARENT);
            maskCanvas = new Canvas(maskBitmap);
        }
    }

    /**
     * With null attrs, as from the one-argument constructor, only the default background is
     * applied.
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R2.Styleable.CcCoachMarkView);
            parentViewId = array.getResourceId(R2.Styleable.CcCoachMarkView_parentView, -1);
            maskViewId = array.getResourceId(R2.Styleable.CcCoachMarkView_maskView, -1);
            maskViewIds = array.getString(R2.Styleable.CcCoachMarkView_maskViewIds);
            array.recycle();
        }

        // Only when no background came from XML or a style, so a declared background is kept.
        if (getBackground() == null) {
            // default overlay color
            setBackgroundColor(0x99000000);
        }
    }

    public void removeMaskView(View maskView) {
        maskViews.remove(maskView);
        invalidate();
    }

    /**
     * Draw the masks!
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Covers setParentView: the bitmap is created once the parent has a nonzero measured size;
        // until then this frame takes the direct-draw path.
        if (parentView != null && maskCanvas == null
                && parentView.getMeasuredWidth() > 0 && parentView.getMeasuredHeight() > 0) {
            maskBitmap = Bitmap.createBitmap(parentView.getMeasuredWidth(), parentView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            maskBitmap.eraseColor(Color.TRANSPARENT);
            maskCanvas = new Canvas(maskBitmap);
        }
        if (parentView != null && maskCanvas != null) {
            // The parent view's position might be different to ours, reset the position for the mask.
            parentView.getLocationOnScreen(parentLocation);
            // The whole parent is redrawn into the bitmap every frame, so the copied areas show
            // its current state.
            parentView.draw(maskCanvas);
            for (View maskView : maskViews) {
                maskView.getLocationOnScreen(childLocation);
                int childX = childLocation[0] - parentLocation[0];
                int childY = childLocation[1] - parentLocation[1];
                // Set the rect of the bitmap area to paint
                maskRect.set(childX, childY, childX + maskView.getWidth(), childY + maskView.getHeight());
                // The same rect serves as source and destination. A mask at (20,150) on screen
                // inside a parent at (0,100) copies the bitmap area at (20,50) and paints it at
                // (20,50) on this view.
                canvas.drawBitmap(maskBitmap, maskRect, maskRect, maskPaint);
            }
        } else {
            // Draw the children only.
            getLocationOnScreen(parentLocation);
            for (View maskView : maskViews) {
                maskView.getLocationOnScreen(childLocation);
                int childX = childLocation[0] - parentLocation[0];
                int childY = childLocation[1] - parentLocation[1];
                // save and restore keep each translation from adding onto the next mask's.
                canvas.save();
                canvas.translate(childX, childY);
                maskView.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout, so the referenced views are measured before the bitmap is
        // sized.
        resolveParentView();
        resolveMaskViews();
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
        // Dropping the canvas makes onDraw allocate a new bitmap sized to the new parent.
        maskCanvas = null;
        invalidate();
    }

}
