/*
 * Gives access to a View, which may be null.
 */
package app.cache

import android.view.View

interface ViewProvider {
  val view: View?
}
