/*
 * Checks that ThreadLocalRandomSource.nextInt treats its upper bound as exclusive: all 200 draws
 * with bounds 3 and 7 must fall in 3 to 6.
 */
package app.random

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: kotlin.random.Random probes android.os.Build on first use, which a plain JVM can't initialise.
@RunWith(RobolectricTestRunner::class)
class ThreadLocalRandomSourceTest {
    @Test
    fun drawsStayInTheAskedRange() {
        val random = ThreadLocalRandomSource()
        repeat(200) { assertTrue(random.nextInt(3, 7) in 3..6) }
    }
}
