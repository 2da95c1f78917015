/*
 * Serializes an outgoing object to JSON with the wrapped Moshi adapter and hands Retrofit an
 * OkHttp request body tagged as UTF-8 JSON.
 */
package app.network.json;

import com.squareup.moshi.JsonAdapter;

import okhttp3.MediaType;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

import okhttp3.RequestBody;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class JsonRequestBodyConverter<T> implements Converter {
   public static final MediaType JSON_MEDIA_TYPE = MediaType.Companion.get("application/json; charset=UTF-8");
   public final JsonAdapter<T> adapter;

   @Override
   public final Object convert(Object value) throws IOException {
      Buffer buffer = new Buffer();
      JsonWriter writer = JsonWriter.of(buffer);
      this.adapter.toJson(writer, (T) value);
      MediaType mediaType = JSON_MEDIA_TYPE;
      // Reading the whole buffer as a ByteString drains it, so the request body holds fixed bytes
      // whose length is known before sending.
      ByteString content = buffer.readByteString();
      return RequestBody.create(content, mediaType);
   }

   public JsonRequestBodyConverter(JsonAdapter<T> adapter) {
      this.adapter = adapter;
   }
}
