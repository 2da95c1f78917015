/*
 * Builds the Retrofit instance for the cloud server as a Koin definition function. The base URL
 * comes from the AU_CLOUD_SERVER_URL preference, or a fixed default when that key is absent. The
 * Moshi converter and the OkHttpClient are both taken from the scope, and parameters is not read.
 */
package app.di

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object AuCloudRetrofitProvider : Function2<Scope, org.koin.core.parameter.ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): Retrofit {
        val preferences = scope.get<SharedPreferences>()
        // The preference is read on every invoke. The cast throws if getString returns null
        // instead of a string.
        val urlString = preferences.getString(
            "AU_CLOUD_SERVER_URL",
            "https://cloud-api.service.example"
        ) as String
        val builder = Retrofit.Builder()
        builder.baseUrl(urlString)
        // Of the four providers, only this one adds a converter factory.
        val factory = MoshiConverterFactory.create(scope.get<Moshi>())
        builder.addConverterFactory(factory)
        builder.client(scope.get<OkHttpClient>())
        return builder.build()
    }
}
