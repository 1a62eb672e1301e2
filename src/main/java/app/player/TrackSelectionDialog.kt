/*
 * Prepares track selection state for one renderer of a MappingTrackSelector and builds the list of
 * choices offered for it. show records the mapped track info and renderer index, marks which track
 * groups can adapt across several tracks, then encodes the current option as the id and tag of a
 * detached View and passes that view to onClick. buildTrackOptions does not use that stored state:
 * it returns fixed Disabled and Auto entries followed by one TrackOption per track format.
 */
package app.player

import android.content.DialogInterface
import android.util.Pair
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.track.TrackOption
import tv.telequebec.R
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray

class TrackSelectionDialog(private val selector: MappingTrackSelector) :
    View.OnClickListener,
    DialogInterface.OnClickListener {

    interface TrackSelectionDialogFactory {
        fun create(selector: MappingTrackSelector): TrackSelectionDialog
    }

    /**
     * All four fields are overwritten on every show call and describe only the most recent call.
     */
    private var selectedInfo: MappingTrackSelector.MappedTrackInfo? = null
    private var selectedIndex: Int = -1
    private var selectedGroup: TrackGroupArray? = null
    private var checkedTracks: BooleanArray? = null

    fun show(
        context: FragmentActivity,
        selectedInfo: MappingTrackSelector.MappedTrackInfo?,
        selectedIndex: Int,
        currentOption: TrackOption?
    ) {

        this.selectedInfo = selectedInfo
        this.selectedIndex = selectedIndex

        val selectedGroup: TrackGroupArray? = selectedInfo?.getTrackGroups(selectedIndex)
        this.selectedGroup = selectedGroup
        val groupSize: Int = selectedGroup?.length
            ?: 0
        // The array is sized by the group count, so a null selectedInfo gives an empty array and
        // the loop below runs zero times.
        this.checkedTracks = BooleanArray(groupSize)

        // A group is checked when its support value is non-zero and it holds more than one track
        for (trackIndex in 0 until groupSize) {
            checkedTracks?.let {
                // The entry is true only when getAdaptiveSupport(...) is non-zero and get(trackIndex) holds more than
                // one item. If get(trackIndex) is null, the count falls back to 0, which gives
                // false.
                it[trackIndex] =
                    selectedInfo
                        ?.getAdaptiveSupport(selectedIndex, trackIndex, false) != 0
                            && (selectedGroup?.get(trackIndex)?.length
                        ?: 0) > 1
            }
        }

        // The view exists only to carry an id and a tag, and it is never added to a layout.
        val v = View(context)
        when {
            // Disabled is tested before auto, so an option flagged as both gets track_disabled,
            // and a null currentOption falls to the else branch with a Pair of two nulls.
            currentOption?.isDisabled ?: false -> {
                v.id = R.id.track_disabled
            }
            currentOption?.isAuto ?: false -> {
                v.id = R.id.track_auto
            }
            else -> {
                v.id = R.id.track_option
                // The tag carries the option's group and track index
                v.tag = Pair.create(
                    currentOption?.groupIndex,
                    currentOption?.trackIndex
                )
            }
        }

        onClick(v)
    }

    override fun onClick(view: View) {}

    override fun onClick(dialog: DialogInterface, which: Int) {}

    /**
     * This overload always includes the Disabled entry.
     */
    fun buildTrackOptions(
        trackInfo: MappingTrackSelector.MappedTrackInfo?,
        trackIndex: Int
    ) = buildTrackOptions(trackInfo, trackIndex, true)

    fun buildTrackOptions(
        trackInfo: MappingTrackSelector.MappedTrackInfo?,
        trackIndex: Int,
        showDisabledOption: Boolean
    ): ArrayList<TrackOption> {

        // A null trackInfo makes selectedGroup null.
        val selectedGroup: TrackGroupArray? = trackInfo?.getTrackGroups(trackIndex)
        val list = ArrayList<TrackOption>()

        if (showDisabledOption) {
            list.add(TrackOption.builder.withTitle("Disabled").build())
        }
        list.add(TrackOption.builder.withTitle("Auto").build())

        val options = ArrayList<TrackOption>()

        // With the -1 fallback the range is 0 until -1, which is empty, so a null group array adds
        // no tracks and only the fixed entries are returned.
        val totalGroups = selectedGroup?.length
            ?: -1

        for (g in 0 until totalGroups) {

            val trackGroup: TrackGroup? = selectedGroup?.get(g)
            val totalTracks = trackGroup?.length
                ?: -1
            // Tracks are appended group by group. For example, two groups of 3 and 1 tracks with
            // showDisabledOption true give Disabled, Auto, then four options, the first at
            // groupIndex 0 and trackIndex 0 and the last at groupIndex 1 and trackIndex 0.
            for (t in 0 until totalTracks) {

                val mediaTrack = trackGroup?.getFormat(t)

                options.add(
                    TrackOption.builder
                        .withValues(
                            id = mediaTrack?.id,
                            groupIndex = g,
                            trackIndex = t,
                            language = mediaTrack?.language,
                            width = mediaTrack?.width ?: -1,
                            height = mediaTrack?.height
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
