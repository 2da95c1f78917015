/*
 * Asks a list of image header parsers in order for an image's type or orientation and returns the
 * first real answer, falling back to UNKNOWN for types and -1 for orientation. The stream methods
 * buffer a stream that cannot mark, mark it, and reset after each parser so every parser starts
 * from the same byte; the ByteBuffer method restores the position instead. The descriptor methods
 * leave rewinding to the reader object they are given.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class c_2 {
   public static int a(List<ImageHeaderParser> parsers, InputStream is, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool) throws IOException {
      // -1 means no answer and is also the result for a null stream or an empty parser list.
      int orientation = -1;
      if (is != null) {
         InputStream nonNullIs = is;
         if (!is.markSupported()) {
            // The wrapper adds mark/reset support, taking its buffer from the array pool.
            nonNullIs = new RecyclableBufferedInputStream(is, byteArrayPool);
         }

         // lets every parser read ahead and rewind
         nonNullIs.mark(5242880);
         int i = 0;

         for(int size = parsers.size(); i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);

            try {
               orientation = parser.getOrientation(nonNullIs, byteArrayPool);
            } finally {
               // Resetting in finally returns to the mark even when a parser throws; 5242880 bytes
               // is 5 MiB, and a parser reading past that may leave reset unable to return.
               nonNullIs.reset();
            }

            if (orientation != -1) {
               break;
            }
         }
      }

      return orientation;
   }

   public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, InputStream is, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool byteArrayPool) throws IOException {
      if (is == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         InputStream nonNullIs = is;
         if (!is.markSupported()) {
            nonNullIs = new RecyclableBufferedInputStream(is, byteArrayPool);
         }

         // lets every parser read ahead and rewind
         nonNullIs.mark(5242880);
         int i = 0;

         ImageHeaderParser.ImageType type;
         for(int size = parsers.size(); i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);

            try {
               type = parser.getType(nonNullIs);
            } finally {
               nonNullIs.reset();
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         type = ImageHeaderParser.ImageType.UNKNOWN;
         return type;
      }
   }

   public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
      if (buffer == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         int i = 0;

         ImageHeaderParser.ImageType type;
         // The buffer's position is restored between parsers.
         int start = buffer.position();
         for(int size = parsers.size(); i < size; ++i) {
            ImageHeaderParser parser = parsers.get(i);
            // The cast to java.nio.Buffer below binds the call to Buffer.position(int), which
            // every Java version has, rather than the ByteBuffer override added in Java 9.
            try {
               type = parser.getType(buffer);
            } finally {
               ((java.nio.Buffer) buffer).position(start);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         type = ImageHeaderParser.ImageType.UNKNOWN;
         return type;
      }
   }

   public static int b(List<ImageHeaderParser> parsers, a_2 reader) throws IOException {
      int i = 0;

      for(int size = parsers.size(); i < size; ++i) {
         ImageHeaderParser parser = parsers.get(i);
         // The reader must be the top-level b_2, which reopens the rewound descriptor for each
         // parser; any other implementation fails this cast.
         int orientation = ((com.bumptech.glide.load.b_2) reader).a(parser);
         if (orientation != -1) {
            return orientation;
         }
      }

      return -1;
   }

   public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, b_2 reader) throws IOException {
      int i = 0;

      for(int size = parsers.size(); i < size; ++i) {
         ImageHeaderParser parser = parsers.get(i);
         // Likewise the reader must be the top-level a_2.
         ImageHeaderParser.ImageType type = ((com.bumptech.glide.load.a_2) reader).a(parser);
         if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      return ImageHeaderParser.ImageType.UNKNOWN;
   }

   /**
    * These two empty interfaces only tag the readers: the orientation reader b_2 implements a_2
    * and the type reader a_2 implements b_2.
    */
   public interface a_2 {
   }

   public interface b_2 {
   }
}
