/*
 * Screen that asks for a biometric check, either right after login or as a confirmation, and
 * offers sign-out. onCreate sets orientation, background, logo and texts from the presenter. It
 * signs out at once when isAuthEnabled is false. Each resume outside the invalid-biometric popup
 * calls onLoginRequired or showBiometricSettings. onBiometricResult waits one second and then does
 * one of three things: retries, opens the invalid popup once the attempts run out, or saves the
 * setting and finishes with RESULT_OK. The logout paths end in an app restart.
 */
package uk.brinerix.template.mvp.biometricAuthentication

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.GuidelineLayoutBinding
import app.utils.PopupFactory.LoadingDialog as ProgressDialog
import app.extensions.ErrorMessageMapper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.utils.AppUtils
import app.utils.BiometricAuthenticationPresenterFactory
import app.utils.ImageLoader
import app.utils.PopupFactory
import app.utils.PreferencesStore
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.ErrorDetails

@AndroidEntryPoint
class BiometricAuthenticationActivity : HiltBiometricAuthenticationActivity(),
    BiometricAuthenticationView, PopupFactory.InvalidBiometricCallbacks {

    //IO
    @Inject
    lateinit var factory: BiometricAuthenticationPresenterFactory

    //UI
    @Inject
    lateinit var progressDialog: ProgressDialog

    //Custom Variables
    private val presenter: AuthenticationPresenter by lazy { factory.createPresenter(this) }
    /**
     * Read from the FROM_LOGIN_INTENT extra. It picks the subtitle text and which base call
     * handleResume makes.
     */
    private var fromLogin = false

    //Variables
    private var retryCount = 0
    /**
     * With 3 here, failures one and two (retryCount 0 and 1, both below 2) retry. The third
     * failure and any after it open the invalid-biometric popup, because retryCount keeps growing.
     */
    private val maxAttempts = 3
    /**
     * True while the invalid-biometric popup is up. Only startAuthentication sets it and only
     * logout clears it, and handleResume does nothing while it is true.
     */
    private var isAuthenticating: Boolean = false
    /**
     * True while the one-second delay in onBiometricResult runs.
     */
    private var isCompleting: Boolean = false

    companion object {
        /**
         * Starts this screen for a result with request code 9001. The caller gets RESULT_OK only
         * after a verified biometric result.
         */
        fun launch(activity: FragmentActivity, fromLogin: Boolean) {
            val intent = Intent(activity, BiometricAuthenticationActivity::class.java).apply {
                putExtra("FROM_LOGIN_INTENT", fromLogin)
            }
            activity.startActivityForResult(intent, 9001)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<GuidelineLayoutBinding>(this, R.layout.activity_biometric_authentication)

        // Tablets are held in landscape and phones in portrait, each following the sensor within
        // that orientation.
        this.requestedOrientation = if (App.isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        fromLogin = intent.getBooleanExtra("FROM_LOGIN_INTENT", false)

        // set background image
        if (presenter.hasImageBackground()) {
            val background = presenter.getBackground()

            if (App.isTablet) {
                ImageLoader.loadWithFlag(binding.backgroundLayout.backgroundImage, background?.verticalImage?.urlVertical, false)
            } else {
                ImageLoader.loadWithFlag(binding.backgroundLayout.backgroundImage, background?.horizontalImage?.urlHorizontal, false)
            }
        } else {
            binding.rootLayout.setBackgroundColor(presenter.colorNo9)
        }

        // init views
        val userData = presenter.userData
        val appData = presenter.appConfig

        // icon
        ImageLoader.loadSimple(binding.iconImage, appData?.logoImage?.url)

        // texts
        binding.subtitleText.text = if (fromLogin) {
            presenter.getTranslation(getString(R.string.biometric_message_login))
        } else {
            presenter.getTranslation(getString(R.string.biometric_message_confirmation))
        }
        // If reading userData.email throws, a translated generic error is shown as a toast and the
        // title stays unset.
        try {
            binding.titleText.text = userData.email
        } catch (e: Exception) {
            showError(ErrorDetails(presenter.getTranslation(getString(R.string.error_occurred_key))))
        }
        binding.actionButton.text = presenter.getTranslation(getString(R.string.sign_out_key))

        // actions / bindings
        binding.actionButton.setOnClickListener {
            // Sign-out runs only for a logged-in user. Otherwise the click does nothing.
            if (presenter.isLoggedIn()) {
                presenter.logout(this, null)
            }
        }

        // trigger the sign-out action right away when not authenticated
        if (!isAuthEnabled()) {
            // performClick runs the listener above. A logged-in user with auth disabled is
            // therefore logged out and the app restarts.
            binding.actionButton.performClick()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching hides the progress dialog and clears the presenter's view reference, so a
        // logout that finishes later does not call into this activity.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        handleResume()
    }

    override fun onLoggedOut() {
        AppUtils.restartApp(this)
    }

    override fun onBackPressed() {
        // Back counts as a failed attempt with no error code. It goes through the same delay and
        // retry counting and does not close the screen.
        onBiometricResult(null, false)
    }

    //<editor-fold desc="Actions">
    override fun logout() {
        isAuthenticating = false
        // Clearing the flag lets handleResume start the prompt again if the screen resumes before
        // the restart.
        presenter.logout(this, null)
    }

    private fun startAuthentication() {
        // Setting the flag first stops resumes while the popup is open from starting another
        // prompt. This activity receives the popup's callbacks.
        isAuthenticating = true
        PopupFactory.showInvalidBiometricPopup(this@BiometricAuthenticationActivity, presenter, this)
    }

    private fun handleResume() {
        if (!isAuthenticating) {
            if (fromLogin) {
                onLoginRequired()
            } else {
                showBiometricSettings()
            }
        }
    }
    //</editor-fold>


    //<editor-fold desc="Callbacks">
    override fun onBiometricResult(errorCode: Int?, isVerified: Boolean) {
        super.onBiometricResult(errorCode, isVerified)

        // The negative button's error is ignored and never counts as an attempt; isCompleting
        // drops callbacks that arrive during the delay.
        if (!isCompleting && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            isCompleting = true

            lifecycleScope.launch {
                // The wait runs in lifecycleScope, so it is cancelled with the activity and no
                // result is acted on after destruction.
                delay(1000)

                isCompleting = false

                if (!isVerified) {
                    // The post-increment compares the old count. With maxAttempts 3, counts 0 and
                    // 1 retry and count 2 goes to the popup.
                    if (retryCount++ < maxAttempts - 1) {
                        // isAuthenticating is still false here, so this calls onLoginRequired or
                        // showBiometricSettings again, as a resume would.
                        handleResume()
                        showToast(presenter.getTranslation(getString(R.string.try_again_key)))
                    } else {
                        startAuthentication()
                    }
                } else {
                    // Saves that biometric auth is on and returns RESULT_OK with an empty Intent
                    // to the caller of launch.
                    PreferencesStore.setBiometricAuth(true)
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            }
        }
    }

    override fun showError(errorDetails: ErrorDetails) {
        val message = ErrorMessageMapper.getMessage(errorDetails)

        // When no network is connected, the mapped message is replaced by the translated
        // no-internet text.
        val result = if (AppUtils.isAnyNetworkConnected()) {
            message
        } else {
            presenter.getTranslation(getString(R.string.no_internet))
        }

        // Progress is hidden first, so a failed logout does not leave the dialog showing.
        setProgressVisible(false)

        Toast.makeText(this, result, Toast.LENGTH_SHORT).show()
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) progressDialog.show() else progressDialog.hide()
    }
    //</editor-fold>


    //<editor-fold desc="Helpers">
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
    //</editor-fold>
}
