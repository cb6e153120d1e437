/*
 * Builds one fixture's detail screen: the fixture passes through keep and comes back lazily from
 * kept under the "match" key, then onCreateView fills the date and team header, loads both logos
 * with Glide, shows the score only for finished matches, feeds the fixture's odds to a tabbed
 * pager and starts a banner ad with BannerAdListener(1).
 */
package app.odds.ui

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import app.odds.adapter.OddsPagerAdapter2
import fragment.Fragment
import com.bumptech.glide.Glide
import com.cymerix.winnerodds.bwayoddsmaster.R
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.Fixture
import matchbinding.FragmentMatchBinding

class MatchDetailFragment() : Fragment() {

    /**
     * Stores the fixture under "match", the key the lazy match property reads back, so both must
     * stay in step.
     */
    constructor(match: Fixture) : this() { keep("match", match) }

    val match: Fixture by lazy { kept("match") }

    lateinit var binding : FragmentMatchBinding

    companion object {
        const val DEFAULT_POSITION = 0

        fun newInstance(match: Fixture) = MatchDetailFragment(match)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {

        // Inflated with no parent, so the inflater and container arguments go unused.
        val v = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_match, null, false)
        binding = FragmentMatchBinding.bind(v)

        val root = binding.root

        //attach the match data to the header
        val hName = match.localTeam.data.name
        val aName = match.visitorTeam.data.name
        val homeLogo = match.localTeam.data.logo_path
        val awayLogo = match.visitorTeam.data.logo_path

        binding.dateMatchTV.text = match.time.starting_at.date_time
        binding.homeNameTV.text = hName
        binding.visitorNameTV.text = aName

        Glide.with(this)
            .load(homeLogo)
            .into(binding.homeTeamIV)
        Glide.with(this)
            .load(awayLogo)
            .into(binding.visitorTeamIV)

        // set up score if match is finished

        if(match.time.status == "FT")
        {
            // Only the "FT" status shows ft_score; any other status removes the view from layout
            // with GONE.
            binding.matchResultTV.visibility = VISIBLE
            binding.matchResultTV.text = match.scores.ft_score.toString()
        }
        else
        {
            binding.matchResultTV.visibility = GONE
        }

        //set up view pager
        binding.viewpager.adapter = OddsPagerAdapter2(
            childFragmentManager,
            requireContext(),
            match.odds.data
        )
        // Tabs are built from the pager's adapter, so the adapter must be set first.
        binding.tabLayout.setupWithViewPager(binding.viewpager)
        binding.viewpager.visibility = VISIBLE
        binding.tabLayout.visibility = VISIBLE
        binding.viewpager.currentItem = DEFAULT_POSITION
        // Keeps two pages on each side of the current tab alive.
        binding.viewpager.offscreenPageLimit = 2

        // Create an ad request.
        val adRequest = u5.f_2(u5.e_2(4))

        //load the banner ad
        binding.adView.a(adRequest)
        binding.adView.adListener = BannerAdListener(1)

        return root
    }
}
