/*
 * Supplies VersionInfoApi to Koin through a Retrofit instance on the scope's shared OkHttpClient.
 * Its base URL is read from the APP_VERSION_SERVER_URL preference on each call, falling back to a
 * fixed default. No converter factory is added, and parameters is ignored.
 */
package app.di

import android.content.SharedPreferences
import com.lanretix.android.datatransfer.model.api.VersionInfoApi
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object VersionInfoApiProvider : Function2<Scope, org.koin.core.parameter.ParametersHolder, VersionInfoApi> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): VersionInfoApi {
        return Retrofit.Builder()
            .apply {
                // A URL stored under this key after an instance was built does not change that
                // instance, because the base URL is fixed at build time.
                baseUrl(
                    scope.get<SharedPreferences>()
                        .getString(
                            "APP_VERSION_SERVER_URL",
                            "https://versions.service.example/"
                        ) as String
                )
                client(scope.get<OkHttpClient>())
            }
            .build()
            .create(VersionInfoApi::class.java)
    }
}
