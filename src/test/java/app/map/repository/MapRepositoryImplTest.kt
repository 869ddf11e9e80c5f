/*
 * Builds MapRepositoryImpl on a real Retrofit MapService pointed at the in-process Backend, with
 * member 101 signed in and its token sent as a cookie on every request. The tests post raw JSON
 * bodies and convert the replies with the model mappers. They check marker order and priority,
 * filtering by sex and age, a profile lookup, and the service check.
 */
package app.map.repository

import app.network.adapter.FlowCallAdapterFactory
import backend.Backend
import com.zaldebex.global.core.model.core_map_model.toMapCheckProfileModel
import com.zaldebex.global.core.model.core_map_model.toMapMarkerResponseModel
import com.zaldebex.global.core_network.service.MapService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The map's data source over the backend replacement: nearby members as markers, a map profile, the service check. */
class MapRepositoryImplTest {

    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    /**
     * Property initializers run in declaration order, so backend has already started when this
     * signs member 101 in.
     */
    private val repository: MapRepositoryImpl = run {
        val token = backend.state.signIn(backend.state.members.getValue(101), "device-1")
        // Every request gets the Cookie header carrying the token, so the backend answers as
        // member 101.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // The trailing "/" is needed because Retrofit requires a base URL that ends in a slash.
        MapRepositoryImpl(Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(MapService::class.java))
    }

    /**
     * Wraps literal JSON as an application/json request body for the repository's calls.
     */
    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    @Test
    fun nearbyMembersComeAsMarkersNearestFirstAndNarrowedByTheFilter() = runBlocking {
        // memSex "a" with an 18 to 120 age range leaves no member out, so all three come back.
        val all = repository.getMapMarkerData(json("""{"memSex":["a"],"minAge":"18","maxAge":"120"}""")).first().toMapMarkerResponseModel()
        // From Seoul: Tokyo, then Paris, then New York.
        assertEquals(listOf(103, 104, 102), all.result.map { it.memNo })
        // Priority counts from 0 in the same order as the results: nearest first.
        assertEquals(listOf(0, 1, 2), all.result.map { it.priority })

        // Only men aged 30 to 40 remain, which is member 102 alone.
        val men = repository.getMapMarkerData(json("""{"memSex":["m"],"minAge":"30","maxAge":"40"}""")).first().toMapMarkerResponseModel()
        assertEquals(listOf(102), men.result.map { it.memNo })
    }

    @Test
    fun aMembersMapProfileAndTheServiceCheck() = runBlocking {
        assertEquals("Leo", repository.getMapInfo(json("""{"ptrMemNo":102}""")).result?.nickName)
        // "y" in serviceUsableYn is what the backend returns for member 101's service check.
        assertEquals("y", repository.checkMyProfile().toMapCheckProfileModel().result.serviceUsableYn)
    }
}
