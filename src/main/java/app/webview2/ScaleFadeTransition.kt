/*
 * Animates a view in and out with a fade, a 90% scale and a small downward offset, each over 250
 * ms. enter hides the view and posts a runnable that sets the start state, shows the view and
 * animates it to full opacity, full scale and no offset. exit animates the other way from the
 * view's current state. Both directions call endAnimation from the animator's end listener.
 */
package app.webview2

import android.animation.Animator
import android.view.View
import app.webview3.AnimatorListenerStub

class ScaleFadeTransition : ViewTransition {

    override fun enter(view: View, endAnimation: () -> Unit) {
        view.visibility = View.INVISIBLE
        // Posting defers the height read and start-state setup to a later UI-thread pass.
        // INVISIBLE keeps the view from showing in its final state meanwhile.
        view.post(ScaleFadeEnterRunnable(view, endAnimation))
    }

    override fun exit(view: View, endAnimation: () -> Unit) {
        view.animate().apply {
            alpha(0f)
            scaleX(0.9f)
            scaleY(0.9f)
            // The offset is one twentieth of the height, so an 800 px tall view drifts 40 px down.
            translationY(view.height.toFloat() / 20)
            duration = 250L
            setListener(ScaleFadeEndListener(endAnimation))
            start()
        }
    }

    private class ScaleFadeEnterRunnable(private val view: View,
                                         private val endAnimation: () -> Unit) : Runnable {

        override fun run() {
            view.apply {
                visibility = View.VISIBLE
                alpha = 0f
                scaleX = 0.9f
                scaleY = 0.9f
                translationY = view.height.toFloat() / 20
                visibility = View.VISIBLE
            }.animate().apply {
                alpha(1f)
                scaleX(1f)
                scaleY(1f)
                translationY(0f)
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

    private class ScaleFadeEndListener(private val endAnimation: () -> Unit) : AnimatorListenerStub() {

        override fun onAnimationEnd(animation: Animator?) {
            endAnimation()
        }

    }

}
