package app.network.json;

import com.squareup.moshi.JsonAdapter;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

import wa.q_2;

public final class JsonResponseBodyConverter<T> implements Converter {
   public static final ByteString BOM_BYTES = ByteString.Companion.a("EFBBBF");
   public final JsonAdapter<T> adapter;

   @Override
   public final Object convert(Object value) {
      ResponseBody body = (ResponseBody) value;
      BufferedSource source = body.source();

      Object result;
      try {
         ByteString bom = JsonResponseBodyConverter.BOM_BYTES;
         // skip a leading UTF-8 byte order mark
         if (source.L(bom)) {
            // Exactly the mark's length is skipped, so the reader starts at the first JSON byte.
            source.b(bom.data.length);
         }

         q_2 reader = new q_2(source);
         result = this.adapter.fromJson(reader);
         // the reader has to be at the end of the document
         if (reader.V() != 10) {
            // Trailing content after the value fails the conversion instead of being ignored.
            throw new d7.q_2("JSON document was not fully consumed.");
         }
      } finally {
         // Closed on success and on any failure, including the check above.
         body.close();
      }

      return result;
   }

   public JsonResponseBodyConverter(JsonAdapter<T> adapter) {
      this.adapter = adapter;
   }
}
