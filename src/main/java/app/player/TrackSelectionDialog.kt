package app.player

import android.content.DialogInterface
import android.util.Pair
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.track.TrackOption
import app.ui.R
import l8.t_2
import t7.d1_2
import t7.f1_2

class TrackSelectionDialog(private val selector: t_2) :
    View.OnClickListener,
    DialogInterface.OnClickListener {

    interface TrackSelectionDialogFactory {
        fun create(selector: t_2): TrackSelectionDialog
    }

    private var selectedInfo: t_2.a_2? = null
    private var selectedIndex: Int = -1
    private var selectedGroup: f1_2? = null
    private var checkedTracks: BooleanArray? = null

    fun show(
        context: FragmentActivity,
        selectedInfo: t_2.a_2?,
        selectedIndex: Int,
        currentOption: TrackOption?
    ) {

        this.selectedInfo = selectedInfo
        this.selectedIndex = selectedIndex

        // If the info or the group is null, groupSize is 0. checkedTracks is then empty and the
        // loop below does nothing.
        val selectedGroup: f1_2? = selectedInfo?.g(selectedIndex)
        this.selectedGroup = selectedGroup
        val groupSize: Int = selectedGroup?.y
            ?: 0
        this.checkedTracks = BooleanArray(groupSize)

        // A group is checked when its support value is non-zero and it holds more than one track
        for (trackIndex in 0 until groupSize) {
            checkedTracks?.let {
                // The entry is true only when a(...) is non-zero and c(trackIndex) holds more than
                // one item. If c(trackIndex) is null, the count falls back to 0, which gives
                // false.
                it[trackIndex] =
                    selectedInfo
                        ?.a(selectedIndex, trackIndex, false) != 0
                            && (selectedGroup?.c(trackIndex)?.y
                        ?: 0) > 1
            }
        }

        val v = View(context)
        // Disabled is tested before auto. A null option takes the else branch with a tag of
        // Pair(null, null).
        when {
            currentOption?.isDisabled() ?: false -> {
                v.id = R.id.track_disabled
            }
            currentOption?.isAuto() ?: false -> {
                v.id = R.id.track_auto
            }
            else -> {
                v.id = R.id.track_option
                // The tag carries the option's group and track index
                v.tag = Pair.create(
                    currentOption?.trackGroupIndex,
                    currentOption?.trackIndex
                )
            }
        }

        // The chosen option goes through the same onClick path as a tapped view.
        onClick(v)
    }

    override fun onClick(view: View) {}

    override fun onClick(dialog: DialogInterface, which: Int) {}

    /**
     * This overload always includes the "Disabled" entry.
     */
    fun buildTrackOptions(
        trackInfo: t_2.a_2?,
        trackIndex: Int
    ) = buildTrackOptions(trackInfo, trackIndex, true)

    fun buildTrackOptions(
        trackInfo: t_2.a_2?,
        trackIndex: Int,
        showDisabledOption: Boolean
    ): ArrayList<TrackOption> {

        val selectedGroup: f1_2? = trackInfo?.g(trackIndex)
        val list = ArrayList<TrackOption>()

        // The list order is "Disabled" (optional), then "Auto", then every track. For example, 2
        // groups of 3 tracks gives 2 + 6 = 8 entries.
        if (showDisabledOption) {
            list.add(TrackOption.builder().info(mInfo = "Disabled").build())
        }
        list.add(TrackOption.builder().info("Auto").build())

        val options = ArrayList<TrackOption>()

        // -1 makes 0 until -1 an empty range, so a null group adds no tracks.
        val totalGroups = selectedGroup?.y
            ?: -1

        for (g in 0 until totalGroups) {

            val trackGroup: d1_2? = selectedGroup?.c(g)
            val totalTracks = trackGroup?.y
                ?: -1
            for (t in 0 until totalTracks) {

                val mediaTrack = trackGroup?.d(t)

                options.add(
                    TrackOption.builder()
                        .track(
                            mImageUrl = mediaTrack?.y,
                            mTrackGroupIndex = g,
                            mTrackIndex = t,
                            mInfo = mediaTrack?.A,
                            mCodecs = mediaTrack?.O ?: -1,
                            mSampleRate = mediaTrack?.P
                                ?: -1
                        )
                        .build()
                )
            }
        }
        if (options.size > 0) {
            list.addAll(options)
        }

        return list
    }
}
