/*
 * Declares two Retrofit GET calls: one fetches fixtures for a date with teams, league and odds
 * included and the token sent as api_token, and the other fetches an ApiKey.
 */
package network.api

import com.cymerix.winnerodds.bwayoddsmaster.data.models.ApiKey
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.WebResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    @GET("fixtures/date/{date}?&include=localTeam,visitorTeam,league,odds")
    fun getFixturesByDate(@Path("date") date: String, @Query("api_token") apiToken: String): Call<WebResponse>


    @GET("odds_api")
    fun getApiKey(): Call<ApiKey>
}
