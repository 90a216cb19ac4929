/*
 * Draws a bitmap centred on a RecyclerView whenever it has no children. The bitmap is either text
 * rendered through an off-screen TextView or one taken from a drawable. Text setters mark the
 * decoration dirty, and the next onDraw re-renders the bitmap before drawing. While the empty
 * state shows, the parent's minimum height, padding and optionally background are replaced, and
 * the saved values go back once children appear or the decoration is disabled.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.UiUtils;

/**
 * Liste boşken bir mesajı veya resmi Canvas'ın tam ortasında gösteren [RecyclerView] dekorasyonu
 */
public class EmptyViewDecoration extends RecyclerView.ItemDecoration {
	public Bitmap bitmap;
	public Context context;
	public TextView textView;

	public String text;
	public int textSize;
	public int textColor;
	public int minHeight;
	public int padding;
	/**
	 * -1 means the background is left alone while empty.
	 */
	public int backgroundColor = -1;
	public float lineSpacingMultiplier;
	public float lineSpacingExtra;
	public boolean dirty;
	public boolean enabled = true;
	public Drawable savedBackground;
	private boolean backgroundApplied;
	/**
	 * -1 marks that nothing is saved; any other value means the empty-state layout is applied and
	 * must be restored.
	 */
	public int savedMinHeight = -1;
	public int[] savedPadding = new int[4];
	public Paint paint = new Paint();

	public EmptyViewDecoration(Context context) {
		this.context = context;

		this.text = context.getString(R.string.cc_empty_list);
		this.textSize = UiUtils.dpToPx(18);
		this.textColor = 0xFF777777;
		lineSpacingMultiplier = 1;

		// Makes the first onDraw render the default text.
		dirty = true;
	}

	public EmptyViewDecoration(Drawable emptyViewBitmap) {
		// Leaves dirty false, so the drawable's bitmap is drawn as given rather than replaced with
		// rendered text.
		setBitmapFromDrawable(emptyViewBitmap);
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		if (dirty) {
			renderBitmap();
			dirty = false;
		}

		if (parent.getChildCount() == 0 && bitmap != null && enabled) {
			// The difference is halved in integer arithmetic before widening to float; e.g. width
			// 1080 and bitmap width 301 give 779 / 2 = 389.
			float x = (canvas.getWidth() - bitmap.getWidth()) / 2;
			float y = (canvas.getHeight() - bitmap.getHeight()) / 2;
			canvas.drawBitmap(bitmap, x, y, paint);

			// Save and apply only on the first empty frame, so later frames don't overwrite the
			// saved values with the empty-state ones.
			if (savedMinHeight == -1) {
				savedMinHeight = parent.getMinimumHeight();

				savedPadding[0] = parent.getPaddingLeft();
				savedPadding[1] = parent.getPaddingTop();
				savedPadding[2] = parent.getPaddingRight();
				savedPadding[3] = parent.getPaddingBottom();

				// Keeps the list at least as tall as the bitmap so the whole image fits.
				parent.setMinimumHeight(Math.max(minHeight, bitmap.getHeight()));
				parent.setPadding(padding, padding, padding, padding);
			}

			if (!backgroundApplied && backgroundColor != -1) {
				savedBackground = parent.getBackground();
				parent.setBackground(new ColorDrawable(backgroundColor));
				backgroundApplied = true;
			}
		} else {
			// Disabled or non-empty lists land here, and the saved state is restored only once.
			if (savedMinHeight != -1) {
				parent.setMinimumHeight(savedMinHeight);
				parent.setPadding(savedPadding[0], savedPadding[1], savedPadding[2], savedPadding[3]);

				savedMinHeight = -1;

				savedPadding[0] = savedPadding[1] = savedPadding[2] = savedPadding[3] = 0;
			}

			if (backgroundApplied) {
				parent.setBackground(savedBackground);
				savedBackground = null;
				backgroundApplied = false;
			}
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public final void renderBitmap() {
		if (this.textView == null) {
			this.textView = new TextView(context);
			this.textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		final TextView textView = this.textView;
		textView.setText(text);
		textView.setTextColor(textColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

		// UNSPECIFIED puts no width or height limit on the text, so it measures at its natural
		// size.
		final int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		textView.measure(unspecified, unspecified);

		final int width = textView.getMeasuredWidth();
		final int height = textView.getMeasuredHeight();
		// Layout must follow measure before draw so the view has bounds to paint into.
		textView.layout(0, 0, width, height);

		// A new bitmap on every render, sized to the measured text.
		this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		this.bitmap.eraseColor(Color.TRANSPARENT);

		final Canvas tmp = new Canvas(bitmap);

		textView.draw(tmp);
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		dirty = true;
	}

	/**
	 * Drawables other than BitmapDrawable leave the current bitmap unchanged.
	 */
	public void setBitmapFromDrawable(Drawable drawable) {
		if (drawable == null) {
			this.bitmap = null;
		} else if (drawable instanceof BitmapDrawable) {
			this.bitmap = ((BitmapDrawable) drawable).getBitmap();
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setLineSpacingMultiplier(float multiplier) {
		this.lineSpacingMultiplier = multiplier;
		this.dirty = true;
	}

	public void setLineSpacingExtra(float extra) {
		this.lineSpacingExtra = extra;
		this.dirty = true;
	}

	/**
	 * Unlike the text setters, this and setPadding don't mark dirty; the values take effect the
	 * next time the empty state is entered.
	 */
	public void setMinHeight(int minHeight) { this.minHeight = minHeight; }

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public void setText(String text) {
		this.text = text;

		dirty = true;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;

		dirty = true;
	}

	/**
	 * Size is in pixels, matching the COMPLEX_UNIT_PX used in renderBitmap.
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;

		dirty = true;
	}
}
