package app.odds.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.datepicker.MultiClickListener
import app.viewmodel.DateSearchViewModel
import fragment.Fragment
import com.cymerix.winnerodds.bwayoddsmaster.R
import app.odds.adapter.FixtureListAdapter
import mainbinding.FragmentMainBinding
import app.network.ConnectivityHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MatchesFragment : Fragment() {

    //dates used for searching matches and for the date label
    var currentDate : String
    var displayDate : String

    // current date and display date configs
    init {

        //configs for the current date  to be used in searching
        val calendar: Calendar = Calendar.getInstance()
        // Adding zero days leaves today. This yyyy-MM-dd string is the form passed to searchDate,
        // while the label below uses dd-MM-yyyy for the same day.
        calendar.add(Calendar.DAY_OF_YEAR, 0)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        currentDate = sdf.format(calendar.time)

        //configs for the display date to be shown as label text
        val dCal: Calendar = Calendar.getInstance()
        dCal.add(Calendar.DAY_OF_YEAR, 0)
        val dSdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        displayDate = dSdf.format(dCal.time)
    }

    lateinit var binding : FragmentMainBinding
    lateinit var viewModel : DateSearchViewModel
    var listener: FixtureCallbacks? = null
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {

        // With a null parent and attachToRoot false, the layout root is returned unattached and
        // the container plays no part.
        val v = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_main, null, false)
        binding = FragmentMainBinding.bind(v)

        val rootView = binding.root
        val activity = requireActivity()
        viewModel = ViewModelProvider(activity).get(DateSearchViewModel::class.java)

        //floating action button on click listener that opens the date picker
        binding.floatingActionButton.setOnClickListener(MultiClickListener(2, this))

        viewModel.searching.observe(viewLifecycleOwner,Observer{

            //observer to know when the app is searching to give user impression that a request is being made
            if(it!!) binding.progressBar.visibility = View.VISIBLE else binding.progressBar.visibility = View.GONE

        })

        viewModel.loading.observe(viewLifecycleOwner, Observer{

            //observer for the livedata of loading matches receiving list of matches loads data to adapter
            // set no matches visibility as needed

            if(it  != null  && it.isNotEmpty())
            {
                // The listener must be non-null here; it is set in onAttach and cleared in
                // onDetach.
                binding.matchesRV.adapter = FixtureListAdapter(it,requireContext(),listener!!)

                //hide the no match views since a list is found
                binding.noMatchesTV.visibility = GONE
                binding.noOddsAnim.visibility = GONE
            }
            else
            {
                // Only the text view is shown here; the idle observer sets its message and the
                // animation.
                binding.noMatchesTV.visibility = VISIBLE
            }
        })

        ConnectivityHolder.connectionState.observe(viewLifecycleOwner, Observer {

            // The state is reset to 0 before searching so the retry runs once per reconnect, not
            // again when LiveData redelivers its last value to a new observer.
            if(it == 1)
            {
                // reset the connection state
                ConnectivityHolder.connectionState.value = 0

                //retry fetching matches once the connection is back
                viewModel.searchDate(currentDate)
            }
        })

        viewModel.idle.observe(viewLifecycleOwner, Observer{

            //observer to know when search returns empty list
            if(it!!)
            {
                //set no matches animation to visible
                binding.noMatchesTV.visibility = VISIBLE
                // displayDate is set in init, so this names the day the fragment was built unless
                // displayDate is reassigned.
                binding.noMatchesTV.text = "No Matches For \n$displayDate\nPlease Select Another Date."
                binding.noOddsAnim.visibility = VISIBLE
                binding.noOddsAnim.playAnimation()
            }
            else{
                //set no matches animation to gone
                binding.noMatchesTV.visibility = GONE
                binding.noOddsAnim.visibility = GONE
            }

        })

        binding.matchesRV.layoutManager = LinearLayoutManager(requireContext())
        binding.matchesDateTV.text = displayDate

        //search for matches today only if there aren't any matches already loaded and not searching anything
        if(viewModel.loading.value.isNullOrEmpty())
        {
            // A search starts only when searching is exactly false; a null or true value just
            // hides the progress bar.
            if (viewModel.searching.value == false) viewModel.searchDate(currentDate) else binding.progressBar.visibility = GONE
        }
        else{
            binding.progressBar.visibility = GONE
        }

        // Create an ad request.
        val adRequest = u5.f_2(u5.e_2(4))

        //load the banner ad
        binding.adView.a(adRequest)
        // Kind 0 marks this banner as the matches list one.
        binding.adView.adListener = BannerAdListener(0)


        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FixtureCallbacks, or this cast throws
        // ClassCastException.
        listener = context as FixtureCallbacks
    }
}
