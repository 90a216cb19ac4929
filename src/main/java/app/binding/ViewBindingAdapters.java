/*
 * Binding adapters for general view attributes: backgrounds, compound images and ImageView content
 * loaded through Glide, animated and plain visibility, clear-text buttons and compound drawable
 * padding. The two asynchronous image adapters record each view's latest request in weak maps and
 * check it when Glide delivers, so a slow load for an older binding cannot overwrite a newer one.
 * The visibility animation cancels any running fade first, relying on the cancel listeners to
 * settle the view before the new fade is chosen.
 */
package app.binding;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.EditTextUtils;

import app.common.UiUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewBindingAdapters {
    // Latest values bound to each view, so a late result for an earlier binding is dropped.
    private static final Map<View, String> backgroundUrls = new WeakHashMap<>();
    /**
     * Holds the exact list created per binding call; lookups compare by identity, and weak keys
     * let entries vanish with their views.
     */
    private static final Map<TextView, List<String>> compoundImages = new WeakHashMap<>();

    @BindingAdapter("backgroundUrl")
    public static void setBackgroundUrl(View view, String url) {
        backgroundUrls.put(view, url);
        Glide.with(view.getContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Compared by text, so two bindings of the same URL both count as current and
                // either load may apply.
                if (!TextUtils.equals(url, backgroundUrls.get(view)))
                    return;
                ViewCompat.setBackground(view, resource);
            }
        });
    }

    @BindingAdapter("clearTextButton")
    public static void setClearTextButton(EditText editText, View clearButton) {
        EditTextUtils.bindClearButton(editText, clearButton);
    }

    @BindingAdapter(value={"animateVisibility", "animateDuration"}, requireAll=false)
    public static void animateVisibility(View view, int visibility, int duration) {
        // An absent animateDuration arrives as 0 and becomes 200 ms.
        if (duration == 0) {
            duration = 200;
        }

        // Cancelling fires the running fade's cancel listener, which jumps it to its end state;
        // e.g. a fade-out cut short by a VISIBLE binding first becomes hidden at alpha 0, then the
        // branch below fades it back in from 0.
        view.animate().cancel();

        // Only changes into or out of VISIBLE animate; switching between INVISIBLE and GONE while
        // hidden, or rebinding the current state, does nothing.
        if (visibility == View.VISIBLE && view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(visibility);
            view.animate().alpha(1f).setDuration(duration).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // An interrupted fade-in ends fully opaque.
                    view.setAlpha(1f);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }
        else if (visibility != View.VISIBLE && view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(duration).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden only once faded, so the view keeps its place during the fade.
                    view.setVisibility(visibility);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setAlpha(0f);
                    view.setVisibility(visibility);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).start();
        }
    }

    @BindingAdapter(value={"animateVisibility", "animateDuration"}, requireAll=false)
    public static void setVisibilityAnimated(View view, boolean isVisible, int duration) {
        // Same attributes for a boolean expression; false maps to GONE, not INVISIBLE.
        animateVisibility(view, isVisible ? View.VISIBLE : View.GONE, duration);
    }

    @BindingAdapter("drawablePadding")
    public static void setDrawablePaddingFloat(TextView textView, float padding) {
        // The float is used as pixels and truncated, e.g. 7.9 gives 7.
        textView.setCompoundDrawablePadding((int) padding);
    }

    @BindingAdapter("drawablePadding")
    public static void setDrawablePaddingRes(TextView textView, int paddingDp) {
        // An int is first passed through UiUtils.dpToPx, unlike the float overload, which is used
        // directly.
        textView.setCompoundDrawablePadding(UiUtils.dpToPx(paddingDp));
    }

    @BindingAdapter(value={"compoundImageUrl", "compoundImagePosition"}, requireAll=false)
    public static void setCompoundImage(TextView textView, String url, String position) {
        // A fresh list per call, so even an identical url and position bound later makes this load
        // stale.
        final List<String> binding = Arrays.asList(url, position);
        compoundImages.put(textView, binding);
        Glide.with(textView.getContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (compoundImages.get(textView) != binding)
                    return;
                Drawable[] drawables = new Drawable[4];
                // Unknown positions leave all compound drawables empty
                int index = -1;

                // Indexes follow setCompoundDrawablesWithIntrinsicBounds order left, top, right,
                // bottom; a null position means left.
                if (position == null || position.equals("left"))
                    index = 0;
                else if (position.equals("right"))
                    index = 2;
                else if (position.equals("top"))
                    index = 1;
                else if (position.equals("bottom"))
                    index = 3;

                if (index >= 0)
                    drawables[index] = resource;

                // All four slots are set, so any other compound drawables on the view are cleared.
                textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        });
    }

    @BindingAdapter("imageDrawable")
    public static void setImageDrawableRes(ImageView imageView, int drawableResId) {
        imageView.setImageResource(drawableResId);
    }

    @BindingAdapter(value={"imageUrl", "imagePlaceholder"}, requireAll=false)
    public static void loadImage(ImageView imageView, String url, Drawable placeholder) {
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(url);

        if (placeholder != null)
            request.apply(RequestOptions.placeholderOf(placeholder).error(placeholder));

        // Glide ties the request to the view and replaces any earlier one for it, so no map is
        // kept here.
        request.into(imageView);
    }

    @BindingAdapter("visibility")
    public static void setVisibilityFlag(View view, boolean visibility) {
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
}
