/*
 * Gives implementers the default global Koin instance, which an implementer can override to use
 * another one.
 */
package injection

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

interface KoinAware {
    fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
