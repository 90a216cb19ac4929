package injection

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinAwareTest {
    class Greeter(val name: String)
    class Session

    class Screen : KoinScopeHolder {
        val scopeHolder = lazyFindOrCreate()
        override fun getScope(): Scope = scopeHolder.value
    }

    @Before
    fun setUp() {
        stopKoin()
        startKoin {
            modules(module {
                single { "root" }
                single(named("port")) { 8080 }
                factory { (name: String) -> Greeter(name) }
                scope<Screen> { scoped { Session() } }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun injectResolvesFromRootScope() {
        val aware = object : KoinAware {}
        assertEquals("root", aware.inject<String>())
        assertEquals(8080, aware.inject<Int>(named("port")))
        assertEquals("Kim", aware.inject<Greeter>(parameters = { parametersOf("Kim") }).name)
        val lazyGreeter = aware.injectLazy<Greeter>(parameters = { parametersOf("Lee") })
        assertEquals("Lee", lazyGreeter.value.name)
    }

    @Test
    fun scopeHolderResolvesFromItsOwnScopeUntilReleased() {
        val screen = Screen()
        val session = screen.inject<Session>()
        assertSame(session, screen.inject<Session>())
        assertEquals("root", screen.inject<String>())
        assertSame(screen.getScope(), screen.findScope())
        assertEquals(Screen::class.java.name + "@" + screen.hashCode(), screen.scopeName())

        screen.release()
        assertTrue(screen.getScope().closed)
        screen.release()
        val other = Screen()
        assertNotSame(session, other.inject<Session>())
    }
}
