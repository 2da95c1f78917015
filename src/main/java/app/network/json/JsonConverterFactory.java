/*
 * Lets Retrofit use Moshi: for each body type Retrofit asks about, a Moshi adapter is looked up by
 * the type and any qualifier annotations on the parameter or method, then wrapped in a request or
 * response converter. Every adapter comes from the one Moshi instance given to the constructor.
 */
package app.network.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
   public final Moshi moshi;

   @Override
   public final Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      // Only the parameter annotations are searched for qualifiers; methodAnnotations is not used.
      JsonAdapter adapter = this.moshi.adapter(type, jsonQualifiers(annotations), null);
      return new JsonRequestBodyConverter<>(adapter);
   }

   @Override
   public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      JsonAdapter adapter = this.moshi.adapter(type, jsonQualifiers(annotations), null);
      return new JsonResponseBodyConverter<>(adapter);
   }

   // collects the annotations that are themselves marked as JSON qualifiers
   public static Set<? extends Annotation> jsonQualifiers(Annotation[] annotations) {
      // Stays null until a qualifier turns up, so the usual case of none returns the shared empty
      // set without allocating.
      Set<Annotation> qualifiers = null;
      int i = 0;

      for(int length = annotations.length; i < length; ++i) {
         Annotation annotation = annotations[i];
         // An annotation counts only if its own type is marked @JsonQualifier; the LinkedHashSet
         // keeps the declared order and folds equal annotations together.
         if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            if (qualifiers == null) {
               qualifiers = new LinkedHashSet<>();
            }

            qualifiers.add(annotation);
         }
      }

      return qualifiers != null ? Collections.unmodifiableSet(qualifiers) : Collections.emptySet();
   }

   public JsonConverterFactory(Moshi moshi) {
      this.moshi = moshi;
   }
}
