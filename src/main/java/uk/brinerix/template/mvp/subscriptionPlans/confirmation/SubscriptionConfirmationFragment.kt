/*
 * Shows the chosen subscription plan for review and drives its Google Play purchase. onViewCreated
 * fills the header images, plan labels and agreement texts from the presenter and from the plan
 * unwrapped from the arguments. The action button is enabled only while the agree checkbox is
 * checked. Tapping the button runs startPayment, which registers this fragment as the purchase
 * listener and checks the product with the billing manager. onPurchaseResult forwards the first
 * purchase to the presenter's purchaseWithGateway, and showPurchaseSuccess runs startPurchase,
 * whose completion sets RESULT_OK and finishes the activity; showError and setBusy manage the
 * overlay and report failures by toast.
 */
package uk.brinerix.template.mvp.subscriptionPlans.confirmation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import appholder.BillingManager
import app.billing2.BillingResponseCode
import app.billing.ProductType
import billing.whenFragmentBillingReady
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import app.databinding.AbstractSubscriptionConfirmationBinding
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.extensions.buildSubscriptionTerms
import app.extensions.setTextWithReplacements
import app.extensions.startPurchase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.parceler.Parcels
import com.stripe.android.model.Card
import app.billing.PurchaseRequest
import app.utils.AppUtils
import app.utils.ImageLoader
import app.utils.PaymentMethodsPresenterFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding4.widget.checkedChanges
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.PaymentSettingsResponse
import uk.brinerix.template.models.dto.SuccessResponse
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsPresenter
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsView
import uk.brinerix.template.widgets.utils.ImageUtils

class SubscriptionConfirmationFragment : SubscriptionConfirmationFragmentHiltBase(), PaymentMethodsView, BillingManager.PurchaseListener {

	@Inject
	lateinit var mFireBaseAnalytics: FirebaseAnalytics

	@Inject
	lateinit var paymentMethodPresenterFactory: PaymentMethodsPresenterFactory

	/**
	 * Lazy, so the arguments are read only after newInstance has set them; the value is null if
	 * the bundle or key is absent.
	 */
	private val subscriptionData by lazy {
		Parcels.unwrap(arguments?.getParcelable("SUBSCRIPTION_DATA_ARG"))
				as AvailableSubscriptionsResponse.SubscriptionData?
	}

	/**
	 * Created on first use with this fragment as its view, so presenter callbacks arrive in the
	 * PaymentMethodsView overrides below.
	 */
	private val presenter: PaymentMethodsPresenter by lazy {
		paymentMethodPresenterFactory.createPresenter(this)
	}

	private var purchaseInProgress = false

	/**
	 * Does nothing when there is no plan or no Google Play gateway; a missing productId is sent as
	 * an empty string.
	 */
	private fun startPayment() {
		subscriptionData
			?.googlePlayPaymentGateway
			?.also { gateways ->
				if (purchaseInProgress) return
				setBusy(true)
				purchaseItem(gateways.productId.orEmpty())
                purchaseInProgress = false
			}
	}

	// Registers for purchase results and checks the subscription; an invalid one shows an error and closes the screen
	private fun purchaseItem(productId: String){
		try {
			// manager can be null here, so both calls are null-safe and nothing is registered or
			// checked without a manager.
			whenFragmentBillingReady { manager ->
				manager?.setPurchaseListener(this)
				manager?.checkSkuOwnership(
					ProductType.SUBS,
					object : BillingManager.SkuCheckCallback {
						// Only a failed check is handled; a valid result takes no action in this
						// callback.
						override fun onResult(isValid: Boolean) {
							if (!isValid) {
								// Switches to the main dispatcher before showing the error toast
								// and finishing the activity.
								CoroutineScope(Dispatchers.Main).launch {
									showError(ErrorDetails(ResourceUtils.getString(this@SubscriptionConfirmationFragment, R.string.subscription_error_title)))
									activity?.finish()
								}
							}
						}
					},
					productId
				)
			}
		} catch (e: Exception){
			// An exception thrown while scheduling the billing work becomes a generic error, and
			// showError also clears the busy overlay.
			e.printStackTrace()
			showError(ErrorDetails(ResourceUtils.getString(this, R.string.error_occurred_key)))
		}
	}

	override fun showTitles(terms: String?, policy: String?) {
		// Swaps the placeholder labels in the agreement string for the fetched texts. For example,
		// the terms label inside agree_t_c_key becomes terms, or disappears when terms is null.
		val title = ResourceUtils.getString(this, R.string.agree_t_c_key).replace(ResourceUtils.getString(this, R.string.settings_terms_and_conditions), terms.orEmpty())
			.let { result ->
				result.replace(ResourceUtils.getString(this, R.string.settings_privacy), policy.orEmpty())
			}
		// The binding receives the raw terms and policy texts as well as the combined title.
		binding.setMessage(terms)
		binding.setSubtitle(policy)
		binding.setTitle(title)
	}

	override fun showError(error: ErrorDetails?) {
		// Nothing is shown once the fragment has no activity.
		if (activity == null) return
		val errorTxt = ErrorMessageMapper.getMessage(error)
		// Without a network connection, the mapped message is replaced by the no-internet text.
		val error = if (AppUtils.isNetworkAvailable()) errorTxt else ResourceUtils.getString(this, R.string.no_internet)
		purchaseInProgress = false
		setBusy(false)
		ResourceUtils.showToast(App.getApp(), error)
	}

	override fun showPurchaseSuccess(response: SuccessResponse?, purchases: PurchaseRequest?) {
		// The response code is not read, so the toast, RESULT_OK and finish follow for any code,
		// including BILLING_UNAVAILABLE from the null-manager branch.
		val onComplete: (BillingResponseCode) -> Unit = {
			activity?.apply {
				Toast.makeText(this, response?.description, Toast.LENGTH_SHORT).show()
				setResult(Activity.RESULT_OK)
				finish()
			}
		}
		whenFragmentBillingReady { manager ->
			if (manager != null) {
				manager.startPurchase(mFireBaseAnalytics, purchases, onComplete)
			} else {
				onComplete(BillingResponseCode.BILLING_UNAVAILABLE)
			}
		}
	}

	override fun showStripeCustomer(customerId: PaymentSettingsResponse, card: Card) {
		// NO OP
	}

	/**
	 * Reached through the listener that purchaseItem registers on the billing manager.
	 */
	override fun onPurchaseResult(billingResponseCode: BillingResponseCode?, responseCodes: List<PurchaseRequest>?) {
		setBusy(false)
		// Requires OK and at least one purchase; only the first purchase is forwarded, with an
		// empty string as the third argument.
		if (billingResponseCode == BillingResponseCode.OK && !responseCodes.orEmpty().isNullOrEmpty()) {
			val purchases = responseCodes?.firstOrNull()
			purchases?.also {
				presenter.purchaseWithGateway(subscriptionData?.googlePlayPaymentGateway, subscriptionData?.planId, "", it)
			}
		}
	}

	/**
	 * The overlay is shown while a purchase step runs, and showError or onPurchaseResult removes
	 * it.
	 */
	override fun setBusy(busy: Boolean) {
		if (busy) {
			binding.overlay.visibility = View.VISIBLE
		} else if (!busy) {
			binding.overlay.visibility = View.GONE
		}
	}

	/**
	 * Assigned in onCreateView; because it is lateinit, reading it before then throws.
	 */
	private lateinit var binding : AbstractSubscriptionConfirmationBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding =  AbstractSubscriptionConfirmationBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, after onViewCreated has set the default agreement texts that
		// showTitles can replace.
		presenter.fetchTermsAndConditions()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Tablets load the vertical image and phones the horizontal one; without a background
		// image, the panel is filled with presenter.colorNo9.
		if (presenter.hasImageBackground()) {
			if (App.isTablet) {
				ImageLoader.loadWithFlag(binding.iconRight, presenter.background?.verticalImage?.urlVertical, false)
			} else {
				ImageLoader.loadWithFlag(binding.iconRight, presenter.background?.horizontalImage?.urlHorizontal, false)
			}
		} else {
			binding.iconRight.setBackgroundColor(presenter.colorNo9)
		}

		with(ImageUtils) {
			// An empty URL is passed when no logo is configured; Picasso falls back to logo_image
			// when a load fails.
			resolveResizeUrl(binding.iconLeft, presenter.appConfig?.logoImage?.url.orEmpty()) {
				Picasso.get().load(it).error(R.drawable.logo_image).into(binding.iconLeft)
			}
		}

		// Plan labels are filled only while the fragment is attached and has a plan, whereas the
		// default agreement texts need only the activity.
		activity?.also { activity ->
			subscriptionData?.also { plan ->
				binding.titleLabel.text = plan.planName
				binding.footerLabel.text = plan.formattedPrice
				binding.subtitleLabel.text = presenter.getString2(plan.planInterval)
				// The terms text is built with the activity's current locale, and the presenter is
				// passed in for the text replacements.
				binding.infoLabel.setTextWithReplacements(
					plan.buildSubscriptionTerms(activity.resources.configuration.locale),
					presenter
				)
			}
			binding.setMessage(ResourceUtils.getString(this, R.string.settings_terms_and_conditions))
			binding.setSubtitle(ResourceUtils.getString(this, R.string.settings_privacy))
			binding.setTitle(ResourceUtils.getString(this, R.string.agree_t_c_key))
		}

		binding.setButtonLabel(ResourceUtils.getString(this, R.string.subscription_proceed_with_payment_button))
		binding.setActionClickListener(View.OnClickListener { onPurchaseClick(it) })

		// checkedChanges emits the current state on subscribe, so the button starts disabled when
		// the box is unchecked, and each later toggle updates it.
		binding.agreeCheckBox.checkedChanges()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(AndroidSchedulers.mainThread())
			.subscribe {
				onTermsChecked(it)
			}
	}

	private fun onPurchaseClick(view: View) {
		startPayment()
	}

	private fun onTermsChecked(isChecked: Boolean) {
		binding.actionButton.isEnabled = isChecked
	}

	companion object {
		// Lookup table of base-36 digit characters ('0'-'9', 'a'-'z')
		private val BASE36_DIGITS = CharArray(36).also { digits ->
			for (i in 0 until 11) {
				digits[i] = (i + 48).toChar()
			}
			for (i in 10 until 36) {
				digits[i] = (i + 97 - 10).toChar()
			}
		}

		/**
		 * The argument key matches the one that subscriptionData reads.
		 */
		fun newInstance(selectedSubscription: AvailableSubscriptionsResponse.SubscriptionData) = SubscriptionConfirmationFragment().apply {
			arguments = Bundle().apply {
				putParcelable("SUBSCRIPTION_DATA_ARG", Parcels.wrap(selectedSubscription))
			}
		}
	}
}
