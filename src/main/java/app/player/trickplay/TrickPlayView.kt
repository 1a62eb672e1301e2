package app.player.trickplay

/**
 * Thumbnail preview shown over the player's seek bar while it is dragged.
 */
interface TrickPlayView {

    interface OnThumbnailTranslationListener {
        fun onThumbnailTranslationStart()
        fun onThumbnailTranslation()
        fun onThumbnailTranslationEnd()
    }

    var useTrickPlayView: Boolean

    var isVisible: Boolean

    fun setOnThumbnailTranslationListener(listener: OnThumbnailTranslationListener?)
}
