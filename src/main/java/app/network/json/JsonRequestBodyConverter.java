package app.network.json;

import com.squareup.moshi.JsonAdapter;

import okhttp3.MediaType;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

import se.z_2;

import wa.r_2;

public final class JsonRequestBodyConverter<T> implements Converter {
   /**
    * Every request body is sent as JSON with the UTF-8 charset.
    */
   public static final MediaType JSON_MEDIA_TYPE = MediaType.Companion.a("application/json; charset=UTF-8");
   public final JsonAdapter<T> adapter;

   @Override
   public final Object convert(Object value) {
      // The value is serialised fully into memory before the body is created.
      Buffer buffer = new Buffer();
      r_2 writer = new r_2(buffer);
      this.adapter.toJson(writer, (T) value);
      MediaType mediaType = JSON_MEDIA_TYPE;
      ByteString content = buffer.t();
      return new z_2(content, mediaType);
   }

   public JsonRequestBodyConverter(JsonAdapter<T> adapter) {
      this.adapter = adapter;
   }
}
