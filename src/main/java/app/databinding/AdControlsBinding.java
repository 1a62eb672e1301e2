/*
 * Holds typed references to the ad-playback control views of one layout that has already been
 * inflated. The static bind method looks each view up by id under a given root, in a fixed order.
 * It builds the holder only when all nine views are found, and otherwise throws an exception
 * naming the first id that was absent. Callers get the root back through getRoot and reach each
 * view through the public final fields, with no further lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import tv.telequebec.R;

public final class AdControlsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button adLearnMoreButton;

    @NonNull
    public final TextView adBackButton;

    @NonNull
    public final TextView adDurationLabel;

    @NonNull
    public final Guideline adPlayerControlsHorizontalGuideline;

    @NonNull
    public final Guideline adPlayerControlsVerticalGuideline1;

    @NonNull
    public final Guideline adPlayerControlsVerticalGuideline2;

    @NonNull
    public final SeekBar adProgressBar;

    @NonNull
    public final TextView adProgressLabel;

    @NonNull
    public final TextView playPauseAdBt;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameter order differs from the field order, so adding a view means changing both
     * this signature and the call in bind.
     */
    private AdControlsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adBackButton,
                              @NonNull TextView adDurationLabel, @NonNull Button adLearnMoreButton,
                              @NonNull Guideline adPlayerControlsHorizontalGuideline,
                              @NonNull Guideline adPlayerControlsVerticalGuideline1,
                              @NonNull Guideline adPlayerControlsVerticalGuideline2,
                              @NonNull SeekBar adProgressBar, @NonNull TextView adProgressLabel,
                              @NonNull TextView playPauseAdBt) {
        this.rootView = rootView;
        this.adBackButton = adBackButton;
        this.adDurationLabel = adDurationLabel;
        this.adLearnMoreButton = adLearnMoreButton;
        this.adPlayerControlsHorizontalGuideline = adPlayerControlsHorizontalGuideline;
        this.adPlayerControlsVerticalGuideline1 = adPlayerControlsVerticalGuideline1;
        this.adPlayerControlsVerticalGuideline2 = adPlayerControlsVerticalGuideline2;
        this.adProgressBar = adProgressBar;
        this.adProgressLabel = adProgressLabel;
        this.playPauseAdBt = playPauseAdBt;
    }

    /**
     * Returns the root that bind received, already cast to ConstraintLayout there.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates nothing and only wraps existing views. Calling it twice on the same root gives two
     * holders over the same view objects.
     */
    @NonNull
    public static AdControlsBinding bind(@NonNull View rootView) {
        // The id of the last lookup is kept so a missing view can be reported by name.
        int id;
        // Each failed lookup leaves the labeled block with break and goes straight to the error
        // path. Code after the block runs only after a break, because the success path returns
        // from inside the block.
        missingId: {
            id = R.id.ad_back_bt;
            // findChildViewById returns null when no view below rootView has the id. A view of the
            // wrong class fails here with ClassCastException instead of the missing-view message.
            TextView adBackButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adBackButton == null) {
                break missingId;
            }

            id = R.id.ad_duration_label;
            TextView adDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adDurationLabel == null) {
                break missingId;
            }

            id = R.id.ad_learn_more_button;
            Button adLearnMoreButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (adLearnMoreButton == null) {
                break missingId;
            }

            id = R.id.ad_player_controls_horizontal_guideline;
            Guideline adPlayerControlsHorizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (adPlayerControlsHorizontalGuideline == null) {
                break missingId;
            }

            id = R.id.ad_player_controls_vertical_guideline_1;
            Guideline adPlayerControlsVerticalGuideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (adPlayerControlsVerticalGuideline1 == null) {
                break missingId;
            }

            id = R.id.ad_player_controls_vertical_guideline_2;
            Guideline adPlayerControlsVerticalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (adPlayerControlsVerticalGuideline2 == null) {
                break missingId;
            }

            id = R.id.ad_progress_bar;
            SeekBar adProgressBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (adProgressBar == null) {
                break missingId;
            }

            id = R.id.ad_progress_label;
            TextView adProgressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adProgressLabel == null) {
                break missingId;
            }

            id = R.id.play_pause_ad_bt;
            TextView playPauseAdBt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (playPauseAdBt == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root itself must be a
            // ConstraintLayout, or this cast throws.
            return new AdControlsBinding((ConstraintLayout) rootView, adBackButton, adDurationLabel,
                adLearnMoreButton, adPlayerControlsHorizontalGuideline,
                adPlayerControlsVerticalGuideline1, adPlayerControlsVerticalGuideline2, adProgressBar,
                adProgressLabel, playPauseAdBt);
        }
        // id still holds the value set just before the failing lookup. For example, if
        // ad_progress_bar is absent, the message names that id and the two lookups after it are
        // never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
