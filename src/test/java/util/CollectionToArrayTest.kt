/*
 * These tests cover both forms of CollectionToArray.toArray. Drifting reports a size that differs
 * from what it iterates. The first test shows that the result's length follows the iteration: a
 * reported size of 5 with 3 items gives 3, a reported size of 2 with 4 items gives 4, and no items
 * gives 0. The second shows that a large enough array is filled in place, with the slot after the
 * last element set to null and later slots left alone. A too-small array is replaced by a new one
 * with the same component type, and an empty collection sets index 0 to null.
 */
package util

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectionToArrayTest {
    /** A collection whose reported size differs from what it iterates, as one changing meanwhile. */
    private class Drifting(private val reported: Int, private val items: List<String>) : AbstractCollection<String>() {
        override val size get() = reported
        override fun iterator() = items.iterator()
    }

    @Test
    fun arrayHoldsWhatIsIteratedNotTheReportedSize() {
        assertArrayEquals(arrayOf<Any?>("a", "b", "c"), CollectionToArray.toArray(Drifting(5, listOf("a", "b", "c"))))
        assertArrayEquals(arrayOf<Any?>("a", "b", "c", "d"), CollectionToArray.toArray(Drifting(2, listOf("a", "b", "c", "d"))))
        assertEquals(0, CollectionToArray.toArray(Drifting(3, emptyList())).size)
    }

    @Test
    fun givenArrayIsFilledAndMarkedOrReplacedBySameType() {
        val roomy = arrayOfNulls<String>(4).also { it.fill("x") }
        assertSame(roomy, CollectionToArray.toArray(listOf("a", "b"), roomy))
        // Index 2 follows the last element and becomes null, while index 3 keeps its "x".
        assertArrayEquals(arrayOf("a", "b", null, "x"), roomy)

        val grown = CollectionToArray.toArray(Drifting(1, listOf("a", "b", "c")), arrayOfNulls<String>(1))
        assertArrayEquals(arrayOf("a", "b", "c"), grown)
        // The replacement array keeps String as its component type rather than becoming a plain
        // Object array.
        assertEquals(String::class.java, grown.javaClass.componentType)
        assertNull(CollectionToArray.toArray(emptyList<String>(), arrayOf<String?>("x"))[0])
    }
}
