/*
 * Lets the user pick one of a subscription's payment gateways and pay through it. The contents and
 * subscription data come from intent extras, and the gateways fill a horizontal list. Selecting a
 * gateway hides every form section and shows the one it needs: the card form for Stripe, the
 * button container for a voucher, or a Google Play product-details query. Submitting is guarded by
 * canSubmit. The card path goes through presenter.startCardPayment, then showStripeCustomer, then
 * createStripeToken, and finally presenter.purchaseSubscription. A voucher sends its typed code to
 * the same presenter call. On purchase success, billing starts the purchase, the activity returns
 * RESULT_OK and finishes.
 */
package uk.brinerix.template.mvp.paymentMethods

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.PaymentGatewayAdapter
import app.billing.PurchaseRequest
import app.billing2.BillingResponseCode
import app.billing2.PurchaseResult
import app.databinding.PaymentFormBinding
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.extensions.startPurchase
import appholder.BillingManager
import billing.whenBillingReady
import app.billing.ProductType
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.Stripe
import com.stripe.android.TokenCallback
import com.stripe.android.model.Card
import com.stripe.android.model.Token
import java.util.Locale
import javax.inject.Inject
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ImageLoader
import app.utils.InputValidator
import app.utils.PaymentMethodsPresenterFactory
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.ProductDetails
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.PaymentSettingsResponse
import uk.brinerix.template.models.dto.SuccessResponse
import org.parceler.Parcels

/**
 * The activity is its own listener for clicks, gateway selection, text edits and billing purchase
 * results, and it is the view handed to the presenter. Every callback therefore reads the same
 * binding, subscriptionData and selectedIndex fields.
 */
class PaymentMethodsActivity : PaymentMethodsActivityBase(), PaymentMethodsView, View.OnClickListener, PaymentGatewayAdapter.PaymentGatewayListener, TextWatcher, BillingManager.PurchaseListener {

	//region | Fields |
	// region |> View
	private var binding: PaymentFormBinding? = null

	// endregion

	// region |> Dependencies
	@Inject
	lateinit var presenterFactory: PaymentMethodsPresenterFactory
	/**
	 * Built on first access from the injected factory, so presenterFactory must already be set by
	 * then. In onCreate that first access is hasImageBackground(). onDestroy also reaches it, so
	 * it is created there if nothing used it earlier.
	 */
	private val presenter: PaymentMethodsPresenter by lazy {
		presenterFactory.createPresenter(this)
	}
    // endregion

	// region |> Arguments
    private var contents: Contents? = null
    /**
     * Stays null when the intent has no extras. The gateway list is then empty and every gateway
     * lookup by index yields null.
     */
    private var subscriptionData: AvailableSubscriptionsResponse.SubscriptionData? = null
    // endregion

	// region |> Members
	private var adapter: PaymentGatewayAdapter? = null
    /**
     * Index into subscriptionData.paymentGateways. submitPayment and the presenter calls read it
     * to find the active gateway.
     */
    private var selectedIndex = 0
    /**
     * Blocks repeated submits. submitPayment clears it, and it is set back on failed validation,
     * after the Google Play launch, in showError and in the Stripe token error callback.
     */
    private var canSubmit = true
    /**
     * The pending Stripe token request's callback. Stripe keeps it only through a WeakReference,
     * so without this field a garbage collection before the answer drops the result unseen.
     */
    private var tokenCallback: TokenCallback? = null

	/**
	 * Used only to pass to startPurchase once the presenter reports success.
	 */
	@Inject
	lateinit var mFirebaseAnalytics: FirebaseAnalytics
	// endregion
	//endregion

	//region | Methods |

    //region |> Android Methods
	// region |> Activity methods
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
        // Tablets lock to sensor landscape and all other devices to sensor portrait.
        val newOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
		setRequestedOrientation(newOrientation)

		if (AppConfig.isUseXInsteadOfBackButton()) {
			val actionBar = supportActionBar
            actionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }

		// The binding is kept in a field so the callbacks can reach views later. The non-null
		// local copy serves the rest of onCreate.
		val binding: PaymentFormBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_methods)
		this.binding = binding
		binding.submitButton.setOnClickListener(this)
		binding.submitButton.text = ResourceUtils.getString(context = this, idString = R.string.confirm)

		setupBackToolbar(toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar))

		// region Get extras
		intent.extras?.let { bundle ->

			contents = Parcels.unwrap<Contents>(bundle.getParcelable("ARG_ASSET"))
			// Both extras are Parceler wrappers under the keys ARG_ASSET and ARG_DATA. If the
			// intent has no extras, contents and subscriptionData stay null.
			subscriptionData = Parcels.unwrap<AvailableSubscriptionsResponse.SubscriptionData>(bundle.getParcelable("ARG_DATA"))
		}
		// endregion

		// region Create adapter
		binding.optionsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		val adapter = PaymentGatewayAdapter(listener = this)
		this.adapter = adapter

		// An absent subscription gives an empty gateway list rather than null.
		adapter.setItems(items = subscriptionData?.paymentGateways ?: emptyList())
		binding.optionsList.adapter = adapter
		// endregion

		// region Select first payment gateway by default
		onGatewaySelected(index = 0)
		// endregion

		// region Setup UI
		binding.searchLayout.hint = ResourceUtils.getString(context = this, idString = R.string.credit_card_holder_name)
		binding.nameLayout.hint = ResourceUtils.getString(context = this, idString = R.string.voucher_placeholder)

		// Removing first keeps the activity from being registered twice on the same field. Every
		// keystroke in either input then clears the error states through onTextChanged.
		binding.nameInput.removeTextChangedListener(this)
		binding.nameInput.addTextChangedListener(this)
		binding.nameInput.contentDescription = ResourceUtils.getString(context = this, idString = R.string.voucher_placeholder)

		binding.searchInput.removeTextChangedListener(this)
		binding.searchInput.addTextChangedListener(this)
		binding.searchInput.contentDescription = ResourceUtils.getString(context = this, idString = R.string.credit_card_holder_name)
		// endregion

		// region Setup background
		if (presenter.hasImageBackground()) {
			// Tablets load the vertical image URL and phones the horizontal one, with no blurred
			// placeholder.
			if (App.isTablet) {
				ImageLoader.loadWithFlag(view = binding.backgroundLayout.backgroundImage, url = presenter.background?.verticalImage?.urlVertical, useBlurredPlaceHolder = false)
			} else {
				ImageLoader.loadWithFlag(view = binding.backgroundLayout.backgroundImage, url = presenter.background?.horizontalImage?.urlHorizontal, useBlurredPlaceHolder = false)
			}
		} else {
			// Without a background image, the content container gets the presenter's solid colour.
			binding.contentContainer.setBackgroundColor(presenter.backgroundColor)
		}
		// endregion

		// region Load subscription plan
		whenBillingReady(this) { backingService ->

			backingService?.setPurchaseListener(listener = this)
			// Queries subscription details for the first gateway's product id, or an empty string
			// when there is none. Only a success result with at least one SKU changes the UI;
			// empty, loading and error results are ignored.
			backingService?.queryProductDetails(
					skuType = ProductType.SUBS,
					skuList = listOf(subscriptionData?.paymentGateways?.firstOrNull()?.productId ?: ""),
					callbackHandler = BillingManager.UiThreadCallbackHandler.create(this, object : BillingManager.BillingResultCallback {

						override fun onNoPurchases(result: PurchaseResult.EmptyResult) {
							// Nothing to do
						}

						override fun onStateChanged(result: PurchaseResult.LoadingResult) {
							// Nothing to do
						}

						override fun onError(result: PurchaseResult.ErrorResult) {
							// Nothing to do
						}

						override fun onPurchases(result: PurchaseResult.SuccessResult) {
							if (result.availableSkuDetails.isNotEmpty()) {
								val firstSkuDetails = result.availableSkuDetails.firstOrNull()
								// Any missing SKU field becomes an empty string, so
								// showSubscriptionPlan always receives non-null text.
								val product = ProductDetails(
										productId			= firstSkuDetails?.getProductId() ?: "",
										type			= firstSkuDetails?.type ?: "",
										price				= firstSkuDetails?.price ?: "",
										currency	= firstSkuDetails?.priceCurrencyCode ?: "",
										title				= firstSkuDetails?.title ?: "",
										description			= firstSkuDetails?.description ?: "",
								)

								showSubscriptionPlan(product = product)
							}
						}
					}))
		}
		// endregion
	}

	override fun onDestroy() {
		super.onDestroy()
		// Detaches the presenter after the base class has run its own teardown.
		presenter.onDetach()
    }

	override fun onResume() {
		super.onResume()
        // The title is reset on every resume, not only on creation.
        title = ResourceUtils.getString(context = this, idString = R.string.select_payment_method)
    }

	override fun onClick(view: View) {
		// Only the confirm-purchase id starts a submission; any other clicked view just shows a
		// toast with the class name.
		if (view.id == R.id.confirm_purchase_bt) {
			submitPayment()
        } else {
			Toast.makeText(this, "todo: action click on " + this::class.java.simpleName, Toast.LENGTH_SHORT).show()
        }
    }
	// endregion

	// region |> UI events
	override fun onGatewaySelected(index: Int) {
		// Stored before anything else so that a later submitPayment acts on this gateway.
		selectedIndex = index

		hideKeyboard()
		adapter?.setSelectedIndex(index = index)
		// Every child of the form container is hidden and errors are cleared, so at most one
		// section is visible after the match below.
		hidePaymentViews(container = binding?.formContainer)

        // getOrNull turns an out-of-range index into null. No branch then matches and every
        // section stays hidden.
        val gateway = subscriptionData?.paymentGateways?.getOrNull(selectedIndex)?.gateway
		// Gateway names are lowercased with the default locale before matching, so "Stripe" and
		// "stripe" both show the card form.
		when (gateway?.lowercase(Locale.getDefault())) {

			// region Stripe event
			"stripe" -> {
                binding?.cardContainer?.visibility = View.VISIBLE
            }
			// endregion

			// region Google Play event
			"google play" -> {
                // Repeats the onCreate product query each time Google Play is chosen. It uses the
                // first gateway's product id whatever index was selected.
                whenBillingReady(this) { backingService ->

                    backingService?.queryProductDetails(
                        skuType = ProductType.SUBS,
                        skuList = listOf(subscriptionData?.paymentGateways?.firstOrNull()?.productId ?: ""),
                        callbackHandler = BillingManager.UiThreadCallbackHandler.create(this, object : BillingManager.BillingResultCallback {

                            override fun onNoPurchases(result: PurchaseResult.EmptyResult) {
                                // Nothing to do
                            }

                            override fun onStateChanged(result: PurchaseResult.LoadingResult) {
                                // Nothing to do
                            }

                            override fun onError(result: PurchaseResult.ErrorResult) {
                                // Nothing to do
                            }

                            override fun onPurchases(result: PurchaseResult.SuccessResult) {
                                if (result.availableSkuDetails.isNotEmpty()) {
                                    val firstSkuDetails = result.availableSkuDetails.firstOrNull()
                                    val product = ProductDetails(
                                            productId			= firstSkuDetails?.getProductId() ?: "",
                                            type			= firstSkuDetails?.type ?: "",
                                            price				= firstSkuDetails?.price ?: "",
                                            currency	= firstSkuDetails?.priceCurrencyCode ?: "",
                                            title				= firstSkuDetails?.title ?: "",
                                            description			= firstSkuDetails?.description ?: "",
                                    )

                                    showSubscriptionPlan(product = product)
                                }
                            }
                        }))
                }
			}
			// endregion

			// region Voucher event
			"voucher" -> {
				binding?.buttonContainer?.visibility = View.VISIBLE
            }
			// endregion
		}
    }

	override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
		// Any edit removes the error state from both input layouts.
		clearErrors()
    }

	override fun afterTextChanged(editable: Editable) {
    }

	override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }
	// endregion

	// region |> App events
	override fun onPurchaseResult(responseCode: BillingResponseCode?, purchases: List<PurchaseRequest>?) {
		// Only an OK code with at least one purchase reaches the presenter, and only the first
		// purchase is passed, with an empty fallback id. Every other code is ignored.
		when (responseCode) {

			BillingResponseCode.OK -> {
                if (!purchases.isNullOrEmpty()) {
					presenter.purchaseSubscription(subscriptionData = subscriptionData, index = selectedIndex, fallbackProductId = "", request = purchases.firstOrNull())
                }
            }
			else -> {
				// Nothing to do
			}
		}
	}

	override fun showTitles(title: String?, subtitle: String?) {
		// Nothing to do
	}
	// endregion

	// region |> Rest methods
	override fun showLoading(isLoading: Boolean) {
		// GONE rather than INVISIBLE, so the hidden progress view takes no layout space.
		binding?.progressContainer?.visibility = if (isLoading) View.VISIBLE else View.GONE
	}

	override fun showError(errorDetails: ErrorDetails?) {
        // The mapped server message is replaced by the no-internet text whenever the device is
        // offline.
        var message = ErrorMessageMapper.getMessage(details = errorDetails)
        if (!AppUtils.isOnline()) {
            message = ResourceUtils.getString(context = this, idString = R.string.no_internet)
        }

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

        // Any reported error lets the user submit again.
        canSubmit = true
    }

    override fun showStripeCustomer(settings: PaymentSettingsResponse, card: Card) {
		// The Stripe publishable key comes from the payment settings and is used together with the
		// card the presenter returns.
		createStripeToken(card = card, stripeKey = settings?.data?.stripeKey)
    }

	override fun showPurchaseSuccess(successResponse: SuccessResponse?, request: PurchaseRequest?) {
		// The billing purchase starts with the request the presenter returned. The description is
		// shown if present, then RESULT_OK is set before finishing.
		whenBillingReady(this) { backingService ->
			backingService?.startPurchase(analytics = mFirebaseAnalytics, request = request)
        }

		successResponse?.description?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        setResult(Activity.RESULT_OK)
        finish()
    }
    // endregion
	//endregion

	//region | Private methods
	private fun hideKeyboard() {
		val view = currentFocus
		val m = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
		// Does nothing when no view has focus or the input service is unavailable.
		if (view != null && m != null) {
            m.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

	private fun clearErrors() {
        binding?.searchLayout?.isErrorEnabled = false
        binding?.nameLayout?.isErrorEnabled = false
    }

	/**
	 * Each call builds a new Stripe client from the given key. On success the token id becomes the
	 * fallbackProductId of purchaseSubscription with a null request. On failure the error's
	 * localized message is shown and submission is allowed again.
	 */
	private fun createStripeToken(card: Card?, stripeKey: String?) {
        val stripe = Stripe(this, stripeKey)
        val callback = object : TokenCallback {

			override fun onSuccess(token: Token) {
				presenter.purchaseSubscription(subscriptionData = subscriptionData, index = selectedIndex, fallbackProductId = token.id, request = null)
            }

			override fun onError(error: Exception) {
				// Show localized error message
                Toast.makeText(this@PaymentMethodsActivity, error.localizedMessage, Toast.LENGTH_LONG).show()
                canSubmit = true
            }
        }
        tokenCallback = callback
        stripe.createToken(card ?: Card("", 1, 1, ""), callback)
    }

	private fun submitPayment() {
		// A submission already in progress makes further clicks no-ops.
		if (!canSubmit) {
            return
        }
        canSubmit = false
        // An out-of-range index or a missing gateway gives an empty string. Names are compared
        // here exactly as received.
        val gateway = subscriptionData?.paymentGateways?.getOrNull(selectedIndex)?.gateway ?: ""
		when (gateway) {
			// region Pay using Stripe
			"stripe" -> {
                val card = binding?.cardWidget?.card
                // Submission goes ahead only with a non-null card that passes validateCard() and a holder
                // name accepted by InputValidator.
                if (card != null && card.validateCard() && InputValidator.isValidName(name = binding?.searchInput?.text.toString())) {
                    // Once validation passes, the holder name is copied onto the card before it is
                    // handed to the presenter.
                    binding?.searchLayout?.isErrorEnabled = false
                    card.setName(binding?.searchInput?.text.toString())
                    presenter.startCardPayment(card = card)
                } else {
                    binding?.searchLayout?.let {
                        it.error = ResourceUtils.getString(context = this, idString = R.string.invalid_credit_card_holder_name)
                    }
                    // The error is shown on the holder-name layout for any failure, including an
                    // invalid card.
                    canSubmit = true
                }
            }
			// endregion

			// region Pay using Google Play
			"google play" -> {
                // Like the queries, the purchase uses the first gateway's product id rather than
                // the selected one.
                val sku = subscriptionData?.paymentGateways?.firstOrNull()?.productId ?: ""
                launchPurchase(sku = sku)
                // Reset right away because the ownership check runs asynchronously and does not
                // report back to submitPayment.
                canSubmit = true
            }
			// endregion

			// region Pay using Voucher
			"voucher" -> {
				// Only emptiness is checked; any non-empty text is accepted as the voucher code.
				val isInputEmpty = binding?.nameInput?.text.toString().isEmpty()
				if (isInputEmpty) {
					binding?.nameLayout?.let {
						it.error = "required field"
					}
                    canSubmit = true
                } else {
                    // The typed voucher code is passed as the fallback product id, with no
                    // purchase request.
                    presenter.purchaseSubscription(subscriptionData = subscriptionData, index = selectedIndex, fallbackProductId = binding?.nameInput?.text.toString(), request = null)
                }
            }
			// endregion
        }
    }

	private fun hidePaymentViews(container: LinearLayout?) {
		clearErrors()
		// A null container gives -1, and 0 until -1 is an empty range, so the loop is skipped.
		val childCount = container?.childCount ?: -1
		for (i in 0 until childCount) {
            val childView = container?.getChildAt(i)
			childView?.visibility = View.GONE
        }
    }

	private fun showSubscriptionPlan(product: ProductDetails) {
		// The footer becomes visible only once a product has been loaded, and it is filled from
		// the product's title, description and price plus fixed plan strings.
		binding?.footerContainer?.visibility = View.VISIBLE
		binding?.errorView?.text = product.title
		binding?.titleView?.text = product.description
		binding?.subtitleView?.text = product.price
		binding?.amountView?.text = ResourceUtils.getString(this, R.string.subscription_plan_name)
		binding?.descriptionView?.text = ResourceUtils.getString(this, R.string.subscription_plan_period)
		binding?.statusView?.text = ResourceUtils.getString(this, R.string.subscription_plan_price)
    }

	private fun launchPurchase(sku: String) {
		whenBillingReady(this) { backingService ->
			backingService?.checkSkuOwnership(ProductType.SUBS, object : BillingManager.SkuCheckCallback {
				override fun onResult(isOwned: Boolean) {
					// When the subscription is not owned, the error title goes through showError,
					// which also shows the toast and re-enables submission.
					if (!isOwned) {
						showError(ErrorDetails(ResourceUtils.getString(context = this@PaymentMethodsActivity, R.string.subscription_error_title)))
						return
					}
                }
            }, sku)
        }
    }
	//endregion

	//region | Static |
	companion object {
		// Lowercase base-36 digit characters
		private val digits = CharArray(36).apply {
			(0..9).forEach { i ->
				this[i] = '0' + i
			}
			('a'..'z').forEachIndexed { index, char ->
				this[index + 10] = char
			}
		}

		// Applies the bold or the normal font to the text view
		@JvmStatic
		fun setFontStyle(textView: TextView, isBold: Boolean) {
			// The asset path is read from a string resource chosen by the flag. A new Typeface is
			// created from the view's own assets on every call.
			textView.typeface = Typeface.createFromAsset(textView.context.assets, ResourceUtils.resolveString(textView.context, if (isBold) R.string.font_path_bold else R.string.font_path_normal))
		}
	}
	//endregion
}
