/*
 * Holds the form for changing the password or PIN and passes the user's input to the presenter,
 * which reports back through the ChangePasswordView callbacks. onCreate reads the mode from the
 * intent before it sets any text, because every label, the title and the presenter call depend on
 * it. A click sends both field values to the presenter. Progress is shown in the injected loading
 * dialog. A failure puts the message under the field and in a toast, and success shows a toast and
 * closes the screen.
 */
package uk.brinerix.template.mvp.settings.changeinfo.changepassword

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.databinding.LoginFormBinding2
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.utils.AppUtils
import app.utils.ChangePasswordPresenterFactory
import app.utils.PopupFactory
import javax.inject.Inject
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.ChangePasswordOrPinAccessibilityIDs
import uk.brinerix.template.models.dto.ErrorDetails

/**
 * Changes the account password, or the parental PIN when started with "CHANGE_PIN_ARG" true. The
 * old value goes first, the new one second; the server checks the old one.
 */
class ChangePasswordOrPinOrPinActivity : HiltChangePasswordActivity(), ChangePasswordView, View.OnClickListener {

    @Inject
    lateinit var accessibilityIdsFactory: ChangePasswordOrPinAccessibilityIDs.ChangePasswordOrPinFactory

    @Inject
    lateinit var presenterFactory: ChangePasswordPresenterFactory

    @Inject
    lateinit var progressDialog: PopupFactory.LoadingDialog

    private var binding: LoginFormBinding2? = null

    private var editPinMode = false

    /**
     * Built on first use, after presenterFactory is injected.
     */
    private val presenter: ChangePasswordPresenter by lazy {
        presenterFactory.createPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // A missing extra counts as false, so the screen opens in password mode unless the caller
        // asks for the PIN.
        editPinMode = intent.getBooleanExtra(CHANGE_PIN_ARG, false)

        val binding = DataBindingUtil.setContentView<LoginFormBinding2>(this, R.layout.activity_change_password)
        this.binding = binding
        setupBackToolbar(binding.toolbar)

        binding.setAccessibilityIds(accessibilityIdsFactory.create(editPinMode))
        // The layout's setters feed: passwordHint the heading, submitLabel and passwordError the
        // old and new field hints, emailHint the button.
        binding.setPasswordHint(pageTitle())
        binding.setSubmitLabel(ResourceUtils.getString(this, if (editPinMode) R.string.pin_key else R.string.password_key))
        binding.setPasswordError(ResourceUtils.getString(this, if (editPinMode) R.string.change_pin_key else R.string.change_password_key))
        binding.setEmailHint(ResourceUtils.getString(this, R.string.change_key))

        binding.submitButton.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Uses the same text as the heading, so the window title and the heading always match.
        title = pageTitle()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is lazy, so if no click created it earlier, this line builds it just to
        // detach it.
        presenter.onDetach()
    }

    private fun pageTitle(): String =
        ResourceUtils.getString(this, if (editPinMode) R.string.change_pin_key else R.string.change_password_key)

    override fun onClick(view: View) {
        // passwordInput is the first (old) field and emailInput the second (new) one.
        val oldValue = binding?.passwordInput?.text.toString()
        val newValue = binding?.emailInput?.text.toString()
        // Clears the last error before the new attempt, so an old message does not stay up while
        // the request runs.
        binding?.setEmailError(null)
        if (editPinMode)
            presenter.changePin(oldValue, newValue)
        else
            presenter.changePassword(oldValue, newValue)
    }

    override fun onChangeSuccess() {
        // The toast shows the page title, such as the change PIN text, and then the screen closes.
        Toast.makeText(this, pageTitle(), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun showProgress(show: Boolean) {
        // Once finish() has run, for example from onChangeSuccess, the dialog is not touched.
        if (isFinishing) return
        progressDialog.setVisible(show)
    }

    override fun showError(errorDetails: ErrorDetails?) {
        // When offline, the no-internet text replaces any server message. Either way, the same
        // text goes under the field and into the toast.
        val message = if (AppUtils.isInternetAvailable()) ErrorMessageMapper.map(errorDetails)
                      else ResourceUtils.getString(this, R.string.no_internet)
        binding?.setEmailError(message)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val CHANGE_PIN_ARG = "CHANGE_PIN_ARG"
    }
}
