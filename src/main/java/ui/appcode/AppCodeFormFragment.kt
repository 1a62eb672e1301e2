package ui.appcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.LoginFormBinding3
import app.extensions.resourceString
import app.extensions.showToast
import tv.telequebec.R
import uk.brinerix.template.LaunchScreenActivity
import uk.brinerix.template.mvp.appCodeForm.viewmodels.AppCodeFormViewModel
import com.jakewharton.rxbinding4.widget.textChanges

/**
 * Fragment for screen for application code
 */
class AppCodeFormFragment : DownloadsFragment() {

    companion object {
        private val TAG: String = AppCodeFormFragment::class.java.simpleName

        fun newInstance(): AppCodeFormFragment = AppCodeFormFragment()
    }

    /**
     * Data binding for layout of form screen view
     */
    private var binding: LoginFormBinding3? = null

    /**
     * Implementation of mvvm view model
     */
    private val viewModel: AppCodeFormViewModel by viewModels()

    // region Lifecycle
    /**
     * Create view of fragment call when initialize fragment view
     *
     * @param inflater           layout inflater to inflate a new view
     * @param container          the view to contain the inflated hierarchy
     * @param savedInstanceState bundle for instance state
     *
     * @return the inflated view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With attachToRoot false, the fragment's container adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_code_form, container, false)
        observeViewModel()
        // binding was assigned just above, so it is non-null here.
        return binding!!.root
    }

    /**
     * Called immediately after onCreateView has returned, but before any saved state has been restored in to the view.
     *
     * @param view               view generate by onCreateView
     * @param savedInstanceState bundle containing previous state of this fragment
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.inputField?.let { inputField ->
            createButtonToggler().let { buttonToggler ->
                inputField.textChanges().subscribe(buttonToggler)
            }
        }

        // Submit the app code typed by the user
        binding?.submitButton?.setOnClickListener {
            // If the binding or its text is gone, null is passed on as the code.
            submitAppCode(binding?.inputField?.text?.toString())
        }
    }
    //endregion

    //region Observer
    /**
     * Create listener for text typed by the user into input field. The goal is to change state
     * of the submit button (enable/disable).
     *
     * @return toggler for submit button
     */
    private fun createButtonToggler(): (CharSequence) -> Unit {
        return {
            binding?.submitButton?.let {
                // The toggler reads the field's text itself rather than its argument. Whitespace
                // counts as text, so " " enables the button.
                it.isEnabled = !binding?.inputField?.text?.toString().isNullOrEmpty()
            }
        }
    }

    /**
     * Invoke submit call when user submit app code.
     *
     * @param code app code typed by the user
     */
    private fun submitAppCode(code: String?) {
        viewModel.fetchAppCodeForm(code)
    }

    /**
     * Observer result fetch process. It just check whether it is success or error. If success, it
     * open next screen. If not, it shows error messages.
     *
     */
    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties updates to the fragment's view, so they stop once
        // the view is destroyed. A null result counts as invalid and shows the error toast.
        viewModel.getAppCodeForm().observe(viewLifecycleOwner) { appCodeForm ->
            if (appCodeForm?.isAppCodeValid() ?: false) {
                (activity as? LaunchScreenActivity)?.openNextScreen()
            } else {
                // context is null once the fragment is detached, and then no toast is shown.
                context?.showToast(resourceString(R.string.invalid_app_code))
            }
        }
    }
    //endregion
}
