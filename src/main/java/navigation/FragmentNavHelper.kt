/*
 * Wraps a fragment's NavController so it navigates with one shared set of slide and zoom
 * animations and can pass a Bundle back from a destination to the fragment that opened it.
 * buildOptions derives the NavOptions for every navigate call. A caller stores one pending
 * callback through a for-result method. The opened destination later calls popBackStackWithResult,
 * which pops and hands the Bundle to the revealed fragment's helper through dispatchResult.
 */
package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.quavalio.taillist.R

class FragmentNavHelper(private val fragment: Fragment) {
    /**
     * Resolved when the helper is built, so the fragment must already sit in a navigation host at
     * that point.
     */
    private val navController = fragment.findNavController()
    /**
     * Holds only one pending callback, and each for-result call replaces the previous one.
     */
    private var resultCallback: ((Bundle) -> Unit)? = null

    // Uses the action's own options, replacing its animations with the default ones when requested
    fun buildOptions(@IdRes resId: Int, defaultAnimation: Boolean): NavOptions? {
        // Falls back to the graph when nothing is shown yet. An id with no matching action gives
        // null options, so the result is defaultOptions or null.
        val navGraph = navController.currentDestination ?: navController.graph
        val navBackStackEntry = navGraph.getAction(resId)
        val navOptions = navBackStackEntry?.navOptions
        return if (defaultAnimation) {
            navOptions?.let {
                popUpToOptions(
                    it.popUpTo,
                    it.isPopUpToInclusive(),
                    it.shouldLaunchSingleTop()
                )
            }
                ?: defaultOptions
        } else navOptions
    }

    fun navigate(@IdRes id: Int, defaultAnimation: Boolean = true) =
        navController.navigate(id, null, buildOptions(id, defaultAnimation))

    fun navigateDirections(directions: NavDirections, defaultAnimation: Boolean = true) =
        navController.navigate(directions, buildOptions(directions.actionId, defaultAnimation))

    fun popBackStack() {
        navController.popBackStack()
    }

    // Hands the result to the waiting helper, then leaves the current destination
    fun popBackStackWithResult(result: Bundle) {
        val fragmentManager = fragment.parentFragmentManager
        navController.popBackStack()
        // Applies the pop now, so primaryNavigationFragment is the revealed destination rather
        // than the one being removed.
        fragmentManager.executePendingTransactions()
        (fragmentManager.primaryNavigationFragment as? NavHelperProvider)?.navHelper?.dispatchResult(result)
    }

    fun navigateForResult(
        id: Int,
        defaultAnimation: Boolean = true,
        result: (Bundle) -> Unit
    ) {
        resultCallback = result
        navController.navigate(id, null, buildOptions(id, defaultAnimation))
    }

    fun navigateDirectionsForResult(
        directions: NavDirections,
        defaultAnimation: Boolean = true,
        result: (Bundle) -> Unit
    ) {
        resultCallback = result
        navController.navigate(directions, buildOptions(directions.actionId, defaultAnimation))
    }

    fun navigateWithCallback(navigate: () -> Unit, result: (Bundle) -> Unit) {
        resultCallback = result
        navigate()
    }

    fun dispatchResult(result: Bundle) {
        resultCallback?.let {
            it(result)
            // Cleared after the call so a result is delivered only once; with no callback, the
            // result is dropped.
            resultCallback = null
        }
    }

    companion object {
        val defaultOptions = navOptions {
            anim {
                enter = R.anim.slide_push_enter
                exit = R.anim.zoom_push_exit
                popEnter = R.anim.zoom_pop_enter
                popExit = R.anim.slide_pop_exit
            }
        }

        /**
         * Keeps an action's pop-up and single-top settings but swaps in the same four animations
         * as defaultOptions.
         */
        fun popUpToOptions(
            popUpTo: Int,
            popUpToInclusive: Boolean,
            launchSingleTop: Boolean
        ) = navOptions {
            anim {
                enter = R.anim.slide_push_enter
                exit = R.anim.zoom_push_exit
                popEnter = R.anim.zoom_pop_enter
                popExit = R.anim.slide_pop_exit
            }
            this.popUpTo(popUpTo) {
                inclusive = popUpToInclusive
            }
            this.launchSingleTop = launchSingleTop
        }
    }
}
