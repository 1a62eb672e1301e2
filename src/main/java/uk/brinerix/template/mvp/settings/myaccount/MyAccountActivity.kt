/*
 * Runs the account settings screen: a header showing the user's name and avatar, above a list of
 * settings rows, with the data supplied by a presenter created from the injected factory. onCreate
 * attaches this view to the presenter and paints the background. Each onResume hides the
 * container, sets the toolbar and asks the presenter for items. The presenter answers through
 * showSettingsItems, which fills the header and adapter and then asks for subscriptions.
 * showHasSubscriptions may drop the manage-subscription row before the container is shown again,
 * and row clicks lead to logout, profile screens, account deletion or other activities.
 */
package uk.brinerix.template.mvp.settings.myaccount

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.ResourceUtils
import app.extensions.setGone
import app.extensions.setVisible
import app.track.CastSettings
import app.databinding.HeaderLayoutBinding
import app.ui.SideMenuController
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import app.utils.AppUtils
import app.utils.ImageLoader
import app.utils.MyAccountPresenterFactory
import app.utils.PopupFactory
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.SettingsItem
import uk.brinerix.template.models.dto.AccountInfoResponse
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.ProfilesResponse
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivity
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListActivity
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity
import app.adapters.SettingsAdapter

class MyAccountActivity : HiltMyAccountActivity(), MyAccountView, SettingsAdapter.OnItemClickListener, View.OnClickListener {
    @Inject lateinit var presenterFactory: MyAccountPresenterFactory

    /**
     * Built on first access, so presenterFactory must already be injected by then; the first
     * access here is in onCreate after super.onCreate.
     */
    private val presenter: MyAccountPresenter by lazy {
        presenterFactory.createPresenter(this@MyAccountActivity)
    }

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Created by the first showSettingsItems call and reused afterwards, so later loads only swap
     * its items.
     */
    private var settingsAdapter: SettingsAdapter? = null
    private var binding: HeaderLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets are held in landscape and phones in portrait, each still turning with the sensor
        // within that orientation.
        requestedOrientation = when {
            App.isTablet ->  ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }


        castSettings = CastSettings.castSettings

        binding = DataBindingUtil.setContentView(this@MyAccountActivity, R.layout.activity_my_account)
        // Attached before any presenter call below, so results the presenter reports back have a
        // view to reach.
        presenter.attachView(this)

        setupBackToolbar(binding?.root?.findViewById(R.id.toolbar))

        // The tablet branch loads the vertical image and the phone branch the horizontal one; with
        // no image background the icon gets the presenter's solid color instead.
        if (presenter.hasImageBackground()) {
            if (App.isTablet) {
                ImageLoader.loadWithFlag(binding?.backgroundLayout?.iconImage, presenter.background?.verticalImage?.urlVertical, false)
            } else {
                ImageLoader.loadWithFlag(binding?.backgroundLayout?.iconImage,presenter.background?.horizontalImage?.urlHorizontal, false)
            }
        } else {
            binding?.backgroundLayout?.iconImage?.setBackgroundColor(presenter.colorNo9)
        }

        // Shown here, but onResume, which runs right after, hides it again until the subscription
        // check answers.
        binding?.container?.setVisible(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Hidden until showHasSubscriptions runs, so the list is not displayed before the
        // manage-subscription row has had a chance to be removed.
        binding?.container?.visibility = View.GONE
        updateToolbar(ResourceUtils.getResourceString(this, R.string.my_account_key))
        presenter.loadSettingsItems()
    }

    /**
     * Only the cancel-subscription view is handled; any other clicked view is ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.my_account_cancel_subscription_tv) {
            val packageName = App.deviceId
            val intent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + packageName + "&package=tv.telequebec"),
                )
            // Request code 123 gets no handling in onActivityResult, so returning from the store
            // page changes nothing here.
            startActivityForResult(intent, 123)
        }
    }

    override fun showHasSubscriptions(hasSubscriptions: Boolean) {
        if (!hasSubscriptions) {
            // Removes only the first row whose title matches the manage-subscription string,
            // ignoring case; the row is removed through the list rather than the iterator, so the
            // loop must stop right after to avoid touching the iterator again.
            settingsAdapter?.getItemList()?.apply {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    val settingsItem = iterator.next()
                    if (settingsItem.title.equals(ResourceUtils.getResourceString(this@MyAccountActivity, R.string.manage_subscription_key), ignoreCase = true)) {
                        remove(settingsItem)
                        settingsAdapter?.notifyDataSetChanged()
                        break
                    }
                }
            }
        }

        // Runs whether or not subscriptions exist, ending the hidden state set in onResume.
        binding?.container?.setVisible(true)
    }

    override fun showEmptyState() {
    }

    override fun showSettingsItems(list: List<SettingsItem>?) {

        val profile = presenter.profile
        val accountData = presenter.getSessionUserData()

        // Blank usernames (only chars <= ' ') fall back to the e-mail
        val accountUsername = accountData?.username
        // A username such as "   " trims to empty, so the e-mail is shown; a null username also
        // falls back to the e-mail.
        val userName = if (accountUsername != null && accountUsername.trim { it <= ' ' }.isNotEmpty()) accountData?.username else accountData?.email

        if (profile != null) {
            var profileName = profile.name
            ImageLoader.loadAvatar(binding?.avatarImage, profile)
            // A blank or null profile name falls back to the account-level name chosen above.
            binding?.firstText?.text = if (profileName == null || profileName.trim { it <= ' ' }.isEmpty()) userName else profileName
        } else {
            binding?.firstText?.text = userName
            // Without a profile, the avatar source is the profile picture, then the avatar URL,
            // then an empty string when both are null or empty.
            val profileString = if (!accountData?.profilePicture?.img.isNullOrEmpty()) {
                accountData?.profilePicture?.img
            } else {
                if (!accountData?.avatar?.url.isNullOrEmpty()) {
                    accountData?.avatar?.url
                } else {
                    ""
                }
            }
            ImageLoader.loadSimple(binding?.avatarImage, profileString)
        }


        if (settingsAdapter == null) {
            settingsAdapter = SettingsAdapter(list, this@MyAccountActivity, true)
            binding?.recyclerView?.adapter = settingsAdapter
        } else {
            settingsAdapter?.setItems(list)
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Each list load triggers a fresh subscription check, which ends in showHasSubscriptions.
        presenter.loadSubscriptions()
    }

    override fun onItemClicked(settingsItem: SettingsItem) {
        // A login row only logs out while logged in; when logged out it falls through to the last
        // branch, which opens that row's activity.
        if ((settingsItem.getActivity() == LoginActivity::class.java || settingsItem.getActivity() == OAuthEmptyActivity::class.java) && presenter.isLoggedIn) {
            presenter.logout(this@MyAccountActivity, null)
        } else if (settingsItem.type  == "STATIC_TYPE_SWITCH_PROFILE" || settingsItem.type  == "STATIC_TYPE_MY_PROFILE") {
            // Go to profiles
            val intent = Intent(this@MyAccountActivity, SelectProfileActivity::class.java)
            intent.putExtra("ARG_REQUIRE_SELECTION", false)
            // True only for the my-profile row, so switch-profile opens the picker without the
            // edit flag.
            intent.putExtra("ARG_FROM_MY_ACCOUNT_TO_EDIT", settingsItem.type  == "STATIC_TYPE_MY_PROFILE")
            startActivity(intent)
        } else if (settingsItem.type  == "STATIC_TYPE_DELETE_ACCOUNT") {
            PopupFactory.createDeleteAccountPopup(this@MyAccountActivity) {
                presenter.deleteAccount()
            }
        } else {
            // Rows with no target activity show a coming-soon toast, except cancel-subscription,
            // which does nothing here.
            if (settingsItem.getActivity() == null) {
                if (settingsItem.type == "STATIC_TYPE_CANCEL_SUBSCRIPTION") {
                    // nothing to do
                } else {
                    Toast.makeText(this@MyAccountActivity, "Coming soon", Toast.LENGTH_SHORT).show()
                }
            } else if (settingsItem.getActivity() == DeviceListActivity::class.java) {
                // Request code 100 pairs with onActivityResult, which closes this screen when the
                // device list returns RESULT_OK.
                startActivityForResult(Intent(this@MyAccountActivity, DeviceListActivity::class.java), 100)
            } else if (settingsItem.getActivity() == SubscriptionPlansActivity::class.java){
                val intent = Intent(this@MyAccountActivity, SubscriptionPlansActivity::class.java)
                intent.putExtra("ARG_SUBSCRIPTION_PLAN_ACTION", SubscriptionPlansActivity.PlanAction.MANAGE_SUBSCRIPTION.name)
                startActivity(intent)
            } else {
                startActivity(Intent(this@MyAccountActivity, settingsItem.getActivity()))
            }
        }
    }

    override fun onCancelled() {
        // The side menu is refreshed before the app restarts.
        SideMenuController.refreshSideMenu()
        AppUtils.restartApp(this)
    }

    private fun updateToolbar(title: String?) {
        when {
            // In logo mode the activity title is cleared and the title text moves under the logo;
            // otherwise both are hidden and the title goes to the activity.
            presenter.showsLogoNavigation() -> {
                setTitle(null)
                ImageLoader.loadSimple(binding?.image, presenter.appConfig?.logoImage?.url)
                binding?.secondText?.setVisible(true)
                binding?.secondText?.text = title
            } else -> {
            binding?.secondText?.setGone(true)
            binding?.image?.setGone(true)

            setTitle(title)
        }
        }

        setHamburgerDescriptionDelayed(
            binding?.root?.findViewById(R.id.toolbar),
            ResourceUtils.getString(this, R.string.appium_my_account_primary_page_title),
            false
        )
    }

    override fun onAccountLoaded(accountData: AccountInfoResponse.AccountData) {
        super.onAccountLoaded(accountData)
        // Leaves this screen once the base class has handled the loaded account.
        finish()
    }

    override fun onProfileLoaded(profile: ProfilesResponse.Profile) {
        super.onProfileLoaded(profile)
        // Leaves this screen once the base class has handled the loaded profile.
        finish()
    }

    override fun showLoading(isLoading: Boolean) {
        // Loading swaps the content for the header layout; passing false reverses it.
        binding?.contentLayout?.setVisible(!isLoading)
        binding?.headerLayout?.setVisible(isLoading)
    }

    fun onDeleteAccountFailed(errorDetails: ErrorDetails?) {
    }

    override fun onDeleteAccountResult(errorDetails: ErrorDetails?) {
        // A null errorDetails means success: the success title and message are used, and OK logs
        // the user out.
        var titleString = if (errorDetails == null) {
            ResourceUtils.getResourceString(this, R.string.delete_account_popup_success_title)
        } else {
            ResourceUtils.getResourceString(this, R.string.delete_account_popup_error_title)
        }

        var messageString = if (errorDetails == null) {
            ResourceUtils.getResourceString(this, R.string.delete_account_popup_success_message)
        } else {
            // On failure the message comes from the error description, and no action is passed for
            // OK.
            errorDetails.description
        }

        val onSubmit = if (errorDetails == null) {
            {
                presenter.logout(this@MyAccountActivity, null)
            }
        } else {
            null
        }

        PopupFactory.createGenericDialogPopup(this, titleString, messageString, ResourceUtils.getResourceString(this, R.string.ok), false, onSubmit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the device list (request 100) closes this screen; other
        // request codes are ignored.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) finish()
        }
    }

    companion object
}
