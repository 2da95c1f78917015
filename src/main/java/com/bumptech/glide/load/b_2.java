/*
 * Finds an image's orientation from a file descriptor for one parser at a time: it rewinds the
 * descriptor, reads it through a buffered stream drawing on the array pool, then closes the stream
 * and rewinds again.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class b_2 implements c_2.a_2 {
   public final ParcelFileDescriptorRewinder a;
   public final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool b;

   public b_2(ParcelFileDescriptorRewinder rewinder, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
      this.a = rewinder;
      this.b = arrayPool;
   }

   public final int a(ImageHeaderParser parser) throws IOException {
      RecyclableBufferedInputStream bis = null;

      int orientation;
      try {
         bis = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
         // The parser also receives the array pool, so it can borrow buffers of its own.
         orientation = parser.getOrientation(bis, this.b);
      } finally {
         if (bis != null) {
            try {
               // A failed close is ignored so it cannot replace the parser's result or exception.
               bis.close();
            } catch (IOException e) {
            }
         }

         // The second rewind leaves the descriptor at its start for the next parser or reader.
         this.a.rewindAndGet();
      }

      return orientation;
   }
}
