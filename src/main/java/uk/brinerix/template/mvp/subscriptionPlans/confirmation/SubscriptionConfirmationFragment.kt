package uk.brinerix.template.mvp.subscriptionPlans.confirmation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import appholder.BillingManager
import app.billing2.BillingResponseCode
import billingtype.ProductType
import billingutils.whenFragmentBillingReady
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import app.databinding.AbstractSubscriptionConfirmationBinding
import extensions.buildSubscriptionTerms
import extensions.completePurchase
import extensions.getErrorMessage
import extensions.getString2
import extensions.setTextWithReplacements
import extensions.showToast
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import parcel.ParcelUtils
import payment.PaymentCard
import app.billing.PurchaseRequest
import app.utils.AppUtils
import app.utils.ImageLoader
import app.utils.PaymentMethodsPresenterFactory
import rxandroid.AndroidSchedulers
import rxbinding.RxCompoundButton
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.PurchaseResponse
import uk.brinerix.template.models.dto.StripeCustomerIdResponse
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsPresenter
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsView
import uk.brinerix.template.widgets.utils.ImageUtils

/**
 * Shows the chosen plan and the terms checkbox, runs the Google Play purchase, then hands the
 * purchase to the presenter.
 */
class SubscriptionConfirmationFragment : SubscriptionConfirmationFragmentHiltBase(), PaymentMethodsView, BillingManager.PurchaseListener {

	@Inject
	lateinit var mFireBaseAnalytics: FirebaseAnalytics

	@Inject
	lateinit var paymentMethodPresenterFactory: PaymentMethodsPresenterFactory

	/**
	 * This is null when the fragment was built without arguments. The key has to match the one
	 * written in newInstance().
	 */
	private val subscriptionData by lazy {
		ParcelUtils.unwrap(arguments?.getParcelable("SUBSCRIPTION_DATA_ARG"))
				as AvailableSubscriptionsResponse.SubscriptionData?
	}

	private val presenter: PaymentMethodsPresenter by lazy {
		paymentMethodPresenterFactory.createPresenter(this)
	}

	private var purchaseInProgress = false

	/**
	 * Does nothing when there is no plan data or no Google Play gateway. A missing productId is
	 * passed on as an empty string.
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
			// The listener is set before the ownership check so purchase results reach
			// onPurchaseResult.
			whenFragmentBillingReady { manager ->
				manager?.setPurchaseListener(this)
				manager?.checkSkuOwnership(
					billingType = ProductType.SUBS,
					callback = object : BillingManager.SkuCheckCallback {
						override fun onSubscriptionValid(isValid: Boolean) {
							if (!isValid) {
								// Posted to the main thread because showError changes views and
								// shows a toast.
								CoroutineScope(Dispatchers.Main).launch {
									showError(ErrorDetails(getString2(R.string.subscription_error_title)))
									activity?.finish()
								}
							}
						}
					},
					targetProduct = productId
				)
			}
		} catch (e: Exception){
			// Only catches errors thrown while the request is being set up, not failures reported
			// later through callbacks.
			e.printStackTrace()
			showError(ErrorDetails(getString2(R.string.error_occurred_key)))
		}
	}

	override fun showTitles(terms: String?, policy: String?) {
		// Swaps the terms and privacy labels inside the agreement text for the fetched values. For
		// example, "Agree to Terms and Privacy" becomes "Agree to <terms> and <policy>".
		val title = getString2(R.string.agree_t_c_key).replace(getString2(R.string.settings_terms_and_conditions), terms.orEmpty())
			.let { result ->
				result.replace(getString2(R.string.settings_privacy), policy.orEmpty())
			}
		binding.message = terms
		binding.subtitle = policy
		binding.title = title
	}

	override fun showError(error: ErrorDetails?) {
		if (activity == null) return
		val errorTxt = getErrorMessage(error)
		// When offline, the no-internet text replaces whatever message the error carried.
		val error = if (AppUtils.isNetworkAvailable()) errorTxt else getString2(R.string.no_internet)
		// Clears the in-progress flag and the loading overlay so the user can try again.
		purchaseInProgress = false
		setBusy(false)
		showToast(App.instance.context, error)
	}

	override fun showPurchaseSuccess(response: PurchaseResponse?, purchases: PurchaseRequest?) {
		// The code passed in is not inspected, so the screen closes with RESULT_OK even for
		// BILLING_UNAVAILABLE.
		val onComplete: (BillingResponseCode) -> Unit = {
			activity?.apply {
				Toast.makeText(this, response?.description, Toast.LENGTH_SHORT).show()
				setResult(Activity.RESULT_OK)
				finish()
			}
		}
		whenFragmentBillingReady { manager ->
			if (manager != null) {
				completePurchase(manager, mFireBaseAnalytics, purchases, onComplete)
			} else {
				onComplete(BillingResponseCode.BILLING_UNAVAILABLE)
			}
		}
	}

	override fun showStripeCustomer(customerId: StripeCustomerIdResponse?, card: PaymentCard?) {
		// NO OP
	}

	override fun onPurchaseResult(billingResponseCode: BillingResponseCode?, responseCodes: List<PurchaseRequest?>?) {
		setBusy(false)
		// Only the first purchase in the list is sent to the backend, with an empty coupon.
		if (billingResponseCode == BillingResponseCode.OK && !responseCodes.orEmpty().isNullOrEmpty()) {
			val purchases = responseCodes?.firstOrNull()
			purchases?.also {
				presenter.purchaseWithGateway(subscriptionData?.googlePlayPaymentGateway, subscriptionData?.planId, couponId = "", it)
			}
		}
	}

	override fun setBusy(busy: Boolean) {
		if (busy) {
			binding.loadingContainer.visibility = View.VISIBLE
		} else if (!busy) {
			binding.loadingContainer.visibility = View.GONE
		}
	}

	private lateinit var binding : AbstractSubscriptionConfirmationBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding =  AbstractSubscriptionConfirmationBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		// Called on every resume. showTitles then overwrites the placeholder labels set in
		// onViewCreated.
		presenter.fetchTermsAndConditions()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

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
			binding.iconLeft.resolveResizeUrl(presenter.appConfig?.logoImage?.url.orEmpty()) {
				Picasso.get().load(it).error(R.drawable.logo_image).into(binding.iconLeft)
			}
		}

		activity?.also { activity ->
			subscriptionData?.also { plan ->
				binding.titleLabel.text = plan.planName
				binding.footerLabel.text = plan.formattedPrice
				binding.subtitleLabel.text = presenter.getIntervalText(plan.planInterval)
				binding.subscriptionHeadline.setTextWithReplacements(
					template = plan.buildSubscriptionTerms(activity.resources.configuration.locale),
					replacementProvider = presenter
				)
			}
			// Placeholders until showTitles delivers the fetched terms and policy.
			binding.message = getString2(R.string.settings_terms_and_conditions)
			binding.subtitle = getString2(R.string.settings_privacy)
			binding.title = getString2(R.string.agree_t_c_key)
		}

		binding.buttonLabel = getString2(R.string.subscription_proceed_with_payment_button)
		binding.actionClickListener = View.OnClickListener { onPurchaseClick(it) }

		// checkedChanges emits the current state on subscribe, so the button starts enabled only
		// if the box is already checked.
		RxCompoundButton.checkedChanges(binding.agreeCheckBox)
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
		 * Stores the plan under the key that subscriptionData reads.
		 */
		fun newInstance(selectedSubscription: AvailableSubscriptionsResponse.SubscriptionData) = SubscriptionConfirmationFragment().apply {
			arguments = Bundle().apply {
				putParcelable("SUBSCRIPTION_DATA_ARG", ParcelUtils.wrap(selectedSubscription))
			}
		}
	}
}
