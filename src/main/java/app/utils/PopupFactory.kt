/*
 * Builds the app's popups as PopupWindows and shows them centred on the activity behind the given
 * context. The player popups inflate view bindings into full-screen windows. The message, PIN,
 * prompt and account popups are assembled in code by build(), which stacks the title, the message,
 * any extra views and the buttons in a dark vertical layout. Most public entry points are
 * @JvmStatic aliases for Java callers that funnel into createGenericPopup, pinPopup or prompt. A
 * null context still yields a popup, built with the App object's resources, but it is only shown
 * when an Activity can be found by unwrapping the context.
 */
package app.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Size
import app.adapters.ContentListAdapter
import app.adapters.LivePlayerAdapter
import app.adapters.PlayerOptionsAdapter
import app.adapters.PlayerOptionsAdapter2
import app.adapters.ProductRowAdapter
import app.databinding.PlayerOptionsPopupBinding
import app.databinding.PopupPlayerOptionsBinding
import app.databinding.RelatedVideosPopupBinding
import app.orientation.LoadMoreListener
import uk.brinerix.template.models.appiumAccessibilityIDs.RelatedAccessibilityIDs
import uk.brinerix.template.models.dto.Layout
import uk.brinerix.template.models.dto.Scheduling
import app.media2.SettingOption
import app.media2.SettingsGroup
import app.media2.SettingsList
import app.adapters.StoreProductsAdapter
import app.extensions.ResourceUtils
import player.BasePresenter
import se.melravel.tvepg.model.Channel
import se.melravel.tvepg.model.EpgEvent
import tv.telequebec.R
import uk.brinerix.template.models.appiumAccessibilityIDs.ParentalControlPopupAccessibilityIDs
import uk.brinerix.template.models.custom.ParentalControlPinPopupResponse
import uk.brinerix.template.models.custom.PlayerContent
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.mvp.login.LoginPresenter
import app.media2.PlaylistItemData

/**
 * The app's popups: messages and confirmations, the parental PIN entry, the sign-in / subscribe
 * prompts, deletions, ratings and purchase choices. Each one is a PopupWindow built in code and
 * shown in the middle of the activity behind the given context; with no activity it is returned
 * without being shown. Buttons dismiss the popup, then run their action.
 */
object PopupFactory {
    // ── Player settings ──────────────────────────────────────

    /**
     * The player's settings groups: picking one hands it to onSelect, the footer runs onToggle.
     */
    fun createPlayerSettingsPopup(
        activity: Activity,
        playerEnabled: Boolean,
        providedItem: SettingsGroup?,
        onToggle: () -> Unit,
        onSelect: (SettingsList<*>) -> Unit
    ): PopupWindow {
        // The binding's root becomes the content of the full-screen window that showPlayerPopup
        // creates.
        val binding = PopupPlayerOptionsBinding.inflate(activity.layoutInflater)
        binding.optionsList.layoutManager = LinearLayoutManager(activity)
        // With no group the list gets no adapter, so only the footer action is usable.
        providedItem?.let { binding.optionsList.adapter = PlayerOptionsAdapter2(it, playerOptionType(playerEnabled), onSelect) }
        // The footer does not dismiss the popup itself; the caller holds the returned window for
        // that.
        binding.actionView.setOnClickListener { onToggle() }
        return showPlayerPopup(activity, binding.root)
    }

    /**
     * The entries of one settings group: picking one goes to resultListener, the footer reports the
     * popup hidden to visibilityListener, and dismissing it runs dismissAction.
     */
    fun createSettingsOptionsPopup(
        activity: Activity,
        playerEnabled: Boolean,
        providedItem: SettingsList<*>,
        dismissAction: () -> Unit,
        visibilityListener: (Boolean) -> Unit,
        resultListener: (SettingOption?) -> Unit
    ): PopupWindow {
        val binding = PlayerOptionsPopupBinding.inflate(activity.layoutInflater)
        binding.title.text = providedItem.displayName
        binding.optionsList.layoutManager = LinearLayoutManager(activity)
        // playerOptionType picks the adapter's variant from playerEnabled, the same way as in the
        // settings-groups popup.
        binding.optionsList.adapter = PlayerOptionsAdapter(providedItem, playerOptionType(playerEnabled), resultListener)
        // The footer only reports false; closing the window is left to whoever receives that call.
        binding.footerText.setOnClickListener { visibilityListener(false) }
        // The dismiss listener is attached after the window is shown, so every later dismissal,
        // whether by the back key or by code, runs dismissAction.
        return showPlayerPopup(activity, binding.root).apply { setOnDismissListener { dismissAction() } }
    }

    /**
     * The related videos under headerText, laid out by GridLayoutSetup once the list has its size;
     * dismissing the popup runs onDismiss.
     */
    fun createRelatedVideosPopup(
        activity: Activity,
        accessibilityIds: RelatedAccessibilityIDs?,
        layout: Layout?,
        contents: List<PlayerContent>?,
        schedulings: List<Scheduling>?,
        currentProgram: Scheduling?,
        parentId: Int?,
        newLayout: Boolean,
        headerText: String?,
        onItemClick: LivePlayerAdapter.PlayerItemListener?,
        loadMoreListener: LoadMoreListener?,
        viewType: ContentListAdapter.ViewType,
        onDismiss: () -> Unit
    ): PopupWindow {
        val binding = RelatedVideosPopupBinding.inflate(activity.layoutInflater)
        // headerText and videosList are nullable binding fields, so a layout configuration without
        // these views is skipped rather than crashing.
        binding.headerText?.text = headerText
        val list = binding.videosList
        // Without accessibility IDs the grid is never set up, and the list stays empty.
        if (list != null && accessibilityIds != null) {
            // Posting defers the setup until the list has been laid out; before layout its width
            // and height would both read 0. The setup object is built and then invoked with that
            // measured size.
            list.post {
                GridLayoutSetup(viewType, list, activity, layout, contents, schedulings, currentProgram, parentId,
                    newLayout, onItemClick, loadMoreListener, accessibilityIds)(Size(list.width, list.height))
            }
        }
        return showPlayerPopup(activity, binding.root).apply { setOnDismissListener { onDismiss() } }
    }

    /**
     * PLAYER_OPTIONS_E when the player is enabled, otherwise DEFAULT; the same enum feeds both
     * option adapters.
     */
    private fun playerOptionType(playerEnabled: Boolean) =
        if (playerEnabled) PlayerOptionsAdapter2.PlayerOptionType.PLAYER_OPTIONS_E else PlayerOptionsAdapter2.PlayerOptionType.DEFAULT

    /**
     * The window is full screen and focusable (the last argument), so it takes key events such as
     * back.
     */
    private fun showPlayerPopup(activity: Activity, view: View): PopupWindow =
        PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true).also {
            // The popup is shown only while the activity is not finishing, so it does not attach
            // to a window that is going away; the window is returned either way.
            if (!activity.isFinishing) it.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        }


    /**
     * The four SIGN_IN / SUBSCRIBE enums share values; the prompt entry points test only for
     * SIGN_IN, so SUBSCRIBE and null both give the subscribe texts.
     */
    enum class PlaybackType { SIGN_IN, SUBSCRIBE }

    enum class PopupType { SIGN_IN, SUBSCRIBE }

    enum class PromptType { SIGN_IN, SUBSCRIBE }

    enum class PlaybackUnavailableType { SIGN_IN, SUBSCRIBE }

    /**
     * deleteMessage distinguishes only LOGOUT; SINGLE, RENEW and COLLECTION all get the
     * download-delete wording.
     */
    enum class DeleteType { SINGLE, RENEW, LOGOUT, COLLECTION }

    enum class PurchaseOption { SUBSCRIBE, BUY, RENT }

    /**
     * Handed to ProductRowAdapter in showPurchaseOptions so that a product row can close the
     * purchase popup.
     */
    interface DismissableCallback {
        fun dismiss()
    }

    /**
     * A sign-in / subscribe prompt: confirm runs the action, cancel closes it.
     */
    interface PopupListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * showEntitlementPopup maps onConfirm to the prompt's sign-in / subscribe button and onCancel
     * to its cancel button.
     */
    interface EntitlementPopupCallbacks {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * The primary button (sign in / subscribe) and the secondary one (close). The names differ by
     * screen; each default forwards to the next, so a listener overrides whichever it uses.
     */
    interface PlaybackUnavailableCallbacks {
        /**
         * The factory calls only the two …ActionListener methods. Overriding
         * onPrimaryActionListener itself cuts the chain, so onPrimaryClick and onConfirm are no
         * longer reached; with no override at all, both buttons end in the empty onConfirm /
         * onCancel.
         */
        fun onPrimaryActionListener() = onPrimaryClick()
        fun onPrimaryClick() = onConfirm()
        fun onConfirm() {}
        fun onSecondaryActionListener() = onSecondaryClick()
        fun onSecondaryClick() = onCancel()
        fun onCancel() {}
    }

    /**
     * The parental PIN: a PIN of the right length, or a dismissal.
     */
    interface NorvaRenCallbacks {
        /**
         * The factory calls onPinEntered, onPinEnteredWithContents and onPopupDismissed; by
         * default all PIN paths end in onPinConfirmed, and dismissal ends in onDismiss.
         */
        fun onPinEntered(pin: String?) = onPinConfirmed(pin)
        fun onPinConfirmed(pin: String?) {}
        /**
         * The default drops the list, position and content and keeps only the PIN.
         */
        fun onPinEnteredWithContents(pin: String?, contents: List<Contents>?, position: Int, content: Contents?) = onPinEntered(pin)
        fun onPopupDismissed() = onDismiss()
        fun onDismiss() {}
    }

    /**
     * The parental PIN for an item of a list: the PIN comes back with the clicked item and list.
     */
    interface NorvaRenListCallbacks {
        /**
         * Called only after the PIN length has been checked; the contents and list are the ones
         * passed to the popup, unchanged.
         */
        fun onPinInserted(pin: String?, contents: Contents?, listItems: List<Contents>?)
        /**
         * Dismissal defaults to hideProgress, which does nothing unless overridden.
         */
        fun onPopupDismissed() = hideProgress()
        fun hideProgress() {}
    }

    /**
     * A dismissal is reported with the channel the PIN was asked for, since no PIN comes back.
     */
    interface NorvaRenEpgCallbacks {
        fun onPinInserted(pin: String?, channel: Channel?, program: EpgEvent?, isLive: Boolean)
        fun onDismissed(channel: Channel?)
    }

    /**
     * Used by the player's showPinPopup; response and content are echoed back exactly as they were
     * given.
     */
    interface PinPopupListener {
        fun onPinEntered(pin: String?, response: AssetResponse?, content: PlayerContent?)
        fun onDismissed()
    }

    interface DownloadPopupCallbacks {
        /**
         * createDownloadItemPopup passes an onDownload that ignores its Boolean.
         */
        fun downloadItem(item: PlaylistItemData?, onDownload: (Boolean) -> Unit) {}
    }

    /**
     * From the StarRatingCallbacks overload of showRatingPopup, the value is what
     * RatingFormatter.starsToPercent makes of the star count, not the raw stars.
     */
    interface StarRatingCallbacks {
        fun onRatingSelected(rating: Float)
    }

    interface ResetPasswordCallbacks {
        /**
         * The reset e-mail was sent for endPoint (the address); nextAction, when given, is told.
         */
        fun onTokenReceived(nextAction: ListUtils.Consumer<Boolean>?, endPoint: String?, authSessToken: String?)
    }

    /**
     * showInvalidBiometricPopup calls logout from its sign-out button, after the popup has closed.
     */
    interface InvalidBiometricCallbacks {
        /**
         * The user gave up the biometric check and signs out.
         */
        fun logout()
    }

    /**
     * A modal spinner for screens that wait on a request.
     */
    class LoadingDialog(context: Context) : Dialog(context) {
        /**
         * Not cancelable, so the back key and outside taps leave the spinner up; only
         * setVisible(false) or dismiss closes it.
         */
        init {
            setCancelable(false)
            // The transparent window background leaves only the ProgressBar visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(ProgressBar(context))
        }

        /**
         * Maps the flag to show or dismiss, so a screen can drive the dialog from a single
         * Boolean.
         */
        fun setVisible(visible: Boolean) {
            if (visible) show() else dismiss()
        }
    }

    // ── The popup builder ────────────────────────────────────

    private fun activityOf(context: Context?): Activity? {
        // Unwraps ContextWrapper layers until it reaches an Activity. For example, a
        // ContextThemeWrapper around an Activity yields that Activity, while an Application
        // context ends in a base that is not a wrapper and yields null.
        var current = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    /**
     * textSize is set in sp, while the 24 bottom padding is in pixels; the text is always white on
     * the popup's dark grey.
     */
    private fun text(context: Context, value: String?, sizeSp: Float): TextView = TextView(context).apply {
        text = value
        textSize = sizeSp
        setTextColor(Color.WHITE)
        setPadding(0, 0, 0, 24)
    }

    /**
     * Keeps the message view even when it was not added, so that pinPopup can insert it later to
     * show an error.
     */
    private class Built(val window: PopupWindow, val content: LinearLayout, val message: TextView)

    /**
     * Title, message, optional extra views, then the buttons that are given text.
     */
    private fun build(
        context: Context?,
        title: String?,
        message: String?,
        confirmText: String?,
        cancelText: String?,
        isCancellable: Boolean,
        extra: List<View> = emptyList(),
        onConfirm: ((PopupWindow, View) -> Unit)?,
        onCancel: ((PopupWindow, View) -> Unit)?
    ): Built {
        /**
         * ctx is used only to create the views; showing the popup uses the original context, so a
         * null context gives a popup that is never shown.
         */
        val ctx = context ?: uk.brinerix.template.App.getApp()
        val content = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            setBackgroundColor(Color.DKGRAY)
        }
        /**
         * Full width, as tall as its content, and focusable so that the EditTexts in it can take
         * input.
         */
        val window = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        /**
         * An empty or null title or message adds no view, but messageView is created in every case
         * for later use.
         */
        if (!title.isNullOrEmpty()) content.addView(text(ctx, title, 20f))
        val messageView = text(ctx, message, 16f)
        if (!message.isNullOrEmpty()) content.addView(messageView)
        extra.forEach { content.addView(it) }
        val buttons = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.END }
        /**
         * A button exists only when its text is non-null, so an empty string still makes a blank
         * button. Cancel is added first, so with END gravity it sits to the left of confirm.
         */
        if (cancelText != null) {
            buttons.addView(Button(ctx).apply {
                text = cancelText
                // invoke returns Unit, which is never null, so the elvis dismisses only when no
                // handler was given.
                setOnClickListener { onCancel?.invoke(window, it) ?: window.dismiss() }
            })
        }
        if (confirmText != null) {
            buttons.addView(Button(ctx).apply {
                text = confirmText
                setOnClickListener { onConfirm?.invoke(window, it) ?: window.dismiss() }
            })
        }
        content.addView(buttons)
        /**
         * With isCancellable false, outside taps do not close the popup. A dismissal by outside
         * tap skips the button handlers, so only a dismiss listener can see it, which pinPopup
         * relies on.
         */
        window.isOutsideTouchable = isCancellable
        window.isFocusable = true
        /**
         * With no activity, or a finishing one, the window is returned unshown.
         */
        activityOf(context)?.takeIf { !it.isFinishing }?.let { activity ->
            window.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        }
        return Built(window, content, messageView)
    }

    /**
     * The window is dismissed before the action runs, so any dismiss listener has already fired by
     * then. A null action just closes the popup.
     */
    private fun dismissThen(action: View.OnClickListener?): (PopupWindow, View) -> Unit = { window, view ->
        window.dismiss()
        action?.onClick(view)
    }

    // ── Messages and confirmations ───────────────────────────

    @JvmStatic
    fun createGenericPopup(
        context: Context?,
        title: String?,
        message: String?,
        confirmText: String?,
        cancelText: String?,
        onConfirm: View.OnClickListener?,
        onCancel: View.OnClickListener?,
        isCancellable: Boolean
    ): PopupWindow = build(context, title, message, confirmText, cancelText, isCancellable,
        onConfirm = dismissThen(onConfirm), onCancel = dismissThen(onCancel)).window

    /**
     * Same result as createGenericPopup; showConfirmationPopup and showConfirmationDialog below
     * are the same alias under other names.
     */
    @JvmStatic
    fun showPopup(
        context: Context?, title: String?, message: String?, confirmText: String?, cancelText: String?,
        onConfirm: View.OnClickListener?, onCancel: View.OnClickListener?, isCancellable: Boolean
    ): PopupWindow = createGenericPopup(context, title, message, confirmText, cancelText, onConfirm, onCancel, isCancellable)

    @JvmStatic
    fun showConfirmationPopup(
        context: Context?, title: String?, message: String?, confirmText: String?, cancelText: String?,
        onConfirm: View.OnClickListener?, onCancel: View.OnClickListener?, isCancellable: Boolean
    ): PopupWindow = createGenericPopup(context, title, message, confirmText, cancelText, onConfirm, onCancel, isCancellable)

    @JvmStatic
    fun showConfirmationDialog(
        context: Context?, title: String?, message: String?, confirmText: String?, cancelText: String?,
        onConfirm: View.OnClickListener?, onCancel: View.OnClickListener?, isCancellable: Boolean
    ): PopupWindow = createGenericPopup(context, title, message, confirmText, cancelText, onConfirm, onCancel, isCancellable)

    /**
     * A question with a confirm and a cancel button.
     */
    @JvmStatic
    fun showGenericPopup(
        context: Context?, title: String?, confirmText: String?, cancelText: String?,
        onConfirm: View.OnClickListener?, onCancel: View.OnClickListener?
    ): PopupWindow = createGenericPopup(context, title, null, confirmText, cancelText, onConfirm, onCancel, true)

    /**
     * A message with one button.
     */
    @JvmStatic
    fun createSimplePopup(
        context: Context?, title: String?, message: String?, buttonText: String?, onClick: View.OnClickListener?
    ): PopupWindow = createGenericPopup(context, title, message, buttonText, null, onClick, null, true)

    /**
     * Same popup as createSimplePopup.
     */
    @JvmStatic
    fun createSimplePopupWithDefault(
        context: Context?, title: String?, message: String?, buttonText: String?, onClick: View.OnClickListener?
    ): PopupWindow = createSimplePopup(context, title, message, buttonText, onClick)

    /**
     * A message with one button; onDismiss also runs when the popup closes some other way.
     */
    @JvmStatic
    fun createDetailsPopup(
        context: Context?, title: String?, message: String?, buttonText: String?,
        onDismiss: View.OnClickListener?, onClick: View.OnClickListener?
    ): PopupWindow {
        // The button closes the popup through dismissThen before calling onClick, so on a click
        // onDismiss runs first and onClick second.
        val window = createSimplePopup(context, title, message, buttonText, onClick)
        // The dismiss listener receives the popup's content view as its View argument.
        window.setOnDismissListener { onDismiss?.onClick(window.contentView) }
        return window
    }

    /**
     * No cancel button. The Kotlin lambda becomes the confirm button's click listener, and a null
     * onSubmit just closes the popup.
     */
    @JvmStatic
    fun createGenericDialogPopup(
        context: Context?, title: String?, message: String?, buttonText: String?,
        isCancellable: Boolean, onSubmit: (() -> Unit)?
    ): PopupWindow = createGenericPopup(context, title, message, buttonText, null, { onSubmit?.invoke() }, null, isCancellable)

    /**
     * Same as createSimplePopup with actionText as the button text.
     */
    @JvmStatic
    fun createGenericDialogPopupDefaults(
        context: Context?, title: String?, message: String?, actionText: String?, onAction: View.OnClickListener?
    ): PopupWindow = createGenericPopup(context, title, message, actionText, null, onAction, null, true)

    /**
     * The message comes before the title in the parameters; the cancel button, when given text,
     * only closes.
     */
    @JvmStatic
    fun showMessagePopup(
        context: Context?, message: String?, buttonText: String?,
        title: String?, cancelText: String?, onClick: View.OnClickListener?
    ): PopupWindow = createGenericPopup(context, title, message, buttonText, cancelText, onClick, null, true)

    /**
     * The page's certificate is not trusted: continue anyway or stop loading.
     */
    @JvmStatic
    fun showSslCertDialog(context: Context?, onProceed: () -> Unit, onCancel: () -> Unit): PopupWindow {
        // Strings come from ctx, but showing uses the original context. isCancellable is false, so
        // the user must pick continue or cancel.
        val ctx = context ?: uk.brinerix.template.App.getApp()
        return createGenericPopup(
            context,
            ResourceUtils.getString(ctx, R.string.error_occurred_key),
            null,
            ResourceUtils.getString(ctx, R.string.button_continue),
            ResourceUtils.getString(ctx, R.string.cancel),
            { onProceed() }, { onCancel() }, false
        )
    }

    /**
     * Shows the popups a screen left pending; none are kept yet, so nothing is shown.
     */
    @JvmStatic
    fun showPopups(activity: Activity?) {
    }

    // ── Deletion ─────────────────────────────────────────────

    private fun deleteMessage(context: Context, name: String?, type: DeleteType): String {
        // LOGOUT selects the logout wording; every other type selects the download-delete wording.
        val base = ResourceUtils.getString(context, if (type == DeleteType.LOGOUT) R.string.will_logout_key else R.string.download_options_delete)
        // With a name of "Ep 2", the text becomes the base string followed by ": Ep 2"; a null or
        // empty name leaves the base string alone.
        return if (name.isNullOrEmpty()) base else "$base: $name"
    }

    /**
     * Asks before a download (or all of them, or a renewal, or a logout that removes them) is
     * deleted; onDelete runs on confirm, onDismiss on cancel.
     */
    @JvmStatic
    @JvmOverloads
    fun createDeletePopup(
        context: Context?, name: String?, type: DeleteType, onDismiss: (() -> Unit)? = null, onDelete: View.OnClickListener?
    ): PopupWindow {
        // @JvmOverloads gives Java callers an overload without onDismiss, since it is the only
        // parameter with a default. "Yes" closes the popup, then runs onDelete; "No" closes it,
        // then runs onDismiss.
        val ctx = context ?: uk.brinerix.template.App.getApp()
        return createGenericPopup(context, null, deleteMessage(ctx, name, type),
            ResourceUtils.getString(ctx, R.string.yes_key), ResourceUtils.getString(ctx, R.string.no_key),
            onDelete, { onDismiss?.invoke() }, true)
    }

    /**
     * "No" has no listener, so it only closes the popup.
     */
    @JvmStatic
    fun createDeleteAccountPopup(context: Context?, onDelete: View.OnClickListener?): PopupWindow {
        val ctx = context ?: uk.brinerix.template.App.getApp()
        return createGenericPopup(context, ResourceUtils.getString(ctx, R.string.delete_account_key), null,
            ResourceUtils.getString(ctx, R.string.yes_key), ResourceUtils.getString(ctx, R.string.no_key),
            onDelete, null, true)
    }

    // ── Parental PIN ─────────────────────────────────────────

    /**
     * The PIN popup: a confirmed PIN of the configured length goes to onPin; a PIN of another
     * length shows wrongPinText and keeps the popup open; cancel and outside taps go to onDismiss.
     */
    private fun pinPopup(
        context: Context?, title: String?, pinTitle: String?, confirmText: String?, cancelText: String?,
        wrongPinText: String?, onPin: (String) -> Unit, onDismiss: () -> Unit
    ): PopupWindow {
        // The input, the wrong-length message and the confirmed flag are shared by the button
        // handlers and the dismiss listener set below.
        val ctx = context ?: uk.brinerix.template.App.getApp()
        val input = EditText(ctx).apply {
            hint = pinTitle
            // A number keyboard with masked digits; only the length of the entry is checked here,
            // not its value.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        // Set only once a PIN is accepted, so the dismiss listener does not also report a
        // dismissal for that close.
        var confirmed = false
        // lateinit is used because the confirm lambda needs built, which is assigned by the very
        // build call that receives it; the lambda runs only on a click, after the assignment.
        lateinit var built: Built
        built = build(context, title, null, confirmText, cancelText, true, listOf(input), onConfirm = { window, _ ->
            val pin = input.text?.toString().orEmpty()
            if (pin.length != AppConfig.getPinLength()) {
                // The confirm handler is passed directly rather than through dismissThen, so a
                // wrong length keeps the popup open. With a PIN length of 4, "123" shows
                // wrongPinText and "1234" is accepted.
                built.message.text = wrongPinText
                // The message view starts detached because build got a null message. It is
                // inserted once, at index 1: after the title when there is one, otherwise after
                // the input.
                if (built.message.parent == null) built.content.addView(built.message, 1)
            } else {
                // The flag is set before dismiss so the dismiss listener sees the PIN as accepted.
                confirmed = true
                window.dismiss()
                onPin(pin)
            }
        }, onCancel = { window, _ -> window.dismiss() })
        // This covers the cancel button, outside taps and the back key: every close except an
        // accepted PIN reaches onDismiss.
        built.window.setOnDismissListener { if (!confirmed) onDismiss() }
        return built.window
    }

    /**
     * An accepted PIN goes to onPinEntered and a dismissal to onPopupDismissed, each through the
     * interface's default chain.
     */
    @JvmStatic
    @JvmOverloads
    fun createNorvaRenPopup(
        context: Context?, title: String?, pinTitle: String?, confirmText: String?, cancelText: String?,
        wrongPinText: String?, callbacks: NorvaRenCallbacks?, accessibilityIDs: ParentalControlPopupAccessibilityIDs? = null
    ): PopupWindow = pinPopup(context, title, pinTitle, confirmText, cancelText, wrongPinText,
        { callbacks?.onPinEntered(it) }, { callbacks?.onPopupDismissed() })

    /**
     * Same popup as createNorvaRenPopup.
     */
    @JvmStatic
    @JvmOverloads
    fun showPinPopup(
        context: Context?, title: String?, pinTitle: String?, confirmText: String?, cancelText: String?,
        wrongPinText: String?, callbacks: NorvaRenCallbacks?, accessibilityIDs: ParentalControlPopupAccessibilityIDs? = null
    ): PopupWindow = createNorvaRenPopup(context, title, pinTitle, confirmText, cancelText, wrongPinText, callbacks, accessibilityIDs)

    /**
     * Same as createNorvaRenPopup, with every argument given.
     */
    @JvmStatic
    fun createPinPopup(
        context: Context?, title: String?, pinTitle: String?, confirmText: String?, cancelText: String?,
        wrongPinText: String?, callbacks: NorvaRenCallbacks?, accessibilityIDs: ParentalControlPopupAccessibilityIDs?
    ): PopupWindow = createNorvaRenPopup(context, title, pinTitle, confirmText, cancelText, wrongPinText, callbacks, accessibilityIDs)

    /**
     * The PIN popup for the player: the PIN comes back with the asset and content it unlocks.
     */
    @JvmStatic
    fun showPinPopup(
        context: Context?, title: String?, pinTitle: String?, confirmText: String?, cancelText: String?,
        wrongPinText: String?, listener: PinPopupListener?, response: AssetResponse?, content: PlayerContent?
    ): PopupWindow = pinPopup(context, title, pinTitle, confirmText, cancelText, wrongPinText,
        { listener?.onPinEntered(it, response, content) }, { listener?.onDismissed() })

    /**
     * The clicked item and the list are captured here and passed back unchanged with the PIN.
     */
    @JvmStatic
    fun createListNorvaRenPopup(
        activity: Context?, nomePopup: String?, pinTitle: String?, insertBtnText: String?, closeBtnText: String?,
        wrongPinText: String?, listener: NorvaRenListCallbacks?, clickedObject: Contents?, listItems: List<Contents>?
    ): PopupWindow = pinPopup(activity, nomePopup, pinTitle, insertBtnText, closeBtnText, wrongPinText,
        { listener?.onPinInserted(it, clickedObject, listItems) }, { listener?.onPopupDismissed() })

    /**
     * Same popup as createListNorvaRenPopup.
     */
    @JvmStatic
    fun createPinPopup(
        context: Context?, title: String?, pinTitle: String?, confirmText: String?, cancelText: String?,
        wrongPinText: String?, listener: NorvaRenListCallbacks?, clickedObject: Contents?, listItems: List<Contents>?
    ): PopupWindow = createListNorvaRenPopup(context, title, pinTitle, confirmText, cancelText, wrongPinText, listener, clickedObject, listItems)

    /**
     * The PIN for a guide channel: the PIN comes back with the channel and programme.
     */
    @JvmStatic
    fun showNorvaRenPopup(
        context: Context?, title: String?, pinTitle: String?, confirmText: String?, cancelText: String?,
        wrongPinText: String?, callbacks: NorvaRenEpgCallbacks?, channel: Channel?, program: EpgEvent?, isLive: Boolean
    ): PopupWindow = pinPopup(context, title, pinTitle, confirmText, cancelText, wrongPinText,
        { callbacks?.onPinInserted(it, channel, program, isLive) }, { callbacks?.onDismissed(channel) })

    /**
     * The PIN for an episode of a list: the PIN comes back with the list, position and episode.
     */
    @JvmStatic
    fun showEpisodePinPopup(
        context: Context?, listItems: List<Contents>?, position: Int, clicked: Contents?, title: String?,
        pinTitle: String?, confirmText: String?, cancelText: String?, wrongPinText: String?, callbacks: NorvaRenCallbacks?
    ): PopupWindow = pinPopup(context, title, pinTitle, confirmText, cancelText, wrongPinText,
        { callbacks?.onPinEnteredWithContents(it, listItems, position, clicked) }, { callbacks?.onPopupDismissed() })

    /**
     * Same popup as showEpisodePinPopup.
     */
    @JvmStatic
    fun createEpisodeNorvaRenPopup(
        context: Context?, listItems: List<Contents>?, position: Int, clicked: Contents?, title: String?,
        pinTitle: String?, confirmText: String?, cancelText: String?, wrongPinText: String?, callbacks: NorvaRenCallbacks?
    ): PopupWindow = showEpisodePinPopup(context, listItems, position, clicked, title, pinTitle, confirmText, cancelText, wrongPinText, callbacks)

    /**
     * PIN callbacks that answer with a ParentalControlPinPopupResponse.
     */
    @JvmStatic
    fun createPinCallback(callback: (ParentalControlPinPopupResponse) -> Unit): NorvaRenCallbacks = PinEntryListener(callback)

    /**
     * Same as createPinCallback; toPinCallback through toOnClickListener each return a new
     * PinEntryListener around the callback.
     */
    @JvmStatic
    fun toPinCallback(callback: (ParentalControlPinPopupResponse) -> Unit): NorvaRenCallbacks = PinEntryListener(callback)

    @JvmStatic
    fun wrapPinCallback(callback: (ParentalControlPinPopupResponse) -> Unit): NorvaRenCallbacks = PinEntryListener(callback)

    @JvmStatic
    fun createPinListener(callback: (ParentalControlPinPopupResponse) -> Unit): NorvaRenCallbacks = PinEntryListener(callback)

    @JvmStatic
    fun createPinDismissCallback(callback: (ParentalControlPinPopupResponse) -> Unit): NorvaRenCallbacks = PinEntryListener(callback)

    @JvmStatic
    fun toOnClickListener(callback: (ParentalControlPinPopupResponse) -> Unit): NorvaRenCallbacks = PinEntryListener(callback)

    // ── Sign in / subscribe prompts ──────────────────────────

    private fun promptTexts(context: Context, signIn: Boolean): Pair<String, String> = if (signIn) {
        // The sign-in case pairs the login-required message with the sign-in label; every other
        // case pairs the not-entitled message with the subscribe label.
        ResourceUtils.getString(context, R.string.login_required_playback_key) to ResourceUtils.getString(context, R.string.sign_in_key)
    } else {
        ResourceUtils.getString(context, R.string.not_entitled) to ResourceUtils.getString(context, R.string.btn_subscribe)
    }

    /**
     * A non-null description replaces the default message. The cancel label is fixed, and an
     * outside tap closes the popup without calling onCancel.
     */
    private fun prompt(context: Context?, signIn: Boolean, description: String?, onConfirm: () -> Unit, onCancel: () -> Unit): PopupWindow {
        val ctx = context ?: uk.brinerix.template.App.getApp()
        val (message, action) = promptTexts(ctx, signIn)
        return createGenericPopup(context, null, description ?: message, action,
            ResourceUtils.getString(ctx, R.string.cancel), { onConfirm() }, { onCancel() }, true)
    }

    /**
     * A null type gives the subscribe prompt; both buttons go through the listener's default
     * chain.
     */
    @JvmStatic
    fun createPlaybackUnavailablePopup(
        context: Context?, type: PlaybackUnavailableType?, listener: PlaybackUnavailableCallbacks?
    ): PopupWindow = prompt(context, type == PlaybackUnavailableType.SIGN_IN, null,
        { listener?.onPrimaryActionListener() }, { listener?.onSecondaryActionListener() })

    /**
     * onAction runs on the prompt's action (sign in / subscribe).
     */
    @JvmStatic
    fun createPlaybackUnavailablePopup(context: Context?, type: PlaybackType?, onAction: () -> Unit): PopupWindow =
        prompt(context, type == PlaybackType.SIGN_IN, null, onAction, {})

    @JvmStatic
    @JvmOverloads
    fun createPlaybackUnavailablePopupDefaults(
        context: Context?, type: PlaybackType?, listener: PlaybackUnavailableCallbacks?, description: String? = null
    ): PopupWindow = prompt(context, type == PlaybackType.SIGN_IN, description,
        { listener?.onPrimaryActionListener() }, { listener?.onSecondaryActionListener() })

    /**
     * The action button goes to onConfirm and the cancel button to onCancel.
     */
    @JvmStatic
    fun showPlaybackUnavailablePopup(context: Context?, type: PopupType?, listener: PopupListener?): PopupWindow =
        prompt(context, type == PopupType.SIGN_IN, null, { listener?.onConfirm() }, { listener?.onCancel() })

    /**
     * Same popup as showPlaybackUnavailablePopup.
     */
    @JvmStatic
    fun showAccessPopup(context: Context?, type: PopupType?, listener: PopupListener?): PopupWindow =
        showPlaybackUnavailablePopup(context, type, listener)

    @JvmStatic
    fun showEntitlementPopup(context: Context?, type: PlaybackType?, callbacks: EntitlementPopupCallbacks?): PopupWindow =
        prompt(context, type == PlaybackType.SIGN_IN, null, { callbacks?.onConfirm() }, { callbacks?.onCancel() })

    // ── Account ──────────────────────────────────────────────

    /**
     * Asks for the account's e-mail and sends it the password reset.
     */
    @JvmStatic
    fun createRecoveryPasswordPopup(context: Context?, presenter: LoginPresenter?): PopupWindow =
        createResetPasswordPopup(context, presenter, null)

    /**
     * Same popup as createRecoveryPasswordPopup: the e-mail form, since no callbacks are given.
     */
    @JvmStatic
    fun showForgotPasswordDialog(context: Context?, presenter: LoginPresenter?): PopupWindow =
        createResetPasswordPopup(context, presenter, null)

    @JvmStatic
    fun createResetPasswordPopup(context: Context?, presenter: LoginPresenter?, callbacks: ResetPasswordCallbacks?): PopupWindow {
        val ctx = context ?: uk.brinerix.template.App.getApp()
        // The callbacks decide the form: with them, the reset token and a new password; without
        // them, the e-mail address.
        if (callbacks != null) {
            // The e-mail went out: its reset token and a new password set the password.
            val token = EditText(ctx)
            val password = EditText(ctx).apply {
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                hint = ResourceUtils.getString(ctx, R.string.password_key)
            }
            return build(context, ResourceUtils.getString(ctx, R.string.forgot_password_key), null,
                ResourceUtils.getString(ctx, R.string.confirm), ResourceUtils.getString(ctx, R.string.cancel), true, listOf(token, password),
                onConfirm = { window, _ ->
                    presenter?.resetPassword(token.text.toString().trim(), password.text.toString(), { done ->
                        window.dismiss()
                        // The popup closes only from the presenter's result callback, then toasts
                        // the result's description.
                        Toast.makeText(ctx, done?.description, Toast.LENGTH_SHORT).show()
                    }, null)
                }, onCancel = { window, _ -> window.dismiss() }).window
        }
        // TYPE_CLASS_TEXT combined with the e-mail variation gives an e-mail keyboard.
        val email = EditText(ctx).apply { inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT }
        // The e-mail form closes at once on confirm, then asks the presenter to send the reset.
        return build(context, ResourceUtils.getString(ctx, R.string.forgot_password_key), null,
            ResourceUtils.getString(ctx, R.string.confirm), ResourceUtils.getString(ctx, R.string.cancel), true, listOf(email),
            onConfirm = { window, _ ->
                val address = email.text?.toString().orEmpty()
                window.dismiss()
                presenter?.requestPasswordReset(address, null, null)
                callbacks?.onTokenReceived(null, address, null)
            }, onCancel = { window, _ -> window.dismiss() }).window
    }

    /**
     * The biometric check failed: try again, or give up and sign out.
     */
    @JvmStatic
    fun showInvalidBiometricPopup(context: Context?, presenter: BasePresenter?, callbacks: InvalidBiometricCallbacks?): PopupWindow {
        val ctx = context ?: uk.brinerix.template.App.getApp()
        // Not cancellable. OK has no listener, so it only closes the popup and the user can try
        // again; sign out closes the popup and then calls logout.
        return createGenericPopup(context, ResourceUtils.getString(ctx, R.string.biometric_popup_title), null,
            ResourceUtils.getString(ctx, R.string.ok), ResourceUtils.getString(ctx, R.string.sign_out_key),
            null, { callbacks?.logout() }, false)
    }

    /**
     * The user already has an active subscription.
     */
    @JvmStatic
    fun createSubscriptionsActivePopup(context: Context?, presenter: BasePresenter?): PopupWindow {
        val ctx = context ?: uk.brinerix.template.App.getApp()
        // A single OK button that only closes the popup.
        return createSimplePopup(context, null, ResourceUtils.getString(ctx, R.string.subscription_status_current),
            ResourceUtils.getString(ctx, R.string.ok), null)
    }

    /**
     * The subscription is managed in the store: message explains; the action opens the store.
     */
    @JvmStatic
    fun createManageSubscriptionsPopup(context: Context?, presenter: BasePresenter?, message: String?): PopupWindow {
        val ctx = context ?: uk.brinerix.template.App.getApp()
        // OK closes the popup, then opens the store with ctx, which is the App object when context
        // is null.
        return createGenericPopup(context, ResourceUtils.getString(ctx, R.string.manage_subscription_key), message,
            ResourceUtils.getString(ctx, R.string.ok), ResourceUtils.getString(ctx, R.string.cancel),
            { AppUtils.openStore(ctx) }, null, true)
    }

    // ── Content ──────────────────────────────────────────────

    @JvmStatic
    fun showRatingPopup(
        context: Context?, title: String?, callbacks: StarRatingCallbacks?, presenter: BasePresenter?, rating: Number
    ): PopupWindow = showRatingPopup(context, title, { value: Float -> callbacks?.onRatingSelected(app.ui.RatingFormatter.starsToPercent(value)) }, presenter, rating)

    /**
     * Stars from 0 to 5, starting at rating; confirm sends the chosen value.
     */
    @JvmStatic
    fun showRatingPopup(
        context: Context?, title: String?, onRating: (Float) -> Unit, presenter: BasePresenter?, rating: Number
    ): PopupWindow {
        val ctx = context ?: uk.brinerix.template.App.getApp()
        // Five stars in whole steps; Number lets Java callers pass an Int or a Double, and toFloat
        // converts it.
        val stars = RatingBar(ctx).apply { numStars = 5; stepSize = 1f; this.rating = rating.toFloat() }
        return build(context, title, null, ResourceUtils.getString(ctx, R.string.confirm),
            ResourceUtils.getString(ctx, R.string.cancel), true, listOf(stars),
            onConfirm = { window, _ -> window.dismiss(); onRating(stars.rating) },
            onCancel = { window, _ -> window.dismiss() }).window
    }

    /**
     * The asset's details: name, description, and cast, director and the episode when known.
     */
    @JvmStatic
    fun showMoreInfo(
        context: Context?, layout: Any?, asset: Contents?, episode: Contents?, isRatingEnabled: Boolean, presenter: BasePresenter?
    ): PopupWindow {
        // listOfNotNull drops missing parts, and takeIf turns empty cast or director lists into
        // null so they are dropped too. The description is the episode's if there is an episode,
        // otherwise the asset's, long before short. For example, with no episode and an asset with
        // a long description and two actors, the text is two paragraphs.
        val ctx = context ?: uk.brinerix.template.App.getApp()
        val lines = listOfNotNull(
            episode?.name,
            (episode ?: asset)?.longDescription ?: (episode ?: asset)?.shortDescription,
            asset?.actors?.takeIf { it.isNotEmpty() }?.joinToString(", "),
            asset?.directors?.takeIf { it.isNotEmpty() }?.joinToString(", ")
        )
        // The parts are separated by blank lines; the close button only closes the popup.
        return createSimplePopup(context, asset?.name, lines.joinToString("\n\n"), ResourceUtils.getString(ctx, R.string.btn_close), null)
    }

    /**
     * The ways the asset can be bought (subscribe, buy, rent); a choice goes to listener with a
     * handle that closes the popup.
     */
    @JvmStatic
    fun showPurchaseOptions(context: Context?, contents: Contents?, listener: StoreProductsAdapter.ProductClickListener?): PopupWindow {
        val ctx = context ?: uk.brinerix.template.App.getApp()
        // lateinit is used because dismissable captures window before build returns; a row can
        // call dismiss only after that.
        lateinit var window: PopupWindow
        val dismissable = object : DismissableCallback {
            override fun dismiss() = window.dismiss()
        }
        val list = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = ProductRowAdapter(contents, listener, dismissable)
        }
        // confirmText is null, so there is no confirm button; cancel only closes.
        window = build(context, contents?.name, null, null, ResourceUtils.getString(ctx, R.string.cancel), true, listOf(list),
            onConfirm = null, onCancel = { w, _ -> w.dismiss() }).window
        return window
    }

    /**
     * The download options of one item: download it (through callbacks) or cancel.
     */
    @JvmStatic
    fun createDownloadItemPopup(
        callbacks: DownloadPopupCallbacks?, host: Any?, presenter: BasePresenter?, item: PlaylistItemData?
    ): PopupWindow {
        // The host may be a Context or a Fragment, whose activity is null when it is detached; any
        // other host gives null, so the popup is built but not shown.
        val ctx = when (host) {
            is Context -> host
            is androidx.fragment.app.Fragment -> host.activity
            else -> null
        }
        // Without a presenter, the shared BasePresenter instance supplies the translations.
        val session = presenter ?: BasePresenter.getInstance()
        val app = ctx ?: uk.brinerix.template.App.getApp()
        // Download closes the popup, then calls downloadItem with an onDownload that ignores its
        // result.
        return createGenericPopup(ctx, item?.name, null,
            session.getTranslation(app.getString(R.string.download)),
            session.getTranslation(app.getString(R.string.cancel)),
            { callbacks?.downloadItem(item) {} }, null, true)
    }
}
