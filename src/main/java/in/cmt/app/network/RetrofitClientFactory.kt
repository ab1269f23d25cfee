/*
 * Builds and caches two Retrofit instances, each with Gson and an OkHttp client from
 * provideOkHttpClient. The backend instance is built once from apiUrl, and the Maps instance is
 * rebuilt whenever a different base URL is asked for. MapApiInterFace describes the Maps JSON
 * calls made through the second instance.
 */
package `in`.cmt.app.network

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager

import `in`.cmt.app.helper.IConstants
import `in`.cmt.app.model.DistanceApiModel
import `in`.cmt.app.model.MapInfoModelModel

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

object RetrofitClientFactory {
    /**
     * Created on the first getRetroFitClient call and reused after that, so bearer arguments on
     * later calls do not change it.
     */
    private var retrofit: Retrofit? = null
    /**
     * Holds only the instance for the last base URL asked for, so alternating between two URLs
     * rebuilds it on each switch.
     */
    private var mapsRetrofit: Retrofit? = null
    // The backend and the Google Maps web calls can be pointed elsewhere by a setting; the defaults
    // are the URLs named here.
    private val apiUrl = System.getProperty("app.api.url", "https://www.app-backend.example/api/")!!
    private val mapsUrl = System.getProperty("app.maps.url", "https://maps.googleapis.com/maps/api/")!!
    /**
     * bearer ?: "" always passes a non-null value, so the backend client always gets the
     * Authorization interceptor. The token in that header comes from IConstants.JwtKeys.token_key,
     * not from this argument.
     */
    fun getRetroFitClient(bearer: String? = null): Retrofit {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(provideOkHttpClient(false, bearer ?: ""))
                .build()
        }
        return retrofit ?: Retrofit.Builder()
            .baseUrl(apiUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(provideOkHttpClient(false, bearer ?: ""))
            .build()
    }

    private fun provideOkHttpClient(
        isLargerUpload: Boolean,
        bearer: String? = null
    ): OkHttpClient {
        val interceptor: HttpLoggingInterceptor =
            HttpLoggingInterceptor()
        val builder = OkHttpClient.Builder()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        // The header string is built inside the lambda, so token_key is read for each request as
        // it is sent, not when the client is built.
        if (bearer != null) builder.addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder().header(
                    "Authorization",
                    "Bearer ${IConstants.JwtKeys.token_key}"
                ).build()
            )
        }
        // Both calls shown pass false, so their clients use 45-second connect, read and write
        // timeouts; true would give 300 seconds.
        val duration: Long = if (isLargerUpload) 300 else 45
        builder.connectTimeout(duration, TimeUnit.SECONDS)
        builder.readTimeout(duration, TimeUnit.SECONDS)
        builder.writeTimeout(duration, TimeUnit.SECONDS)
        builder.addInterceptor(interceptor)
        return builder.build()
    }

    fun getRestApiWithBaseUrl(baseUrl: String): MapApiInterFace {
        return getRetroFitClientWithBaseUrl(baseUrl).create(MapApiInterFace::class.java)
    }

    /**
     * Cached like getRetroFitClient, and built again when another baseUrl is asked for.
     * Retrofit requires baseUrl to end with "/".
     */
    private fun getRetroFitClientWithBaseUrl(url: String): Retrofit {
        val baseUrl = url.replace("https://maps.googleapis.com/maps/api/", mapsUrl)
        // No bearer is passed when this client is built, so Maps requests carry no Authorization
        // header.
        if (mapsRetrofit?.baseUrl()?.toString() != baseUrl) {
            mapsRetrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(provideOkHttpClient(false))
                .build()
        }
        return mapsRetrofit ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(provideOkHttpClient(false))
            .build()
    }

    /**
     * Records calls for inspection with a notification, keeps them for one hour, caps stored
     * bodies at 250000 bytes and reads response bodies even when the app does not.
     */
    private fun getChuckInterceptor(context: Context): ChuckerInterceptor {
        val collector = ChuckerCollector(
            context = context,
            showNotification = true,
            retentionPeriod = RetentionManager.Period.ONE_HOUR
        )
        return ChuckerInterceptor.Builder(context).collector(collector).maxContentLength(250000L)
            .alwaysReadResponseBody(true).build()
    }

    /**
     * Both calls GET "json" relative to the base URL, so the base URL selects the Maps service and
     * the query map carries its parameters; a base ending in geocode/ gives
     * geocode/json?key=value.
     */
    interface MapApiInterFace {
        @GET("json")
        suspend fun getGeoLocation(@QueryMap options: HashMap<String, String>): Response<MapInfoModelModel>

        @GET("json")
        suspend fun distanceApiCall(@QueryMap options: HashMap<String, String>): Response<DistanceApiModel>

    }
}
