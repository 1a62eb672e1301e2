/*
 * Describes one entry of a settings screen: its display text, an optional icon and accessibility
 * ID, and a type string that selects its behaviour. The type is matched against the companion
 * constants to pick a string resource id for the action label and an Activity class to open. Each
 * constructor fills a different subset of fields, and the remaining fields keep their defaults.
 * The no-argument constructor lets the Parcel wrapper rebuild an instance before it fills the
 * fields.
 */
package uk.brinerix.template.models.custom

import org.parceler.Parcel
import tv.telequebec.R
import uk.brinerix.template.mvp.login.LoginActivity
import uk.brinerix.template.mvp.login.OAuthEmptyActivity
import uk.brinerix.template.mvp.mystuff.MyStuffActivity
import uk.brinerix.template.mvp.profiles.selectprofile.SelectProfileActivity
import uk.brinerix.template.mvp.register.RegisterActivity
import uk.brinerix.template.mvp.settings.about.AboutActivity
import uk.brinerix.template.mvp.settings.changeinfo.ChangeInfoActivity
import uk.brinerix.template.mvp.settings.changeinfo.changepassword.ChangePasswordOrPinOrPinActivity
import uk.brinerix.template.mvp.settings.devicemanagement.DeviceListActivity
import uk.brinerix.template.mvp.settings.downloads.DownloadsSettingsActivity
import uk.brinerix.template.mvp.settings.language.LanguageListActivity
import uk.brinerix.template.mvp.settings.myaccount.MyAccountActivity
import uk.brinerix.template.mvp.settings.parentalcontrols.ParentalControlsActivity
import uk.brinerix.template.mvp.settings.staticpages.StaticActivity
import uk.brinerix.template.mvp.subscriptionPlans.SubscriptionPlansActivity

/**
 * The wrapper in SettingsItemParcelable reads and writes each of these fields by name through
 * InjectionUtil, so renaming a field needs the same change there.
 */
@Parcel
class SettingsItem {
    var title: String = ""
    /**
     * Protected with no other setter here, so only the last constructor and the wrapper's
     * reflective access ever set it.
     */
    protected var subtitle: String = ""
    var icon: String? = null
    var stringKey: String? = null
    var accessibilityID: String? = null
    /**
     * Set only by the five-argument constructor that also takes text; with every other constructor
     * it stays 0.
     */
    var id = 0
    var text: String = ""
    var friendlyUrl: String = ""
    /**
     * Never null; it is compared against the STATIC_TYPE_* constants, and an empty or unknown
     * value falls to the else branches of both lookup methods.
     */
    var type: String = ""
    var buttonText: String = ""

    /**
     * Each constant's value equals its own name, so a type string matches only when it is spelled
     * exactly like the constant.
     */
    companion object {
        const val STATIC_TYPE_LANGUAGE = "STATIC_TYPE_LANGUAGE"
        const val STATIC_TYPE_MY_ACTIVITY = "STATIC_TYPE_MY_ACTIVITY"
        const val STATIC_TYPE_DOWNLOADS = "STATIC_TYPE_DOWNLOADS"
        const val STATIC_TYPE_SWITCH_PROFILE = "STATIC_TYPE_SWITCH_PROFILE"
        const val STATIC_TYPE_CHANGE_INFO = "STATIC_TYPE_CHANGE_INFO"
        const val STATIC_TYPE_CHANGE_PASSWORD = "STATIC_TYPE_CHANGE_PASSWORD"
        const val STATIC_TYPE_DEVICES_LIST = "STATIC_TYPE_DEVICES_LIST"
        const val STATIC_TYPE_HELP_CENTER = "STATIC_TYPE_HELP_CENTER"
        const val STATIC_TYPE_MANAGE_SUBSCRIPTIONS = "STATIC_TYPE_MANAGE_SUBSCRIPTIONS"
        const val STATIC_TYPE_CANCEL_SUBSCRIPTION = "STATIC_TYPE_CANCEL_SUBSCRIPTION"
        const val STATIC_TYPE_DELETE_PROFILE = "STATIC_TYPE_DELETE_PROFILE"
        const val STATIC_TYPE_DELETE_ACCOUNT = "STATIC_TYPE_DELETE_ACCOUNT"
        const val STATIC_TYPE_PARENTAL_CONTROL = "STATIC_TYPE_PARENTAL_CONTROL"
        const val STATIC_TYPE_LOGIN_LOGOUT = "STATIC_TYPE_LOGIN_LOGOUT"
        const val STATIC_TYPE_REGISTER = "STATIC_TYPE_REGISTER"
        const val STATIC_TYPE_MY_PROFILE = "STATIC_TYPE_MY_PROFILE"
        const val STATIC_TYPE_MY_ACCOUNT = "STATIC_TYPE_MY_ACCOUNT"
        const val STATIC_TYPE_INFORMATIVE = "STATIC_TYPE_INFORMATIVE"
        const val STATIC_TYPE_ABOUT = "STATIC_TYPE_ABOUT"
    }

    /**
     * Leaves every field at its default; the wrapper's read creates items with it and then sets
     * the fields by reflection.
     */
    constructor()

    constructor(title: String, type: String, accessibilityID: String?) {
        this.title = title
        this.type = type
        this.accessibilityID = accessibilityID
    }

    constructor(id: Int, title: String, text: String, type: String, accessibilityID: String?) {
        this.id = id
        this.title = title
        this.text = text
        this.type = type
        this.accessibilityID = accessibilityID
    }

    /**
     * Sets only friendlyUrl, type, stringKey and accessibilityID, leaving title, text, buttonText
     * and subtitle empty and id at 0.
     */
    constructor(friendlyUrl: String, stringKey: String?, type: String, accessibilityID: String?) {
        this.friendlyUrl = friendlyUrl
        this.type = type
        this.stringKey = stringKey
        this.accessibilityID = accessibilityID
    }

    constructor(friendlyUrl: String, stringKey: String?, type: String, buttonText: String, title: String, accessibilityID: String?) {
        this.friendlyUrl = friendlyUrl
        this.type = type
        this.stringKey = stringKey
        this.buttonText = buttonText
        this.title = title
        this.accessibilityID = accessibilityID
    }

    /**
     * This is the only constructor that takes a nullable friendlyUrl or sets subtitle.
     */
    constructor(friendlyUrl: String?, stringKey: String?, type: String, buttonText: String, title: String, subtitle: String,
                accessibilityID: String?) {
        // The field is non-null, so a null URL is stored as an empty string.
        this.friendlyUrl = friendlyUrl ?: ""
        this.type = type
        this.stringKey = stringKey
        this.buttonText = buttonText
        this.title = title
        this.subtitle = subtitle
        this.accessibilityID = accessibilityID
    }

    /**
     * Returns a string resource id for the item's action label, chosen by type. For example,
     * STATIC_TYPE_DOWNLOADS gives edit_key. Types without a branch, such as
     * STATIC_TYPE_HELP_CENTER or STATIC_TYPE_DELETE_ACCOUNT, get read_key through else, the same
     * value as the explicit INFORMATIVE and ABOUT branches.
     */
    fun getStringKeyForType(): Int {
        return when (type) {
            STATIC_TYPE_LOGIN_LOGOUT -> R.string.login_key
            STATIC_TYPE_LANGUAGE -> R.string.change_key
            STATIC_TYPE_PARENTAL_CONTROL -> R.string.change_key
            STATIC_TYPE_MY_ACTIVITY -> R.string.open_key
            STATIC_TYPE_REGISTER -> R.string.register_key
            STATIC_TYPE_DEVICES_LIST -> R.string.edit_key
            STATIC_TYPE_MY_ACCOUNT -> R.string.edit_key
            STATIC_TYPE_MY_PROFILE -> R.string.change_key
            STATIC_TYPE_MANAGE_SUBSCRIPTIONS -> R.string.manage_subscription_key
            STATIC_TYPE_DOWNLOADS -> R.string.edit_key
            STATIC_TYPE_INFORMATIVE -> R.string.read_key
            STATIC_TYPE_ABOUT -> R.string.read_key
            else -> R.string.read_key
        }
    }

    /**
     * Returns the Activity class to open for this type, or null. STATIC_TYPE_HELP_CENTER returns
     * null explicitly. CANCEL_SUBSCRIPTION, DELETE_PROFILE, DELETE_ACCOUNT and any unknown type
     * also get null through else.
     */
    fun getActivity(): Class<*>? {
        return when (type) {
            STATIC_TYPE_LANGUAGE -> LanguageListActivity::class.java
            STATIC_TYPE_PARENTAL_CONTROL -> ParentalControlsActivity::class.java
            STATIC_TYPE_MY_ACTIVITY -> MyStuffActivity::class.java
            STATIC_TYPE_DEVICES_LIST -> DeviceListActivity::class.java
            STATIC_TYPE_MY_ACCOUNT -> MyAccountActivity::class.java
            STATIC_TYPE_MANAGE_SUBSCRIPTIONS -> SubscriptionPlansActivity::class.java
            STATIC_TYPE_DOWNLOADS -> DownloadsSettingsActivity::class.java
            STATIC_TYPE_INFORMATIVE -> StaticActivity::class.java
            STATIC_TYPE_HELP_CENTER -> null
            STATIC_TYPE_ABOUT -> AboutActivity::class.java
            STATIC_TYPE_CHANGE_INFO -> ChangeInfoActivity::class.java
            STATIC_TYPE_CHANGE_PASSWORD -> ChangePasswordOrPinOrPinActivity::class.java
            // Both profile types open the same screen.
            STATIC_TYPE_SWITCH_PROFILE, STATIC_TYPE_MY_PROFILE -> SelectProfileActivity::class.java
            STATIC_TYPE_LOGIN_LOGOUT -> {
                // Evaluated on every call, so the result follows whatever isOAuthEnabled returns
                // at that moment; when it returns true, login and register both lead to
                // OAuthEmptyActivity.
                if (OAuthEmptyActivity.isOAuthEnabled())
                    OAuthEmptyActivity::class.java
                else
                    LoginActivity::class.java
            }
            STATIC_TYPE_REGISTER -> {
                if (OAuthEmptyActivity.isOAuthEnabled())
                    OAuthEmptyActivity::class.java
                else
                    RegisterActivity::class.java
            }
            else -> null
        }
    }
}
