/*
 * Round-trips a plain object through SharedPrefs as JSON under a key, then checks the null and
 * default results for a key that was never written.
 */
package app.architecture

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

class StoredAd {
    var id = 0
    var url: String? = null
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPrefsTest {

    @Test
    fun storesAndReadsAnObject() {
        val prefs = SharedPrefs(RuntimeEnvironment.getApplication())
        // Stores the object under "ad"; the check below shows that a fresh SharedPrefs on the same
        // application reads it back.
        prefs.putObject("ad", StoredAd().apply { id = 4; url = "https://m.shop.example/a" })

        val read = prefs.getObject("ad", StoredAd::class.java)!!
        assertEquals(4, read.id)
        assertEquals("https://m.shop.example/a", read.url)
        // the JSON text sits in the app's default preferences under the same key
        assertEquals(read.id, SharedPrefs(RuntimeEnvironment.getApplication()).getObject("ad", StoredAd::class.java)!!.id)
    }

    @Test
    fun missingObjectGivesNullOrTheDefault() {
        val prefs = SharedPrefs(RuntimeEnvironment.getApplication())
        val fallback = StoredAd().apply { id = 9 }

        assertNull(prefs.getObject("none", StoredAd::class.java))
        // With nothing stored under the key, getObjectOrDefault returns the fallback's values,
        // here id 9.
        assertEquals(9, prefs.getObjectOrDefault("none", fallback).id)
    }
}
