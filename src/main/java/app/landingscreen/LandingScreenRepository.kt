/*
 * Builds the data the landing screen needs from the app settings, the login state and, when asked
 * for, the list of app languages from the CMS. Callers take the single shared instance and call
 * getLandingPageData. That method first checks whether a login prompt is due, then reads the
 * landing page settings and picks a static path or a dynamic path. The static path may call
 * getAppLanguages to decide whether a language button is shown, and the dynamic path calls
 * getButtons to build the button list.
 */
package app.landingscreen

import android.content.Context
import android.util.Log
import app.api2.ApiUtils
import cms.CmsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.BasePresenter
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.AppLanguageResponse
import uk.brinerix.template.models.custom.LandingScreenData
import uk.brinerix.template.models.dto.AppSettingsResponse.Data as AppSettings
import uk.brinerix.template.models.dto.LandingScreen.LandingButton
import uk.brinerix.template.models.dto.LanguageResponse.Language
import video.cms.UserSessionRepository

class LandingScreenRepository private constructor(private val cmsApi: CmsApi) :
    UserSessionRepository() {
    companion object {
        private val TAG: String = LandingScreenRepository::class.java.simpleName

        /**
         * The repository is created on the first call to getInstance. Kotlin's default lazy mode
         * synchronizes that first call, so concurrent callers share one repository and one CmsApi.
         */
        private val INSTANCE_LAZY = lazy {
            LandingScreenRepository(
                CmsApi.getCmsApi()
            )
        }

        fun getInstance(): LandingScreenRepository {
            return INSTANCE_LAZY.value
        }
    }

    // Returns null when the failed request is to be retried.
    private suspend fun getAppLanguages(): AppLanguageResponse? {
        // The request and the body read run on the IO dispatcher. A null or unsuccessful response,
        // or an exception that is not retried, comes back as a response with status false and an
        // error filled in, so callers check status instead of catching.
        return withContext(Dispatchers.IO) {
            val response = AppLanguageResponse()

            try {
                val apiResponse = cmsApi.fetchAppLanguages2("android")

                if (apiResponse != null && apiResponse.isSuccessful) {
                    response.response = apiResponse.body()
                } else {
                    response.status = false
                    response.error = ApiUtils.errorFromResponse(apiResponse)
                }
            } catch (th: Throwable) {
                // A retried failure is not logged and gets no error object.
                if (shouldRetry(th)) {
                    return@withContext null
                }

                Log.e(TAG, th.toString())

                response.status = false
                response.error = ApiUtils.toErrorDto(th)
            }

            return@withContext response
        }
    }

    suspend fun getLandingPageData(): LandingScreenData {
        // Result fields that are not set before an early return keep whatever defaults
        // LandingScreenData gives them.
        return withContext(Dispatchers.Default) {
            val result = LandingScreenData()

            val isLoginRequired: Boolean = isLoginPromptRequired()

            // When a login prompt is due, the result carries only isUserLogin = true, and
            // settings, buttons and languages are never loaded.
            if (isLoginRequired) {
                result.isUserLogin = true

                return@withContext result
            }

            result.isUserLogin = false

            val config: AppSettings? = getLoginConfig()
            result.appSettings = config

            // The check is a case-insensitive substring match: a type of "None" or "NONE" gives
            // true, while a missing config, landing page or type gives false.
            result.skipLandingScreen =
                config?.landingPage?.type?.lowercase()?.contains("none") == true

            // The static flag takes precedence: if both the static and the dynamic flags are true,
            // only this branch runs and no buttons are built.
            if (config?.landingPage?.isStaticLandingScreen == true) {
                // Comparing with != true treats a null answer as unsupported, so appLanguages
                // stays unset.
                if (config.isChangeLanguageOptionSupportedOnLandingScreen() != true) {
                    return@withContext result
                }

                if (config.landingPage?.type?.lowercase()?.contains("custom") == true) {
                    return@withContext result
                }

                // Languages are fetched only when login is required. Otherwise appLanguages stays
                // unset and the language button flag is left untouched.
                val loginRequired = shouldRequireLogin()

                if (loginRequired) {
                    result.appLanguages = getAppLanguages()

                    // A null result from the retry case, or a status of false, skips this check
                    // and leaves isLanguageButtonAvailable at its default.
                    if (result.appLanguages?.status == true) {
                        val userLangCode = getUserLanguage()

                        val languagesNeedToAdd = ArrayList<Language>()

                        val languages = result.appLanguages?.response?.languages ?: ArrayList()

                        // Example: with en and fr available and a user language of fr, one entry
                        // remains, so the button shows. With only fr available, the list is empty
                        // and the button does not show.
                        for (langAvailable in languages) {
                            if (langAvailable.code != userLangCode) {
                                languagesNeedToAdd.add(langAvailable)
                            }
                        }

                        result.isLanguageButtonAvailable = languagesNeedToAdd.isNotEmpty()
                    }
                }
            } else if (config?.landingPage?.isDynamicLandingScreen == true) {
                result.buttons = getButtons()
            }

            return@withContext result
        }
    }

    /**
     * Builds the landing buttons in a fixed order: sign up, sign in, explore, then change
     * language, each only when the settings allow it. Each label comes from
     * BasePresenter.getString2 applied to a string-resource key. Each button's last field takes
     * the b resource on a dynamic landing screen and the a resource otherwise. A null config gives
     * an empty list.
     */
    private suspend fun getButtons(): MutableList<LandingButton> {
        val context: Context = App.getApp().context
        val basePresenter = BasePresenter.getInstance()

        var defaultIcon: String
        var label: String
        var key: String

        val buttons: MutableList<LandingButton> = ArrayList()

        // The settings are read again here instead of being passed in from getLandingPageData.
        val config = getLoginConfig()
        val configurations = config?.userConfigurations

        if (configurations?.supportsRegistration() == true) {
            defaultIcon = context.getString(R.string.fa_file_text)
            label = basePresenter.getString2(context.getString(R.string.register_key))
            key = if (config?.landingPage?.isDynamicLandingScreen == true
            ) context.getString(R.string.appium_landing_b_signup)
            else context.getString(R.string.appium_landing_a_signup)

            buttons.add(LandingButton("sign_up", defaultIcon, label, key))
        }

        if (configurations?.supportsLogin() == true) {
            defaultIcon = context.getString(R.string.fa_user)
            label = basePresenter.getString2(context.getString(R.string.login_key))
            key = if (config?.landingPage?.isDynamicLandingScreen == true
            ) context.getString(R.string.appium_landing_b_signin)
            else context.getString(R.string.appium_landing_a_signin)

            buttons.add(LandingButton("sign_in", defaultIcon, label, key))
        }

        if (configurations?.supportsSkipLogin() == true) {
            defaultIcon = context.getString(R.string.fa_globe)
            label = basePresenter.getString2(context.getString(R.string.browse_key))
            key = if (config?.landingPage?.isDynamicLandingScreen == true
            ) context.getString(R.string.appium_landing_b_explore)
            else context.getString(R.string.appium_landing_a_explore)

            buttons.add(LandingButton("explore", defaultIcon, label, key))
        }

        // Returning here when the option is unsupported or config is null also proves config
        // non-null for the lines below, which is why they use config without a safe call.
        if (config?.isChangeLanguageOptionSupportedOnLandingScreen() != true) {
            return buttons
        }

        defaultIcon = context.getString(R.string.fa_language)
        label = basePresenter.getString2(context.getString(R.string.change_language_key))
        key = if (config.landingPage?.isDynamicLandingScreen == true
        ) context.getString(R.string.appium_landing_b_change_language)
        else context.getString(R.string.appium_landing_a_change_language)

        // The language button always goes last, after whichever of the other three were added.
        buttons.add(LandingButton("languages", defaultIcon, label, key))

        return buttons
    }
}
