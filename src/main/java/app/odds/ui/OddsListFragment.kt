/*
 * Shows a list of OddsData in a vertical RecyclerView through OddsAdapter. When the list is null
 * or empty, it shows the no-matches text instead. The list is handed to keep under "list" and read
 * back lazily with kept.
 */
package app.odds.ui

import app.odds.adapter.OddsAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import fragment.Fragment
import app.intentsender.OddsListBinding
import app.viewmodel.DateSearchViewModel
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.OddsData

class OddsListFragment() : Fragment() {

  constructor(list: ArrayList<*>) : this() { keep("list", list) }

  /**
   * The cast inside kept takes effect only on the first access, which is the emptiness check
   * below.
   */
  private val list: ArrayList<*> by lazy { kept<ArrayList<OddsData>>("list") }

  companion object {
    const val INITIAL_INDEX = 0
  }

  lateinit var binding: OddsListBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
    binding = (OddsListBinding.inflate(LayoutInflater.from(requireContext())))
    // Both branches yield the same root view
    val root = when (binding.code) {
      22 -> {
        binding.root
      }

      else -> {
        binding.root
      }
    }

    ViewModelProvider(requireActivity()).get(DateSearchViewModel::class.java)

    // Uses the default vertical orientation, unlike the horizontal detail fragment.
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

    // With an empty list no adapter is set, so the RecyclerView stays empty while the text is
    // shown.
    if (!list.isNullOrEmpty()) {
      binding.recyclerView.adapter = OddsAdapter(list, requireContext())
    } else {
      binding.noMatchesTV.visibility = View.VISIBLE
    }

    return root
  }
}
