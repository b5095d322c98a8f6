/*
 * Writes a file and a preference through VersionedStorage under Robolectric and reads both back.
 */
package app.prayer

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VersionedStorageTest {
    private val storage = VersionedStorage(RuntimeEnvironment.getApplication())

    @Test
    fun storesFilesAndPreferencesOfThisVersion() {
        // A never-written path reads back as empty text rather than failing.
        assertEquals("", storage.readFile("calendar/id/0/2024/1"))
        storage.writeFile("calendar/id/0/2024/1", "{\"month\":1}\nsecond line")
        // Only the first line comes back, because reading stops at the newline.
        assertEquals("{\"month\":1}", storage.readFile("calendar/id/0/2024/1"))
        storage.writePreference("LATITUDE", "-6.2")
        // A fresh instance on the same context sees the value, so preferences outlive the object
        // that wrote them.
        assertEquals("-6.2", VersionedStorage(RuntimeEnvironment.getApplication()).readPreference("LATITUDE", "0"))
    }
}
