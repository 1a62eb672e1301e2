/*
 * Holds two app-wide settings as functions, so each call computes the current value.
 */
package app.epg

import androidx.recyclerview.widget.RecyclerView

data class AppGlobalSettings(
    val isChannelFavouritesActive: () -> Boolean,
    val mobileChannelsItemDecoration: () -> RecyclerView.ItemDecoration,
)
