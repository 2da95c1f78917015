/*
 * Parses a JSON response body into a value with the wrapped Moshi adapter, after skipping a UTF-8
 * byte order mark if present, and requires the body to hold exactly one JSON value.
 */
package app.network.json;

import com.squareup.moshi.JsonAdapter;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

public final class JsonResponseBodyConverter<T> implements Converter {
   public static final ByteString BOM_BYTES = ByteString.Companion.decodeHex("EFBBBF");
   public final JsonAdapter<T> adapter;

   @Override
   public final Object convert(Object value) throws IOException {
      // The body is closed in the finally block whether parsing succeeds or throws, so the
      // response is released in every case.
      ResponseBody body = (ResponseBody) value;
      BufferedSource source = body.source();

      Object result;
      try {
         ByteString bom = JsonResponseBodyConverter.BOM_BYTES;
         // skip a leading UTF-8 byte order mark
         if (source.rangeEquals(0, bom)) {
            source.skip(bom.size());
         }

         JsonReader reader = JsonReader.of(source);
         result = this.adapter.fromJson(reader);
         // the reader has to be at the end of the document
         if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
            throw new JsonDataException("JSON document was not fully consumed.");
         }
      } finally {
         body.close();
      }

      return result;
   }

   public JsonResponseBodyConverter(JsonAdapter<T> adapter) {
      this.adapter = adapter;
   }
}
