/*
 * Shows a full-screen dialog of subscription plans for one content item and reports through
 * ResultListener whether the user completed a payment. create stores the content in the arguments,
 * and onViewCreated unwraps it, asks the presenter to load plans and wires a horizontal list whose
 * adapter shares the plans list. The presenter answers through the SubscriptionPlansView methods,
 * which fill that list or show the empty text, while errors show a toast and then dismiss. A plan
 * click opens login or the payment screen, and onActivityResult turns the payment outcome into a
 * result before closing.
 */
package uk.brinerix.template.mvp.details

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SubscriptionPlanAdapter
import app.adapters.SubscriptionPlanAdapter.PlanType
import app.databinding.SubscribeDialogBinding
import app.decoration.HorizontalDecoration
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.extensions.filterGoogleSubscriptions
import app.extensions.setVisible
import org.parceler.Parcels
import javax.inject.Inject
import app.utils.SubscriptionPlansPresenterContract
import tv.telequebec.R
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse.SubscriptionData
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.Subscription
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsActivity
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansPresenter
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansView

class SubscriptionPlanDialog : HiltDetailsFragment(), SubscriptionPlansView {

    companion object Factory {
        /**
         * The content is wrapped with Parceler under ARG_CONTENT, and onViewCreated reads it back
         * with the same key, so the two must stay in step.
         */
        fun create(content: Contents?): SubscriptionPlanDialog {
            val dialog = SubscriptionPlanDialog()
            val args = Bundle().apply {
                putParcelable("ARG_CONTENT", Parcels.wrap(content))
            }
            dialog.arguments = args
            return dialog
        }
    }

    @Inject
    lateinit var presenterFactory: SubscriptionPlansPresenterContract

    /**
     * The presenter is built on first access, which is in onViewCreated, so presenterFactory must
     * already be injected by then.
     */
    private val presenter: SubscriptionPlansPresenter
            by lazy { presenterFactory.createPresenter(this) }

    private var plansAdapter: SubscriptionPlanAdapter? = null
    private var content: Contents? = null
    private var resultListener: ResultListener? = null
    /**
     * The adapter holds this same list object, so onSubscriptionsLoaded changes it in place and
     * notifies rather than assigning a new list.
     */
    private val plans = mutableListOf<SubscriptionData>()

    private var binding: SubscribeDialogBinding? = null

    override fun showSubscriptions(subscriptions: List<Subscription>?) { /* Not used here */ }

    override fun showLoading(show: Boolean) {
        // The safe calls on binding turn presenter callbacks that arrive after onDestroyView into
        // no-ops.
        binding?.loadingContainer?.setVisible(show)
    }

    override fun showUnavailable() {
        setEmptyVisible(true)
    }

    override fun onPaymentError(message: String?) = showMessage(message)

    override fun onSubscriptionError(error: ErrorDetails?) = showError(error)

    interface ResultListener {
        fun onResult(result: Boolean)
    }

    private fun setEmptyVisible(state: Boolean) {
        binding?.noSubscriptionsText?.setVisible(state)
    }

    override fun showError(error: ErrorDetails?) {
        activity?.let { ResourceUtils.showToast(it, ErrorMessageMapper.map(error)) }
        dismiss()
    }

    private fun showMessage(message: String?) {
        binding?.noSubscriptionsText?.text = message
        setEmptyVisible(true)
    }

    override fun onSubscriptionsLoaded(result: AvailableSubscriptionsResponse?) {
        // A response that arrives while the dialog is not resumed is dropped, and the list keeps
        // whatever it showed before.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        plans.clear()
        // Only plans that pass filterGoogleSubscriptions against the content's storeProductIds are
        // kept; a null data list and an empty filtered list both end in the empty text.
        result?.data?.let {
            it.filterGoogleSubscriptions(content?.storeProductIds)
        }?.let {
        if (it.isNotEmpty()) {
            plans.addAll(it)
            binding?.noSubscriptionsText?.visibility = View.GONE
            plansAdapter?.notifyDataSetChanged()
        } else {
            setEmptyVisible(true)
        }
        } ?: setEmptyVisible(true)
    }

    /**
     * Every dismissal reports false, including the close button and showError. After a successful
     * payment super.dismiss() is called directly, so the listener receives only true.
     */
    override fun dismiss() {
        resultListener?.onResult(false)
        super.dismiss()
    }

    // Result of the payment screen started from a plan click
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // 199 is the request code used in the plan click handler, so only the payment screen's
            // RESULT_OK counts as success and closes without reporting false.
            requestCode == 199 && resultCode == Activity.RESULT_OK -> {
                resultListener?.onResult(true)
                super.dismiss()
            }
            else -> resultListener?.onResult(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SubscribeDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached here, after the view has gone, and the lazy property creates
        // it if it was never touched.
        presenter.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view hierarchy from being held by the fragment.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart because the dialog window exists by then, so the dialog
        // fills the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content is unwrapped before plans load, because onSubscriptionsLoaded filters by its
        // storeProductIds.
        content = Parcels.unwrap(arguments?.getParcelable<Parcelable>("ARG_CONTENT"))

        presenter.loadSubscriptions(activity,
            ResourceUtils.getString(context, R.string.subscription_plan_interval),
            ResourceUtils.getLocalizedString(context, R.string.subscription_currency_text))

        // Anonymous users go to login with no result expected. Everyone else goes to the payment
        // screen with the plan and content, started for result 199.
        plansAdapter = SubscriptionPlanAdapter(presenter, plans, PlanType.POPUP) { plan ->
            if (presenter.isAnonymousLoggedIn) {
                val intent = Intent(activity, LoginActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(activity, PaymentMethodsActivity::class.java)
                intent.putExtra("ARG_DATA", Parcels.wrap(plan))
                intent.putExtra("ARG_ASSET", Parcels.wrap(content))
                startActivityForResult(intent, 199)
            }
        }

        binding?.closeButton?.setOnClickListener { dismiss() }

        val spacing = resources.getDimensionPixelSize(R.dimen.fiveDp)
        binding?.subscribeList?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(HorizontalDecoration(spacing))
            adapter = plansAdapter
        }

        binding?.titleText?.text = ResourceUtils.getLocalizedString(context, R.string.subscription_status_subscribe)
        binding?.noSubscriptionsText?.text = ResourceUtils.getLocalizedString(context, R.string.subscription_not_aviable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawableResource(R.color.color_no_1)
        // The title feature is requested on the new dialog before any content view is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    fun setResultListener(listener: ResultListener?) {
        resultListener = listener
    }

}
