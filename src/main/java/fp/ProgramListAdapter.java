/*
 * Shows programs in a RecyclerView, either as swipeable default rows or, when the layout's
 * expand-preview type is neither NONE nor DEFAULT, as collapsed or expanded rows where the
 * selected program can show a preview. getItemViewType picks the layout, and onCreateViewHolder
 * inflates it and wires in the shared programCallback. Each holder's bind then fills in reminder
 * text, preview and progress. Selecting an expanded row runs through onExpandClicked,
 * SelectRunnable and ReselectRunnable, which set selectedProgram, rebind the row and report it
 * through the callback, while busy blocks new taps. A handler ticker started in the constructor
 * updates the selected current program's progress every second until the adapter is detached or
 * the activity is destroyed.
 */
package fp;

import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.binding.RecycleItemBinding;
import app.epg.binding.RecycleItemExpandedBinding;
import app.epg2.ApiConfig;
import app.epg.EpgManager;
import listeners.ProgramActionListener;
import app.media.ImageLoader;
import recycler.BaseRecyclerAdapter;
import app.epg5.BaseViewModel2;
import app.epg5.ProgramInfoViewModel;

import com.daimajia.swipe.SwipeLayout;

import resources.BindingVariables;
import epg.resources.EpgResources;
import app.epg.resources.LayoutIds;
import app.epg.resources.ResourceDimens;
import resources.StringIds;

import epg.tablet.adapters.ExpandedAreaButtonListAdapter;

import epg.items.ChannelEventItem;

import java.util.Calendar;
import java.util.List;

import se.melravel.tvepg.model.EpgEvent;
import se.melravel.tvepg.model.EpgLayout;
import se.melravel.tvepg.model.Widget;

import uk.brinerix.multiplayerview.MultiPlayerView;

public class ProgramListAdapter<T> extends BaseRecyclerAdapter<ProgramListAdapter.ProgramHolder> {
    private FragmentActivity activity;
    /**
     * Used to post the selection steps; SelectRunnable also reaches it directly.
     */
    final RecyclerView recyclerView;
    /**
     * Points at the button list of the expanded row bound last.
     */
    private RecyclerView innerRecycler;
    private ProgramActionListener callback;
    /**
     * Cleared by each default holder's constructor and set by its click, so the first tap opens
     * the swipe layout and later taps toggle it.
     */
    private boolean expanded;
    final List<EpgEvent> programs;
    private Widget layoutConfig;
    /**
     * The one swipe layout open now, or null; swipeListener and the more-info and reminder
     * callbacks close it.
     */
    private SwipeLayout openSwipeLayout;
    /**
     * Video view of the selected row when the preview type is VIDEO; read through
     * getExpandedPlayer.
     */
    private MultiPlayerView expandedPlayer;
    /**
     * Cleared on detach so the ticker stops posting itself.
     */
    private boolean ticking = true;
    /**
     * True from an accepted expand tap until ReselectRunnable runs; onExpandClicked ignores taps
     * while it is set.
     */
    boolean busy = false;
    /**
     * Whether the selected row shows its preview; read by the expanded bind and by the ticker.
     */
    private boolean previewVisible = false;
    private Handler handler = new Handler();
    /**
     * Set by the bind of a selected current row and cleared by any other expanded bind, so the
     * most recent expanded bind decides it.
     */
    private Runnable progressUpdater = null;
    /**
     * The program chosen through an expand tap; SelectRunnable sets it and the next expand tap
     * clears it.
     */
    EpgEvent selectedProgram;
    public enum PreviewMode 
    {
        /**
         * DEFAULT's -1 is also the view type of the swipeable default row; COLLAPSED and EXPANDED
         * both inflate the expanded layout.
         */
        COLLAPSED(0),EXPANDED(1), DEFAULT(-1);
        private int value;
        PreviewMode(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }
    // Refreshes the progress of the selected current program once a second
    private Runnable ticker = new Runnable() {


        @Override
        public void run() {
            // Runs the updater only while a preview is visible and the selected program is on now.
            if(progressUpdater != null && activity != null && programs != null &&
                    selectedProgram != null && previewVisible && selectedProgram.isCurrent())
                activity.runOnUiThread(progressUpdater);
            // Reschedules itself every 1000 ms until ticking is cleared or the activity is
            // destroyed; a null activity keeps it going.
            if (ticking && (activity == null || !activity.isDestroyed()))
                handler.postDelayed(this, 1000);
        }
    };

    public ProgramListAdapter(FragmentActivity activity, List<EpgEvent> programs, RecyclerView recycler) {
        this.activity = activity;
        this.programs = programs;
        this.recyclerView = recycler;
        // Ticking starts at once; onAttachedToRecyclerView restarts it.
        handler.post(ticker);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        ticking = true;
        // Removing first keeps a second copy of the ticker from running, which would update twice
        // a second.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView rv) {
        super.onDetachedFromRecyclerView(rv);
        ticking = false;
        // Removing pending posts stops the loop now rather than after one more tick.
        handler.removeCallbacks(ticker);
    }

    public MultiPlayerView getExpandedPlayer(){
        // Null while no preview is shown, even if a video view is stored.
        if (!previewVisible) {
            return null;
        }
        return expandedPlayer;
    }

    /**
     * Shared by every holder through data binding; forwards each action to callback when one is
     * set and adds row-level effects.
     */
    ProgramActionListener programCallback = new ProgramActionListener() {

        @Override
        public void onProgramSelected(EpgEvent program) {
            if (callback != null) {
                callback.onProgramSelected(program);
            }
        }

        @Override
        public void onFavoriteToggled(EpgEvent program) {
            if (callback != null) {
                callback.onFavoriteToggled(program);
            }
        }

        @Override
        public void onMoreInfo(EpgEvent program) {
            if (callback != null) {
                callback.onMoreInfo(program);
            }
            // The open swipe row closes once the action is passed on.
            if (openSwipeLayout != null){
                openSwipeLayout.close(true);
            }
        }

        @Override
        public void onProgramPlay(EpgEvent program) {
            if (callback != null) {
                callback.onProgramPlay(program);
            }
        }

        @Override
        public void onReminderToggled(EpgEvent program) {
            if (callback != null) {
                callback.onReminderToggled(program);
                // The row's label follows the reminder just set or removed.
                notifyItemChanged(programs.indexOf(program));
            }
            if (openSwipeLayout != null){
                openSwipeLayout.close(true);
            }
        }
    };

    @Override
    public ProgramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewModel2 viewModel = new ProgramInfoViewModel();

        // viewType -1 inflates the swipeable default row; any other value inflates the expanded
        // row.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType == PreviewMode.DEFAULT.getValue()
                ? LayoutIds.PROGRAM_DEFAULT
                : LayoutIds.PROGRAM_EXPANDED, parent, false);
        binding.setVariable(BindingVariables.VIEW_MODEL, viewModel);
        binding.setVariable(BindingVariables.PROGRAM_CALLBACK, programCallback);
        // Initial values; each bind overwrites the reminder label and the image.
        binding.setVariable(BindingVariables.REMINDER_LABEL, ApiConfig.REMINDER_ADD_LABEL);
        binding.setVariable(BindingVariables.TITLE_TEXT, ApiConfig.EMPTY_TEXT);
        binding.setVariable(BindingVariables.IMAGE_URL, ApiConfig.EMPTY_IMAGE);
        viewModel.init(activity, null, binding);

        // The holder type follows the binding class that the chosen layout produced.
        if (binding instanceof RecycleItemBinding){
            RecycleItemBinding spb = (RecycleItemBinding)binding;
            return new DefaultProgramHolder(spb);
        } else {
            RecycleItemExpandedBinding epb = (RecycleItemExpandedBinding)binding;
            viewModel.init(activity, null, binding);
            return new ExpandedProgramHolder(epb);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // NONE and DEFAULT give every row the default type; otherwise the program's isSelected
        // flag chooses expanded or collapsed. layoutConfig must be set before the first layout.
        return layoutConfig.getLayout().getExpandPreviewType() == EpgLayout.ExpandPreviewType.NONE 
                || layoutConfig.getLayout().getExpandPreviewType() == EpgLayout.ExpandPreviewType.DEFAULT
                ? PreviewMode.DEFAULT.getValue()
                : programs.get(position).isSelected()
                ? PreviewMode.EXPANDED.getValue()
                : PreviewMode.COLLAPSED.getValue();
    }
    /**
     * The reminder id is boxed to Long to look it up in the guide reminder ids. The three reminder
     * helpers use the same test, so description, HTML and label always agree.
     */
    private String getReminderDescription(EpgEvent program){
        return EpgManager.application.getString(EpgManager.getGuideReminderIds().contains(Long.valueOf(program.getReminderId())) ? StringIds.REMOVE_REMINDER_DESCRIPTION : StringIds.ADD_REMINDER_DESCRIPTION);
    }
    private String getReminderHtml(EpgEvent program){
        // Html.fromHtml turns the markup into styled text, and toString keeps only its plain
        // characters.
        return Html.fromHtml(EpgManager.application.getString(EpgManager.getGuideReminderIds().contains(Long.valueOf(program.getReminderId())) ? StringIds.REMOVE_REMINDER_HTML : StringIds.ADD_REMINDER_HTML)).toString();
    }
    private String getReminderLabel(EpgEvent program){
        return EpgManager.getGuideReminderIds().contains(Long.valueOf(program.getReminderId())) ? ApiConfig.REMINDER_REMOVE_LABEL : ApiConfig.REMINDER_ADD_LABEL;
    }
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onBindViewHolder(ProgramHolder holder, int position) {
        holder.bind(programs.get(position));
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setCallback(ProgramActionListener callback) {
        this.callback = callback;
    }

    public void setLayoutConfig(Widget config) {
        this.layoutConfig = config;
    }

 @Override
    public int getItemCount() {
        return programs.size();
    }

    // Keeps at most one swipe layout open at a time
    private SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
        @Override
        public void onClose(SwipeLayout swipeLayout) {
        }

        @Override
        public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
        }

        @Override
        public void onOpen(SwipeLayout swipeLayout) {
            // Opening one row closes the row that was open, with animation, so only one stays
            // open.
            if (openSwipeLayout != null){
                openSwipeLayout.close(true);
                openSwipeLayout = null;
            }
            openSwipeLayout = swipeLayout;

        }

        @Override
        public void onStartClose(SwipeLayout swipeLayout) {
            // Clears the field only when the closing row is the tracked one, so closing another
            // row leaves the tracked open row in place.
            if (openSwipeLayout == swipeLayout){
                openSwipeLayout = null;
            }
        }

        @Override
        public void onStartOpen(SwipeLayout swipeLayout) {
        }

        @Override
        public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
        }
    };

    /**
     * Subclasses supply a title view, view model and swipe layout, any of which may be null; bind
     * fills in only what exists.
     */
    public abstract class ProgramHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder{

        protected T binding;
        private EpgEvent program;

        public ProgramHolder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        abstract TextView getTitleView();

        abstract ProgramInfoViewModel getViewModel();

        abstract SwipeLayout getSwipeLayout();

        public void bind(EpgEvent program){
            this.program = program;
            if (getViewModel() != null) {
                getViewModel().bind(this.program);
            }

            // Applies pending binding updates at once, before the fields below are set.
            binding.executePendingBindings();
            binding.setVariable(BindingVariables.IMAGE_URL, ApiConfig.EMPTY_IMAGE);

            binding.setVariable(BindingVariables.REMINDER_LABEL, getReminderLabel(program));
            if (getTitleView() != null) {
                getTitleView().setContentDescription(getReminderDescription(program));
            }
            if (getTitleView() != null) {
                getTitleView().setText(getReminderHtml(program));
            }

            if(getSwipeLayout() != null) {
                // Rows with a swipe layout start closed after each bind, so a recycled row never
                // shows the previous program's open actions.
                getSwipeLayout().close();
            }

        }
    }
    class ExpandedProgramHolder extends ProgramHolder<RecycleItemExpandedBinding> {
        public ExpandedProgramHolder(RecycleItemExpandedBinding binding) {
            super(binding);

            // The horizontal button list is built from layoutConfig, so it must be set before
            // expanded holders are created.
            binding.programsRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            binding.programsRecycler.setAdapter(new ExpandedAreaButtonListAdapter(layoutConfig.getLayout(), this::onButtonClicked));
            binding.expandButton.setOnClickListener(v->onExpandClicked(binding, v));
        }

        @Override
        public void bind(EpgEvent program) {
            super.bind(program);
            innerRecycler = binding.programsRecycler;

            binding.selectedOverlay.setVisibility(program.isSelected() ? View.VISIBLE : View.GONE);
            binding.badge.setVisibility(View.GONE);
            // The favorite icon shows only when the program id is among the favorite provider's
            // ids and program favorites are enabled.
            binding.favoriteIcon.setVisibility(EpgManager.getFavoriteProvider().getChannelIds().contains(program.getId()) && layoutConfig.getLayout().getEpgFeatures().isProgramFavoritesActive() ? View.VISIBLE : View.GONE);

            ((ExpandedAreaButtonListAdapter)binding.programsRecycler.getAdapter()).updateButtons(new ChannelEventItem(program, program.getName(), program.getDescription(), null));
            binding.timeView.setText(program.getStartInStringFormat().toLowerCase() + " - " + program.getEndInStringFormat().toLowerCase());

            // Only VIDEO on the selected row leaves a player in expandedPlayer. Every other type clears it.
            switch (layoutConfig.getLayout().getExpandPreviewType()){
                case VIDEO:
                    if (program.isSelected()) {
                        expandedPlayer = binding.videoView;
                    } else if (expandedPlayer == binding.videoView) {
                        expandedPlayer = null;
                    }
                    binding.videoView.setControlsAvailable(false);
                    // The video shows only after an expand tap has set previewVisible.
                    binding.videoView.setVisibility(previewVisible ? View.VISIBLE : View.GONE);
                    binding.previewImage.setVisibility(View.GONE);
                    break;
                case IMAGE:
                    expandedPlayer = null;
                    binding.videoView.setVisibility(View.GONE);
                    binding.previewImage.setVisibility(previewVisible ? View.VISIBLE : View.GONE);
                    // The image is loaded at the pixel size of the preview dimension resources.
                    ImageLoader.loadSizedImage(binding.getRoot().getContext(), program.getImgUrl(), binding.getRoot().getResources().getDimensionPixelSize(ResourceDimens.PREVIEW_WIDTH), binding.getRoot().getContext().getResources().getDimensionPixelSize(ResourceDimens.PREVIEW_HEIGHT), binding.previewImage);
                    break;
                case NONE:
                    expandedPlayer = null;
                    // Neither NONE nor DEFAULT leaves a player, and only NONE hides the whole
                    // preview container.
                    binding.previewContainer.setVisibility(View.GONE);
                    break;
                case DEFAULT:
                    expandedPlayer = null;
                    break;
            }

            // Progress shows on the selected row only while its program is on now; the updater
            // runs once here and then from the ticker.
            if(program.isSelected() && program.isCurrent()) {
                binding.progressBar.setVisibility(View.VISIBLE);
                progressUpdater = () -> updateProgress(program);
                progressUpdater.run();
            } else {
                binding.progressBar.setVisibility(View.GONE);
                progressUpdater = null;
            }

        }

        @Override
        ProgramInfoViewModel getViewModel()
            { return binding.getViewModel(); }

        @Override
        TextView getTitleView()
            { return null; }

        @Override
        SwipeLayout getSwipeLayout()
            { return null; }

        private void updateProgress(EpgEvent program) {
            // Start and end are in seconds, so the current time is converted from milliseconds.
            // Example: start 1000, end 4600 and now 2800 give 1800 / 3600 = 0.5, shown as 50.
            float progress = Calendar.getInstance().getTimeInMillis()/1000f - program.getStartTime();
            progress /= program.getEndTime() - program.getStartTime();
            binding.progressBar.setProgress(Math.round(progress * 100));
        }

        private void onButtonClicked(ExpandedAreaButtonListAdapter.ButtonType buttonType, ChannelEventItem channelEventItem) {

            // Each button acts on its row's program, selected or not; Play shows while it is on now.
            // Button types not listed here are ignored.
            switch (buttonType){
                case PLAY:
                    programCallback.onProgramPlay(channelEventItem.getProgram());
                    break;
                case REMINDERS:
                    programCallback.onReminderToggled(channelEventItem.getProgram());
                    break;
                case FAVORITES:
                    programCallback.onFavoriteToggled(channelEventItem.getProgram());
                    break;

            }
        }
        private void onExpandClicked(RecycleItemExpandedBinding binding, View v) {
            // A tap is dropped while an earlier selection is still being applied.
            if(busy){
                return;
            } else {
                previewVisible = true;
            }
            if (selectedProgram != null) {
                // Example: tapping the selected row again gives false, so its preview closes;
                // tapping another row gives true, and that row is selected next.
                previewVisible = binding.getViewModel().program != selectedProgram || !selectedProgram.isSelected();
                selectedProgram.setSelected(false);
                // The shared player is destroyed before the old row rebinds without a preview.
                EpgManager.getMultiPlayerView().destroy();
                ProgramListAdapter.this.notifyItemChanged(programs.indexOf(selectedProgram));
                selectedProgram  = null;
            }

            if (previewVisible) { // toggle preview
                busy = true;
                // Selection is applied on a later pass by SelectRunnable, and busy is cleared at
                // the end by ReselectRunnable.
                recyclerView.post(new SelectRunnable(ProgramListAdapter.this, this));

            }
        }
    }
    public class DefaultProgramHolder extends ProgramHolder<RecycleItemBinding> {

        public DefaultProgramHolder(RecycleItemBinding binding) {
            super(binding);
            // Each new default holder resets expanded, so the next tap opens the row rather than
            // toggling it.
            setExpanded(false);
            SwipeLayout swipeLayout = binding.getRoot().findViewById(EpgResources.SWIPE_LAYOUT);
            swipeLayout.addSwipeListener(swipeListener);
            swipeLayout.setClickToClose(true);
            // Swiping by hand is off; rows open only through clicks.
            swipeLayout.setSwipeEnabled(false);

            swipeLayout.setOnClickListener(v -> this.onItemClicked(swipeLayout, binding, v));
        }

        private void onItemClicked(SwipeLayout swipeLayout, RecycleItemBinding binding, View v) {
            if (isExpanded()) {
             swipeLayout.toggle();
            } else {
             swipeLayout.open();
            }

            setExpanded(true);
            // The position is read at click time to find the program whose reminder texts are
            // shown.
            EpgEvent program = programs.get(getAdapterPosition());
            TextView reminderText = swipeLayout.findViewById(EpgResources.REMINDER_TEXT);

            reminderText.setText(getReminderLabel(program));

            getTitleView().setText(getReminderHtml(program));
            getTitleView().setContentDescription(getReminderDescription(program));

            // Reports the view model's program, not the one found by position.
            programCallback.onProgramSelected(binding.getViewModel().program);
        }

        @Override
        ProgramInfoViewModel getViewModel()
            { return binding.getViewModel(); }

        @Override
        public SwipeLayout getSwipeLayout()
            { return binding.swipeLayout; }

        @Override
        TextView getTitleView()
            { return binding.titleText; }

        public EpgEvent getProgram() {
            // Null when the holder has no valid position, such as -1 after its item is removed.
            return (getAdapterPosition() >= 0 && programs != null && getAdapterPosition() < programs.size())
                ? programs.get(getAdapterPosition())
                : null;
        }
    }

}
