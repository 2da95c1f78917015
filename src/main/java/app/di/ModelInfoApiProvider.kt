/*
 * Creates the ModelInfoApi Retrofit interface for Koin from the scope's OkHttpClient. The base URL
 * comes from the APP_MODEL_SERVER_URL preference, or a fixed default when that key is absent. No
 * converter factory is added, and parameters is not read.
 */
package app.di

import android.content.SharedPreferences
import com.lanretix.android.datatransfer.model.api.ModelInfoApi
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ModelInfoApiProvider : Function2<Scope, org.koin.core.parameter.ParametersHolder, ModelInfoApi> {
    override fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): ModelInfoApi {
        val companion = Retrofit.Builder().apply {
            baseUrl(
                scope.get<SharedPreferences>().getString(
                    "APP_MODEL_SERVER_URL",
                    "https://models.service.example/"
                ) as String
            )
            client(scope.get<OkHttpClient>())
        }.build()
        // The URL is read on each invoke, so only instances created after a preference change use
        // the new value.
        return companion.create(ModelInfoApi::class.java)
    }
}
