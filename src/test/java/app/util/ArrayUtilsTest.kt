/*
 * Checks that ArrayUtils.newArray makes an array of the requested length whose runtime component
 * type matches that of the array passed in, here String.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ArrayUtilsTest {
    @Test
    fun newArrayKeepsTheComponentType() {
        val made = ArrayUtils.newArray(arrayOf("a"), 3)
        assertEquals(3, made.size)
        assertEquals(String::class.java, made.javaClass.componentType)
    }
}
