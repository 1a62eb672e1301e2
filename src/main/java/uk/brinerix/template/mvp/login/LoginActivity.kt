/*
 * Runs the sign-in screen for e-mail/password, Facebook and Twitter logins. onCreate fills the
 * data-bound form with localized text, hides social buttons according to the configured providers
 * and revalidates the two fields on every text change. onClick builds an AuthProvider for the
 * tapped button and hands it to the LoginPresenter, which answers through the LoginView callbacks
 * (showError, showSubscriptions, showProfileError, setLoading). The chosen provider is kept in
 * loginProvider and saved across recreation, so a login can be retried when the device list
 * returns. navigationStarted stops repeated navigation until onResume clears it.
 */
package uk.brinerix.template.mvp.login

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import app.api2.ApiUtils
import app.databinding.DetailsScreenBinding3
import app.extensions.ErrorMessageMapper
import app.extensions.FirebaseUtils
import app.extensions.ResourceUtils
import app.track.CastSettings
import login.provider.AuthProvider
import login.provider.FacebookAuthProvider
import login.provider.TwitterAuthProvider
import login.provider.UserPasswordAuthProvider
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ImageLoader
import app.utils.InputValidator
import app.utils.ListUtils
import app.utils.LoginPresenterFactory
import app.utils.PopupFactory
import app.utils.PopupFactory.LoadingDialog
import app.utils.PreferencesStore
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AuthenticationConfig
import uk.brinerix.template.models.dto.AuthenticationProvider
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivity
import uk.brinerix.template.mvp.register.RegisterActivity
import uk.brinerix.template.mvp.register.SelectSubscriptionPlansActivity
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListActivity
import uk.brinerix.template.mvp.splashscreen.SplashPresenter
import tv.telequebec.R
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.jakewharton.rxbinding4.widget.textChanges

/**
 * Login screen with e-mail/password, Facebook and Twitter sign-in.
 */

class LoginActivity : LoginActivityBase(), LoginView, View.OnClickListener, PopupFactory.ResetPasswordCallbacks {

    /**
     * Null until onCreate inflates the layout; every access goes through ?. so calls made before
     * that, or after a failed inflate, do nothing. In its form (liveGuide), passwordInput is the
     * first field (e-mail) and emailInput the second one (password, with the show-password icon).
     */
    private var binding: DetailsScreenBinding3?=null;

    /**
     * Injected; it must be set before the first access to the lazy presenter, which reads it.
     */
    @Inject
    lateinit var loginPresenterFactory : LoginPresenterFactory;

    /**
     * The provider last handed to the presenter by a button. The device-list result retries with
     * it, onSaveInstanceState keeps it and showError clears it.
     */
    private var loginProvider : AuthProvider?=null;
    /**
     * Created in onCreate. Before that, the ?. call in onActivityResult does nothing.
     */
    private var callbackManager : com.facebook.CallbackManager?=null
    /**
     * Only set through setLoadingDialog. While it is null, setLoading returns at once.
     */
    private  var loadingDialog : LoadingDialog? =null

    /**
     * Both helpers style a whole TextView text as one link span.
     */
    companion object {

        @JvmStatic
        fun setRegisterLink(textView : TextView , dontHaveAccountText : String){
            // The span covers index 0 up to the text length, so every character is styled.
            val spannableString = SpannableString(dontHaveAccountText)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {

                }

                // super runs first, then the colour and underline replace what it set.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(textView.context, R.color.color_no_44)
                    ds.isUnderlineText = true
                }
            }, 0, dontHaveAccountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A transparent highlight stops a coloured box from flashing when the span is tapped.
            // LinkMovementMethod is what lets a ClickableSpan receive touches at all.
            textView.highlightColor = Color.TRANSPARENT
            textView.linksClickable =true;
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spannableString
        }

        /**
         * Gives the forgot-password text the same styling as setRegisterLink.
         */
        @JvmStatic
        fun setForgotPasswordLink(textView : TextView , forgotPasswordText : String){
            val spannableString = SpannableString(forgotPasswordText)
            spannableString.setSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {}

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(textView.context, R.color.color_no_44)
                    ds.isUnderlineText = true
                }
            }, 0, forgotPasswordText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.highlightColor = Color.TRANSPARENT
            textView.linksClickable =true;
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = spannableString
        }

    }

    /**
     * Set in onCreate when exactly one e-mail/password provider exists, or by a spinner selection.
     * The login_bt branch builds its endpoint and auth type from these two fields.
     */
    private var selectedProvider: AuthenticationProvider? = null
    private var authUrl: String? = null

    @Inject
    lateinit var mFirebaseAnalytics : FirebaseAnalytics;


    /**
     * The last popup shown. onBackPressed dismisses it before it lets the screen close.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Set by showSubscriptions and cleared in onResume, so a repeated callback cannot start a
     * second navigation.
     */
    private var navigationStarted = false;

    /**
     * Created on first use from the injected factory, with this activity as its view.
     */
    private val presenter : LoginPresenter by lazy {
        loginPresenterFactory.createPresenter(this)
    }

    /**
     * After the loop in onCreate this holds the name of the last listed provider, or stays empty
     * when there are none.
     */
    private var lastProvider: String = ""
    /**
     * Flags the entitlement for validation and reports RESULT_OK. With multiple profiles it opens
     * SelectProfileActivity with ARG_REQUIRE_SELECTION and finishes.
     */
    private fun startLoginSuccess() {
        PreferencesStore.setValidateEntitlement(true)
        setResult(Activity.RESULT_OK)

        val config = presenter.appConfig
        if (config?.userConfigurations?.supportsMultipleProfiles() == true) {
            FirebaseUtils.trackUserProfileView(mFirebaseAnalytics)

            val intent = Intent(this, SelectProfileActivity::class.java);
            intent.putExtra("ARG_REQUIRE_SELECTION", true);
            startActivity(intent);


            finish()
        }

        // Show the login success message after a short delay
        lifecycleScope.launch {
            // The success toast waits 1000 ms on this activity's lifecycleScope.
            delay(1000)
            Toast.makeText(this@LoginActivity, ResourceUtils.getLocalizedString(this@LoginActivity, R.string.login_successful_key), Toast.LENGTH_SHORT).show()
        }

        // Skips a second finish when the profile branch has already finished the activity.
        if (!isFinishing) {
            finish()
        }

    }


    /**
     * Configure the screen to use locale strings.
     */
    private fun applyLocalizedText() {

        /// Logo view
        if (App.isTablet) {
            // On tablets the logo URL is also loaded into heroImage. The form icon gets the same
            // URL on every device.
            ImageLoader.load(binding?.heroImage, presenter.appConfig?.logoImage?.url);
        }
        var url=presenter.appConfig?.logoImage?.url;
        ImageLoader.load(binding?.liveGuide?.iconView,url);

        // Login label
        binding?.liveGuide?.setHelper(ResourceUtils.getLocalizedString(this, R.string.login_key));

        // Facebook login text
        binding?.liveGuide?.setLabel("${ResourceUtils.getString(this, R.string.fa_facebook)}   ${ResourceUtils.getLocalizedString(this, R.string.login_with_facebook_key)}")


        // Twitter login text
        binding?.liveGuide?.setHint("${ResourceUtils.getString(this, R.string.fa_twitter)}   ${ResourceUtils.getLocalizedString(this, R.string.login_with_twitter_key)}")


        binding?.liveGuide?.setPassword(ResourceUtils.getLocalizedString(this, R.string.enter_your_credentials_key))
        // Username label
        binding?.liveGuide?.setTitle(ResourceUtils.getLocalizedString(this, R.string.username_key))

        // Password label
        binding?.liveGuide?.setButtonText(ResourceUtils.getLocalizedString(this, R.string.password_key))

        // Forgot password label
        binding?.liveGuide?.setPhone(ResourceUtils.getLocalizedString(this, R.string.forgot_password_key))

        // Don't have account label
        binding?.liveGuide?.setEmail(ResourceUtils.getLocalizedString(this, R.string.dont_have_an_account_key))

        // Both validation messages are bound up front. The validator only toggles the visibility
        // of the views that show them.
        binding?.liveGuide?.setSubtitle(ResourceUtils.getLocalizedString(this, R.string.invalid_email_key))
        binding?.liveGuide?.setError(ResourceUtils.getLocalizedString(this, R.string.invalid_password_key))

    }

    /**
     * Login failed callback.
     * On an unauthorized error other than invalid credentials the user is logged out and the app restarted,
     * otherwise the error message is shown in a toast.
     * @param errorDetails
     */
    override fun showError(errorDetails: ErrorDetails?) {

        // Starts from the mapped message. A missing network overrides it with the no-internet
        // text.
        var errorText = ErrorMessageMapper.getMessage(errorDetails);

        // If it is due to a networking error
        if(!AppUtils.isNetworkAvailable()){
            errorText = ResourceUtils.getLocalizedString(this, R.string.no_internet)
        }

        val invalidErrorMessage = ResourceUtils.getString(this, R.string.invalid_username_or_password)

        when {
            // Elvis binds tighter than ==, so a null errorDetails compares -1 and never matches.
            // For example, code 401 with a message that differs (ignoring case) from
            // invalid_username_or_password logs out and restarts the app, returning before the
            // loader is hidden. Code 401 with that exact message falls through to the toast.
            errorDetails?.code ?: -1 == HttpURLConnection.HTTP_UNAUTHORIZED ->{
                if (!errorText.equals(invalidErrorMessage, true)) {
                    presenter.logout2(null) {
                        AppUtils.restartApp(applicationContext)
                    }
                    return
                }
            }
        }

        // Hide the progress indicator.
        setLoading(loading = false)

        // Cleared so that a later device-list result finds no provider and shows the failure toast
        // rather than a retry.
        loginProvider = null
        Toast.makeText(this,errorText,Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the login completed dialog, then either the subscription plans or the login success flow.
     */
    override fun showSubscriptions(postSplash: Boolean) {
        // The first call wins. Later calls return until onResume resets the flag.
        if (navigationStarted)
            return;

        navigationStarted =true;



        // Handed to showBiometricPopup. Subscriptions are shown only when the startup flag is
        // true, plans exist and this is not the post-splash path. If the plans screen is already
        // visible, nothing happens and navigationStarted stays set.
        val callback: () -> Unit = {


            val config=  presenter.getUserFeatureFlags2();

            if (config?.isShowSubscriptionsStartup == true && presenter.hasSubscriptionPlans() && !postSplash) {
                if (!SelectSubscriptionPlansActivity.plansVisible) {
                    setResult(Activity.RESULT_OK)
                    SelectSubscriptionPlansActivity.launch(this@LoginActivity, true)
                }
            } else {
                // complete the login action
                startLoginSuccess();
            }
        }

         // Kept so a back press can dismiss the biometric popup.
         popupWindow = super.showBiometricPopup(callback)
    }

    /**
     * Runs a SplashPresenter bound to this activity, passing it the runnable to call when it is
     * done.
     */
    override fun showLanguagePrompt(doneRunnable: Runnable) {
        FirebaseUtils.trackUserProfileView(mFirebaseAnalytics)
        SplashPresenter(this).start(doneRunnable)
    }

    /**
     * nextAction receives true before the endpoint and session token reach the presenter.
     */
    override fun onTokenReceived(nextAction: ListUtils.Consumer<Boolean>?, endPoint:String?, authSessToken: String?) {
        nextAction?.apply(true)

        presenter.forwardValues(endPoint, authSessToken);
    }

    // Set the state of loading
    override fun setLoading(loading: Boolean) {
        // A no-op when there is no dialog or the activity is finishing.
        if(loadingDialog==null){
            return;
        }
        if (isFinishing)
            return;

        if (loading) {
            loadingDialog?.show()
        } else {
            loadingDialog?.hide()
        }
    }

    /**
     * Recover password has completed successfully. The password reset email will be sent.
     */
    override fun showPasswordResetSent() {
        // Hide the progress indicator.
        setLoading(false)

        // Show the new popup.
        popupWindow = PopupFactory.createResetPasswordPopup(this, presenter, this)
    }


    /**
     * Routes results by request code: the Facebook SDK code goes to callbackManager, 1 comes from
     * the device list and 9102 leads to the success flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Facebook login result
            requestCode ==com.facebook.internal.CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()-> {
                callbackManager?.onActivityResult(requestCode, resultCode, data)
            }

            // Returned from the device list
            requestCode == 1 ->{
                // Retries only when the device list returned RESULT_OK and a provider is
                // remembered. A cancel or a missing provider shows the failure toast.
                if (resultCode == Activity.RESULT_OK && loginProvider != null) {
                    // Reattempt sign in
                    presenter.bindLoginProvider(loginProvider)
                } else {
                    Toast.makeText(this, ResourceUtils.getLocalizedString(this, R.string.device_removal_fail_key), Toast.LENGTH_SHORT).show();
                }
            }

            // Only RESULT_OK continues to the success flow. Any other result leaves the screen as
            // it is.
            requestCode == 9102  ->
            {

                if (resultCode == Activity.RESULT_OK) {
                    startLoginSuccess();

                }
            }
        }


        // Runs after every branch, including unmatched request codes, so the loader never stays
        // visible.
        setLoading(false);

    }

    /**
     * Each subscription gets its own lambda, but every lambda reads both fields, so a change in
     * either one revalidates the whole form. The password is checked only once the e-mail passes,
     * and the button is enabled only when both pass.
     */
    private fun createInputValidator(): (CharSequence) -> Unit {
        return {

        val isEmailValid = InputValidator.validateInput(binding?.liveGuide?.passwordInput, 9) ;
        val isFormValid = if (isEmailValid) { InputValidator.validateInput(binding?.liveGuide?.emailInput, 2) } else false;
        binding?.liveGuide?.primaryButton?.isEnabled = isFormValid;


            // Show the forgot password link unless password recovery is disabled
            binding?.liveGuide?.titleView?.apply {
                // The forgot-password link is hidden only for NONE. A missing config falls to else
                // and stays visible.
                visibility = when (presenter.appConfig?.userConfigurations?.getRecoverPasswordMethodEnum()) {
                    AuthenticationConfig.RecoverPasswordMethod.NONE -> {
                        View.GONE
                    }
                    else -> {
                        View.VISIBLE
                    }
                }
            }

            binding?.liveGuide?.helperView?.apply {
                val supportsRegistration = presenter.appConfig?.userConfigurations?.supportsRegistration() ;

                // The register link shows only when supportsRegistration returns true. Both null
                // and false hide it.
                visibility = if (supportsRegistration==true ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // Show the error message for a non-empty, invalid email
            if (binding?.liveGuide?.passwordInput?.text.toString().isNotEmpty() && !InputValidator.validateInput(binding?.liveGuide?.passwordInput , 9)) {
                // The e-mail error appears only for typed, invalid text. An empty field gets
                // INVISIBLE, so the layout keeps its space and no error shows before typing.
                binding?.liveGuide?.phoneView?.visibility = View.VISIBLE
            } else {
                binding?.liveGuide?.phoneView?.visibility = View.INVISIBLE
            }

            }

    }
    /**
     * Handle the event when the back button pressed.
     */
    override fun onBackPressed() {
        // With a popup showing, back only dismisses it. Otherwise RESULT_CANCELED is set before
        // the default back handling closes the screen.
        if(popupWindow != null && popupWindow!!.isShowing){
            popupWindow!!.dismiss()
        }else{
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }


    }

    /**
     * The local loginProvider shadows the field. The field is written explicitly through
     * this.loginProvider.
     */
    override fun onClick(view: View) {

        var loginProvider: AuthProvider?

        when (view.id) {

            // Facebook Login Button
            R.id.login_facebook_bt -> {
                // Without a current Facebook token, the Facebook SDK's login flow asks for one.
                val socialLoginProvider = FacebookAuthProvider.fromCurrentSession()
                // With an existing Facebook session the login is bound at once. Otherwise the SDK
                // flow starts, and its result comes back through onActivityResult, then
                // callbackManager, then onSuccess, which re-runs this branch.
                if (socialLoginProvider != null) {
                    loginProvider = socialLoginProvider
                    presenter.bindLoginProvider(loginProvider)
                } else {
                    com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
                }
                // Set even when there is no session, so the field may become null here.
                this.loginProvider = socialLoginProvider
            }

            // Twitter Login Button
            R.id.login_twitter_bt -> {
                // Binds only when a Twitter session exists. No login flow is started otherwise,
                // and the field is set to null.
                val socialLoginProvider = TwitterAuthProvider.fromCurrentSession()
                if (socialLoginProvider != null) {
                    loginProvider = socialLoginProvider
                    presenter.bindLoginProvider(loginProvider)
                }
                this.loginProvider = socialLoginProvider
            }

            // User Password Login button
            R.id.login_bt -> {
                // The endpoint drops the first character of authEndpoint and appends the rest to
                // ApiUtils.getLanguage(). For example, "/auth/login" becomes getLanguage()
                // followed by "auth/login". A selected provider without an endpoint gives "". With
                // no selection, authUrl is used and may be null.
                val endPoint = if (selectedProvider != null) {
                    if (selectedProvider?.authEndpoint != null) {
                        ApiUtils.getLanguage()+
                        selectedProvider?.authEndpoint?.substring(1)
                    } else {
                        ""
                    }
                } else {
                    authUrl
                }

                // The provider name of the selection, or an empty string when nothing is selected
                // or the name is null.
                val authType = if (selectedProvider != null) {
                    selectedProvider!!.provider ?: ""
                } else {
                    ""
                }

                // Keep the provider so the login can be retried after the device list is closed.
                this.loginProvider = UserPasswordAuthProvider.create(endPoint, authType,
                                binding?.liveGuide?.passwordInput?.text.toString().trim { it <= ' ' },
                        binding?.liveGuide?.emailInput?.text.toString(),presenter.getUserLanguage())

                // Binds the provider just stored, the same object a later device-list result would
                // retry with.
                presenter.bindLoginProvider(this.loginProvider)
            }

            // Forgot Password label
            R.id.forgot_password_label_tv -> {

                // INTERNAL opens the in-app dialog. Every other method, and a missing config,
                // opens the recovery popup.
                when (presenter.appConfig?.userConfigurations?.getRecoverPasswordMethodEnum()) {

                    AuthenticationConfig.RecoverPasswordMethod.INTERNAL -> {
                        PopupFactory.showForgotPasswordDialog(this, presenter)
                    }

                    else -> {
                        PopupFactory.createRecoveryPasswordPopup(this, presenter)
                    }
                }
            }

            // Don't have an account? Sign Up
            R.id.no_account_label_tv -> {
                // Registration replaces this screen instead of stacking on top of it.
                startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        // Restores the provider saved by onSaveInstanceState so a pending device-list retry still
        // has it.
        if (savedInstanceState != null) {
            loginProvider = savedInstanceState.getParcelable("SAVED_LOGIN_PROVIDER")
        }
        // Tablets lock to sensor landscape and phones to sensor portrait.
        requestedOrientation =if(App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        castSettings = CastSettings.castSettings;
        if (AppConfig.isUseXInsteadOfBackButton()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close);
        }
        // The binding must exist before applyLocalizedText and the toolbar setup, which read it.
        binding=  DataBindingUtil.setContentView(this, R.layout.activity_login);
        /// SetupToolbar must be called after the creation of the binding
        setupBackToolbar(binding!!.toolbar);
        applyLocalizedText();

        val emailPasswordAuthProviders = ArrayList<AuthenticationProvider>();

        // Hide the social buttons of the configured providers and collect the email/password providers.
        if (presenter.getAuthenticationProviders().isNotEmpty()) {

            // Every configured provider is visited. Facebook and Twitter hide their buttons, and
            // e-mail/password types are collected.
            for (provider in presenter.getAuthenticationProviders()) {

                if (provider.provider=="facebook") {

                    binding?.liveGuide?.secondaryButton?.visibility = View.GONE
                }
                if (provider.provider=="twitter") {
                    binding?.liveGuide?.tertiaryButton?.visibility =View.GONE
                }
                // The auth type is matched without regard to case against the two e-mail/password
                // types.
                if (provider.authType.equals("email_password", true) || provider.authType.equals("login_password", true)) {
                    emailPasswordAuthProviders.add(provider)
                }
                 // Overwritten on each pass, so only the last provider's name remains.
                 lastProvider =provider.provider.toString()

            }

            //If there is a single email/password provider then the endPoint to be used is being initialized.
            if (emailPasswordAuthProviders.size == 1) {
                // With exactly one e-mail/password provider, it is preselected and authUrl is
                // built the same way as in the login_bt branch.
                selectedProvider = emailPasswordAuthProviders.firstOrNull()
                authUrl = ApiUtils.getLanguage() + selectedProvider?.authEndpoint?.substring(1)
            }
        }

        // Multiple email/password providers are offered in the providers spinner.

        if (emailPasswordAuthProviders.size > 1) {
            // This branch runs only for two or more e-mail/password providers.
            binding?.liveGuide?.countrySpinner?.visibility = View.GONE

            // ArrayAdapter shows each provider's toString() as its row text.
            val providerAdapter = ArrayAdapter(
                    this, // Activity context
                    android.R.layout.simple_list_item_1,
                    emailPasswordAuthProviders)

            binding?.liveGuide?.countrySpinner?.adapter = providerAdapter

            // Set the onItemclick Listener
            binding?.liveGuide?.countrySpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Sets the selection to null when the item is not an AuthenticationProvider, then
                // rebuilds authUrl from that selection.
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // Use the selected auth provider's endpoint.
                    selectedProvider = if (parent.getItemAtPosition(position) is AuthenticationProvider) {
                        parent.getItemAtPosition(position) as AuthenticationProvider
                    } else {
                        null
                    }
                    authUrl = ApiUtils.getLanguage()+ selectedProvider?.authEndpoint?.substring(1)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }


        // Input fields TextChangeListeners

        binding?.liveGuide?.passwordInput!!.textChanges()
                    .subscribe(createInputValidator());

        // Revalidates the form on every change of the second field.
        binding?.liveGuide?.emailInput?.let {
            it.textChanges().subscribe(createInputValidator());
        }



        // Login buttons click listeners
        binding?.liveGuide?.primaryButton?.setOnClickListener(this);
        // The Facebook and Twitter buttons share the activity's onClick, which dispatches on the
        // view id.
        binding?.liveGuide?.tertiaryButton?.setOnClickListener(this);
        binding?.liveGuide?.secondaryButton?.setOnClickListener(this);
        // Facebook's answer to its login flow: on success the SDK holds the new token, which the
        // Facebook button then signs in with.
        callbackManager = com.facebook.CallbackManager.Factory.create()
        // Registers the Facebook result callback with the callbackManager that onActivityResult
        // feeds.
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, object : com.facebook.FacebookCallback<com.facebook.login.LoginResult> {
            // On success the Facebook button's click is replayed, and the !! calls need the
            // binding and that button to exist.
            override fun onSuccess(result: com.facebook.login.LoginResult) = onClick(binding!!.liveGuide!!.secondaryButton!!)
            override fun onCancel() {}
            // Facebook errors reach showError carrying only the exception message.
            override fun onError(error: com.facebook.FacebookException) = showError(ErrorDetails(error.message))
        })
        binding?.liveGuide?.titleView?.setOnClickListener(this);
        binding?.liveGuide?.helperView?.setOnClickListener(this);
        // Masks the second field's text as a password.
        binding?.liveGuide?.emailInput?.setTransformationMethod(PasswordTransformationMethod());

        binding?.liveGuide?.emailInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                view: TextView?,
                i: Int,
                keyEvent: KeyEvent?
            ): Boolean {
                // IME "done" on the second field submits the form through the primary button's
                // click.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    binding?.liveGuide?.primaryButton?.performClick();
                    return true;
                }
                return false;

            }

        });


        // Load the background image from params.
        // Change the background color.
        if(presenter.hasImageBackground()){
            // Tablets load the vertical image and phones the horizontal one. Without an image, a
            // configured colour is used.
            if(App.isTablet){
                ImageLoader.loadImage(binding?.backgroundLayout?.backgroundImage,presenter.background?.verticalImage?.urlVertical,false);
            }else{
                ImageLoader.loadImage(binding?.backgroundLayout?.backgroundImage,presenter.background?.horizontalImage?.urlHorizontal,false);
            }
        }else{
            binding?.contentLayout?.setBackgroundColor(presenter.getColorNo9());
        }
    }

    /**
     * Dismisses the dialog only if it is showing, then detaches the presenter, creating it first
     * if it was never used.
     */
    override fun onDestroy() {
        super.onDestroy()

        /// Dismiss the progress dialog
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss();
            loadingDialog = null
        }


        // Detach the presenter.
        presenter.onDetach()
    }


    override fun onResume() {
        super.onResume()

        // Clears the guard so showSubscriptions can navigate again after returning from another
        // screen.
        navigationStarted =false;
        /// Localize the title
        title = ResourceUtils.getLocalizedString(this, R.string.login_key);
        setHamburgerDescriptionDelayed(binding?.toolbar,ResourceUtils.getString(this,R.string.appium_sign_in_page_title),false);
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the provider, which may be null, for the restore in onCreate.
        outState.putParcelable("SAVED_LOGIN_PROVIDER", loginProvider)
    }

    /**
     * Opens the device list when the device limit has been reached.
     */
    override fun showProfileError(authToken: String?, accountToken: String?) {
        // Passes the temporary tokens to the device list. Request code 1 matches the retry branch
        // in onActivityResult.
        val intent = Intent(this@LoginActivity, DeviceListActivity::class.java)
        intent.putExtra("ARG_TEMPORARY_AUTH_TOKEN", authToken)
        intent.putExtra("ARG_TEMPORARY_ACCOUNT_TOKEN", accountToken)
        startActivityForResult(intent, 1)

        /// Show the toast.
        Toast.makeText(this, ResourceUtils.getLocalizedString(this, R.string.device_limit_key),Toast.LENGTH_SHORT).show()
    }


    /**
     * Lets other code register the popup that onBackPressed should dismiss.
     */
    fun setPopupWindow(popupWindow: PopupWindow?) {
        this.popupWindow = popupWindow;
    }

    /**
     * Supplies the dialog that setLoading shows and hides. Until this is called, setLoading does
     * nothing.
     */
    fun setLoadingDialog(loadingDialog: LoadingDialog?) {
        this.loadingDialog = loadingDialog;
    }

    /**
     * Toggles the header area, independently of the loading dialog controlled by setLoading.
     */
    override fun showLoading(show: Boolean) {
        binding?.headerLayout?.visibility = if(show) View.VISIBLE else View.GONE;
    }
}
