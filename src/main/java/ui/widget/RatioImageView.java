/*
 * An ImageView that, after normal measuring, forces its box to a width-to-height ratio read from
 * XML or set in code. By default it keeps the measured width and derives the height; with
 * adjustWidth it keeps the height and derives the width. Each setter requests a new layout so the
 * change takes effect on the next measure pass.
 */
package ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

@Deprecated
public class RatioImageView extends AppCompatImageView {
    public boolean adjustWidth = false;
    public float ratioWidth = 1;
    public float ratioHeight = 1;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CcRatioImageView);
        // Attributes left unset keep the field defaults: height derived from width, ratio 1:1.
        if (array.hasValue(R.styleable.CcRatioImageView_cc_adjustWidth)) adjustWidth = array.getBoolean(R.styleable.CcRatioImageView_cc_adjustWidth, false);
        if (array.hasValue(R.styleable.CcRatioImageView_cc_ratioWidth)) ratioWidth = array.getFloat(R.styleable.CcRatioImageView_cc_ratioWidth, 1);
        if (array.hasValue(R.styleable.CcRatioImageView_cc_ratioHeight)) ratioHeight = array.getFloat(R.styleable.CcRatioImageView_cc_ratioHeight, 1);
        array.recycle();

        // Clips the drawn image to the area inside the padding.
        setCropToPadding(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (!adjustWidth) {
            // A width of 300 at ratio 16:9 gives 300 * 9 / 16 = 168.75, truncated to 168; the
            // default 1:1 makes the view square.
            height = (int) (width * ratioHeight / ratioWidth);
        } else {
            // With adjustWidth set, a height of 90 at 16:9 gives a width of 90 * 16 / 9 = 160.
            width = (int) (height * ratioWidth / ratioHeight);
        }

        setMeasuredDimension(width, height);
    }

    public void setAdjustWidth(boolean adjustWidth) {
        this.adjustWidth = adjustWidth;
        requestLayout();
    }

    public void setRatioHeight(float ratioHeight) {
        this.ratioHeight = ratioHeight;
        requestLayout();
    }

    public void setRatioWidth(float ratioWidth) {
        this.ratioWidth = ratioWidth;
        requestLayout();
    }
}
