/*
 * Slides a view in from its right and back out over 250 ms by animating translationX through one
 * view width. enter hides the view and posts a runnable that places it one width to the right,
 * shows it and slides it to zero. exit slides it right by its width. Both call endAnimation when
 * the animator ends.
 */
package app.webview2

import android.animation.Animator
import android.view.View
import app.webview3.AnimatorListenerStub

class SlideTransition : ViewTransition {

    override fun enter(view: View, endAnimation: () -> Unit) {
        view.visibility = View.INVISIBLE
        view.post(SlideEnterRunnable(view, endAnimation))
    }

    override fun exit(view: View, endAnimation: () -> Unit) {
        view.animate().apply {
            // For a 1080 px wide view this moves it 1080 px right, fully off its original bounds.
            translationX(view.width.toFloat())
            duration = 250L
            setListener(SlideEndListener(endAnimation))
            start()
        }
    }

    private class SlideEnterRunnable(private val view: View,
                                     private val endAnimation: () -> Unit) : Runnable {

        override fun run() {
            view.apply {
                visibility = View.VISIBLE
                // Width is read inside the posted runnable, at run time rather than when enter was
                // called.
                translationX = width.toFloat()
                visibility = View.VISIBLE
            }.animate().apply {
                translationX(0f)
                duration = 250L
                setListener(object : AnimatorListenerStub() {

                    override fun onAnimationEnd(animation: Animator?) {
                        endAnimation()
                    }

                })
                start()
            }
        }

    }

    private class SlideEndListener(private val endAnimation: () -> Unit) : AnimatorListenerStub() {

        override fun onAnimationEnd(animation: Animator?) {
            endAnimation()
        }

    }

}
