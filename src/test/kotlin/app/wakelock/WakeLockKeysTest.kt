/*
 * Checks that WakeLockKeys.buildWakeLockKey writes a decimal number, built from the process id and
 * the lock's identity hash, and appends the given name to it.
 */
package app.wakelock

import android.content.Context
import android.os.PowerManager
import android.os.Process
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WakeLockKeysTest {
    @Test
    fun keyIsPidAndIdentityHashThenName() {
        val powerManager = RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE) as PowerManager
        val lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "test:lock")
        // The pid fills the high 32 bits and the identity hash the low 32. For example, pid 5 and
        // hash 1 give 21474836480 or 1, which is 21474836481.
        val number = ((Process.myPid().toLong() shl 32) or System.identityHashCode(lock).toLong()).toString()
        assertEquals(number + "sync", WakeLockKeys.buildWakeLockKey(lock, "sync"))
        // An empty name leaves the key as the bare number.
        assertEquals(number, WakeLockKeys.buildWakeLockKey(lock, ""))
    }
}
