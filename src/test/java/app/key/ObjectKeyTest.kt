/*
 * Checks that ObjectKey's equality and hash follow the wrapped object and that its disk-cache
 * bytes come from that object alone. A helper feeds any number of Glide keys, in order, into one
 * SHA-256 digest so the written bytes can be compared.
 */
package app.key

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.security.MessageDigest

class ObjectKeyTest {
    private fun digest(vararg keys: com.bumptech.glide.load.Key): ByteArray =
        MessageDigest.getInstance("SHA-256").also { d -> keys.forEach { it.updateDiskCacheKey(d) } }.digest()

    @Test
    fun keysOfEqualObjectsAreEqual() {
        // A distinct String instance with equal content gives an equal key, so equality goes by
        // equals, not by identity.
        assertEquals(ObjectKey("surah/1"), ObjectKey(String("surah/1".toCharArray())))
        assertEquals("surah/1".hashCode(), ObjectKey("surah/1").hashCode())
        assertNotEquals(ObjectKey("surah/1"), ObjectKey("surah/2"))
        // A key is never equal to the bare object it wraps.
        assertNotEquals(ObjectKey("surah/1"), "surah/1")
    }

    @Test
    fun diskKeyComesFromTheObjectAndTheEmptySignatureAddsNothing() {
        // Int 12 and String "12" write the same bytes, so the digest does not record the object's
        // type.
        assertArrayEquals(digest(ObjectKey(12)), digest(ObjectKey("12")))
        // EmptySignature writes nothing, so appending it leaves the digest unchanged.
        assertArrayEquals(digest(ObjectKey(12)), digest(ObjectKey(12), EmptySignature.getInstance()))
    }

    @Test(expected = NullPointerException::class)
    fun nullObjectIsRefused() {
        // The constructor throws at once on null.
        ObjectKey(null)
    }
}
