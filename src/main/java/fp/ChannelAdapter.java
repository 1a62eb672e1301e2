/*
 * Shows channels as square, equally wide items in a RecyclerView and passes clicks to a listener.
 * onCreateViewHolder inflates each item with its own view model and sizes it from the screen width
 * and the column count. onBindViewHolder hands the channel at a position to the holder, which
 * marks it selected when its id equals the selected channel's id. setSelectedChannel keeps the
 * former selection in previousChannel, so restoreSelection can step back, and redraws every item.
 * scrollToChannel uses the RecyclerView stored by onAttachedToRecyclerView, so the adapter must be
 * attached first.
 */
package fp;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.binding.HorizontalListItemBinding;
import app.epg.EpgManager;
import listeners.ItemClickListener;
import app.epg5.EpgChannelViewModel;

import app.epg.resources.LayoutIds;

import java.util.List;

import se.melravel.tvepg.model.Channel;
import se.melravel.tvepg.model.Widget;

public class ChannelAdapter<T> extends RecyclerView.Adapter<ChannelAdapter<T>.ChannelViewHolder> {
    /**
     * Held by reference, not copied; positions given to onBindViewHolder and scrollToChannel index
     * into it.
     */
    private final List<Channel> channels;
    private FragmentActivity activity;
    private Channel selectedChannel = null;
    private Channel previousChannel = null;
    /**
     * Zero until setColumnCount is called, and computeItemWidth then falls back to five columns.
     * Items already created keep the size they got.
     */
    private int columnCount;
    /**
     * Read by the holder's bind whenever a channel id is among the favorite ids, so it must be set
     * before such a channel is bound.
     */
    private Widget layoutConfig;

    /**
     * Null until onAttachedToRecyclerView runs.
     */
    private RecyclerView recyclerView;
    /**
     * May be null; clicks are then ignored.
     */
    private ItemClickListener<Channel> clickListener;

    public ChannelAdapter(FragmentActivity activity, List<Channel> channels, ItemClickListener<Channel> listener) {
        this.activity = activity;
        this.channels = channels;
        this.clickListener = listener;
    }

    // Square item size: screen width split into columnCount columns (5 when unset)
    private int computeItemWidth(){
        int count = columnCount > 0 ? columnCount : 5;
        // Uses the default display of the window manager, so the width is the whole screen's, not
        // the parent's.
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        android.graphics.Point size = new android.graphics.Point();
        display.getSize(size);
        int width = size.x;
        // Example: columnCount 4 on a 1080-pixel-wide display gives 1080 / 4 = 270 pixels; integer
        // division drops the remainder, so 1000 / 3 gives 333.
        return width / count;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for scrollToChannel.
        this.recyclerView = recyclerView;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EpgChannelViewModel viewModel = new EpgChannelViewModel();

        HorizontalListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.CHANNEL_ITEM, parent, false);
        // Width and height both come from computeItemWidth, so each item is square.
        binding.getRoot().getLayoutParams().width = computeItemWidth();
        binding.getRoot().getLayoutParams().height = computeItemWidth();
        binding.setViewModel(viewModel);
        // The view model is set on the binding before init, so bind can later reach it through
        // binding.getViewModel().
        viewModel.init(activity, null, binding);
        return new ChannelViewHolder(binding);
    }
    public void scrollToChannel(int position) {
        // scrollToPosition only requests the scroll; the holder may not exist until the next
        // layout pass, hence the listener below.
        recyclerView.scrollToPosition(position);


        // Once the new layout is done, the item at that position gets clicked
        final int finalPosition = position;
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the click happens once, not on every later layout.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(finalPosition);
                // If the item is still not laid out, for example an out-of-range position, nothing
                // is clicked.
                if (viewHolder != null) {
                    // performClick runs the holder's click listener, which passes its channel to
                    // clickListener.
                    viewHolder.itemView.performClick();
                }
            }
        });
    }
    public void setSelectedChannel(Channel channel){
        // Compared by reference. Selecting A, then B, then B again leaves previousChannel as A, so
        // restoreSelection still goes back to A.
        if (channel != selectedChannel){
            previousChannel = selectedChannel;
        }
        this.selectedChannel = channel;
        // Every item rebinds, since any row may change its selected state.
        notifyDataSetChanged();
    }
    public Channel getPreviousChannel(){
        return previousChannel;
    }
    public Channel getSelectedChannel(){
        return selectedChannel;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        holder.bind(channels.get(position));
    }
    public void setColumnCount(int columnCount){
        this.columnCount = columnCount;
    }

    public void restoreSelection(){
        // Example: after A then B are selected, this selects A and makes B the previous channel,
        // so a second call swaps back to B.
        setSelectedChannel(previousChannel);

    }
    public void setLayoutConfig(Widget config){
        layoutConfig = config;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder{

        private HorizontalListItemBinding binding;
        private Channel channel;

        public ChannelViewHolder(HorizontalListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The lambda reads the channel field at click time, so a recycled holder reports the
            // channel it was last bound to.
            binding.getRoot().setOnClickListener(view -> this.onItemClicked(view));
        }

        private void onItemClicked(View view) {
            if (clickListener != null) {
                clickListener.onItemClick(channel);
            }
        }

        public void bind(Channel channel){
            this.channel = channel;

            // Selection is matched by id, so an equal channel held in another object still shows
            // as selected; a null selection marks nothing.
            binding.getViewModel().bindChannel(channel, selectedChannel != null && selectedChannel.getId().equals(channel.getId()));
            if (EpgManager.getFavoriteProvider().getChannelIds().contains(channel.getId())) {
                layoutConfig.getLayout().getEpgFeatures().isChannelFavoritesActive();
            }

        }

    }



}
