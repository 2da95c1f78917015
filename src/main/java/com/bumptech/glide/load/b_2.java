package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import q3.v_2;

/**
 * Like a_2 but reads the orientation; the descriptor is rewound before and after.
 */
public final class b_2 implements c_2.a_2 {
   public final ParcelFileDescriptorRewinder a;
   public final k3.b_2 b;

   public b_2(ParcelFileDescriptorRewinder rewinder, k3.b_2 arrayPool) {
      this.a = rewinder;
      this.b = arrayPool;
   }

   public final int a(ImageHeaderParser parser) throws IOException {
      v_2 bis = null;

      int orientation;
      try {
         bis = new v_2(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
         orientation = parser.getOrientation(bis, this.b);
      } finally {
         // Close failures are swallowed so they cannot hide the result or the parser's exception.
         if (bis != null) {
            try {
               bis.close();
            } catch (IOException e) {
            }
         }

         this.a.rewindAndGet();
      }

      return orientation;
   }
}
