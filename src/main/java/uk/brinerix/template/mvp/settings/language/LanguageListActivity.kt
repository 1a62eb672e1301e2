/*
 * Lists the languages the presenter loads, lets the user pick one, asks for confirmation in a
 * popup, and after the change reruns the splash start-up and moves to the activity class passed in
 * the launch intent. The presenter is built lazily from the injected factory with this activity as
 * its view, and it calls back through showLoading, showLanguages, showError and onLanguageChanged.
 * Loading is shown by both the swipe-refresh spinner and the content frame, and the content frame
 * also gates the back button. Callers should use start so the next-activity class is in the intent
 * extras.
 */
package uk.brinerix.template.mvp.settings.language

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.LanguageAdapter
import app.databinding.SwipeListToolbarBinding
import app.extensions.ErrorMessageMapper
import app.extensions.ResourceUtils
import app.extensions.setVisible
import app.track.CastSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.utils.AppConfig
import app.utils.AppUtils
import app.utils.ImageLoader
import app.utils.LanguageSettingsContract
import app.utils.PopupFactory
import app.utils.PreferencesStore
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.dto.ErrorDetails
import uk.brinerix.template.models.dto.LanguageResponse
import uk.brinerix.template.mvp.splashscreen.SplashPresenter

@AndroidEntryPoint
class LanguageListActivity : HiltLanguageListActivity(), LanguageListView,
    SwipeRefreshLayout.OnRefreshListener, LanguageAdapter.OnLanguageSelectedListener {

    @Inject
    lateinit var presenterFactory: LanguageSettingsContract
    /**
     * Created on first use, which is the loadLanguages call in onCreate, so onDestroy's onDetach
     * reaches the same instance.
     */
    private val presenter by lazy { presenterFactory.createPresenter(this) }
    /**
     * Nullable, so every view access uses safe calls; it stays null until setContentView runs.
     */
    private var binding: SwipeListToolbarBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation =
            if (App.isTablet) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_list)

        setupBackToolbar(binding?.toolbar)
        // Some configurations show a close icon instead of the back arrow.
        if (AppConfig.isUseXInsteadOfBackButton()) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        }
        castSettings = CastSettings.castSettings

        presenter.loadLanguages()

        // With an image background, tablets load the vertical image URL and phones the horizontal
        // one, passing false as the loader flag. Otherwise only a solid colour is applied to the
        // empty-state container.
        if (presenter.hasImageBackground()) {
            if (App.isTablet)
                ImageLoader.loadWithFlag(
                    binding?.includedTitleBinding?.backgroundImage,
                    presenter.background?.verticalImage?.urlVertical,
                    false
                )
            else
                ImageLoader.loadWithFlag(
                    binding?.includedTitleBinding?.backgroundImage,
                    presenter.background?.horizontalImage?.urlHorizontal,
                    false
                )
        } else {
            binding?.emptyStateContainer?.setBackgroundColor(presenter.backgroundColor)
        }

        binding?.swipeRefresh?.setOnRefreshListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()

        // Runs again on each resume. In logo mode the action-bar title is cleared and the toolbar
        // shows the logo plus a translated label; otherwise those views are hidden and the
        // translated text becomes the normal title.
        if (presenter.showsLogoNavigation()) {
            setTitle(null)
            ImageLoader.loadSimple(
                binding?.backgroundImage,
                presenter.getAppConfig()?.logoImage?.url
            )
            binding?.titleText?.setVisibility(View.VISIBLE)
            binding?.titleText?.setText(
                ResourceUtils.getTranslatedString(this, R.string.languages_list_change_language_key)
            )
        } else {
            binding?.titleText?.setVisibility(View.GONE)
            binding?.backgroundImage?.setVisibility(View.GONE)
            setTitle(ResourceUtils.getTranslatedString(this, R.string.languages_list_change_language_key))
        }

        setHamburgerDescriptionDelayed(
            binding?.toolbar,
            ResourceUtils.getStringValue(this, R.string.appium_change_language_page_title),
            false
        )
    }

    override fun showLanguages(languages: List<LanguageResponse.Language>?) {

        // The adapter and layout manager are created only on the first call, so a pull-to-refresh
        // reuses them and only replaces the items. A null list is shown as empty.
        var adapter = binding?.recyclerView?.adapter

        if (adapter == null) {
            adapter = LanguageAdapter(this)
            binding?.recyclerView?.adapter = adapter
        }

        val layoutManager = binding?.recyclerView?.layoutManager

        if (layoutManager == null) {
            binding?.recyclerView?.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }

        (adapter as? LanguageAdapter)
            ?.setItems(languages ?: emptyList())
    }

    override fun showError(error: ErrorDetails?) {
        val errorMessage = ErrorMessageMapper.toMessage(error)

        // When offline, the translated no-internet text replaces the mapped error message.
        Toast
            .makeText(
                this,
                if (!AppUtils.isConnected())
                    ResourceUtils.getTranslatedString(this, R.string.no_internet)
                else
                    errorMessage,
                Toast.LENGTH_SHORT
            )
            .show()
    }

    override fun showEmptyState() {
        // NO OP
    }

    override fun onRefresh() {
        presenter.loadLanguages()
    }

    /**
     * Sets the change-language flag in preferences before the splash start-up reruns, then
     * continues to the stored next activity.
     */
    override fun onLanguageChanged() {
        PreferencesStore.setOnChangeLanguage(true)

        SplashPresenter(this).start { openNextActivity(this) }
    }

    /**
     * The content frame is visible exactly while loading, and onBackPressed checks that state.
     */
    override fun showLoading(loading: Boolean) {
        binding?.swipeRefresh?.setRefreshing(loading)
        binding?.contentFrame?.setVisible(loading)
    }


    override fun onLanguageSelected(language: LanguageResponse.Language) {

        // Captured before the popup so both callbacks act on the same adapter.
        val adapter = binding?.recyclerView?.adapter as? LanguageAdapter

        // Picking the current language, compared case-insensitively, returns early and shows no
        // popup.
        if (language?.code.equals(presenter.userLanguage, ignoreCase = true)) {
            return
        }

        // The confirmation text puts the chosen name in place of {{languageName}}, or an empty
        // string when the name is null. Continue runs onConfirmLanguage and Cancel runs
        // onCancelLanguage.
        PopupFactory.createGenericPopup(
            this,
            ResourceUtils.getTranslatedString(this, R.string.languages_list_change_language_key),
            ResourceUtils.getTranslatedString(this, R.string.languages_list_are_you_sure_key).replace(
                "{{languageName}}",
                language?.name ?: ""
            ),
            ResourceUtils.getTranslatedString(this, R.string.button_continue),
            ResourceUtils.getTranslatedString(this, R.string.cancel),
            { onConfirmLanguage(adapter, language, this) },
            { onCancelLanguage(adapter, this) },
            true
        )
    }

    override fun onBackPressed() {
        // Back is ignored while the loading overlay is shown
        if (binding?.contentFrame?.visibility == View.GONE) {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The next class is stored as a Serializable extra. If the activity is null, nothing is
         * started.
         */
        fun start(activity: FragmentActivity?, nextActivity: Class<*>?) {
            val intent = Intent(activity, LanguageListActivity::class.java)
            intent.putExtra("EXTRA_NEXT_ACTIVITY_CLASS", nextActivity)
            activity?.startActivity(intent)
        }
    }

    /**
     * Without extras the screen just closes. Otherwise the next activity starts in a new, cleared
     * task, which removes this screen and everything below it from the back stack.
     */
    private fun startNextActivity() {
        val extras = getIntent().extras
        if (extras == null) {
            finish()
            return
        }
        val nextActivityClass = extras.getSerializable(
            "EXTRA_NEXT_ACTIVITY_CLASS"
        ) as Class<*>?
        val intent = Intent(this, nextActivityClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    private fun onConfirmLanguage(
        adapter: LanguageAdapter?,
        language: LanguageResponse.Language?,
        activity: LanguageListActivity
    ) {
        // The selection moves at once, before the presenter stores the language and reports back
        // through onLanguageChanged.
        adapter?.selectByCode(language?.code ?: "")
        activity.presenter.changeLanguage(language)
    }

    private fun onCancelLanguage(
        adapter: LanguageAdapter?,
        activity: LanguageListActivity
    ) {
        // Puts the selection back on the current language and forces a full redraw of the list.
        adapter?.selectByCode(activity.presenter.userLanguage)
        adapter?.notifyDataSetChanged()
    }

    private fun openNextActivity(activity: LanguageListActivity) {
        activity.startNextActivity()
    }
}
