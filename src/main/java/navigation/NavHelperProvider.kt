/*
 * Exposes a type's FragmentNavHelper to the navigation extensions and result delivery.
 */
package navigation

interface NavHelperProvider {
    val navHelper: FragmentNavHelper
}
