package uk.brinerix.template.models.dto

import com.google.gson.annotations.SerializedName

class LandingScreen {
    /**
     * The list of buttons in the landing screen.
     */
    @SerializedName("buttons")
    var buttons: List<LandingButton>? = null

    @SerializedName("custom_settings")
    var customSettings: CustomSettings? = null

    /**
     * The list of images in the landing screen.
     */
    @SerializedName("images")
    var images: List<Any>? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * True for either carousel type, matched without regard to case.
     */
    val isDynamicLandingScreen: Boolean
        get() = this.isHorizontalCarousel || this.isVerticalCarousel

    /**
     * Kotlin's nullable equals returns false for a null type, so a missing type is never a
     * carousel.
     */
    private val isHorizontalCarousel: Boolean
        get() = type.equals(
            HORIZONTAL_CAROUSEL,
            ignoreCase = true
        )

    private val isLandingScreenDisabled: Boolean
        get() = type.equals(
            LANDING_SCREEN_DISABLED,
            ignoreCase = true
        )

    /**
     * Static is the fallback: any type that is neither carousel nor "none", including null or
     * unknown values, counts as static.
     */
    val isStaticLandingScreen: Boolean
        get() = !this.isDynamicLandingScreen && !this.isLandingScreenDisabled

    private val isVerticalCarousel: Boolean
        get() = type.equals(
            VERTICAL_CAROUSEL,
            ignoreCase = true
        )

    class CustomSettings {
        @SerializedName("learn_more_video_url")
        var learnMoreVideoUrl: String? = null
    }

    /**
     * Declared non-null, but Gson can skip the constructor and leave these null when keys are
     * missing.
     */
    class LandingButton(
        @field:SerializedName("action")
        var action: String,

        @field:SerializedName("image")
        var image: String,

        @field:SerializedName("name")
        var name: String,

        contentDescription: String,
    ) {
        @SerializedName("custom_data")
        var customData: List<Any>? = null

        /**
         * The original value of [name].
         */
        @SerializedName("original_name")
        var originalName: String? = null

        /**
         * Volatile so a value written on one thread is seen by readers on other threads.
         */
        @Volatile
        var contentDescription: String

        init {
            this.contentDescription = contentDescription
        }

        companion object {
            /**
             * An action that leads the user to the "About" page.
             */
            const val ACTION_ABOUT: String = "about"

            /**
             * An action that leads the user to the "Explore" page.
             */
            const val ACTION_EXPLORE: String = "explore"

            /**
             * An action that leads the user to the "Languages" page.
             */
            const val ACTION_LANGUAGES: String = "languages"

            /**
             * An action that displays a static type of page.
             */
            const val ACTION_STATIC_PAGE: String = "static_page"

            /**
             * An action that leads the user to the "Sign in" page.
             */
            const val ACTION_SIGN_IN: String = "sign_in"

            /**
             * An action that leads the user to the "Sign in with facebook" page.
             */
            const val ACTION_SIGN_IN_FACEBOOK: String = "facebook"

            /**
             * An action that leads the user to the "Sign up" page.
             */
            const val ACTION_SIGN_UP: String = "sign_up"

            /**
             * An action that leads the user to the "Learn more" page.
             */
            const val ACTION_LEARN_MORE: String = "learn_more"
        }
    }

    /**
     * These are vars, so reassigning one changes how every instance classifies its type.
     */
    companion object {
        /**
         * Represents a carousel that scrolls horizontally.
         */
        var HORIZONTAL_CAROUSEL: String = "horizontal_carousel"

        /**
         * Represents no landing screen.
         */
        var LANDING_SCREEN_DISABLED: String = "none"

        /**
         * Represents a carousel that scrolls vertically.
         */
        var VERTICAL_CAROUSEL: String = "vertical_carousel"
    }
}
