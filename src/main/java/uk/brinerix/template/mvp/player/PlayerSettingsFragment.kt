/*
 * Shows a settings dialog over a video player. It labels the audio, video and subtitle buttons
 * with translated strings and sets each button's visibility from what the given MultiPlayerView
 * reports. The player arrives through the secondary constructor or Factory.create. When the player
 * calls onClose on the registered DismissCallback, a host activity that implements Callbacks is
 * notified. The view binding lives from onCreateView to onDestroyView, and every dismissal turns
 * immersive mode back on for the activity.
 */
package uk.brinerix.template.mvp.player

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.databinding.DialogPlayerSettingsBinding
import app.extensions.enableImmersiveMode
import app.extensions.setVisible
import listeners.PlaybackCallbacks as DismissCallback
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.multiplayerview.MultiPlayerView

class PlayerSettingsFragment() : DialogFragment() {

    // The system re-creates a shown dialog (after a rotation or a process restore) through the
    // no-argument constructor; that one has no player.
    private var videoView: MultiPlayerView? = null

    /**
     * Factory.create goes through this constructor, so a dialog built that way starts with a
     * player.
     */
    constructor(videoView: MultiPlayerView) : this() {
        this.videoView = videoView
    }

    interface Callbacks {
        fun onSettingsDismissed()
    }

    interface FragmentCreator {
        fun create(videoView: MultiPlayerView): PlayerSettingsFragment
    }

    companion object Factory {
        fun create(multiPlayerView: MultiPlayerView): PlayerSettingsFragment {
            return PlayerSettingsFragment(multiPlayerView)
        }
    }

    /**
     * Set in onAttach only when the host context implements Callbacks; otherwise it stays null and
     * onClose just dismisses.
     */
    private var listener: Callbacks? = null
    /**
     * Non-null between onCreateView and onDestroyView; cleared there so the fragment keeps no
     * reference to destroyed views.
     */
    private var binding: DialogPlayerSettingsBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is Callbacks) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPlayerSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Immersive mode is restored before the base class finishes the dismissal; with no attached
     * AppCompatActivity the step is skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (activity as? AppCompatActivity)?.apply {
            enableImmersiveMode()
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog's window exists. The width comes from the
        // popup_content_width dimension and the height wraps the content.
        dialog?.window?.setLayout(resources.getDimensionPixelSize(R.dimen.popup_content_width), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A re-created dialog has no player to set, so it closes.
        val videoView = videoView ?: return dismiss()
        // Each label is looked up in the app settings translations, using the string resource's
        // value as the key.
        val appSettings = BasePresenter.AppSettingsInstance.getInstance()
        binding?.titleSettingsText?.text = appSettings.getTranslation(getString(R.string.settings_key))
        binding?.subtitlesButton?.text = appSettings.getTranslation(getString(R.string.subtitles_key))
        binding?.audioButton?.text = appSettings.getTranslation(getString(R.string.audio_key))
        binding?.videoButton?.text = appSettings.getTranslation(getString(R.string.video_key))
        // Visibility follows the player's flags, so a video without audio tracks, for example,
        // shows no audio button.
        binding?.audioButton?.setVisible(videoView.getHasAudioTracks())
        binding?.videoButton?.setVisible(videoView.getHasVideoQuality())
        binding?.subtitlesButton?.setVisible(videoView.getHasSubtitles())
        // A single object is shared, so the removeCallbacks call below can find the same instance
        // that setCallbacks registered.
        val settingsCallbacks = object : DismissCallback {
            override fun onClose() {
                listener?.onSettingsDismissed()
                dismiss()
            }
        }
        // Registers the shared callback on the player, which lets the player reach onClose and
        // close this dialog.
        binding?.audioButton?.setOnClickListener {
            videoView.setCallbacks(settingsCallbacks)
        }
        binding?.videoButton?.setOnClickListener {

        }
        // Unregisters that same callback object from the player.
        binding?.subtitlesButton?.setOnClickListener {
            videoView.removeCallbacks(settingsCallbacks)
        }
        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.color_no_1)
        }
        // Drops the dialog's title bar; Android requires this request before the dialog's content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * This and the two methods below delegate to the player and do nothing, or return null, when
     * the fragment was re-created without one.
     */
    fun hidePlayer() {
        videoView?.unlockInteraction()
    }

    /**
     * Returns null rather than false when there is no player, so callers can tell "unknown" apart
     * from "inactive".
     */
    fun hasPlaybackControls(): Boolean? {
        return videoView?.isPlaybackActive()
    }

    fun resumePlayer() {
        videoView?.lockInteraction()
    }

}
