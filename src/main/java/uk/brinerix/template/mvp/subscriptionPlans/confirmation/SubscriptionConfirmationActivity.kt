/*
 * Hosts the subscription review screen. start wraps the chosen plan with Parceler under the
 * SUBSCRIPTION_DATA_ARG key and launches this activity for a result. onCreate then unwraps the
 * plan and hands it to a SubscriptionConfirmationFragment added into the content container. Before
 * that, onCreate locks the orientation by device type, inflates the hollow layout, and sets up the
 * back toolbar and title.
 */
package uk.brinerix.template.mvp.subscriptionPlans.confirmation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.databinding.HollowActivityBinding
import app.extensions.ResourceUtils
import org.parceler.Parcels
import app.track.CastSettings
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.AvailableSubscriptionsResponse
import uk.brinerix.template.models.dto.SubscriptionPlan

class SubscriptionConfirmationActivity : SubscriptionConfirmationActivityHiltBase() {

	private lateinit var binding: HollowActivityBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		castSettings = CastSettings.castSettings

		// Tablets are held to landscape and phones to portrait; the sensor still chooses between
		// the two rotations of that orientation.
		requestedOrientation = if (App.isTablet)
			ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
		else
			ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        binding = HollowActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
        setupBackToolbar(binding.toolbar)
		// Passing false leaves the hamburger icon's own content description unset, while the
		// toolbar gets the subscription page title as its description.
		setHamburgerDescriptionDelayed(
			toolbar = binding.toolbar,
			contentDescription = ResourceUtils.getString(this, R.string.appium_subscription_page_title),
			setHamburgerIconContentDescription = false
		)
        title = ResourceUtils.getStringResource(this, R.string.subscription_purchase_review_screen_title)

		// This key must match the one written by start; Parcels.unwrap rebuilds the object from
		// the parcelable extra.
		val subscription: AvailableSubscriptionsResponse.SubscriptionData =
			Parcels.unwrap(intent.getParcelableExtra("SUBSCRIPTION_DATA_ARG"))

		val fragment = SubscriptionConfirmationFragment.newInstance(subscription)
		val transaction = supportFragmentManager.beginTransaction()
		// R.id.content_container must exist in the inflated hollow layout for this transaction to
		// place the fragment.
		transaction.add(R.id.content_container, fragment, fragment.tag)
		transaction.commit()
	}

	companion object {
		fun start(activity: FragmentActivity, selectedSubscription: SubscriptionPlan, requestCode: Int) {
			val intent = Intent(activity, SubscriptionConfirmationActivity::class.java)
			intent.putExtra("SUBSCRIPTION_DATA_ARG", Parcels.wrap(selectedSubscription))
			// The caller gets the outcome under requestCode; the fragment sets RESULT_OK only in
			// its purchase completion callback.
			activity.startActivityForResult(intent, requestCode)
		}
	}

}
