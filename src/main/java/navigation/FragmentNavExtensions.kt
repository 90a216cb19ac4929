/*
 * Top-level extensions let any NavHelperProvider call navigation directly, each forwarding its
 * arguments unchanged to the provider's navHelper. The for-result and callback variants register a
 * Bundle callback on that helper, which runs once the opened destination later calls setResult.
 */
package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

fun NavHelperProvider.navigate(@IdRes id: Int, defaultAnimation: Boolean = true) {
    navHelper.navigate(id, defaultAnimation = defaultAnimation)
}

fun NavHelperProvider.navigateDirections(directions: NavDirections, defaultAnimation: Boolean = true) {
    navHelper.navigateDirections(directions, defaultAnimation = defaultAnimation)
}

fun NavHelperProvider.popBackStack() {
    navHelper.popBackStack()
}

/**
 * Unlike popBackStack, this pops and passes the Bundle to the revealed destination's helper.
 */
fun NavHelperProvider.setResult(result: Bundle) {
    navHelper.popBackStackWithResult(result)
}

fun NavHelperProvider.navigateForResult(
    @IdRes id: Int,
    defaultAnimation: Boolean = true,
    result: (Bundle) -> Unit
) {
    navHelper.navigateForResult(id, defaultAnimation = defaultAnimation, result = result)
}

fun NavHelperProvider.navigateDirectionsForResult(
    directions: NavDirections,
    defaultAnimation: Boolean = true,
    result: (Bundle) -> Unit
) {
    navHelper.navigateDirectionsForResult(
        directions,
        defaultAnimation = defaultAnimation,
        result = result
    )
}

fun NavHelperProvider.navigateWithCallback(navigate: () -> Unit, result: (Bundle) -> Unit) {
    navHelper.navigateWithCallback(navigate, result)
}
