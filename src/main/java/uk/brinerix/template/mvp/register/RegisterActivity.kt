/*
 * Runs the Android sign-up screen. It fills a data-bound form with localized labels and re-checks
 * the fields through RxBinding text streams to enable the register button and show error texts. On
 * click it passes the nickname, address and postal-code inputs to the presenter. Presenter
 * callbacks then lead to subscription plans, profile selection or a finish with a delayed toast.
 * The presenter is created lazily from an injected factory, so injection must happen before
 * onCreate reaches setupViews. The companion builds clickable terms and privacy links in any
 * TextView.
 */
package uk.brinerix.template.mvp.register

import android.app.DatePickerDialog
import android.content.Context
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
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.track.CastSettings
import app.api.CrmServiceImpl
import app.databinding.ScrollLayoutBinding
import app.utils.PopupFactory.LoadingDialog
import app.utils.AppUtils
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.utils.AppConfig
import app.utils.ImageLoader
import app.utils.InputValidator
import app.utils.LinkFormatter
import app.utils.LocaleCountries
import app.utils.RegisterPresenterFactory
import org.parceler.Parcels

import tv.telequebec.R

import uk.brinerix.template.App
import uk.brinerix.template.models.appiumAccessibilityIDs.FormFieldsAccessibilityIDs
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.UserSession
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivity
import uk.brinerix.template.mvp.settings.staticpages.StaticActivity
import uk.brinerix.template.mvp.splashscreen.SplashPresenter
import uk.brinerix.template.widgets.utils.ImageUtils

import java.util.Calendar
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent

/**
 * Serves as the RegisterView handed to its own presenter, and as the click, date-set and checkbox
 * listener for its own widgets.
 */
class RegisterActivity() : uk.brinerix.template.mvp.register.RegisterBaseActivity(), RegisterView, View.OnClickListener, DatePickerDialog.OnDateSetListener, CompoundButton.OnCheckedChangeListener
{
   
   //region Functions
   public override fun onResume()
   {
      super.onResume()
      // Terms are requested on every resume, not only once at creation.
      this.presenter.fetchTermsAndConditions()
      this.setTitle(ResourceUtils.getLocalizedString(this, R.string.register_key))
      this.setHamburgerDescriptionDelayed(this.binding?.toolbar, ResourceUtils.getRawString(this, R.string.appium_sign_up_page_title), false)
   }

   override fun setLoading(loading:Boolean):Unit
   {
      // Both branches act on the same injected dialog, so repeated calls with the same flag just
      // repeat show or hide.
      if (loading) this.progressDialog.show()
      else this.progressDialog.hide()
   }

   override fun onRegistrationSuccess():Unit
   {
      // Only logs the sign-up-started analytics event; leaving the screen happens through
      // showSubscriptions and finishRegistration.
      AppUtils.logSignUpStarted(this.mFirebaseAnalytics)
   }

   override fun showError(error:ErrorDetails?)
   {
      // The mapped message is computed even when the offline text is shown in its place.
      val message=ErrorMessageMapper.getMessage(error)
      // When offline, the no-internet message replaces the mapped error.
      Toast.makeText(this, if (!AppUtils.isNetworkAvailable()) ResourceUtils.getLocalizedString(this, R.string.no_internet) else message, Toast.LENGTH_SHORT).show()
   }

   // Walks the view tree from the given root and attaches a debounced touch handler to every view
   // except text input layouts, text input edit texts and the action button, so touching elsewhere
   // clicks the view and closes the keyboard.
   private fun setupTouchListeners(view:View?)
   {
      if (view != null && view !is TextInputLayout && view !is TextInputEditText)
      {
         // the register button keeps its own click handling
         if (view.getId() != this.binding?.progressLayout?.actionButton?.getId())
            view.setOnTouchListener { touchedView, _ ->
               // the time of the last handled touch is kept in the view's tag
               val time=System.currentTimeMillis()
               val lastTouchTime=touchedView.getTag(R.id.last_touch_event_timestamp) as? Long
               // Debounce window of 1000 ms: a touch at 5000 ms is handled, one at 5600 ms is
               // ignored because 600 is not over 1000, and one at 6100 ms is handled because 1100
               // is.
               if (lastTouchTime == null || time - lastTouchTime > 1000L) {
                  touchedView.setTag(R.id.last_touch_event_timestamp, time)
                  touchedView.performClick()
                  this.hideKeyboard()
               }
               // Returning false leaves the event unconsumed, so the view still gets its normal
               // touch handling.
               false
            }
      }
      // ViewGroups get the handler above and are then recursed into; a null view also enters this
      // branch.
      if (view == null || view is ViewGroup)
      {
         val group=view as ViewGroup?
         val count=group?.getChildCount() ?: -1
         for (i in 0 until count)
         {
            this.setupTouchListeners(group?.getChildAt(i))
         }
      }
   }

   fun hideKeyboard():Unit
   {
      // The focused view supplies the window token; with nothing focused this does nothing.
      val view= this.getCurrentFocus()
      val inputMethodManager= this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
      if (view != null && inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
   }

   private fun onEmailChanged(it:TextViewTextChangeEvent)
   {
      // This is bound to the email field, and it shows the email error text when that field is
      // empty.
      if (it.text.length == 0) this.binding?.progressLayout?.includedBinding?.cityLabel?.setVisibility(View.VISIBLE)
   }

   // Fed by postalCodeInput's change events; empty text sets the invalid_name string into the
   // binding's birthDate variable and shows provinceLabel, any text hides provinceLabel.
   private fun validateFirstName(it:TextViewTextChangeEvent)
   {
      if (it.text.length == 0)
      {
         this.binding?.progressLayout?.includedBinding?.setBirthDate(ResourceUtils.getLocalizedString(this, R.string.invalid_name))
         this.binding?.progressLayout?.includedBinding?.provinceLabel?.setVisibility(View.VISIBLE)
      }
      else
      {
         // INVISIBLE keeps the space the error text takes in the layout.
         this.binding?.progressLayout?.includedBinding?.provinceLabel?.setVisibility(View.INVISIBLE)
      }
   }

   // Checks addressInput against the app's password rule before registering; returns false and
   // shows hintText on failure, and treats a null text as valid.
   private fun validatePassword():Boolean
   {
      val text=this.binding?.progressLayout?.includedBinding?.addressInput?.getText()
      if (text != null && !InputValidator.isValidPasswordForApp(text.toString()))
      {
         this.binding?.progressLayout?.includedBinding?.setCountry(ResourceUtils.getLocalizedString(this, R.string.invalid_password_key))
         this.binding?.progressLayout?.includedBinding?.hintText?.setVisibility(View.VISIBLE)
         return false
      }
      this.binding?.progressLayout?.includedBinding?.setCountry(ResourceUtils.getLocalizedString(this, R.string.invalid_password_key))
      this.binding?.progressLayout?.includedBinding?.hintText?.setVisibility(View.INVISIBLE)
      return true
   }

   // Runs once from onCreate after the binding exists. It loads the tablet logo, puts localized
   // strings into the binding variables, masks addressInput as a password and fills the country
   // spinner, then attaches the touch handlers.
   private fun setupViews()
   {
      val isTablet=App.isTablet
      if (isTablet)
      {
         val logoUrl=this.presenter.getSettings()?.logoImage?.url
         // an empty logo url is replaced by a non-empty placeholder
         val imageUrl=if (logoUrl == null || logoUrl.isEmpty()) "not empty" else logoUrl
         this.binding?.image2?.let { logo ->
            ImageUtils.resolveResizeUrl(logo, imageUrl) { url ->
               Picasso.get().load(url).into(logo)
            }
         }
      }
      
      this.binding?.progressLayout?.setDescription(ResourceUtils.getLocalizedString(this, R.string.register_screen_enter_credentials))
      this.binding?.progressLayout?.includedBinding?.setNickname(ResourceUtils.getLocalizedString(this, R.string.username_key))
      this.binding?.progressLayout?.includedBinding?.setLanguage(ResourceUtils.getLocalizedString(this, R.string.password_key))
      this.binding?.progressLayout?.includedBinding?.setPostalCode(ResourceUtils.getLocalizedString(this, R.string.name_key))
      this.binding?.progressLayout?.includedBinding?.setEmail(ResourceUtils.getLocalizedString(this, R.string.address_key))
      this.binding?.progressLayout?.setHint(ResourceUtils.getLocalizedString(this, R.string.settings_terms_and_conditions))
      this.binding?.progressLayout?.setTitle(ResourceUtils.getLocalizedString(this, R.string.settings_privacy))
      this.binding?.progressLayout?.setPrice(ResourceUtils.getLocalizedString(this, R.string.agree_t_c_key))
      this.binding?.progressLayout?.setSubtitle(ResourceUtils.getLocalizedString(this, R.string.sign_up_key))
      this.binding?.progressLayout?.includedBinding?.setPhone(ResourceUtils.getLocalizedString(this, R.string.male_key))
      this.binding?.progressLayout?.includedBinding?.setLastName(ResourceUtils.getLocalizedString(this, R.string.female_key))
      this.binding?.progressLayout?.includedBinding?.setFirstName(ResourceUtils.getLocalizedString(this, R.string.birth_date_key))
      this.binding?.progressLayout?.includedBinding?.setAddress(ResourceUtils.getLocalizedString(this, R.string.invalid_email_key))
      this.binding?.progressLayout?.includedBinding?.setBirthDate(ResourceUtils.getLocalizedString(this, R.string.invalid_name_empty))
      this.binding?.progressLayout?.includedBinding?.setCountry(ResourceUtils.getLocalizedString(this, R.string.invalid_password_key))
      this.binding?.progressLayout?.includedBinding?.setAccessibilityIds(this.formFieldsAccessibilityIDs)
      // addressInput is the field checked by validatePassword, so its characters are masked.
      this.binding?.progressLayout?.includedBinding?.addressInput?.setTransformationMethod(PasswordTransformationMethod())
      // Country names are produced for the presenter's user language, with the localized
      // country_key string as the second argument.
      val adapter=ArrayAdapter(this, android.R.layout.simple_spinner_item, LocaleCountries.getCountryNames(this.presenter.getUserLanguage(), ResourceUtils.getLocalizedString(this, R.string.country_key)))
      this.binding?.progressLayout?.includedBinding?.countrySpinner?.setAdapter(adapter)
      // Must come after the views above are set up, because it walks the whole tree from the root.
      this.setupTouchListeners(this.binding?.root)
   }

   // When the profile features ask for subscriptions at startup and plans exist, it opens the
   // plans screen; otherwise it finishes the registration. If the plans screen is already marked
   // visible, nothing happens.
   fun handleRegistrationSuccess(session:UserSession?)
   {
      val profile_flow=this.presenter.getProfileFeatures()
      if (profile_flow != null && profile_flow.isShowSubscriptionsStartup && this.presenter.hasSubscriptionPlans())
      {
         val startup=SelectSubscriptionPlansActivity.Companion
         if (!startup.plansVisible) {
            // -1 is the value of Activity.RESULT_OK.
            this.setResult(-1)
            startup.launch(this, true)
         }
         
      }
      else
      {
         this.finishRegistration()
      }
   }

   // Marks the result as OK. With multiple-profile support it logs sign-up completion and opens
   // profile selection with a flag that requires choosing one. It then schedules a success toast
   // and finishes.
   private fun finishRegistration()
   {
      this.setResult(RESULT_OK)
      val settings=this.presenter.getSettings()
      if (settings != null)
      {
         val userConfig=settings.userConfigurations
         if (userConfig != null && userConfig.supportsMultipleProfiles())
         {
            AppUtils.logSignUpCompleted(this.mFirebaseAnalytics)
            val profileIntent=Intent(this, SelectProfileActivity::class.java)
            // The ARG_REQUIRE_SELECTION extra is read by SelectProfileActivity under this exact
            // key.
            profileIntent.putExtra("ARG_REQUIRE_SELECTION", true)
            this.startActivity(profileIntent)
            this.finish()
         }
         
      }
      
      // The toast is posted one second later from lifecycleScope and is launched before finish()
      // is called.
      this.lifecycleScope.launch {
         delay(1000L)
         Toast.makeText(this@RegisterActivity, ResourceUtils.getLocalizedString(this@RegisterActivity, R.string.login_successful_key), Toast.LENGTH_SHORT).show()
      }
      
      this.finish()
   }

   // Called after registration succeeds. It hides loading and then, once the biometric popup
   // completes, continues to the subscription flow or straight to finishRegistration.
   override fun showSubscriptions(accessIsAllowed:Boolean)
   {
      this.setLoading(false)
      // Skips the popup when the activity is already finishing or destroyed, so no dialog is
      // attached to a closing window.
      if (!this.isFinishing() && !this.isDestroyed())
      {
         this.showBiometricPopup {
            // Only an explicit true for isSubscriptionsActive takes the subscription path; false
            // or any null in the chain finishes directly.
            if (this.presenter.getSettings()?.userConfigurations?.profileFeatures?.isSubscriptionsActive == true) this.handleRegistrationSuccess(null)
            else this.finishRegistration()
         }
      }
      
   }

   override fun showTermsText(terms:String, policyText:String):Unit
   {
      val text=ResourceUtils.getRawString(this, R.string.agree_t_c_macro_key)
      val agree=this.presenter.translate(text)
      val termsKey=ResourceUtils.getRawString(this, R.string.terms_and_conditions_page_title)
      val privacyKey=ResourceUtils.getRawString(this, R.string.privacy_policy_page_title)
      val tc=this.presenter.translate(termsKey)
      val privacy=this.presenter.translate(privacyKey)
      // The translation is rejected when it is empty, equal to the raw key or still contains the
      // raw terms key; the localized agree_t_c_key text is then used instead.
      var label=if (agree.length > 0 && text != agree && !agree.contains(termsKey)) agree
         else ResourceUtils.getLocalizedString(this, R.string.agree_t_c_key)
      // The terms replacement always runs, using the localized settings title when no usable
      // translation of the page title exists.
      label=label.replace(if (tc.length > 0 && termsKey != tc) tc
         else ResourceUtils.getLocalizedString(this, R.string.settings_terms_and_conditions), terms)
      val privacyLabel= if (privacy.length > 0 && privacyKey != privacy) privacy
            else ResourceUtils.getLocalizedString(this, R.string.settings_privacy)
      // The privacy replacement runs only when a non-empty translation was returned, unlike the
      // terms replacement above.
      if (privacy.length > 0) label=label.replace(privacyLabel, policyText)
      // Overwrites the default hint, title and price values that setupViews placed in the binding.
      this.binding?.progressLayout?.setHint(terms)
      this.binding?.progressLayout?.setTitle(policyText)
      this.binding?.progressLayout?.setPrice(label)
   }

   override fun showLanguagePrompt(onComplete:Runnable)
   {
      AppUtils.logSignUpCompleted(this.mFirebaseAnalytics)
      // A new SplashPresenter is created for this activity and runs onComplete when it is done.
      SplashPresenter(this).start(onComplete)
   }

   protected override fun onCreate(savedInstanceState:Bundle?)
   {
      // The layout is bound first, so that setupViews and the subscriptions below find a non-null
      // binding.
      super.onCreate(savedInstanceState)
      // Tablets use sensor landscape and phones use sensor portrait.
      this.setRequestedOrientation(if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
      // Swaps the up arrow for a close icon when the app config asks for it.
      if (AppConfig.isUseXInsteadOfBackButton()) this.getSupportActionBar()?.setHomeAsUpIndicator(R.drawable.ic_close)
      val binding=DataBindingUtil.setContentView<ScrollLayoutBinding>(this, R.layout.activity_register)
      this.binding=binding
      this.setupBackToolbar(binding.toolbar)
      this.setupViews()
      this.castSettings = CastSettings.castSettings
      // Any change in these three fields re-evaluates the register button and the error labels.
      binding.progressLayout.includedBinding.postalCodeInput.textChanges().subscribe { this.updateRegisterButton() }
      binding.progressLayout.includedBinding.nicknameInput.textChanges().subscribe { this.updateRegisterButton() }
      binding.progressLayout.includedBinding.addressInput.textChanges().subscribe { this.updateRegisterButton() }
      // textChangeEvents emits the current text on subscription; skip(1) drops that emission, so
      // empty fields show no error before the user types.
      binding.progressLayout.includedBinding.postalCodeInput.textChangeEvents().skip(1).subscribe(this::validateFirstName)
      binding.progressLayout.includedBinding.nicknameInput.textChangeEvents().skip(1).subscribe(this::onEmailChanged)
      binding.progressLayout.actionButton.setOnClickListener(this)
      binding.progressLayout.includedBinding.lastNameInput.setOnClickListener(this)
      // The checkbox takes part in enabling the register button, so each toggle re-runs
      // updateRegisterButton.
      binding.progressLayout.checkBox.setOnCheckedChangeListener(this)
      // With an image background, tablets load the vertical image URL and phones the horizontal
      // one; without one, the header gets a plain colour.
      val withBkg=this.presenter.hasImageBackground()

      if (withBkg)
      {
         if (App.isTablet)
         {    ImageLoader.loadBackground(binding.backgroundLayout.backgroundImage, this.presenter.getBackground()?.verticalImage?.urlVertical, false)}
         else {    ImageLoader.loadBackground(binding.backgroundLayout.backgroundImage, this.presenter.getBackground()?.horizontalImage?.urlHorizontal, false)}
      }
      else
      {
         binding.headerLayout.setBackgroundColor(this.presenter.getBackgroundColor())
      }
      
      // Both flags are passed as boxed java.lang.Boolean values.
      binding.progressLayout.includedBinding.setMakeDefault(java.lang.Boolean.TRUE)
      binding.progressLayout.setEnabled(java.lang.Boolean.TRUE)
   }

   // Dispatches clicks from the action button and lastNameInput, which is registered here too.
   override fun onClick(view:View)
   {
      when (view.getId())
      {
         // Registration proceeds only if the password check passes. Nickname and address are
         // trimmed of every character up to and including space, while postalCodeInput is sent
         // untrimmed.
         R.id.register_bt ->
            if (this.validatePassword()) this.presenter.registerUser(this.binding?.progressLayout?.includedBinding?.nicknameInput?.getText().toString().trim { it <= ' ' }, this.binding?.progressLayout?.includedBinding?.addressInput?.getText().toString().trim { it <= ' ' }, this.binding?.progressLayout?.includedBinding?.postalCodeInput?.getText().toString())
         
         R.id.birth_date ->
         {
            // The picker opens on today's date, and its max date is now, so future dates cannot be
            // chosen.
            val cal=Calendar.getInstance()
            val year=cal.get(Calendar.YEAR)
            val month=cal.get(Calendar.MONTH)
            val day=cal.get(Calendar.DAY_OF_MONTH)
            val picker=DatePickerDialog(this, this, year, month, day)
            picker.getDatePicker().setMaxDate(System.currentTimeMillis())
            picker.show()
         }
      }
   }

   // The button is enabled only when postalCodeInput is non-blank after trimming, nicknameInput
   // passes validateInput with mode 0 and the checkbox is checked. For example, a postal code of "
   // " trims to empty and keeps the button disabled.
   private fun updateRegisterButton()
   {
      val enabled=this.binding?.progressLayout?.includedBinding?.postalCodeInput?.getText() != null
            && this.binding?.progressLayout?.includedBinding?.postalCodeInput?.getText().toString().trim { it <= ' ' }.length > 0
            && InputValidator.validateInput(this.binding?.progressLayout?.includedBinding?.nicknameInput, 0)
            && this.binding?.progressLayout?.checkBox?.isChecked() == true
      this.binding?.progressLayout?.actionButton?.setEnabled(enabled)
      // A non-empty invalid nickname shows cityLabel and a non-empty valid one hides it; an empty
      // nickname leaves the label as it is.
      if (this.binding?.progressLayout?.includedBinding?.nicknameInput?.getText().toString().length > 0 && !InputValidator.validateInput(this.binding?.progressLayout?.includedBinding?.nicknameInput, 0))
         this.binding?.progressLayout?.includedBinding?.cityLabel?.setVisibility(View.VISIBLE)
      else if (this.binding?.progressLayout?.includedBinding?.nicknameInput?.getText().toString().length > 0) this.binding?.progressLayout?.includedBinding?.cityLabel?.setVisibility(View.INVISIBLE)
      // For addressInput, hintText is only changed when the field is non-empty; the check uses
      // validateInput with mode 2.
      if (this.binding?.progressLayout?.includedBinding?.addressInput?.getText().toString().length > 0 && !InputValidator.validateInput(this.binding?.progressLayout?.includedBinding?.addressInput, 2))
         this.binding?.progressLayout?.includedBinding?.hintText?.setVisibility(View.INVISIBLE)
      else if (this.binding?.progressLayout?.includedBinding?.addressInput?.getText().toString().length > 0) this.binding?.progressLayout?.includedBinding?.hintText?.setVisibility(View.INVISIBLE)
   }

   override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?)
   {
      super.onActivityResult(requestCode, resultCode, data)
      // Only request code 9102 with RESULT_OK completes the registration; the loading dialog is
      // hidden after any result.
      if (requestCode == 9102 && resultCode == RESULT_OK) this.finishRegistration()
      this.setLoading(false)
   }

   override fun onDateSet(datePicker:DatePicker, year:Int, month:Int, dayOfMonth:Int)
   {
      // DatePicker months are 0-based, hence the +1. Year 2000, month 0, day 5 gives "2000/1/5",
      // with no zero padding.
      this.binding?.progressLayout?.includedBinding?.lastNameInput?.setText(String.format("%d/%d/%d", year, month + 1, dayOfMonth))
   }

   override fun onCheckedChanged(compoundButton:CompoundButton, isChecked:Boolean)
   {
      this.updateRegisterButton()
   }

   protected override fun onDestroy()
   {
      super.onDestroy()
      // The disposable is released only when it is set and not yet disposed; the presenter is
      // detached afterwards.
      if (this.disposable != null && !this.disposable!!.isDisposed()) this.disposable!!.dispose()
      this.presenter.onDetach()
   }

   //endregion
   //region Static Fields
   companion object
   {
      // Marks the first case-insensitive occurrence of termsText and of policyText inside the
      // macro as underlined links that open StaticActivity. It does nothing if any of the three
      // strings is null.
      @JvmStatic
      fun setTermsAndPolicyLinks(textView:TextView, termsAndConditionsMacro:String?, termsText:String?, policyText:String?)
      {
         if (termsAndConditionsMacro == null) return

         if (termsText == null) return

         if (policyText == null) return

         // These locals are filled by the callbacks below and read when a link is clicked, not
         // when the spans are built. A click therefore uses whatever item has arrived by then, or
         // null if none has.
         var termsAndConditionsItem:SettingsItem?=null
         var privacyPolicyItem:SettingsItem?=null
         val privacyPolicyView=object :PrivacyPolicyView {
            override fun showError(errorDetails:ErrorDetails?) {
               
            }

            override fun showSettingsItems(items:List<SettingsItem>?) {
               
            }

            override fun showLoggedOut() {
               
            }

            override fun showSettingsItem(privacyPolicy:SettingsItem) {
               privacyPolicyItem=privacyPolicy
            }

            override fun setLoading(loading:Boolean) {
               
            }

            override fun showTermsAndConditions(item:SettingsItem?) {
               termsAndConditionsItem=item
            }

            override fun showEmptyState() {
               
            }
         }
         // A presenter with a new CrmServiceImpl is created per call, only to fetch the two
         // settings items for the links.
         val privacyPolicyPresenter=PrivacyPolicyPresenter(privacyPolicyView, CrmServiceImpl())
         privacyPolicyPresenter.loadTermsAndConditionsItem()
         privacyPolicyPresenter.showPrivacyPolicyItem()
         val spannableText = SpannableString(termsAndConditionsMacro)
         // Searches from index 0 ignoring case. For the macro "Accept terms and privacy" and
         // termsText "Terms", the index is 7 and the span covers 7 until 12.
         val termsIndex=termsAndConditionsMacro.indexOf(termsText, 0, true)

         // A text that is not found gives -1, and then no span is set for it.
         if (termsIndex >= 0) spannableText.setSpan(object :ClickableSpan() {
            override fun onClick(view:View)
            {
               val context=view.getContext()
               val intent=Intent(context, StaticActivity::class.java)
               intent.putExtra("ARG_STATIC", Parcels.wrap(termsAndConditionsItem))
               // The intent is built before the null check on the context, but it is only started
               // when a context exists.
               if (context != null) context.startActivity(intent)
            }

            override fun updateDrawState(ds:TextPaint)
            {
               super.updateDrawState(ds)
               ds.color = ContextCompat.getColor(textView.getContext(), R.color.color_no_44)
               ds.isUnderlineText=true
            }
         }, termsIndex, termsIndex + termsText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
         val policyIndex= termsAndConditionsMacro.indexOf(policyText, 0, true)
         if (policyIndex >= 0) spannableText.setSpan(object :ClickableSpan() {
            override fun onClick(view:View)
            {
               val context=view.getContext()
               val intent=Intent(context, StaticActivity::class.java)
               intent.putExtra("ARG_STATIC", Parcels.wrap(privacyPolicyItem))
               if (context != null) context.startActivity(intent)
            }

            override fun updateDrawState(ds:TextPaint)
            {
               super.updateDrawState(ds)
               ds.color = ContextCompat.getColor(textView.getContext(), R.color.color_no_44)
               ds.isUnderlineText=true
            }
         }, policyIndex, policyIndex + policyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
         // The transparent highlight hides the press highlight on the links. LinkMovementMethod is
         // what sends taps to the ClickableSpans.
         textView.setHighlightColor(Color.TRANSPARENT)
         textView.setLinksClickable(true)
         textView.setMovementMethod(LinkMovementMethod.getInstance())
         textView.setText(spannableText)
      }
   }
   //endregion
   //region Instance Fields
   private var binding:ScrollLayoutBinding?= null
   // Used only by the lazy presenter below, so it must be injected before the presenter is first
   // read.
   @Inject
   lateinit var presenterFactory:RegisterPresenterFactory
   // Shown and hidden only through setLoading.
   @Inject
   lateinit var progressDialog:LoadingDialog
   @Inject
   lateinit var mFirebaseAnalytics:FirebaseAnalytics
   // Disposed in onDestroy if it has been set and is not yet disposed.
   private var disposable:io.reactivex.rxjava3.disposables.Disposable?= null
   @Inject
   lateinit var accessibilityIDsBuilder:FormFieldsAccessibilityIDs.FormFieldsBuilder
   // Created on first access with this activity as its view; setupViews reads it during onCreate,
   // and it is detached in onDestroy.
   private val presenter:RegisterPresenter by lazy { this.presenterFactory.createPresenter(this) }

   // Built on first use, when setupViews passes the IDs to the form binding.
   private val formFieldsAccessibilityIDs:FormFieldsAccessibilityIDs by lazy { this.accessibilityIDsBuilder.build() }

   //endregion
}
