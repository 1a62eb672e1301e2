/*
 * Shows a short toast for a stream failure, picking the stream-error or no-internet key by
 * connectivity and resolving it through the presenter.
 */
package app.liveplayer

import android.app.Activity
import android.widget.Toast
import player.BasePresenter
import app.utils.AppUtils
import tv.telequebec.R

fun showStreamError(activity: Activity?, presenter: BasePresenter?) {
    if (activity != null) {
        Toast.makeText(
            activity,
            presenter?.getString2(
                activity.getString(
                    if (AppUtils.isNetworkAvailable()) R.string.player_stream_error_key else R.string.no_internet
                )
            ), Toast.LENGTH_SHORT
        ).show()
    }
}
