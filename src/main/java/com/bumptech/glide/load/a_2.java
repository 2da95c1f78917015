/*
 * Finds an image's type from a file descriptor for one parser at a time: it rewinds the
 * descriptor, reads it through a buffered stream drawing on the array pool, then closes the stream
 * and rewinds again.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class a_2 implements c_2.b_2 {
   public final ParcelFileDescriptorRewinder a;
   public final com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool b;

   public a_2(ParcelFileDescriptorRewinder rewinder, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
      this.a = rewinder;
      this.b = arrayPool;
   }

   public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
      RecyclableBufferedInputStream bis = null;

      ImageHeaderParser.ImageType type;
      try {
         bis = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
         type = parser.getType(bis);
      } finally {
         if (bis != null) {
            try {
               // A failed close is ignored so it cannot replace the parser's result or exception.
               bis.close();
            } catch (IOException e) {
            }
         }

         // Rewinding again leaves the descriptor at its start for whichever parser or reader comes
         // next.
         this.a.rewindAndGet();
      }

      return type;
   }
}
