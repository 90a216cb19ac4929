package app.push

/**
 * 푸시 메시지의 페이로드 구조.
 */
data class FcmData (
        val title: String = "",
        val content: String = "",
        val url: String = "",
        val img: String = ""
)
