/*
 * Animates a view in or out, then calls endAnimation when done.
 */
package app.webview2

import android.view.View

interface ViewTransition {

    fun enter(view: View, endAnimation: () -> Unit)

    fun exit(view: View, endAnimation: () -> Unit)

}
