/*
 * Plays several view animations as one group, either all at once or one after another, as chosen
 * by `together`. Callers add view and animation pairs and then call play(), which gathers one
 * animator per pair and starts them in a single AnimatorSet.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;

public class AnimationSet {
    /**
     * Kept in insertion order, which is also the play order when the set is sequential.
     */
    public ArrayList<Pair<View, ViewAnimation>> animations = new ArrayList<>();
    public boolean together;

    public AnimationSet(boolean together) {
        this.together = together;
    }

    public final static AnimationSet createSequential() {
        return new AnimationSet(false);
    }

    public final static AnimationSet createTogether() {
        return new AnimationSet(true);
    }

    public AnimationSet add(View view, ViewAnimation animation) {
        animations.add(Pair.create(view, animation));
        return this;
    }

    private void playLater() {
        play();
    }

    /**
     * Nothing starts until every pair can start. One pair whose view still lacks a layout aborts
     * the pass. The whole list is then rebuilt on the posted retry, which posts again on each pass
     * until all views are laid out.
     */
    public void play() {
        ArrayList<Animator> list = new ArrayList<>(animations.size());
        for (int i = 0; i < animations.size(); i++) {
            Pair<View, ViewAnimation> item = animations.get(i);
            View view = item.first;
            ViewAnimation anim = item.second;
            // An animation already started through start() adds its cached animator. Others get a
            // new animator here, which is not stored on the animation.
            Animator animator = anim.animator;
            if (animator != null) {
                list.add(animator);
            } else {
                // Retry once the view has been laid out.
                if (!anim.canStart(view)) {
                    view.post(this::playLater);
                    return;
                }
                list.add(anim.buildAnimator(view));
            }
        }
        AnimatorSet set = new AnimatorSet();
        if (together) {
            set.playTogether(list);
        } else {
            set.playSequentially(list);
        }
        set.start();
    }
}
