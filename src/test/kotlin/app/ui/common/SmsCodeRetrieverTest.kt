package app.ui.common

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsCodeRetrieverTest {

    @Test
    fun parsesBothMessageForms() {
        val parser = SmsCodeRetriever.DefaultSmsParser()
        val digits = SmsCodeRetriever.DigitCodeSmsParser(6)

        assertEquals(" Your code is 123456\n", parser.parse("<#> Your code is 123456\nFA+9qCX9VSu"))
        assertEquals("Your code is 123456 ", parser.parse("Your code is 123456 FA+9qCX9VSu"))
        assertEquals("123456", digits.parse("<#> Code 1234567 FA+9qCX9VSu"))
        assertEquals("123456", digits.parse("Code: 123456 FA+9qCX9VSu"))
        assertEquals(" no code ", digits.parse("<#> no code FA+9qCX9VSu"))
    }

    @Test
    fun digitParserWorksUnderALocaleWithOwnDigits() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale("fa"))
        try {
            assertEquals("123456", SmsCodeRetriever.DigitCodeSmsParser(6).parse("Code: 123456 FA+9qCX9VSu"))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
