package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import q3.v_2;

/**
 * Reads the image type from a file descriptor, rewinding it before reading and again afterwards.
 */
public final class a_2 implements c_2.b_2 {
   public final ParcelFileDescriptorRewinder a;
   public final k3.b_2 b;

   public a_2(ParcelFileDescriptorRewinder rewinder, k3.b_2 arrayPool) {
      this.a = rewinder;
      this.b = arrayPool;
   }

   public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
      v_2 bis = null;

      ImageHeaderParser.ImageType type;
      try {
         bis = new v_2(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
         type = parser.getType(bis);
      } finally {
         if (bis != null) {
            try {
               bis.close();
            } catch (IOException e) {
            }
         }

         // Runs even when parsing throws, so the next reader starts from the beginning.
         this.a.rewindAndGet();
      }

      return type;
   }
}
