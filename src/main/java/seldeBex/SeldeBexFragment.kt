/*
 * Shows a searchable list of APIs for the user to pick one from. onCreateView inflates the layout,
 * connects the search field to the adapter's filter, hides the keyboard on scroll and starts
 * observing the view model. onResume then asks the view model to fetch, keeping the list hidden
 * behind the loading container until the observer gets a response. A valid response with APIs
 * builds a fresh adapter; otherwise the user is sent on to the next launch screen. Picking an
 * entry stores its URL through ApiUtils.setLanguage, then either logs out and restarts the app or
 * moves on.
 */
package seldeBex

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.ApiUtils
import app.databinding.SearchFormBinding
import app.extensions.hideKeyboard
import app.utils.AppUtils
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.LaunchScreenActivity
import uk.brinerix.template.models.custom.SeldeBexResponse
import uk.brinerix.template.models.dto.Api
import uk.brinerix.template.models.dto.ListResponse
import uk.brinerix.template.mvp.seldeBex.viewModels.SeldeBexViewModel

class SeldeBexFragment : HiltBaseFragment(), SeldeBexAdapter.SeldeBexListener {

    companion object {
        private val TAG: String = SeldeBexFragment::class.java.simpleName

        fun newInstance(): SeldeBexFragment {
            return SeldeBexFragment()
        }
    }

    /**
     * Set in onCreateView; every later use goes through safe calls.
     */
    private var binding: SearchFormBinding? = null

    /**
     * Stays null until the first successful load, so text typed before then is not filtered.
     */
    private var adapter: SeldeBexAdapter? = null

    private val viewModel: SeldeBexViewModel by  viewModels()


    // region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Data binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_api_picker, container, false)

        // Watch for changes to search input field
        binding!!.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Re-runs the adapter's filter on every change to the search text.
                adapter?.filter?.filter(charSequence)
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // Hide keyboard when scrolling through list
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Runs on every scroll state change, including when scrolling stops.
                requireActivity().hideKeyboard()
            }
        })

        // The observer is tied to the view lifecycle, so responses are delivered only while the
        // view exists.
        observeApis()


        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Fetches on every resume, so coming back to this screen reloads the list and replaces the
        // adapter.
        loadApis()
    }

    // endregion

    // region Logic

    private fun loadApis() {
        setLoadingVisible(true)

        viewModel.fetchApis()
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        // The loading container and the list are never shown at the same time.
        binding?.containerLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.recyclerView?.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    // endregion

    // region Callbacks

    private fun onApisLoaded(response: SeldeBexResponse?) {
        setLoadingVisible(false)

        // No valid response
        if (response == null || !response.status) {
            // A null or failed response skips the picker rather than showing an empty list.
            goBackToLauncher()
            return
        }

        // No APIs to pick from
        if (!response.hasApisAvailable) {
            goBackToLauncher()
            return
        }

        populateList(response.response)
    }

    private fun populateList(response: ListResponse?) {
        // Keeps a vertical orientation, anything else becomes horizontal
        val orientationOf = { orientation: Int -> if (orientation != RecyclerView.VERTICAL) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL }
        val context = context
        // orientationOf(VERTICAL) always returns VERTICAL, so the list scrolls vertically.
        val layoutManager = LinearLayoutManager(context, orientationOf(RecyclerView.VERTICAL), false)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.itemAnimator = DefaultItemAnimator()

        // Each load runs populateList again, so this check stops extra dividers from stacking up.
        if (context != null && binding?.recyclerView?.itemDecorationCount == 0) {
            val itemDecoration = DividerItemDecoration(context, orientationOf(RecyclerView.VERTICAL))
            binding?.recyclerView?.addItemDecoration(itemDecoration)
        }

        val data = response?.data
        // A new adapter starts unfiltered, even if the search field still holds text.
        adapter = SeldeBexAdapter(data, this)
        binding?.recyclerView?.adapter = adapter
    }

    override fun onApiSelected(api: Api?) {
        App.beaconEnabled = null

        // Read before setLanguage replaces it, so the old and new values can be compared below.
        val prevApiLanguage = ApiUtils.getLanguage()

        val url = api?.url
        // setLanguage itself signs out on a change, so the session is read before it.
        val wasLoggedIn = BasePresenter.getInstance().isLoggedIn()
        ApiUtils.setLanguage(url)


        // The check ignores case, so "EN" and "en" count as the same. A logout and restart happen
        // only when the value changed and a session was active.
        if (!prevApiLanguage.equals(url, ignoreCase = true) && wasLoggedIn) {
            BasePresenter.getInstance().logout2(null) {
                openHome()
            }

        } else {

            // If the host is not a LaunchScreenActivity, nothing happens.
            if (activity is LaunchScreenActivity) {
                (activity as? LaunchScreenActivity)?.openNextScreen()
            }
        }
    }

    // endregion

    // region Helpers

    private fun goBackToLauncher() {
        when (val activity = activity) {
            is LaunchScreenActivity -> activity.openNextScreen()
        }
    }

    private fun openHome() {
        // Runs after logout2 completes.
        AppUtils.restartApp(context)
    }

    // endregion

    private fun observeApis() {
        viewModel.getApis().observe(viewLifecycleOwner) {
            onApisLoaded(it)
        }
    }
}
