/*
 * Abstract data binding base that holds typed references to the views of an EPG layout, plus two
 * binding variables. The constructor hands the component, root view and observable-slot count
 * straight to ViewDataBinding and stores each view argument in a final field, so the references
 * are fixed once the binding exists. getEpgViewModel returns the protected field as it stands.
 * Nothing here writes that field, so it stays null unless a subclass setter stores a value.
 */
package app.epg.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.databinding.GuidelinesBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.epg5.EpgFragment2;

import se.melravel.tvepg.epgTabletViews.EPGTabletViews;
import se.melravel.tvepg.epgUtils.widget.DaysTabLayout;

import uk.brinerix.multiplayerview.MultiPlayerView;

public abstract class AbstractEpgLayoutBinding extends ViewDataBinding {
    public final LinearLayout channelList;
    public final GuidelinesBinding castEpgLayout;
    public final FrameLayout frameContainer;
    public final LinearLayout contentLayout;
    public final EPGTabletViews epgView;
    public final MultiPlayerView playerView;
    public final TextView dateText;
    public final LinearLayout headerLayout;
    public final RecyclerView channelRecycler;
    public final ImageView leftArrow;
    public final ImageView rightArrow;
    public final ProgressBar progressBar;
    public final PreviewInfoContainerBinding viewsLayout;
    public final TextView titleView;
    public final DaysTabLayout firstDaysTab;
    public final DaysTabLayout secondDaysTab;
    /**
     * Binding variables with no initial value; both hold null until a subclass assigns them.
     */
    protected EpgFragment2 epgViewModel;
    protected String searchQuery;

    /**
     * localFieldCount is the number of observable slots the subclass will register, and it is
     * forwarded to ViewDataBinding unchanged.
     */
    protected AbstractEpgLayoutBinding(Object component, View root, int localFieldCount,
                                       GuidelinesBinding castEpgLayout,
                                       FrameLayout frameContainer, LinearLayout contentLayout,
                                       LinearLayout channelList,
                                       EPGTabletViews epgView,
                                       MultiPlayerView playerView, TextView dateText,
                                       LinearLayout headerLayout, RecyclerView channelRecycler,
                                       ImageView leftArrow, ImageView rightArrow,
                                       ProgressBar progressBar, PreviewInfoContainerBinding viewsLayout,
                                       TextView titleView, DaysTabLayout firstDaysTab,
                                       DaysTabLayout secondDaysTab) {
        // The superclass must be initialised before any field is set. The field assignments below
        // may run in any order, and none of them checks its argument for null.
        super(component, root, localFieldCount);
        this.castEpgLayout = castEpgLayout;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.channelList = channelList;
        this.epgView = epgView;
        this.playerView = playerView;
        this.dateText = dateText;
        this.headerLayout = headerLayout;
        this.channelRecycler = channelRecycler;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.progressBar = progressBar;
        this.viewsLayout = viewsLayout;
        this.titleView = titleView;
        this.firstDaysTab = firstDaysTab;
        this.secondDaysTab = secondDaysTab;
    }

    public EpgFragment2 getEpgViewModel() {
        return epgViewModel;
    }

    /**
     * Implementations decide how the fragment is stored and whether a rebind follows; this class
     * only declares the setter.
     */
    public abstract void setEpgViewModel(EpgFragment2 epgFragment);

    /**
     * Like setEpgViewModel, this is left to the subclass; searchQuery is the field available to
     * hold the value.
     */
    public abstract void setQuery(String query);
}
