/*
 * Implements every Animator.AnimatorListener callback as an empty method, so a subclass overrides
 * only the events it needs.
 */
package app.webview3

import android.animation.Animator

open class AnimatorListenerStub : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator?) {

}

    override fun onAnimationEnd(animation: Animator?) {

}

    override fun onAnimationRepeat(animation: Animator?) {

}

    override fun onAnimationStart(animation: Animator?) {

}

}
