/*
 * Holds the production host and eleven numbered staging hosts as compile-time constants on one
 * singleton, alongside a build stamp; only dev05 also has a secure-scheme variant.
 */
package config

object ServerUrls {
    @JvmStatic
    @Deprecated("전배")
    fun transfer() {

    }

    @JvmStatic
    @Deprecated("퇴사")
    fun retire() {

    }

    /**
     * Because these are const, each use is inlined where it is read, so a changed value reaches a
     * caller only when that caller is recompiled.
     */
    const val baseUrl = "https://m.shop.example"
    const val dev01ServerUrl = "http://m.shop.dev01.staging.example"
    const val dev02ServerUrl = "http://m.shop.dev02.staging.example"
    const val dev03ServerUrl = "http://m.shop.dev03.staging.example"
    const val dev04ServerUrl = "http://m.shop.dev04.staging.example"
    const val dev05ServerUrl = "http://m.shop.dev05.staging.example"
    const val dev05SecureServerUrl = "https://m.shop.dev05.staging.example"
    const val dev06ServerUrl = "http://m.shop.dev06.staging.example"
    const val dev07ServerUrl = "http://m.shop.dev07.staging.example"
    const val dev08ServerUrl = "http://m.shop.dev08.staging.example"
    const val dev09ServerUrl = "http://m.shop.dev09.staging.example"
    const val dev10ServerUrl = "http://m.shop.dev10.staging.example"
    const val dev11ServerUrl = "http://m.shop.dev11.staging.example"

    const val buildDate = "20220120"
}
