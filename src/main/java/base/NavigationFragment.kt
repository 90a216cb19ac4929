package base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import navigation.FragmentNavHelper
import navigation.NavHelperProvider
import navigation.popBackStack
import navigation.setResult

/** Base of the dialog destinations: they close with or without a result for the screen below. */
open class NavigationFragment : DialogFragment(), NavHelperProvider {
    override val navHelper: FragmentNavHelper by lazy { FragmentNavHelper(this) }

    /** Hands [result] (its "url") to the destination below and closes. */
    fun navigateToUrl(result: Bundle) = setResult(result)

    fun navigateUp() = popBackStack()
}
