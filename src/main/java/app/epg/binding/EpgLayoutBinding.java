/*
 * Keeps the EPG screen views in step with an EpgScreenViewModel and a title string. The two
 * setters and the observable callbacks in onFieldChange only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings() later takes a snapshot of those bits and reads the view model's
 * observables. It re-registers them under fixed slots so their next change comes back through
 * onFieldChange, then writes visibility, text and click listeners to the views whose masks match.
 * The included cast layout is a nested binding that is invalidated, checked for pending work and
 * executed together with this one.
 */
package app.epg.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import app.databinding.GuidelinesBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextBindingAdapter;
import app.epg2.ApiConfig;
import app.epg5.EpgScreenViewModel;

import se.melravel.tvepg.epg.EPG;
import se.melravel.tvepg.epgUtils.widget.DaysTabLayout;

import uk.brinerix.multiplayerview.MultiPlayerView;
import tv.telequebec.BR;
import tv.telequebec.R;

/**
 * Binds the EPG screen layout to an EpgScreenViewModel and a title string. Each observable and
 * variable owns one bit in mDirtyFlags, and executeBindings() refreshes only the views whose bits are set.
 */
public class EpgLayoutBinding extends EpgDetailBinding {

    /**
     * The table size of 29 equals the count passed to mapBindings, so every index the private
     * constructor casts, 0 through 28, has a slot.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new IncludedLayouts(29);
        // Slot 4 (the posterFrame container) holds layout_cast_epg at slot 17, which the
        // constructor casts to GuidelinesBinding.
        INCLUDES.setIncludes(4,
                new String[]{"layout_cast_epg"},
                new int[]{17},
                new int[]{R.layout.layout_cast_epg});
        // Maps view ids to binding indices 18 to 28; mapBindings stores each view it finds with
        // one of these ids at that index of the array the constructor reads.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.linear_layout, 18);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 19);
        VIEWS_WITH_IDS.put(R.id.image_view, 20);
        VIEWS_WITH_IDS.put(R.id.multi_player_view, 21);
        VIEWS_WITH_IDS.put(R.id.progress_bar, 22);
        VIEWS_WITH_IDS.put(R.id.second_image_view, 23);
        VIEWS_WITH_IDS.put(R.id.second_linear_layout, 24);
        VIEWS_WITH_IDS.put(R.id.third_linear_layout, 25);
        VIEWS_WITH_IDS.put(R.id.days_tab_layout, 26);
        VIEWS_WITH_IDS.put(R.id.second_days_tab_layout, 27);
        VIEWS_WITH_IDS.put(R.id.epg, 28);
    }

    // Listener instances are cached and rebound to the current view model
    private MainClickListener mainClickListener;
    private SecondaryClickListener secondaryClickListener;
    private TertiaryClickListener tertiaryClickListener;
    // One bit per observable/variable; 0x2000 requests a full rebind
    private long mDirtyFlags = -1L;
    /**
     * These three views are held here rather than in the parent. rootLayout is index 0,
     * footerLayout2 index 2 and titleText index 10. footerLayout2 shows previewVisible, and
     * titleText shows the ApiConfig title label.
     */
    private final RelativeLayout rootLayout;
    private final RelativeLayout footerLayout2;
    private final TextView titleText;

    /**
     * mapBindings walks the inflated view tree once and returns the 29-slot array, which the
     * private constructor unpacks by index.
     */
    public EpgLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, INCLUDES, VIEWS_WITH_IDS));
    }

    private EpgLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable slots, matching cases 0 to 10 in onFieldChange. Each
        // cast must agree with the view type at that index in the layout, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 11, (LinearLayout) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (LinearLayout) bindings[11], (TextView) bindings[12], (LinearLayout) bindings[9], (LinearLayout) bindings[25], (GuidelinesBinding) bindings[17], (FrameLayout) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[16], (TextView) bindings[6], (TextView) bindings[8], (EPG) bindings[28], (MultiPlayerView) bindings[21], (TextView) bindings[3], (LinearLayout) bindings[18], (RecyclerView) bindings[19], (ImageView) bindings[23], (ImageView) bindings[20], (ProgressBar) bindings[22], (DaysTabLayout) bindings[26], (DaysTabLayout) bindings[27], (LinearLayout) bindings[24], (TextView) bindings[7], (TextView) bindings[5]);
        // mapBindings has already used the layout tags to locate these views. Clearing each tag
        // once the view is held in a field leaves the tag free.
        this.headerLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.timeText.setTag(null);
        this.infoLayout.setTag(null);
        // Links castEpg to this binding as its container. invalidateAll, hasPendingBindings and
        // executeBindings below also forward to it.
        setContainedBinding(this.castEpg);
        this.posterFrame.setTag(null);
        this.footerLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.durationText.setTag(null);
        this.ratingText.setTag(null);
        this.errorText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.footerLayout2 = (RelativeLayout) bindings[2];
        this.footerLayout2.setTag(null);
        this.startText.setTag(null);
        this.endText.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Runs last so that the first executeBindings() sees the full-rebind bit and fills every
        // view at once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock their writers use, so a bit set on another thread
        // is seen. The castEpg check runs after the lock is released.
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        if (this.castEpg.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags rather than adding to them. 0x2000 is part of
            // every mask tested in executeBindings(), so every view is refreshed.
            this.mDirtyFlags = 8192L;
        }
        // The included binding keeps its own flags, so it is invalidated separately before this
        // rebind is scheduled.
        this.castEpg.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot passed to g0 in executeBindings(), and the cast must match what was
        // registered there. Case 1 is the included cast layout, not a view model field.
        switch (localFieldId) {

            case 0:
                return this.onChangeFlagD((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeCastEpgLayout((GuidelinesBinding) object, fieldId);
            case 2:
                return this.onChangeFlagC((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeFlagA((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangeTextC((ObservableField<String>) object, fieldId);
            case 5:
                return this.onChangeFlagF((ObservableBoolean) object, fieldId);
            case 6:
                return this.onChangeTextD((ObservableField<String>) object, fieldId);
            case 7:
                return this.onChangeTextA((ObservableField<String>) object, fieldId);
            case 8:
                return this.onChangeFlagE((ObservableBoolean) object, fieldId);
            case 9:
                return this.onChangeFlagB((ObservableBoolean) object, fieldId);
            case 10:
                return this.onChangeTextB((ObservableField<String>) object, fieldId);
            default:
                // Unknown slots report no change, so no rebind is requested for them.
                return false;
        }
    }

    /**
     * Only BR._all marks the field dirty. Any other fieldId returns false and leaves
     * the flags untouched.
     */
    private boolean onChangeFlagD(ObservableBoolean observable, int fieldId) {
        // Bit 0x1 tracks previewVisible and drives footerLayout2's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is not part of any mask in executeBindings. The included layout's views are
     * refreshed by executeBindingsOn at the end of each pass, whichever bits are set.
     */
    private boolean onChangeCastEpgLayout(GuidelinesBinding castEpgLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 tracks reminderAvailable and drives contentLayout's visibility.
     */
    private boolean onChangeFlagC(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 tracks datesHidden and drives bodyLayout's visibility.
     */
    private boolean onChangeFlagA(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 tracks titleText, which is written to endText.
     */
    private boolean onChangeTextC(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 tracks detailsVisible and drives infoLayout's visibility.
     */
    private boolean onChangeFlagF(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 tracks timeText, which is written to startText.
     */
    private boolean onChangeTextD(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 tracks dayText, which is written to durationText.
     */
    private boolean onChangeTextA(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 tracks recordVisible and drives footerLayout's visibility.
     */
    private boolean onChangeFlagE(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 tracks reminderVisible and drives headerLayout's visibility.
     */
    private boolean onChangeFlagB(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 tracks descriptionText, which is written to ratingText.
     */
    private boolean onChangeTextB(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true only for the two variables this layout declares. A value of the wrong type
        // throws ClassCastException at the cast instead of returning false.
        if (BR.viewModel == variableId) {
            setViewModel((EpgScreenViewModel) value);
        } else {
            if (BR.title != variableId) {
                return false;
            }
            setTitle((String) value);
        }
        return true;
    }

    public void setViewModel(EpgScreenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x800 is in every view model mask in executeBindings. A new view model therefore
            // re-reads all ten observables and rebinds the three click listeners on the next pass.
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        // This only schedules the pass; the views change when executeBindings runs, not here.
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 0x1000 appears only in mask 0x3000 (12288). A new title re-splits the string and
            // resets titleView and subtitleText, but the view model reads are skipped.
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Taking and clearing the flags in one locked step matters for changes that arrive while
        // views are being written. Such a change sets fresh bits and causes another pass instead
        // of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Both fields are read once into locals, so the whole pass uses one view model and one
        // title even if a setter runs meanwhile.
        EpgScreenViewModel viewModel = this.viewModel;

        String config = this.title;

        int mFlagEInfo = 0;

        // A text local stays null when the view model or its observable is null, and that null
        // clears the view's text. Each visibility local is assigned inside its block before the
        // matching write uses it.
        int contentLayoutVisibility = 0;
        String timeLabel = null;
        String titleLabel = null;
        String dayTextValue = null;
        MainClickListener mainClick = null;
        int posterFrameVisibility = 0;
        SecondaryClickListener secondaryClick = null;
        TertiaryClickListener tertiaryClick = null;
        int footerLayoutVisibility = 0;
        String detailText = null;
        int headerLayoutVisibility = 0;
        int infoLayoutVisibility = 0;
        String timeTextValue = null;
        boolean mFlagFInfo = false;
        String config2 = null;
        String text = null;


        // 0x2FFD covers the full-rebind bit, the view model bit and every observable bit except
        // 0x2. Any change that needs a view model read therefore enters this block.
        if ((12285L & dirtyFlags) != 0L) {

            ObservableBoolean mFlagD = null;
            boolean mFlagDValue = false;
            // Mask 0x2801 means a full rebind, a new view model, or a previewVisible change.
            // Example: if only previewVisible fires, the flags are 0x1. Then 0x1 & 10241 is 1, so
            // this block runs, while 0x1 & 10244 is 0, so contentLayout is left alone.
            if ((dirtyFlags & 10241L) != 0L) {
                if (viewModel != null) {
                    mFlagD = viewModel.previewVisible;
                }
                // Slot 0 is registered even when the observable is null. This replaces whatever
                // slot 0 watched before, so a previous view model's field stops reporting here.
                updateRegistration(0, mFlagD);
                if (mFlagD != null) {
                    mFlagDValue = mFlagD.get();
                }
                if ((dirtyFlags & 10241L) != 0L) {
                    if (mFlagDValue) dirtyFlags |= 2097152L;
                    else dirtyFlags |= 1048576L;
                }

                // 0 is View.VISIBLE and 8 is View.GONE. A true previewVisible shows footerLayout2;
                // false, or a null view model, removes it from the layout.
                if (mFlagDValue) footerLayoutVisibility = 0;
                else footerLayoutVisibility = 8;
            }

            ObservableBoolean mFlagC = null;
            boolean mFlagCValue = false;
            if ((dirtyFlags & 10244L) != 0L) {
                if (viewModel != null) {
                    mFlagC = viewModel.reminderAvailable;
                }
                updateRegistration(2, mFlagC);
                if (mFlagC != null) {
                    mFlagCValue = mFlagC.get();
                }


                if ((dirtyFlags & 10244L) != 0L) {
                    if (mFlagCValue) dirtyFlags |= 524288L;
                    else dirtyFlags |= 262144L;
                }

                // reminderAvailable works the same way: true shows contentLayout, false or no view
                // model sets it GONE.
                if (mFlagCValue) contentLayoutVisibility = 0;
                else contentLayoutVisibility = 8;
            }

            ObservableBoolean mFlagA = null;
            boolean mFlagAValue = false;
            if ((dirtyFlags & 10248L) != 0L) {
                if (viewModel != null) {
                    mFlagA = viewModel.datesHidden;
                }
                updateRegistration(3, mFlagA);
                if (mFlagA != null) {
                    mFlagAValue = mFlagA.get();
                }
                if ((dirtyFlags & 10248L) != 0L) {
                    if (mFlagAValue) dirtyFlags |= 8388608L;
                    else dirtyFlags |= 4194304L;
                }

                // The mapping is inverted here. datesHidden true gives GONE, so bodyLayout shows
                // only while the flag is false, and also when there is no view model.
                if (mFlagAValue) posterFrameVisibility = 8;
                else posterFrameVisibility = 0;
            }

            // Listeners are bound only when there is a view model. Otherwise the three locals stay
            // null, and the setOnClickListener calls below remove any click handler. Each listener
            // object is created once and re-pointed to the current view model on later passes.
            if ((dirtyFlags & 10240L) != 0 && viewModel != null) {
                if (this.mainClickListener == null)
                    this.mainClickListener = new MainClickListener();
                mainClick = this.mainClickListener.bind(viewModel);
                if (this.secondaryClickListener == null)
                    this.secondaryClickListener = new SecondaryClickListener();
                secondaryClick = this.secondaryClickListener.bind(viewModel);
                if (this.tertiaryClickListener == null)
                    this.tertiaryClickListener = new TertiaryClickListener();
                tertiaryClick = this.tertiaryClickListener.bind(viewModel);
            }


            ObservableField<String> mTitleText = null;
            if ((dirtyFlags & 10256L) != 0L) {
                if (viewModel != null) {
                    mTitleText = viewModel.titleText;
                }
                updateRegistration(4, mTitleText);
                if (mTitleText != null) {
                    detailText = mTitleText.get();
                }
            }


            ObservableBoolean mFlagF = null;
            if ((dirtyFlags & 10272L) != 0L) {
                if (viewModel != null) {
                    mFlagF = viewModel.detailsVisible;
                }
                updateRegistration(5, mFlagF);
                if (mFlagF != null) {
                    mFlagFInfo = mFlagF.get();
                }
                if ((dirtyFlags & 10272L) != 0L) {
                    if (mFlagFInfo) dirtyFlags |= 32768L;
                    else dirtyFlags |= 16384L;
                }

                // detailsVisible true shows infoLayout; false or no view model sets it GONE.
                if (mFlagFInfo) infoLayoutVisibility = 0;
                else infoLayoutVisibility = 8;
            }

            ObservableField<String> mTimeText = null;
            if ((dirtyFlags & 10304L) != 0L) {
                if (viewModel != null) {
                    mTimeText = viewModel.timeText;
                }
                updateRegistration(6, mTimeText);
                if (mTimeText != null) {
                    timeTextValue = mTimeText.get();
                }
            }
            ObservableField<String> mDayText = null;
            if ((dirtyFlags & 10368L) != 0L) {
                if (viewModel != null) {
                    mDayText = viewModel.dayText;
                }
                updateRegistration(7, mDayText);
                if (mDayText != null) {
                    dayTextValue = mDayText.get();
                }
            }
            if ((dirtyFlags & 10496L) != 0L) {
                ObservableBoolean mFlagE = null;
                boolean mFlagEValue = false;
                if (viewModel != null) {
                    mFlagE = viewModel.recordVisible;
                }
                updateRegistration(8, mFlagE);
                if (mFlagE != null) {
                    mFlagEValue = mFlagE.get();
                }
                if ((dirtyFlags & 10496L) != 0L) {
                    if (mFlagEValue) dirtyFlags |= 131072L;
                    else dirtyFlags |= 65536L;
                }

                // recordVisible true shows footerLayout; false or no view model sets it GONE.
                if (mFlagEValue) mFlagEInfo = 0;
                else mFlagEInfo = 8;
            }
            if ((dirtyFlags & 10752L) != 0L) {


                ObservableBoolean mFlagB = null;
                boolean mFlagBValue = false;
                if (viewModel != null) {
                    mFlagB = viewModel.reminderVisible;
                }
                updateRegistration(9, mFlagB);
                if (mFlagB != null) {
                    mFlagBValue = mFlagB.get();
                }
                if ((dirtyFlags & 10752L) != 0L) {
                    if (mFlagBValue) dirtyFlags |= 33554432L;
                    else dirtyFlags |= 16777216L;
                }

                // Unlike the other flags, a false reminderVisible gives 4, View.INVISIBLE.
                // headerLayout keeps its space in the layout while hidden.
                if (mFlagBValue) headerLayoutVisibility = 0;
                else headerLayoutVisibility = 4;

            }

            if ((dirtyFlags & 11264L) != 0L) {
                ObservableField<String> mDescriptionText = null;
                if (viewModel != null) {
                    mDescriptionText = viewModel.descriptionText;
                }
                updateRegistration(10, mDescriptionText);
                if (mDescriptionText != null) {
                    text = mDescriptionText.get();
                }
            }
        }

        // The ApiConfig labels are read only on a full rebind. Later changes to them show only
        // after invalidateAll().
        if ((dirtyFlags & 8192L) != 0L) {
            timeLabel = ApiConfig.timeLabel;
            titleLabel = ApiConfig.titleLabel;
        }
        // This runs on a full rebind or a new title. Example: the title "Mon 12" splits on runs of
        // whitespace into ["Mon", "12"]. getFromArray then reads index 1 for subtitleText and
        // index 0, to which a space is appended, for titleView.
        if ((dirtyFlags & 12288L) != 0L) {
            String[] fString = null;

            if (config != null) {

                fString = config.split("\\s+");
            }

            // The first word gets a trailing space, the second is shown separately
            String firstWord = null;
            if (fString != null) {

                config2 = getFromArray(fString, 1);
                firstWord = getFromArray(fString, 0);
            }
            config = firstWord + " ";
        }

        // headerLayout calls onReminderClick and contentLayout calls onInfoClick. infoLayout and
        // errorText share the secondary listener, so both call onRecordClick.
        if ((dirtyFlags & 10240L) != 0) {
            this.headerLayout.setOnClickListener(mainClick);
            this.contentLayout.setOnClickListener(tertiaryClick);
            this.infoLayout.setOnClickListener(secondaryClick);
            this.errorText.setOnClickListener(secondaryClick);
        }

        // Each write uses the same mask as the read that produced its value, so a view is touched
        // only when that value was computed in this pass.
        if ((dirtyFlags & 10752L) != 0) {
            this.headerLayout.setVisibility(headerLayoutVisibility);
        }

        if ((dirtyFlags & 12288L) != 0) {
            TextBindingAdapter.setText(this.titleView, config);
            TextBindingAdapter.setText(this.subtitleText, config2);
        }

        if ((dirtyFlags & 10244L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }

        // The ApiConfig labels go to timeText and titleText; no view model value feeds these two
        // views.
        if ((dirtyFlags & 8192L) != 0) {
            TextBindingAdapter.setText(this.timeText, timeLabel);
            TextBindingAdapter.setText(this.titleText, titleLabel);
        }

        if ((dirtyFlags & 10272L) != 0) {
            this.infoLayout.setVisibility(infoLayoutVisibility);
        }
        if ((dirtyFlags & 10496L) != 0) {
            // footerLayout follows recordVisible, while footerLayout2 further down follows
            // previewVisible.
            this.footerLayout.setVisibility(mFlagEInfo);
        }

        if ((dirtyFlags & 10248L) != 0) {
            // bodyLayout is driven by datesHidden, even though the local's name refers to the
            // poster frame.
            this.bodyLayout.setVisibility(posterFrameVisibility);
        }

        if ((dirtyFlags & 10368L) != 0) {
            TextBindingAdapter.setText(this.durationText, dayTextValue);
        }
        if ((dirtyFlags & 11264L) != 0) {
            TextBindingAdapter.setText(this.ratingText, text);
        }

        if ((dirtyFlags & 10241L) != 0) {
            this.footerLayout2.setVisibility(footerLayoutVisibility);
        }
        if ((dirtyFlags & 10304L) != 0) {
            TextBindingAdapter.setText(this.startText, timeTextValue);
        }
        if ((dirtyFlags & 10256L) != 0) {
            TextBindingAdapter.setText(this.endText, detailText);
        }

        // Runs the included cast layout's own pending bindings last, on every pass, whichever bits
        // were set here.
        ViewDataBinding.executeBindingsOn(this.castEpg);
    }

    /**
     * Forwards clicks to onReminderClick on the view model last given to bind. bind returns null
     * for a null view model, so its result can go straight to setOnClickListener. onClick relies
     * on bind having last been called with a non-null value.
     */
    public static class MainClickListener implements View.OnClickListener {
        private EpgScreenViewModel viewModel;

        public MainClickListener bind(EpgScreenViewModel value) {
            this.viewModel = value;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onReminderClick(view);
        }
    }

    /**
     * Same pattern as MainClickListener, forwarding clicks to onRecordClick. One instance serves
     * both infoLayout and errorText.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        private EpgScreenViewModel viewModel;

        public SecondaryClickListener bind(EpgScreenViewModel value) {
            this.viewModel = value;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onRecordClick(view);
        }
    }

    /**
     * Same pattern again, forwarding contentLayout clicks to onInfoClick on the bound view model.
     */
    public static class TertiaryClickListener implements View.OnClickListener {
        private EpgScreenViewModel viewModel;

        public TertiaryClickListener bind(EpgScreenViewModel value) {
            this.viewModel = value;
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onInfoClick(view);
        }
    }
}
