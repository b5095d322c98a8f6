/*
 * Asks a list of image header parsers, in order, for an image's type or orientation and returns
 * the first definite answer. The stream methods mark the stream once, let each parser read from
 * that mark and reset after each one. Every parser thus sees the data from the same start, and the
 * caller gets the stream back at the mark. The ByteBuffer method passes the buffer to each parser
 * as it is. An empty parser list gives UNKNOWN or -1.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Determines the orientation for and the type of image data contained in an {@link
 * InputStream} by using the provided list of {@link ImageHeaderParser ImageHeaderParsers}.
 */
public final class ImageHeaderLookup {

  /**
   * Tries the parsers in list order and returns the first type that is not UNKNOWN. Returns
   * UNKNOWN for a null stream or when no parser matches.
   */
  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers, InputStream is,
      ArrayPool byteArrayPool)
          throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Each parser must start from the same position, so a stream without mark support is wrapped
    // in RecyclableBufferedInputStream before mark is called.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark limit of 5242880 bytes (5 MiB); a parser reading further can make reset fail.
    is.mark(5242880);

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        // The parser reads from the marked position; an UNKNOWN answer moves on to the next parser
        // after the reset.
        ImageHeaderParser.ImageType type = parser.getType(is);
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        // Resetting in finally rewinds the stream for the next parser or the caller, even when a
        // parser throws.
        is.reset();
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Same first-match order as the stream variant, with no mark or reset.
   */
  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers, ByteBuffer byteBuffer)
      throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Returns the first orientation other than -1, and -1 when the stream is null or no parser finds
   * one.
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers, InputStream is,
      ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }

    // Wrapped for the same reason as in getType, so mark and reset work on any stream.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    is.mark(5242880);

    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      // -1 stays if the parser throws, and the exception still propagates after the reset.
      int orientation = -1;
      try {
        orientation = parser.getOrientation(is, byteArrayPool);
      } finally {
        is.reset();
      }

      // Checked after the finally, so the stream is already reset when an orientation is returned.
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }
}
