/*
 * Supplies NoticeListApi to Koin. It builds a Retrofit instance on the scope's OkHttpClient, with
 * the base URL read from the APP_NOTICE_SERVER_URL preference or a fixed default. No converter is
 * added, and parameters is ignored.
 */
package app.di

import android.content.SharedPreferences
import com.lanretix.android.datatransfer.model.api.NoticeListApi
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object NoticeListApiProvider : Function2<Scope, org.koin.core.parameter.ParametersHolder, NoticeListApi> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): NoticeListApi {
        return Retrofit.Builder()
            .apply {
                // The cast throws if the stored value comes back null. An empty or malformed URL
                // fails in baseUrl before the interface is created.
                baseUrl(
                    scope.get<SharedPreferences>().getString(
                        "APP_NOTICE_SERVER_URL",
                        "https://notices.service.example/"
                    ) as String
                )
                client(scope.get<OkHttpClient>())
            }
            .build()
            .create(NoticeListApi::class.java)
    }
}
