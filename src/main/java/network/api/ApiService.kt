package network.api

import com.cymerix.winnerodds.bwayoddsmaster.data.models.ApiKey
import ub.h_2
import unnamed.MatchesCallback
import wb.f_2
import wb.s_2
import wb.t_2

interface ApiService {
    /**
     * date fills the path segment, and apiToken is sent as the api_token query parameter.
     */
    @f_2("fixtures/date/{date}?&include=localTeam,visitorTeam,league,odds")
    fun getFixturesByDate(@s_2("date") date: String, @t_2("api_token") apiToken: String): h_2<MatchesCallback>


    /**
     * A relative path, resolved against the base URL of the Retrofit that created this service.
     */
    @f_2("odds_api")
    fun getApiKey(): h_2<ApiKey>
}
