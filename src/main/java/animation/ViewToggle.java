/*
 * Shows and hides one view, optionally animated, and keeps click triggers, an optional CheckBox
 * and a ToggleCallback in step with it. Every public entry point leads into animateVisibility.
 * Showing makes the view visible at once and then plays the show animation. Hiding plays the hide
 * animation first and applies hiddenVisibility only when it ends. The hiding flag spans that gap,
 * so the view already counts as hidden and a show() during the hide can take it back.
 */
package animation;

import android.animation.Animator;
import android.view.View;
import android.widget.CheckBox;

public class ViewToggle {
    /**
     * True only while a hide animation runs; cleared by a show or by the hide's end callback.
     */
    public boolean hiding;
    public ViewAnimation showAnimation;
    public ViewAnimation hideAnimation;
    public ToggleCallback listener;
    public View view;
    public CheckBox checkBox;
    public int hiddenVisibility;

    /**
     * Counts a view in mid-hide as hidden, so toggle() during a hide animation shows it again.
     */
    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE && !hiding;
    }

    public interface ToggleCallback {
        void onToggle(boolean toveVisible);

        void onAnimationEnd(boolean showAnimation);

        void onAnimationStart(boolean showAnimation);
    }

    /**
     * Each trigger gets a new click listener, which replaces any listener it had before.
     */
    public ViewToggle(Builder builder) {
        this.showAnimation = builder.showAnimation;
        this.hideAnimation = builder.hideAnimation;
        this.listener = builder.listener;
        this.view = builder.view;
        this.checkBox = builder.checkBox;
        this.hiddenVisibility = builder.hiddenVisibility;
        if (builder.showTrigger != null) {
            builder.showTrigger.setOnClickListener(this::onShowClicked);
        }
        if (builder.hideTrigger != null) {
            builder.hideTrigger.setOnClickListener(this::onHideClicked);
        }
        if (builder.toggleTrigger != null) {
            builder.toggleTrigger.setOnClickListener(this::onToggleClicked);
        }
    }

    private void onShowClicked(View v) {
        show();
    }

    private void onHideClicked(View v) {
        hide();
    }

    private void onToggleClicked(View v) {
        toggle();
    }

    public void hide() {
        animateVisibility(false);
    }


    /**
     * The dispatch helpers do nothing when no listener is set.
     */
    public void dispatchToggle(boolean visible) {
        if (listener != null) {
            listener.onToggle(visible);
        }
    }

    public void dispatchAnimationEnd(boolean showAnimation) {
        if (listener != null) {
            listener.onAnimationEnd(showAnimation);
        }
    }

    public void dispatchAnimationStart(boolean showAnimation) {
        if (listener != null) {
            listener.onAnimationStart(showAnimation);
        }
    }

    /**
     * Does nothing when the view is already in the requested state. Callback order differs by
     * direction: a show reports onToggle(true) before its animation starts, while an animated hide
     * reports onToggle(false) only after it ends, following onAnimationEnd(false). The CheckBox is
     * updated at once in both cases.
     */
    public void animateVisibility(boolean visible) {
        if (visible && isVisible() == false) {
            hiding = false;
            if (hideAnimation != null) {
                // Stops a running hide; its end callback then finds hiding cleared.
                hideAnimation.cancel();
            }
            view.setVisibility(View.VISIBLE);
            this.dispatchToggle(true);
            if (this.showAnimation != null) {
                this.showAnimation.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dispatchAnimationStart(true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dispatchAnimationEnd(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                this.showAnimation.start(view);
            }
            if (checkBox != null) {
                checkBox.setChecked(true);
            }
        } else if (visible == false && isVisible()) {
            if (hideAnimation != null) {
                // Set before the animation starts, so isVisible() already reports hidden while it
                // runs.
                hiding = true;
                this.hideAnimation.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dispatchAnimationStart(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!hiding) {
                            // A show() during the animation has taken over the view.
                            return;
                        }
                        // Cleared before the visibility change so that calls made from the
                        // callbacks see a settled state.
                        hiding = false;
                        view.setVisibility(hiddenVisibility);
                        dispatchAnimationEnd(false);
                        dispatchToggle(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                this.hideAnimation.start(view);
            } else {
                // Without a hide animation, the view takes hiddenVisibility and onToggle(false)
                // fires immediately.
                view.setVisibility(hiddenVisibility);
                this.dispatchToggle(false);
            }
            if (checkBox != null) {
                checkBox.setChecked(false);
            }
        }
    }

    public void show() {
        animateVisibility(true);
    }

    public void toggle() {
        animateVisibility(!isVisible());
    }

    /**
     * Empty implementation of all three callbacks, for callers that need only some of them or
     * none.
     */
    public static class NoOpListener implements ToggleCallback {
        @Override
        public void onToggle(boolean toveVisible) {

        }

        @Override
        public void onAnimationEnd(boolean showAnimation) {

        }

        @Override
        public void onAnimationStart(boolean showAnimation) {

        }
    }

    public static class Builder {
        public ViewAnimation showAnimation;
        public ViewAnimation hideAnimation;
        public ToggleCallback listener;
        public View showTrigger;
        public View hideTrigger;
        public View toggleTrigger;
        public CheckBox checkBox;
        /**
         * GONE by default, which frees the view's layout space; invisibleWhenHidden switches to
         * INVISIBLE, which keeps that space.
         */
        public int hiddenVisibility = View.GONE;
        public View view;

        /**
         * Only the view to show and hide is required. Triggers, animations, CheckBox and listener
         * are optional and may stay null.
         */
        public Builder(View view) {
            this.view = view;
        }

        public ViewToggle build() {
            return new ViewToggle(this);
        }

        public Builder setShowAnimation(ViewAnimation animation) {
            this.showAnimation = animation;
            return this;
        }

        public Builder setHideAnimation(ViewAnimation animation) {
            this.hideAnimation = animation;
            return this;
        }

        public Builder setListener(ToggleCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCheckBox(CheckBox checkBox) {
            this.checkBox = checkBox;
            return this;
        }

        public Builder setShowTrigger(View showTrigger) {
            this.showTrigger = showTrigger;
            return this;
        }

        public Builder setHideTrigger(View hideTrigger) {
            this.hideTrigger = hideTrigger;
            return this;
        }

        public Builder setToggleTrigger(View toggleTrigger) {
            this.toggleTrigger = toggleTrigger;
            return this;
        }

        public Builder invisibleWhenHidden() {
            this.hiddenVisibility = View.INVISIBLE;
            return this;
        }
    }
}
