/*
 * Shows the subscription plans screen and drives a two-step load through the presenter. onCreate
 * calls loadSubscriptions, the presenter answers with onSubscriptionsLoaded, and that stores the
 * priced plans and asks for the profile's active subscriptions. showSubscriptions then passes both
 * lists to the adapter. Picking a plan opens the confirmation screen with request code 101, and a
 * RESULT_OK reply to that code closes this screen. The plan action from the intent extras picks
 * the title and decides whether an empty list shows the unavailable message.
 */
package uk.brinerix.template.mvp.subscriptionPlans

import app.adapters.SubscriptionPlansAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.PurchaseRequest
import app.databinding.SubscriptionPlansBinding4
import app.extensions.ResourceUtils
import javax.inject.Inject
import org.parceler.Parcels
import com.stripe.android.model.Card
import app.utils.ImageLoader
import app.utils.ListUtils
import app.utils.PopupFactory
import app.utils.SubscriptionPlansPresenterContract
import app.track.CastSettings
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.PaymentSettingsResponse
import uk.brinerix.template.models.dto.Subscription
import uk.brinerix.template.models.dto.SubscriptionPlan
import uk.brinerix.template.models.dto.SuccessResponse
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsView
import uk.brinerix.template.mvp.subscriptionPlans.confirmation.SubscriptionConfirmationActivity

class SubscriptionPlansActivity : SubscriptionPlansActivityHiltBase(),
    PaymentMethodsView,
    SubscriptionPlansView,
    SubscriptionPlansAdapter.SubscriptionPlanListener,
    View.OnClickListener
{
    companion object {

    }

    private var binding: SubscriptionPlansBinding4? = null
    @Inject
    lateinit var presenterFactory:SubscriptionPlansPresenterContract
    // Lazy, so the factory is read on first use in onCreate, after super.onCreate. Injection must
    // have filled presenterFactory by then.
    private val presenter:SubscriptionPlansPresenter by lazy {
        presenterFactory.createPresenter(this)
    }
    // Copy of the profile's subscriptions from the last showSubscriptions. onSubscriptionClick
    // checks it for an active subscription before allowing a purchase.
    private val subscriptions = arrayListOf<Subscription>()
    private var subscriptionsResponse: AvailableSubscriptionsResponse? = null

    enum class PlanAction {
        MANAGE_SUBSCRIPTION,
        UNDEFINED
    }

    private var adapter: SubscriptionPlansAdapter? = null
    private var asset: Contents? = null
    // Set when a plan is picked for purchase. The next showSubscriptions clears it and forces a
    // full adapter refresh.
    private var pendingPurchase = false
    private var planAction: PlanAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets are held in sensor landscape, and other devices in sensor portrait.
        requestedOrientation = if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        castSettings = CastSettings.castSettings

        val layoutBinding =
            DataBindingUtil.setContentView<SubscriptionPlansBinding4>(this, R.layout.activity_subscription_plans)
        binding = layoutBinding

        val extras = intent.extras
        // Unwraps the asset only when the extra exists, so asset stays null otherwise.
        if (extras?.getParcelable<Parcelable>("ARG_ASSET") != null) {
            asset = Parcels.unwrap(extras.getParcelable("ARG_ASSET")) as Contents?
        }
        if (extras != null) {
            val action = extras.getString(
                "ARG_SUBSCRIPTION_PLAN_ACTION",
                PlanAction.UNDEFINED.toString()
            )
            // A missing key falls back to "UNDEFINED". valueOf throws for any string that is not
            // exactly a PlanAction constant name.
            planAction = PlanAction.valueOf(action)
        }

        setupBackToolbar(layoutBinding.toolbar)
        setHamburgerDescriptionDelayed(
            layoutBinding.toolbar, ResourceUtils.getResourceText(
                this,
                R.string.appium_manage_subscriptions_page_title
            ), false
        )

        layoutBinding.setPlanName(ResourceUtils.getResourceString(this, R.string.button_subscribe_later))
        layoutBinding.plansRecyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )

        adapter = SubscriptionPlansAdapter(PlanAction.MANAGE_SUBSCRIPTION, this)
        layoutBinding.plansRecyclerView.adapter = adapter
        layoutBinding.subscribeButton.setOnClickListener(this)

        layoutBinding.setPlanListener(planAction)

        presenter.loadSubscriptions(
            this,
            ResourceUtils.getResourceString(this, R.string.subscription_plan_interval),
            ResourceUtils.getResourceString(this, R.string.subscription_currency_text)
        )

        // With an image background, tablets load the vertical image URL and other devices the
        // horizontal one. Without one, plansLayout gets a solid colour.
        if (presenter.hasImageBackground()) {
            if (App.isTablet) {
                ImageLoader.loadWithFlag(
                    layoutBinding.backgroundBinding.backgroundImage,
                    presenter.background?.verticalImage?.urlVertical,
                    false
                )
            } else {
                ImageLoader.loadWithFlag(
                    layoutBinding.backgroundBinding.backgroundImage,
                    presenter.background?.horizontalImage?.urlHorizontal,
                    false
                )
            }
        } else {
            layoutBinding.plansLayout.setBackgroundColor(presenter.backgroundColor)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code passed in onPlanSelected. Any other result leaves this screen
        // open.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    override fun onClick(v: View) {
        // Only a view with the skip_button id closes the screen. Other views sent here are
        // ignored.
        if (v.id == R.id.skip_button) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter drops its view reference here, so late request callbacks no longer reach
        // this activity.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume. MANAGE_SUBSCRIPTION gets the manage title, and UNDEFINED or null
        // gets the plans title.
        val titleId: String? = when (planAction) {
            PlanAction.MANAGE_SUBSCRIPTION -> ResourceUtils.getResourceString(
                this,
                R.string.manage_subscription_key
            )
            else -> ResourceUtils.getResourceString(this, R.string.subscription_plans_title)
        }
        setTitle(titleId)
    }

    override fun onSubscriptionClick(manageSubscription: Boolean, plan: SubscriptionPlan?, message: String) {
        if (!manageSubscription) {
            // Blocks a new purchase while any stored subscription is active and shows a popup
            // instead.
            if (ListUtils.any(subscriptions) { sub: Subscription -> sub.isSubscriptionActive }) {
                //if the user has a subscription
                PopupFactory.createSubscriptionsActivePopup(this, presenter)
            } else {
                pendingPurchase = true
                // pendingPurchase is set even when plan is null, in which case nothing is
                // launched.
                plan?.let { onPlanSelected(it) }
            }

        } else {
            PopupFactory.createManageSubscriptionsPopup(this, presenter, message)
        }
    }

    override fun showPurchaseSuccess(response: SuccessResponse?, purchase: PurchaseRequest?) {
    }

    private fun showErrorMessage(message: String?) {
        binding?.titleView?.text =
            message ?: ResourceUtils.getResourceString(this, R.string.generic_error_message_an_error_ocurred)
        binding?.contentLayout?.visibility = View.VISIBLE
    }

    // The text is always the not-available message. available only controls whether contentLayout
    // is visible, so passing true shows the message.
    private fun showUnavailableState(available: Boolean) {
        binding?.titleView?.text = ResourceUtils.getResourceString(this, R.string.subscription_not_aviable)
        binding?.contentLayout?.visibility =
            if (available) View.VISIBLE else View.GONE
    }

    override fun setLoading(b: Boolean) {
        binding?.headerLayout?.visibility = if (b) View.VISIBLE else View.GONE
    }

    override fun showStripeCustomer(response: PaymentSettingsResponse, settingsRequest: Card) {

    }

    // Hides the unavailable message first. The plans come from the subscriptionsResponse stored in
    // onSubscriptionsLoaded, which must run before this.
    override fun showSubscriptions(subscriptions: List<Subscription>?) {
        showUnavailableState(false)
        this.subscriptions.clear()
        this.subscriptions.addAll(subscriptions ?: emptyList())
        adapter?.updateItems(subscriptionsResponse?.data ?: emptyList(), subscriptions ?: emptyList())

        if (pendingPurchase) {
            pendingPurchase = false
            adapter?.notifyDataSetChanged()
        }

        // Only in manage mode does an empty list bring back the unavailable message. For example,
        // zero items with UNDEFINED leaves it hidden.
        if (adapter?.itemCount == 0 && planAction == PlanAction.MANAGE_SUBSCRIPTION) {
            showUnavailableState(true)
        }
    }

    override fun showUnavailable() {
        showUnavailableState(true)
    }

    override fun showTitles(title: String?, description: String?) {

    }

    override fun onPlanSelected(plan: SubscriptionPlan) {
        plan?.let {
            // Starts the confirmation screen with request code 101, which onActivityResult checks
            // for.
            SubscriptionConfirmationActivity.start(this, plan, 101)
        }
    }

    override fun onSubscriptionsLoaded(subscriptionsResponse: AvailableSubscriptionsResponse?) {
        // Stored before the profile load starts, because showSubscriptions reads it when that load
        // answers.
        this.subscriptionsResponse = subscriptionsResponse
        presenter.loadProfileSubscriptions()
    }

    override fun onSubscriptionError(error: ErrorDetails?) {
        // The error details are not used. A generic message is shown.
        showErrorMessage(null)
    }

    override fun onPaymentError(message: String?) {
        showErrorMessage(message)
    }
}
