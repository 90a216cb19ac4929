/*
 * Round-trip tests for the package's protobuf messages RuleSet, SourceFileList and ParamSpec: each
 * is built, written with the protobuf-java API, parsed back and compared with equals. They cover
 * repeated fields with insertion at an index and removal, repeated Any values read from a
 * length-delimited stream, and an enum field holding a number the schema does not name.
 */
package app.rules

import android.app.Application
import com.google.protobuf.Any as ProtoAny
import com.google.protobuf.ByteString
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the app's start plays no part here
class RulesTest {
    @Test
    fun ruleSetRoundTripsItsRepeatedRules() {
        val set = RuleSet.newBuilder().addRules(Rule.newBuilder()).addRules(Rule.getDefaultInstance())
            .addRules(0, Rule.newBuilder()).build()
        val bytes = set.toByteArray()
        // Each empty rule takes two bytes, so three rules give six.
        assertEquals(listOf(0x0a, 0, 0x0a, 0, 0x0a, 0), bytes.map { it.toInt() })
        val parsed = RuleSet.parseFrom(bytes)
        assertEquals(set, parsed)
        assertEquals(3, parsed.rulesCount)
        // Removing index 0 twice leaves one of the three rules.
        assertEquals(1, RuleSet.newBuilder(parsed).removeRules(0).removeRules(0).build().rulesCount)
    }

    @Test
    fun sourceFileListRoundTripsAnyFilesInDelimitedForm() {
        val file = ProtoAny.newBuilder().setTypeUrl("type.googleapis.com/file")
            .setValue(ByteString.copyFromUtf8("main.kt")).build()
        val list = SourceFileList.newBuilder().addSourceFiles(file)
            .addSourceFiles(ProtoAny.newBuilder().setTypeUrl("type.googleapis.com/other")).build()
        val out = ByteArrayOutputStream()
        list.writeDelimitedTo(out)
        // A second, empty message follows in the same stream; the delimited form prefixes each
        // message with its length so they can be read back one at a time.
        SourceFileList.getDefaultInstance().writeDelimitedTo(out)
        val input = ByteArrayInputStream(out.toByteArray())
        val parsed = SourceFileList.parseDelimitedFrom(input)
        assertEquals(list, parsed)
        assertEquals("main.kt", parsed.getSourceFiles(0).value.toStringUtf8())
        // The second read stops at the empty message's own length and finds no files.
        assertEquals(0, SourceFileList.parseDelimitedFrom(input).sourceFilesCount)
    }

    @Test
    fun paramSpecRoundTripsAndKeepsUnknownEnumNumbers() {
        val spec = ParamSpec.newBuilder().setName("limit").setType(ParamSpec.ValueType.INT64)
            .setDescription("max rows").build()
        val parsed = ParamSpec.parseFrom(spec.toByteArray())
        assertEquals(spec, parsed)
        assertEquals(ParamSpec.ValueType.INT64, parsed.type)

        // setTypeValue stores a raw number the enum does not name; after parsing, type reads as
        // UNRECOGNIZED while typeValue keeps 9, and clearing the field gives the default
        // UNSPECIFIED.
        val unknown = ParamSpec.parseFrom(ParamSpec.newBuilder(spec).setTypeValue(9).build().toByteString())
        assertEquals(ParamSpec.ValueType.UNRECOGNIZED, unknown.type)
        assertEquals(9, unknown.typeValue)
        assertEquals(ParamSpec.ValueType.UNSPECIFIED, ParamSpec.newBuilder(spec).clearType().build().type)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unrecognizedHasNoNumber() {
        // UNRECOGNIZED has no wire number, so asking for one throws.
        ParamSpec.ValueType.UNRECOGNIZED.number
    }
}
