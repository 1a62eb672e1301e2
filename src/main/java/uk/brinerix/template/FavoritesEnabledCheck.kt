package uk.brinerix.template

import player.BasePresenter

/** Tells whether channel favourites are enabled in the app settings and for the current profile. */
public object FavoritesEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val presenter = BasePresenter.getInstance()
        val enabledFavorites = presenter.appConfig?.enabledFavorites
        val profileFeatures = presenter.profileFeatures
        // Both the app setting and the profile flag must be true; a missing value counts as
        // disabled.
        return enabledFavorites?.isChannelFavoritesActive == true && profileFeatures?.isFavoritesActive == true
    }
}
