/*
 * Lists the subscription plans whose first payment gateway is "google play" and returns a result
 * to the activity that launched this screen. A presenter, built lazily from an injected factory,
 * loads plans in onCreate and reports back through onSubscriptionsLoaded. Choosing a plan opens a
 * confirmation screen under request code 8102; a RESULT_OK from it finishes this screen with
 * SKIPPED_KEY false. Pressing the action button, or pressing back while that button is visible,
 * finishes with SKIPPED_KEY true. The companion flag plansVisible is set on launch and cleared in
 * onDestroy.
 */
package uk.brinerix.template.mvp.register

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SubscriptionPlanAdapter
import app.billing.PurchaseRequest
import app.track.CastSettings
import app.databinding.PageLayoutBinding
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.extensions.ResourceUtils.getLocalizedString as getStringRes
import app.extensions.ResourceUtils.getStringValue
import app.extensions.isVisible
import app.extensions.setVisible
import app.utils.AppUtils
import app.utils.SubscriptionPlansPresenterContract
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.PaymentSettingsResponse
import uk.brinerix.template.models.dto.SuccessResponse
import uk.brinerix.template.models.dto.Subscription
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsView
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansPresenter
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansView
import uk.brinerix.template.mvp.subscriptionPlans.confirmation.SubscriptionConfirmationActivity

class SelectSubscriptionPlansActivity : SelectSubscriptionPlansBaseActivity(), SubscriptionPlansView, PaymentMethodsView {
    companion object {
        /**
         * Shared by all instances. It is true from launch until an instance is destroyed.
         */
        var plansVisible = false

        fun launch(parentActivity: FragmentActivity, finishParent: Boolean, skipButtonVisible: Boolean = true) {
            val intent = Intent(parentActivity, SelectSubscriptionPlansActivity::class.java)
            // Defaults to true. onCreate reads this extra back and sets an empty subtitle when it
            // is false.
            intent.putExtra("SHOW_SKIP_BUTTON", skipButtonVisible)
            plansVisible = true
            // The outcome reaches the parent's onActivityResult under request code 9102.
            parentActivity.startActivityForResult(intent, 9102)
            // Login and register screens stay open even when finishParent is true. Any other
            // parent is finished right after this screen starts.
            if (finishParent && parentActivity !is LoginActivity && parentActivity !is RegisterActivity) {
                parentActivity.finish()
            }
        }
    }
    /**
     * Must be assigned before presenter is first read in onCreate; otherwise lateinit access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var subscriptionPlansPresenterFactory: SubscriptionPlansPresenterContract

    /**
     * Created on first access, with this activity passed in as its view.
     */
    private val presenter: SubscriptionPlansPresenter by lazy { subscriptionPlansPresenterFactory.createPresenter(this) }

    private var binding: PageLayoutBinding? = null

    /**
     * Left empty; the plan list is shown from onSubscriptionsLoaded instead.
     */
    override fun showTitles(title: String?, subtitle: String?) {}

    override fun showSubscriptions(payload: List<Subscription>?) {}

    override fun showUnavailable() {
        setErrorVisible(true)
    }

    override fun setProgressVisible(visible: Boolean) {
        progressLayout?.setVisible(visible)
    }

    private fun showErrorText(message: String?) {
        setErrorVisible(true)
        errorView?.text = message
    }

    /**
     * Errors passed here appear as a toast, not in errorView, and progress is hidden first.
     */
    override fun showErrorDialog(errorDetails: ErrorDetails?) {
        setProgressVisible(false)
        ResourceUtils.showToast(this, ErrorMessageMapper.getMessage(errorDetails))
    }

    /**
     * The arguments are ignored, so the confirmation path that passes nulls still finishes with
     * SKIPPED_KEY false.
     */
    override fun showPurchaseSuccess(purchaseResponse: SuccessResponse?, request: PurchaseRequest?) {
        setResult(android.app.Activity.RESULT_OK, Intent().apply {
            putExtra("SKIPPED_KEY", false)
        })
        finish()
    }

    private fun finishWithSkipped() {
        setResult(android.app.Activity.RESULT_OK, Intent().apply {
            putExtra("SKIPPED_KEY", true)
        })
        finish()
    }

    override fun onSubscriptionsLoaded(response: AvailableSubscriptionsResponse?) {
        // Only the first listed gateway is checked, and it must equal "google play" exactly. For
        // example, a plan with gateways stripe then google play is dropped, and so is one with a
        // null or empty gateway list.
        val googlePlaySubscriptions = ArrayList<AvailableSubscriptionsResponse.SubscriptionData>()
        response?.data?.forEach { subscription ->
            if (subscription.paymentGateways?.firstOrNull()?.gateway == "google play") {
                googlePlaySubscriptions.add(subscription)
            }
        }

        // An empty filtered list, including one from a null response, shows the not-available text
        // instead of the list.
        if (googlePlaySubscriptions.isNotEmpty()) {
            // A new adapter replaces any previous one on each load. A row click goes to
            // onSubscriptionClicked.
            plansRecyclerView?.adapter = SubscriptionPlanAdapter(
                presenter,
                googlePlaySubscriptions,
                SubscriptionPlanAdapter.PlanType.SELECT
            ) { onSubscriptionClicked(it) }
            plansRecyclerView?.setHasFixedSize(true)
            setErrorVisible(false)
        } else {
            setErrorVisible(true)
        }
    }

    private fun onSubscriptionClicked(subscriptionData: AvailableSubscriptionsResponse.SubscriptionData?) {
        subscriptionData?.let {
            // 8102 is matched in onActivityResult to detect a completed purchase.
            SubscriptionConfirmationActivity.start(this, it, 8102)
        }
    }

    private fun setErrorVisible(visible: Boolean) {
        errorView?.setVisible(visible)
    }

    /**
     * Binding views are reused in other roles: contentLayout serves as the progress layout,
     * titleView as the error text, and recyclerView as the plan list.
     */
    private val progressLayout: RelativeLayout?
        get() = binding?.contentLayout

    private val errorView: TextView?
        get() = binding?.titleView

    private val plansRecyclerView: RecyclerView?
        get() = binding?.recyclerView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful confirmation finishes this screen; a cancel or any other request code
        // leaves it open.
        if (requestCode == 8102 && resultCode == android.app.Activity.RESULT_OK) {
            showPurchaseSuccess(null, null)
        }
    }

    override fun onBackPressed() {
        // When the skip action is visible, back records the skipped result before the default back
        // handling runs.
        if (binding?.actionButton?.isVisible == true) {
            finishWithSkipped()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets are locked to landscape and phones to portrait, with sensor-based flipping
        // allowed.
        requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        castSettings = CastSettings.castSettings
        val layout = R.layout.activity_select_subscription_plans_activity
        binding = DataBindingUtil.setContentView<PageLayoutBinding>(this, layout)

        binding?.let { presenterBinding ->
            presenterBinding.toolbar.apply {
                setupBackToolbar(this)
                setHamburgerDescriptionDelayed(
                    this,
                    getStringValue(this@SelectSubscriptionPlansActivity, R.string.appium_subscriptions_page_title),
                    false
                )
            }

            val rootView = presenterBinding.root as ViewGroup
            // This reads presenter, so the factory must already be set at this point.
            AppUtils.applyPageOptions(rootView, presenterBinding.backgroundLayout.backgroundImage, presenter, App.options)
        }

        plansRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        title = getStringRes(this, R.string.subscriptions_plans_login_title)
        // The skip subtitle appears only when the launch extra is true or missing.
        binding?.setSubtitle(if (intent.getBooleanExtra("SHOW_SKIP_BUTTON", true)) {
            getStringRes(this, R.string.button_subscribe_later)
        } else "")
        binding?.actionButton?.setOnClickListener {
            finishWithSkipped()
        }
        // The error view starts with the not-available text; showErrorText may replace it later.
        binding?.titleView?.text = getStringRes(this, R.string.subscription_not_aviable)

        // Starts loading plans, passing the localized interval and currency labels for display.
        presenter.loadSubscriptions(this,
            getStringRes(this, R.string.subscription_plan_interval),
            getStringRes(this, R.string.subscription_currency_text))
    }

    override fun onDestroy() {
        // Cleared before the superclass call so that the flag is reset whether the screen was
        // finished or destroyed by the system.
        plansVisible = false
        super.onDestroy()
    }

    /**
     * Payment errors appear inline in errorView, while subscription errors go to a toast through
     * showErrorDialog.
     */
    override fun onPaymentError(message: String?) {
        showErrorText(message)
    }

    /**
     * Left empty; this screen shows no payment customer details.
     */
    override fun showStripeCustomer(paymentSettingsResponse: PaymentSettingsResponse, paymentCard: com.stripe.android.model.Card) {
    }

    override fun onSubscriptionError(error: ErrorDetails?) {
        showErrorDialog(error)
    }
}
