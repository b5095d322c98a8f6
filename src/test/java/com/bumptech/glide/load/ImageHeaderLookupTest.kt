/*
 * Checks that ImageHeaderLookup asks a list of ImageHeaderParser instances in order. It returns
 * the first type that is not UNKNOWN, or the first orientation that is not -1. The fake parsers
 * return fixed answers, and given a stream they read one byte into firstBytesSeen. Each recorded
 * byte is 7, so every parser saw the stream from its start, although the stream cannot mark and
 * reset.
 */
package com.bumptech.glide.load

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.io.InputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class ImageHeaderLookupTest {
    /**
     * Passed to the stream lookups; the fake parsers never use it.
     */
    private val pool = LruArrayPool()
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private val firstBytesSeen = mutableListOf<Int>()

    private fun parser(type: ImageType, orientation: Int) = object : ImageHeaderParser {
        override fun getType(stream: InputStream): ImageType { firstBytesSeen += stream.read(); return type }
        override fun getType(buffer: ByteBuffer) = type
        override fun getOrientation(stream: InputStream, pool: ArrayPool): Int { firstBytesSeen += stream.read(); return orientation }
        override fun getOrientation(buffer: ByteBuffer, pool: ArrayPool) = orientation
    }

    /** A stream without mark support, like a file or network stream. */
    private fun stream(): InputStream = object : FilterInputStream(ByteArrayInputStream(byteArrayOf(7, 8, 9))) {
        override fun markSupported() = false
    }

    @Test
    fun typeIsTheFirstKnownOneAndEachParserReadsFromTheStart() {
        val parsers = listOf(parser(ImageType.UNKNOWN, -1), parser(ImageType.PNG, -1), parser(ImageType.JPEG, -1))
        assertEquals(ImageType.PNG, ImageHeaderLookup.getType(parsers, stream(), pool))
        // Two reads, not three: the lookup stops at the PNG parser, so the JPEG parser never
        // reads.
        assertEquals(listOf(7, 7), firstBytesSeen)
        // The buffer overload needs no pool and still returns the first known type.
        assertEquals(ImageType.PNG, ImageHeaderLookup.getType(parsers, ByteBuffer.allocate(1)))
        assertEquals(ImageType.UNKNOWN, ImageHeaderLookup.getType(listOf(parser(ImageType.UNKNOWN, -1)), stream(), pool))
        // A null stream gives UNKNOWN.
        assertEquals(ImageType.UNKNOWN, ImageHeaderLookup.getType(parsers, null, pool))
    }

    @Test
    fun orientationIsTheFirstFoundOne() {
        val parsers = listOf(parser(ImageType.UNKNOWN, -1), parser(ImageType.UNKNOWN, 6), parser(ImageType.UNKNOWN, 3))
        assertEquals(6, ImageHeaderLookup.getOrientation(parsers, stream(), pool))
        // The parser that answers 3 is never reached, so only two bytes are read.
        assertEquals(listOf(7, 7), firstBytesSeen)
        // When no parser knows the orientation, the result is -1.
        assertEquals(-1, ImageHeaderLookup.getOrientation(listOf(parser(ImageType.UNKNOWN, -1)), stream(), pool))
    }
}
