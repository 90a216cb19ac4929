/*
 * Covers JsonNode path reads and JsonFacade binding. Paths join keys with > and index arrays with
 * [n]; a read that misses or hits the wrong type returns 0, "", false or an empty container. The
 * model classes set how binding maps fields: snake_case keys, a class-level root key from
 * JsonClass or JsonArray, and a field path that ignores that root. JsonIgnore skips a field, and a
 * JsonSetter method is called with the node after binding.
 */
package json

import android.app.Application
import android.os.Parcel
import annotation.JsonArray
import annotation.JsonClass
import annotation.JsonField
import annotation.JsonIgnore
import annotation.JsonSetter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

open class Option {
    var optionName: String? = null
}

/**
 * Fields bind from the "data" object; only code reads from the document root, through its own
 * path.
 */
@JsonClass("data")
open class Product {
    var productName: String? = null
    var unitPrice = 0
    var tags: ArrayList<String>? = null
    var options: HashMap<String, Option>? = null
    @field:JsonField(value = "meta>code", ignoreBindingClass = true)
    var code: String? = null
    @field:JsonIgnore
    var skipped: String? = "kept"
    var summary: String? = null

    /**
     * Receives the whole document, so its paths start at the root; for the test input it yields
     * "T1/300".
     */
    @JsonSetter
    open fun onBound(node: JsonNode) {
        summary = node.getString("meta>code") + "/" + node.getInt("data>unit_price")
    }
}

/**
 * List binding reads the array under "items".
 */
@JsonArray("items")
open class Item {
    var id = 0
}

/**
 * Binds like the other models and can also go through a Parcel; its toString gives back the JSON.
 */
open class Coupon : ParcelableJson() {
    var couponId = 0
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonNodeTest {

    private val node = JsonNode.fromString(
        """{"a":{"b":[{"c":"x"},{"n":5,"big":3000000000,"f":1.5,"flag":true}]},"s":"12","o":{"k":1}}""")

    @Test
    fun readsNestedPaths() {
        assertEquals("x", node.getString("a>b[0]>c"))
        assertEquals(5, node.getInt("a>b[1]>n"))
        assertEquals(1.5, node.getDouble("a>b[1]>f"), 0.0)
        // 3000000000 is beyond Int range but still reads as a double.
        assertEquals(3.0E9, node.getDouble("a>b[1]>big"), 0.0)
        assertTrue(node.getBoolean("a>b[1]>flag"))
        // The string "12" is converted to an int.
        assertEquals(12, node.getInt("s"))
        assertEquals(2, node.getAt("a>b").toNodeList().size)
        assertEquals("x", node.getAt("a>b").getIndex(0).getString("c"))
    }

    @Test
    fun givesDefaultsOnMissingOrWrongTypes() {
        assertEquals("", node.getString("a>missing"))
        assertEquals(0, node.getInt("a>b[5]>n"))
        // An object read as an int gives 0, and an object read as a string gives "".
        assertEquals(0, node.getInt("a"))
        assertEquals("", node.getString("o"))
        assertFalse(node.getBoolean("nothing"))
        // Container reads on the wrong type give empty containers.
        assertEquals(0, node.getJSONArray("s").length())
        assertEquals(0, node.getJSONObject("a>b").length())
        assertFalse(node.has("a>none"))
        // malformed JSON gives an empty node, not an exception
        assertEquals(0L, JsonNode.fromString("{broken").getLong("a"))
    }

    @Test
    fun emptyChecksFollowThePath() {
        assertFalse(JsonNode.fromString("""{"o":{"o":1}}""").isEmptyNested("o")) // the key is taken twice: o>o
        // o holds {"k":1}, so looking up o>o finds nothing and it counts as empty.
        assertTrue(node.isEmptyNested("o"))
        assertTrue(JsonNode.fromString("""{"e":{}}""").isEmptyAt("e"))
    }

    @Test
    fun binderFillsClassWithSnakeCaseKeysAndSetter() {
        val product = JsonFacade.fromJson(Product::class.java, """{"data":{"product_name":"Tea","unit_price":300,
            "tags":["a","b"],"options":{"big":{"option_name":"L"}},"skipped":"no"},"meta":{"code":"T1"}}""")

        assertEquals("Tea", product.productName)
        assertEquals(300, product.unitPrice)
        assertEquals(listOf("a", "b"), product.tags)
        assertEquals("L", product.options!!["big"]!!.optionName)
        assertEquals("T1", product.code)
        // JsonIgnore keeps the default "kept", even though the JSON has a skipped value.
        assertEquals("kept", product.skipped)
        assertEquals("T1/300", product.summary)
    }

    @Test
    fun facadeReadsListsOfObjectsAndOfPlainValues() {
        val items = JsonFacade.fromJsonList(Item::class.java, """{"items":[{"id":1},{"id":2}]}""")
        val words = JsonFacade.fromJsonList(String::class.java, """["x","y"]""")

        assertEquals(listOf(1, 2), items.map { it.id })
        assertEquals(listOf("x", "y"), words)
        // Without the items key, the list is empty.
        assertNull(JsonFacade.fromJsonList(Item::class.java, """{"other":[]}""").firstOrNull())
    }

    @Test
    fun facadeReadsPrimitiveArray() {
        assertArrayEquals(intArrayOf(1, 2), JsonFacade.fromJsonArray(IntArray::class.java, "[1,2]"))
    }

    @Test
    fun parcelableJsonCrossesParcel() {
        val coupon = JsonFacade.fromJson(Coupon::class.java, """{"coupon_id":3}""")
        val parcel = Parcel.obtain()
        parcel.writeParcelable(coupon, 0)
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<Coupon>(javaClass.classLoader)!!
        parcel.recycle()

        assertEquals(3, back.couponId)
        // toString returns the JSON with the key in snake_case.
        assertEquals("""{"coupon_id":3}""", back.toString())
    }
}
