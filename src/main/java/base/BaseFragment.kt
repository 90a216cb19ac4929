package base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import app.bridge.AppEventHandler
import app.bridge.OwnerHandler
import navigation.FragmentNavHelper
import navigation.NavHelperProvider
import navigation.navigateDirections
import navigation.navigateForResult
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Base of the app's screens in the navigation graph: navigation through [FragmentNavHelper] (with
 * results handed back by dialogs) and the screen events of the hosting [TailListActivity].
 */
open class BaseFragment : Fragment(), NavHelperProvider {
    override val navHelper: FragmentNavHelper by lazy { FragmentNavHelper(this) }

    /** Shows and hides the host's loading indicator. */
    val loadingViewModel: AppEventHandler by lazy { appEventHandler() }

    /** A new event handler that forwards to the hosting activity. */
    fun appEventHandler(): AppEventHandler = get { parametersOf(requireActivity() as OwnerHandler) }

    fun requireSessionHost(): AppEventHandler = loadingViewModel

    fun navigate(directions: NavDirections) = navigateDirections(directions)

    /** Navigates with the action [id]; [setArgs] receives the bundle the destination returns. */
    fun navigateWithArgs(@IdRes id: Int, setArgs: (Bundle) -> Unit) = navigateForResult(id, result = setArgs)
}
