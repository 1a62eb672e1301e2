/*
 * Abstract binding base for a program detail screen. It holds fourteen view references, two of
 * them binding objects of type AdControlsBinding and BackgroundPlayerBinding, and the protected
 * variable fields that a concrete binding fills. Subclasses implement the abstract setters, and
 * only the two schedule fields are exposed through getters here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import player.BasePresenter;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;

public abstract class ProgramDetailBinding extends ViewDataBinding {
    /**
     * Public and final, so callers reach the views directly, and each view is fixed once the
     * constructor assigns it.
     */
    public final AdControlsBinding adControls;
    public final ImageView image;
    public final LinearLayout startScheduleLayout;
    public final LinearLayout endScheduleLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout progressLayout;
    public final ImageView logo;
    public final LinearLayout infoLayout;
    public final BackgroundPlayerBinding backgroundPlayer;
    public final RelativeLayout headerLayout;
    public final TextView titleView;
    public final ConstraintLayout rootLayout;
    public final View controlsLayout;
    public final ImageView backBt;
    protected String title;
    /**
     * Typed BasePresenter, the same type that setImage and setViewModel accept.
     */
    protected BasePresenter bindingAdapter;
    protected Contents contents;
    protected String label;
    protected String genre;
    protected int duration;
    protected Scheduling startSchedule;
    /**
     * Returns whatever value the field currently holds, which is null until something assigns it.
     */
    public Scheduling getStartSchedule() { return startSchedule; }
    protected Scheduling endSchedule;
    public Scheduling getEndSchedule() { return endSchedule; }
    protected String subtitle;
    protected String description;
    protected String accessibilityLabel;

    protected String channelTitle;

    protected String playerSnippet;

    protected String playerTitle;

    protected String portrait;

    /**
     * Stores each view exactly as passed; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ProgramDetailBinding(Object bindingComponent, View root, int localFieldCount
            , AdControlsBinding adControls
            , ImageView image
            , LinearLayout startScheduleLayout
            , LinearLayout endScheduleLayout
            , RecyclerView recyclerView
            , RelativeLayout progressLayout
            , ImageView logo
            , LinearLayout infoLayout
            , BackgroundPlayerBinding backgroundPlayer
            , RelativeLayout headerLayout
            , TextView titleView
            , ConstraintLayout rootLayout
            , View controlsLayout
            , ImageView backBt
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adControls = adControls;
        this.image = image;
        this.startScheduleLayout = startScheduleLayout;
        this.endScheduleLayout = endScheduleLayout;
        this.recyclerView = recyclerView;
        this.progressLayout = progressLayout;
        this.logo = logo;
        this.infoLayout = infoLayout;
        this.backgroundPlayer = backgroundPlayer;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.controlsLayout = controlsLayout;
        this.backBt = backBt;
    }

    public abstract void setTitle(String title);

    /**
     * Takes a BasePresenter, matching the type of the bindingAdapter field.
     */
    public abstract void setImage(BasePresenter
                                           bindingAdapter);

    /**
     * Takes a plain int, unlike the other setters, which all take objects.
     */
    public abstract void setProgress(int
                                             bindingAdapter);

    public abstract void setStartSchedule(Scheduling startSchedule);

    public abstract void setEndSchedule(Scheduling endSchedule);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDescription(String description);

    public abstract void setChannelTitle(String channelTitle);

    public abstract void setPlayerTitle(String playerTitle);

    public abstract void setViewModel(BasePresenter viewModel);

    public abstract void setPortrait(String portrait);
}
