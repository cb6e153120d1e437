/*
 * Shows one OddsData object in a horizontally scrolling RecyclerView backed by OddsAdapter. The
 * object is handed to keep under "list" and read back lazily with kept when the view is built.
 * newInstance simply calls that constructor.
 */
package app.odds.ui

import app.odds.adapter.OddsAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerix.winnerodds.bwayoddsmaster.data.models.fixtures_response.OddsData
import fragment.Fragment
import app.intentsender.OddsListBinding
import app.viewmodel.DateSearchViewModel

class OddsDetailFragment() : Fragment() {

  constructor(list: OddsData) : this() { keep("list", list) }

  /**
   * First read at the adapter creation in onCreateView, which triggers kept.
   */
  private val list: OddsData by lazy { kept("list") }

  companion object {
    const val INITIAL_INDEX = 0

    fun newInstance(odds: OddsData) = OddsDetailFragment(odds)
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

    // Horizontal orientation, not reversed, so items run left to right.
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

    // Has no empty or missing-data branch, unlike the list fragments.
    binding.recyclerView.adapter = OddsAdapter(list, requireContext())

    return root
  }
}
