/*
 * Lists genres in a RecyclerView, highlights the selected one and reports clicks to a listener.
 * Each item gets its own view model when created, and bind marks a genre selected when its slug
 * matches the selected genre's slug, ignoring case. setSelectedGenre remembers the former
 * selection in previousGenre and redraws only the old and new rows, and reselectGenre steps back
 * to it. A click on the row holding the selected genre object is not reported.
 */
package fp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.binding.GenresListItemBinding;
import listeners.ItemClickListener;
import app.epg5.ChannelHeaderViewModel;

import app.epg.resources.LayoutIds;

import java.util.List;

import se.melravel.tvepg.model.Genre;

public class GenreAdapter<T> extends RecyclerView.Adapter<GenreAdapter<T>.GenreViewHolder> {
    private final List<Genre> genres;
    private FragmentActivity activity;
    private Genre selectedGenre = null;
    private Genre previousGenre = null;

    private ItemClickListener<Genre> clickListener;

    public GenreAdapter(FragmentActivity activity, List<Genre> genres, ItemClickListener<Genre> listener) {
        this.activity = activity;
        this.genres = genres;
        this.clickListener = listener;
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChannelHeaderViewModel viewModel = new ChannelHeaderViewModel();

        GenresListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.GENRE_ITEM, parent, false);
        binding.setViewModel(viewModel);
        viewModel.init(activity, null, binding);
        return new GenreViewHolder(binding);
    }

    public void setSelectedGenre(Genre genre){

        // The old index is taken before the field changes; indexOf gives -1 for null or a genre
        // not in the list.
        int oldIndex = genres.indexOf(selectedGenre);
        // Selecting the same genre again keeps previousGenre, so reselectGenre still returns to
        // the earlier one.
        if (genre != selectedGenre){
            previousGenre = selectedGenre;
        }
        this.selectedGenre = genre;

        // Only the two affected rows rebind. Example: moving the selection from index 2 to index 5
        // rebinds rows 2 and 5.
        notifyItemChanged(oldIndex);
        notifyItemChanged(genres.indexOf(genre));
    }
    public Genre getPreviousGenre(){
        return previousGenre;
    }
    public Genre getSelectedGenre(){
        return selectedGenre;
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position) {
        holder.bind(genres.get(position));
    }
    public void reselectGenre(){
        // Example: after A then B are selected, this selects A and makes B the previous genre.
        setSelectedGenre(previousGenre);
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    public class GenreViewHolder extends RecyclerView.ViewHolder{

        private GenresListItemBinding binding;
        private Genre genre;

        public GenreViewHolder(GenresListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(view -> this.onItemClicked(view));
        }

        private void onItemClicked(View view) {
            // Reference check: clicking the row that holds the selected genre object does nothing,
            // while a different object with the same slug still fires.
            if (clickListener != null && selectedGenre != genre) {
                clickListener.onItemClick(genre);
            }
        }

        public void bind(Genre genre){
            this.genre = genre;

            // Case-insensitive slug match, so the highlight follows equal slugs even across
            // different Genre objects.
            binding.getViewModel().bind(genre, selectedGenre != null && selectedGenre.getSlug().equalsIgnoreCase(genre.getSlug()));
        }

    }



}
