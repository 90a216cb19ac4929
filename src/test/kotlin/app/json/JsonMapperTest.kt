/*
 * Tests for the package's JSON layer: JsonFacade writes and reads objects both ways,
 * JsonDeserializer reads by Class or by a generic Type captured with TypeToken, and
 * ObjectParcelable carries objects across a Parcel. The small classes above the test class are
 * fixtures, each giving a shape the reader must handle: nested objects, lists, maps, arrays, a
 * boxed Long constructor and a constructor taking its own type.
 */
package app.json

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

class Child {
    var label: String? = null
}

class Parent {
    var name: String? = null
    var count = 0
    var note: String? = null
    var tags: List<String> = ArrayList()
    var scores: Map<String, Int> = HashMap()
    var child: Child? = null
}

/**
 * Subclassing ObjectParcelable is all Ticket needs to be written to a Parcel; it has no Parcelable
 * code of its own.
 */
class Ticket : ObjectParcelable() {
    var id = 0
    var title: String? = null
}

class Shelf {
    var name: String? = null
    var items: Array<String>? = null
    var rows: Array<List<String>>? = null
}

/**
 * No default constructor and a parameter of its own type, so the reader has to build it through
 * this constructor.
 */
class Link(val prev: Link?)

class Stamp(val at: Long?)

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonMapperTest {

    @Test
    fun twoWayMapperRoundTripsListMapNestedObjectAndNull() {
        val parent = Parent().apply {
            name = "shop"
            count = 3
            tags = listOf("a", "b")
            scores = mapOf("x" to 1, "y" to 2)
            child = Child().apply { label = "inner" }
        }
        val json = JsonFacade.toJson(parent)
        val back = JsonFacade.fromJson(json, Parent::class.java)

        assertEquals("shop", back.name)
        assertEquals(3, back.count)
        assertEquals(listOf("a", "b"), back.tags)
        assertEquals(mapOf("x" to 1, "y" to 2), back.scores)
        assertEquals("inner", back.child!!.label)
        // a null field is written as JSON null and read back as null, not as the text "null"
        assertNull(back.note)
    }

    @Test
    fun mapperLeavesFieldOfAnotherTypeAndReadsTheRest() {
        // count holds a string that is not a number, so that field keeps its default 0 while the
        // other fields are still read.
        val back = JsonFacade.fromJson("""{"name":"n","count":"abc","child":null}""", Parent::class.java)

        assertEquals("n", back.name)
        assertEquals(0, back.count)
        assertNull(back.child)
    }

    @Test
    fun typeReaderReadsGenericList() {
        // The anonymous subclass keeps the full MutableList<Child> type, which a plain class
        // literal would lose to erasure.
        val type = object : TypeToken<MutableList<Child>>() {}.type
        val list: List<Child> = JsonDeserializer.fromJsonType("""[{"label":"a"},{"label":"b"}]""", type)

        assertEquals(listOf("a", "b"), list.map { it.label })
    }

    @Test
    fun objectCrossesParcelAsJson() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(Ticket().apply { id = 7; title = "t" }, 0)
        parcel.writeParcelable(ObjectParcelable.wrap(Child().apply { label = "boxed" }), 0)
        // Rewinds the parcel so the reads start at the first object written and follow the write
        // order.
        parcel.setDataPosition(0)

        val ticket = parcel.readParcelable<Ticket>(javaClass.classLoader)!!
        // A wrapped object comes back as a ParcelableBox, opened again with unwrap.
        val box = parcel.readParcelable<ParcelableBox<Child>>(javaClass.classLoader)!!
        parcel.recycle()

        assertEquals(7, ticket.id)
        assertEquals("t", ticket.title)
        assertEquals("boxed", ObjectParcelable.unwrap(box).label)
    }

    @Test
    fun typeReaderReadsArrayOfLists() {
        val shelf = JsonDeserializer.fromJson("""{"rows":[["a"],["b","c"]]}""", Shelf::class.java)

        // Each inner JSON array becomes a List inside the outer Array; row 1 holds two strings.
        assertEquals(listOf("b", "c"), shelf.rows!![1])
    }

    @Test
    fun mapperReadsBackNullArrayField() {
        // items is null in the object written and must come back null, not empty.
        val back = JsonFacade.fromJson(JsonFacade.toJson(Shelf().apply { name = "s" }), Shelf::class.java)

        assertEquals("s", back.name)
        assertNull(back.items)
    }

    @Test
    fun serializerWritesMapWithIntKeys() {
        // Integer map keys are written as JSON string keys.
        assertEquals("""{"1":"x"}""", JsonFacade.toJson(hashMapOf(1 to "x")))
    }

    @Test
    fun typeReaderBuildsClassesWithBoxedLongOrSelfTypedConstructor() {
        // The number fills Stamp's Long? parameter, and an empty object builds Link with null for
        // its self-typed parameter.
        assertEquals(5L, JsonDeserializer.fromJson("""{"at":5}""", Stamp::class.java).at)
        assertNull(JsonDeserializer.fromJson("{}", Link::class.java).prev)
    }

    @Test
    fun nullBoxCrossesParcel() {
        val parcel = Parcel.obtain()
        // A null value can still be wrapped; it crosses the Parcel as a box holding null.
        parcel.writeParcelable(ObjectParcelable.wrap(null), 0)
        parcel.setDataPosition(0)
        val box = parcel.readParcelable<ParcelableBox<Child>>(javaClass.classLoader)!!
        parcel.recycle()

        assertNull(box.value)
    }
}
