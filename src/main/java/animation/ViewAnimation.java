/*
 * Describes a multi-step property animation for a single view through a fluent builder and turns
 * it into Android animators. create() or createWithDuration() returns the first AnimationStep tied
 * to a new ViewAnimation. Each step gathers PropertyValuesHolders that run together; next()
 * commits the step and opens another, and build() commits the last one and returns the owner. Only
 * committed steps are played, one ObjectAnimator per step chained in an AnimatorSet. Values given
 * as fractions of the view's size share their holder object with the owner's relativeHolders, so
 * scaling them to pixels before building rewrites the step's own holders.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;

/**
 * A chain of steps played one after another on one view. The animator is built on the first
 * start() and reused afterwards.
 */
public class ViewAnimation {
    /**
     * Direction flags are distinct bits and may be combined with |; for example, DIRECTION_LEFT |
     * DIRECTION_TOP is 5. The slide and scale methods test them with &.
     */
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_TOP = 4;
    public static final int DIRECTION_BOTTOM = 8;
    public static final int CENTER_HORIZONTAL = 16;
    public static final int CENTER_VERTICAL = 32;
    /**
     * Passed unchanged to ValueAnimator.setRepeatMode and setRepeatCount, so they hold the same
     * values as ValueAnimator.RESTART, REVERSE and INFINITE.
     */
    public static final int REPEAT_RESTART = 1;
    public static final int REPEAT_REVERSE = 2;
    public static final int REPEAT_INFINITE = -1;

    public Animator.AnimatorListener endListener;
    /**
     * Null until the first start(). Once set, later changes to steps, durations or listeners do
     * not reach it, because start() only cancels and restarts it.
     */
    public Animator animator;
    public ArrayList<AnimationStep> steps = new ArrayList<>();
    /**
     * Fraction-based holders from every step, scaled to pixels at build time.
     */
    public ArrayList<RelativeHolder> relativeHolders = new ArrayList<>();
    /**
     * Default duration, copied into each AnimationStep when that step is created.
     */
    public long duration;

    public ViewAnimation(long duration) {
        this.duration = duration;
    }

    public final static AnimationStep create() {
        return ViewAnimation.createWithDuration(300);
    }

    public final static AnimationStep createWithDuration(long duration) {
        ViewAnimation animation = new ViewAnimation(duration);
        return new AnimationStep(animation);
    }

    public void addStep(AnimationStep holder) {
        steps.add(holder);
    }


    public void addRelativeHolder(RelativeHolder holder) {
        relativeHolders.add(holder);
    }

    /**
     * Only affects an animator cached by start(); animators built by AnimationSet.play are not
     * reachable from here.
     */
    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Requires the view to be laid out whenever any value is relative, and throws
     * IllegalStateException otherwise; start() and AnimationSet.play check canStart first. Steps
     * play in commit order. The end listener sits on the outer set, so it reports the end of the
     * last step rather than of each one. With no committed steps the set is empty.
     */
    public Animator buildAnimator(View view) {
        if (relativeHolders.size() > 0) {
            if (!ViewCompat.isLaidOut(view)) {
                throw new IllegalStateException("measure properties failed");
            }
            applyRelativeValues(view);
        }
        ArrayList<Animator> animators = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            animators.add(buildStepAnimator(steps.get(i), view));
        }
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animators);
        if (endListener != null) {
            set.addListener(endListener);
        }
        return set;
    }

    /**
     * All holders of one step drive the view's properties in parallel, by property name, through a
     * single ObjectAnimator that uses the step's own timing, repeat settings and interpolator.
     */
    public Animator buildStepAnimator(AnimationStep holder, View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, holder.holders.toArray(new PropertyValuesHolder[]{}));
        animator.setDuration(holder.duration);
        animator.setStartDelay(holder.startDelay);
        animator.setRepeatMode(holder.repeatMode);
        animator.setRepeatCount(holder.repeatCount);
        animator.setInterpolator(holder.interpolator);

        if (holder.endListener != null) {
            animator.addListener(holder.endListener);
        }
        if (holder.updateListener != null) {
            animator.addUpdateListener(holder.updateListener);
        }
        return animator;
    }


    // Relative values need the view's size, so the view must be laid out first.
    public boolean canStart(View view) {
        return relativeHolders.size() > 0 == false || ViewCompat.isLaidOut(view);
    }

    /**
     * Replaces the set-wide end listener. The listener is attached when the animator is built, so
     * it only takes effect for an animator built after this call.
     */
    public ViewAnimation setListener(Animator.AnimatorListener listener) {
        this.endListener = listener;
        return this;
    }

    // Turns values relative to the view's width or height into pixels.
    public void applyRelativeValues(View view) {
        for (RelativeHolder holder : relativeHolders) {
            PropertyValuesHolder phd = holder.getHolder();
            // A name containing "X" scales by width, "Y" by height; other names are left
            // unchanged. Example: translateX(0, -1) on a view 200 px wide becomes 0 to -200. The
            // stored fractions are kept, so a rebuild (AnimationSet.play) scales them afresh.
            if (phd.getPropertyName().contains("X")) {
                int width = view.getWidth();
                float values[] = holder.getValues().clone();
                for (int i = 0; i < values.length; i++) {
                    values[i] = values[i] * width;
                }
                phd.setFloatValues(values);
            } else if (phd.getPropertyName().contains("Y")) {
                int height = view.getHeight();
                float values[] = holder.getValues().clone();
                for (int i = 0; i < values.length; i++) {
                    values[i] = values[i] * height;
                }
                phd.setFloatValues(values);
            }
        }
    }

    private void startAfterLayout(View view) {
        start(view);
    }

    /**
     * A cached animator is cancelled and started again, so the chain restarts from its first step.
     * Without one, the animator is built and cached if the view can be measured. Otherwise the
     * same call is posted to the view's message queue and repeats until the view is laid out.
     */
    public void start(View view) {
        if (animator != null) {
            animator.cancel();
            animator.start();
        } else {
            if (canStart(view)) {
                animator = buildAnimator(view);
                animator.start();
            } else {
                view.post(() -> startAfterLayout(view));
            }
        }
    }

    /**
     * Pairs a holder that a step animates with the fractions it was created from; for example, 0.5
     * means half the view's width or height.
     */
    public static class RelativeHolder {
        public PropertyValuesHolder holder;
        public float values[];

        public RelativeHolder(PropertyValuesHolder holder, float... values) {
            this.holder = holder;
            this.values = values;
        }

        public PropertyValuesHolder getHolder() {
            return holder;
        }

        public float[] getValues() {
            return values;
        }
    }

    public static class AnimationStep {
        public Animator.AnimatorListener endListener;
        public ValueAnimator.AnimatorUpdateListener updateListener;
        /**
         * Defaults for each step: accelerate-decelerate easing and a single run with no delay,
         * restarting from the beginning when a repeat count is set.
         */
        public TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
        public ArrayList<PropertyValuesHolder> holders = new ArrayList<>();
        public int repeatMode = REPEAT_RESTART;
        public int repeatCount = 0;
        public long startDelay = 0;
        public ViewAnimation owner;
        /**
         * Copied from the owner at construction, so changing the owner's duration later leaves
         * existing steps alone; setDuration overrides it per step.
         */
        public long duration;

        public AnimationStep(ViewAnimation animation) {
            this.owner = animation;
            this.duration = animation.duration;
        }


        /**
         * Adds the holder to this step and registers the same object with the owner, so
         * applyRelativeValues can overwrite its values with pixels in place. Until then the values
         * are plain fractions.
         */
        public AnimationStep addRelativeValues(String name, float... values) {
            PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat(name, values);
            this.holders.add(propertyValuesHolder);
            this.owner.addRelativeHolder(new RelativeHolder(propertyValuesHolder, values));
            return this;
        }


        public AnimationStep addValues(String name, float... values) {
            this.holders.add(PropertyValuesHolder.ofFloat(name, values));
            return this;
        }

        /**
         * Commits this step and ends the chain. Each call appends again, so calling build() twice
         * on one step plays that step twice.
         */
        public ViewAnimation build() {
            this.owner.addStep(this);
            return this.owner;
        }

        /**
         * Commits this step and returns a fresh one with the owner's default duration. Settings
         * such as the interpolator, delay or repeat are not carried over.
         */
        public AnimationStep next() {
            this.owner.addStep(this);
            return new AnimationStep(this.owner);
        }

        public ViewAnimation.AnimationStep anticipate() {
            return setInterpolator(new AnticipateInterpolator());
        }

        public ViewAnimation.AnimationStep anticipateOvershoot() {
            return setInterpolator(new AnticipateOvershootInterpolator());
        }

        public ViewAnimation.AnimationStep bounce() {
            return setInterpolator(new BounceInterpolator());
        }

        public ViewAnimation.AnimationStep overshoot() {
            return setInterpolator(new OvershootInterpolator());
        }

        public ViewAnimation.AnimationStep accelerate() {
            return setInterpolator(new AccelerateInterpolator());
        }

        public ViewAnimation.AnimationStep accelerateDecelerate() {
            return setInterpolator(new AccelerateDecelerateInterpolator());
        }

        public ViewAnimation.AnimationStep decelerate() {
            return setInterpolator(new DecelerateInterpolator());
        }

        public ViewAnimation.AnimationStep linear() {
            return setInterpolator(new LinearInterpolator());
        }

        public ViewAnimation.AnimationStep setEndListener(Animator.AnimatorListener listener) {
            this.endListener = listener;
            return this;
        }

        public AnimationStep setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationStep setInterpolator(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }


        /**
         * Commits this step and starts the whole owner animation on the target.
         */
        public void start(View target) {
            this.build().start(target);
        }

        public AnimationStep animateRotation(float... values) {
            return addValues("rotation", values);
        }

        public AnimationStep animateRotationX(float... values) {
            return addValues("rotationX", values);
        }

        public AnimationStep animateRotationY(float... values) {
            return addValues("rotationY", values);
        }

        public AnimationStep animateScaleX(float... values) {
            return addValues("scaleX", values);
        }

        public AnimationStep animateScaleY(float... values) {
            return addValues("scaleY", values);
        }

        public AnimationStep animateTranslationX(float... values) {
            return addValues("translationX", values);
        }

        public AnimationStep animateTranslationY(float... values) {
            return addValues("translationY", values);
        }

        public AnimationStep animateAlpha(float... values) {
            return addValues("alpha", values);
        }

        public AnimationStep animatePivotX(float... values) {
            return addValues("pivotX", values);
        }

        public AnimationStep animatePivotY(float... values) {
            return addValues("pivotY", values);
        }


        /**
         * Pins the pivot to one fraction of the height for the whole step; from and to are equal,
         * so it does not move. On a view 80 px high, 0.5 gives 40 px.
         */
        public AnimationStep pivotYAt(float rel) {
            return addRelativeValues("pivotY", rel, rel);
        }

        public AnimationStep pivotXAt(float rel) {
            return addRelativeValues("pivotX", rel, rel);
        }

        public AnimationStep centerPivot() {
            return pivotXAt(.5f).pivotYAt(.5f);
        }

        /**
         * Moves by fractions of the width: translateX(0, 1) on a view 200 px wide runs from 0 to
         * 200 px.
         */
        public AnimationStep translateX(float srel, float erel) {
            return addRelativeValues("translationX", srel, erel);
        }

        public AnimationStep translateY(float srel, float erel) {
            return addRelativeValues("translationY", srel, erel);
        }


        /**
         * Each value is held constant from start to end: full opacity, scale 1, no offset and a
         * centered pivot for the whole step.
         */
        public AnimationStep reset() {
            return resetAlpha().resetScale().resetTranslation().centerPivot();
        }

        public AnimationStep resetAlpha() {
            return animateAlpha(1, 1);
        }

        public AnimationStep resetScale() {
            return animateScaleX(1, 1).animateScaleY(1, 1);

        }

        public AnimationStep resetTranslation() {
            return animateTranslationX(0, 0).animateTranslationY(0, 0);
        }


        public AnimationStep fadeIn() {
            animateAlpha(0, 1);
            return this;
        }

        public AnimationStep fadeOut() {
            animateAlpha(1, 0);
            return this;
        }

        /**
         * Moves the view from its rest position: LEFT or RIGHT ends one width away and TOP or
         * BOTTOM one height away. When both flags of a pair are set, LEFT wins over RIGHT and TOP
         * over BOTTOM. For example, LEFT | TOP on a 200 by 100 px view ends at (-200, -100).
         * Translation holders at 0 are added first.
         */
        public AnimationStep slideVertical(int direction) {
            resetTranslation();
            if ((direction & DIRECTION_LEFT) > 0) {
                translateX(0, -1);
            } else if ((direction & DIRECTION_RIGHT) > 0) {
                translateX(0, 1);
            }
            if ((direction & DIRECTION_TOP) > 0) {
                translateY(0, -1);
            } else if ((direction & DIRECTION_BOTTOM) > 0) {
                translateY(0, 1);
            }
            return this;
        }

        /**
         * The reverse of slideVertical: it starts one width or height away in the given direction
         * and ends at rest. For example, RIGHT on a view 200 px wide runs translationX from 200 to
         * 0.
         */
        public AnimationStep slideHorizontal(int direction) {
            resetTranslation();
            if ((direction & DIRECTION_LEFT) > 0) {
                translateX(-1, 0);
            } else if ((direction & DIRECTION_RIGHT) > 0) {
                translateX(1, 0);
            }
            if ((direction & DIRECTION_TOP) > 0) {
                translateY(-1, 0);
            } else if ((direction & DIRECTION_BOTTOM) > 0) {
                translateY(1, 0);
            }
            return this;
        }

        /**
         * Grows both axes from 0 to full size around the view's center.
         */
        public AnimationStep scaleInCenter() {
            animateScaleX(0, 1).animateScaleY(0, 1).pivotXAt(.5f).pivotYAt(.5f);
            return this;
        }

        public AnimationStep scaleOutCenter() {
            animateScaleX(1, 0).animateScaleY(1, 0).pivotXAt(.5f).pivotYAt(.5f);
            return this;
        }


        /**
         * Starts from scale 1 with a centered pivot, then adds a 0-to-1 scale for each flag. LEFT
         * or RIGHT scales X with the pivot at the left or right edge, TOP or BOTTOM scales Y at
         * the top or bottom edge, and CENTER_HORIZONTAL or CENTER_VERTICAL scales X or Y around
         * the center. Within each pair the first flag is checked first and wins.
         */
        public AnimationStep scaleIn(int direction) {
            resetScale().centerPivot();
            if ((direction & DIRECTION_LEFT) > 0) {
                animateScaleX(0, 1).pivotXAt(0);
            } else if ((direction & DIRECTION_RIGHT) > 0) {
                animateScaleX(0, 1).pivotXAt(1);
            }
            if ((direction & DIRECTION_TOP) > 0) {
                animateScaleY(0, 1).pivotYAt(0);
            } else if ((direction & DIRECTION_BOTTOM) > 0) {
                animateScaleY(0, 1).pivotYAt(1);
            }
            if ((direction & CENTER_HORIZONTAL) > 0) {
                animateScaleX(0, 1).pivotXAt(.5f).pivotYAt(.5f);
            } else if ((direction & CENTER_VERTICAL) > 0) {
                animateScaleY(0, 1).pivotXAt(.5f).pivotYAt(.5f);
            }
            return this;
        }

        /**
         * Mirror of scaleIn, with every scale running from 1 to 0.
         */
        public AnimationStep scaleOut(int direction) {
            resetScale().centerPivot();
            if ((direction & DIRECTION_LEFT) > 0) {
                animateScaleX(1, 0).pivotXAt(0);
            } else if ((direction & DIRECTION_RIGHT) > 0) {
                animateScaleX(1, 0).pivotXAt(1);
            }
            if ((direction & DIRECTION_TOP) > 0) {
                animateScaleY(1, 0).pivotYAt(0);
            } else if ((direction & DIRECTION_BOTTOM) > 0) {
                animateScaleY(1, 0).pivotYAt(1);
            }
            if ((direction & CENTER_HORIZONTAL) > 0) {
                animateScaleX(1, 0).pivotXAt(.5f).pivotYAt(.5f);
            } else if ((direction & CENTER_VERTICAL) > 0) {
                animateScaleY(1, 0).pivotXAt(.5f).pivotYAt(.5f);
            }
            return this;
        }

        public AnimationStep setUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener) {
            this.updateListener = updateListener;
            return this;
        }

        public AnimationStep setStartDelay(long delay) {
            this.startDelay = delay;
            return this;
        }

        /**
         * Number of extra runs after the first; REPEAT_INFINITE repeats without end.
         */
        public AnimationStep setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            return this;
        }

        /**
         * REPEAT_RESTART jumps back to the start values on each repeat; REPEAT_REVERSE plays
         * backwards on alternate runs.
         */
        public AnimationStep setRepeatMode(int mode) {
            this.repeatMode = mode;
            return this;
        }
    }
}
