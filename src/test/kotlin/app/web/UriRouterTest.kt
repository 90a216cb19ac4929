/*
 * Checks how UriRouter dispatches URIs in its "taillist" scheme. The host picks the @UriRoute
 * method whose name matches it, and that method gets the percent-decoded query parameters. An
 * empty host goes to handle(), and anything else makes route() return false. Routes records each
 * call in order as a label and a parameter map, so each test compares the exact sequence of
 * invocations.
 */
package app.web

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UriRouterTest {
    /**
     * Records every dispatched call. handle() reports success so the router's result for an empty
     * host can be checked as true.
     */
    class Routes : UriRouter.RouteHandler {
        val calls = mutableListOf<Pair<String, Map<String, String>>>()

        override fun handle(params: Map<String, String>, intentFrom: String?): Boolean {
            calls += "handle" to params
            return true
        }

        @UriRoute
        fun openPage(params: Map<String, String>) {
            calls += "openPage" to params
        }

        /**
         * The second parameter receives the origin passed to routeFrom, which is recorded in the
         * label.
         */
        @UriRoute
        fun closePage(params: Map<String, String>, from: String?) {
            calls += "closePage from $from" to params
        }

        fun notARoute(params: Map<String, String>) {
            calls += "notARoute" to params
        }
    }

    private val routes = Routes()
    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * call list.
     */
    private val router = UriRouter("taillist", routes)

    @Test
    fun hostNamesTheMethodThatIsCalledWithTheDecodedQuery() {
        assertTrue(router.route("taillist://open_page?url=https%3A%2F%2Fm.shop.example%2Fa%3Fb%3Dc&tab=2#top"))
        assertTrue(router.routeFrom("taillist://close_page?reload=true", "home"))
        assertEquals(
            listOf(
                "openPage" to mapOf("url" to "https://m.shop.example/a?b=c", "tab" to "2"),
                "closePage from home" to mapOf("reload" to "true")
            ),
            routes.calls
        )
    }

    @Test
    fun emptyHostGoesToTheHandlerAndOtherUrlsAreRefused() {
        assertTrue(router.route("taillist://?a=1"))
        assertEquals(listOf("handle" to mapOf("a" to "1")), routes.calls)
        // A different scheme is refused even though its host names a real route.
        assertFalse(router.route("https://open_page?a=1"))
        assertFalse(router.route("taillist://unknown_page"))
        assertFalse(router.route("taillist://not_a_route"))
        assertFalse(router.route(null))
        // Only the empty-host call reached the handler; refused URIs record nothing.
        assertEquals(1, routes.calls.size)
    }

    @Test
    fun doubledUnderscoreInTheHostStillNamesTheMethod() {
        // A doubled underscore still resolves to openPage.
        assertTrue(router.route("taillist://open__page?a=1"))
        assertEquals(listOf("openPage" to mapOf("a" to "1")), routes.calls)
    }

    @Test
    fun paddedAndStrayPercentValuesArePassedOnAsGiven() {
        // Base64 padding in "YWI=" and the stray percent in "100%" reach the method unchanged
        // rather than being rejected.
        assertTrue(router.route("taillist://open_page?token=YWI=&q=100%"))
        assertEquals(listOf("openPage" to mapOf("token" to "YWI=", "q" to "100%")), routes.calls)
    }
}
