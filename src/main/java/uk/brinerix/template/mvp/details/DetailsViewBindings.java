/*
 * Provides static helpers that push a details screen's data into its views: texts, visibility,
 * layout changes, listeners, images, and button, episode and season lists. Most public methods are
 * thin entry points that forward to a few private helpers. text hides a TextView whose value is
 * empty, visible switches between VISIBLE and GONE, image loads a URL with Picasso or clears the
 * image, and block reads a screen block by its position. Blocks are addressed by index (0 for
 * seasons, 1 for episodes, higher for related content), so one blocks list drives labels,
 * containers and lists alike. Binding the episodes block also stores its list in the shared static
 * field that getEpisodes returns.
 */
package uk.brinerix.template.mvp.details;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.santalu.aspectratioimageview.AspectRatioImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.details.BaseDetailsFragment;
import app.player2.PlayerController;
import app.ui.RatingFormatter;
import player.BasePresenter;
import uk.brinerix.template.adapters.ConditionalButtonsAdapter;
import uk.brinerix.template.adapters.EpisodesAdapter;
import uk.brinerix.template.adapters.FabButtonsAdapter;
import uk.brinerix.template.adapters.SeasonsAdapter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.AccountAssetInfoResponse;
import uk.brinerix.template.models.dto.AssetLayout;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Blocks;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Playlist;
import uk.brinerix.template.widgets.widgets.views.basic.GridCarousel;
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;
import widget.callbacks.WidgetContentsListener;
import widget.callbacks.WidgetPageListener;

/**
 * Static helpers the details bindings call from executeBindings: texts, visibility, images, and the
 * episodes and seasons found in the screen's blocks.
 */
public class DetailsViewBindings {

    /**
     * This is the screen type on which the header views bound below are hidden. It is compared
     * case-sensitively with equals.
     */
    private static final String SCREEN_DETAILS_PAGE = "details_page";
    /**
     * isMovie compares against this value ignoring case, so "Movies" and "MOVIES" match as well.
     */
    private static final String TYPE_MOVIES = "movies";

    /** Episodes of the last bound episodes block, read back by the details fragments. */
    public static List<Contents> episodes;

    /**
     * Returns the shared list. It stays null until setEpisodes runs or an episodes block whose
     * playlist has a non-null list is bound.
     */
    public static List<Contents> getEpisodes() {
        return episodes;
    }

    /**
     * Replaces the shared list outright; the next episodes bind with a non-null list overwrites it
     * again.
     */
    public static void setEpisodes(List<Contents> list) {
        episodes = list;
    }

    // ---- plain helpers

    private static void text(TextView view, CharSequence value) {
        // Null views are skipped, so bindings can pass optional views. A null or empty value hides
        // the view as GONE, so it takes no layout space: "" hides the view and "Drama" shows it.
        if (view == null) return;
        view.setText(value);
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    private static void visible(View view, boolean visible) {
        // Hiding uses GONE rather than INVISIBLE, so a hidden view leaves no gap.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static void image(ImageView view, String url) {
        if (view == null) return;
        // An empty URL clears any earlier drawable, so the view doesn't keep the image from a
        // previous bind.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        // Picasso loads the image asynchronously and sets it on the view once it arrives.
        Picasso.get().load(url).into(view);
    }

    private static void ratio(View view, Object aspectRatio) {
        // The ratio is applied only to an AspectRatioImageView and only for a positive Number of
        // any type. For example, 1.5 as a Double is applied, while 0, -1, null or a String leave
        // the current ratio unchanged.
        if (view instanceof AspectRatioImageView && aspectRatio instanceof Number && ((Number) aspectRatio).floatValue() > 0) {
            ((AspectRatioImageView) view).setRatio(((Number) aspectRatio).floatValue());
        }
    }

    private static Blocks block(List<?> blocks, int index) {
        // An index past the end, or an element that isn't a Blocks, gives null rather than a
        // block. For example, index 2 on a two-element list gives null.
        if (blocks == null || blocks.size() <= index) return null;
        Object block = blocks.get(index);
        return block instanceof Blocks ? (Blocks) block : null;
    }

    private static String blockTitle(List<?> blocks, int index) {
        Blocks block = block(blocks, index);
        // A null at any step, whether a missing block or a missing playlist, makes the title null,
        // which text then hides.
        Playlist playlist = block != null ? block.getPlaylist() : null;
        return playlist != null ? playlist.getName() : null;
    }

    private static List<Contents> blockContents(List<?> blocks, int index) {
        Blocks block = block(blocks, index);
        Playlist playlist = block != null ? block.getPlaylist() : null;
        // Gives null for a missing block or playlist, and otherwise passes on the playlist's list,
        // which may itself be null or empty.
        return playlist != null ? playlist.getContents() : null;
    }

    private static boolean hasContents(List<?> blocks, int index) {
        List<Contents> contents = blockContents(blocks, index);
        // A block counts as having content only when its playlist's list is non-null and
        // non-empty.
        return contents != null && !contents.isEmpty();
    }

    private static String join(List<?> names) {
        // Joins the elements with ", " using each element's toString. For example, [a, b] gives
        // "a, b"; an empty list gives an empty string, which text hides.
        return names == null ? null : TextUtils.join(", ", names);
    }

    private static boolean isMovie(String type) {
        // equalsIgnoreCase returns false for null, so a null type never counts as a movie.
        return TYPE_MOVIES.equalsIgnoreCase(type);
    }

    // The episodes block is the second block of a details screen, the seasons block the first.
    private static void bindEpisodesBlock(View view, List<?> blocks) {
        List<Contents> list = blockContents(blocks, 1);
        // A missing list leaves the shared list from the previous bind in place. An empty list
        // replaces it and still hides the view.
        if (list != null) episodes = list;
        visible(view, list != null && !list.isEmpty());
    }

    private static void bindSeasonsBlock(View view, List<?> blocks) {
        // The seasons container shows only when the first block has at least one item.
        visible(view, hasContents(blocks, 0));
    }

    // A list without a layout manager of its own lays out its items in a row.
    private static void horizontal(RecyclerView list) {
        // An existing layout manager is kept, so a manager set earlier stays in force. Only a list
        // without one gets a horizontal, non-reversed LinearLayoutManager.
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    private static void bindButtonList(View view, List<?> fullButtons, List<?> iconButtons, AssetLayoutListener listener, String screenType, BaseDetailsFragment fragment, Boolean entitled) {
        // The container shows when either list has an item; for example, null full buttons with
        // one icon button still show it.
        boolean any = (fullButtons != null && !fullButtons.isEmpty()) || (iconButtons != null && !iconButtons.isEmpty());
        visible(view, any);
        // The list shows the layout's buttons: icon buttons alone as fabs, otherwise as conditional buttons.
        if (!(view instanceof RecyclerView) || !any || listener == null) return;
        RecyclerView list = (RecyclerView) view;
        horizontal(list);
        // Only a fragment that is itself a PlayerController reaches the adapters; any other
        // fragment gives null.
        PlayerController controller = fragment instanceof PlayerController ? (PlayerController) fragment : null;
        // Null full buttons select the fab adapter for the icon buttons alone. An empty but
        // non-null full list still takes the combined path below.
        if (fullButtons == null) {
            // The icon list is copied into a new ArrayList before it is handed to the adapter.
            list.setAdapter(new FabButtonsAdapter(controller, new ArrayList<>((List<AssetLayout.IconButton>) iconButtons), listener, entitled));
            return;
        }
        // Full buttons come first and icon buttons are appended after them. For example, two full
        // buttons and one icon button give three items with the icon button last.
        List<AssetLayout.BaseButton> buttons = new ArrayList<>((List<AssetLayout.BaseButton>) fullButtons);
        if (iconButtons != null) buttons.addAll((List<AssetLayout.BaseButton>) iconButtons);
        // The screen type string is parsed into the adapter's ScreenType before the adapter is
        // built.
        list.setAdapter(new ConditionalButtonsAdapter(controller, ConditionalButtonsAdapter.ScreenType.Companion.parse(screenType), buttons, null, listener, entitled, true));
    }

    private static void bindCarouselScreen(View view, AssetScreen screen) {
        // The related-content area shows only when the screen has more than two blocks, that is,
        // something beyond the seasons and episodes blocks; three blocks show it and two hide it.
        // getBlocks is called without a null check, so a non-null screen must return a list.
        visible(view, screen != null && screen.getBlocks().size() > 2);
    }

    // ---- texts

    public static void bindTitle(TextView view, Contents contents, DetailsPresenter presenter) {
        // A null content passes null to text, which hides the title.
        text(view, contents != null ? contents.getName() : null);
    }

    public static void bindMeta(TextView view, Contents contents, DetailsPresenter presenter) {
        // The content formats its info fields itself; a null content hides the view.
        text(view, contents != null ? contents.getFormattedMultipleInfoFields(true) : null);
    }

    public static void bindMetaSnippet(View view, Contents contents, DetailsPresenter presenter, Boolean plain) {
        if (view instanceof TextView) {
            // Only views that are TextViews are bound, and a null plain flag counts as false.
            text((TextView) view, contents != null ? contents.getGenrelessMultipleInfo(Boolean.TRUE.equals(plain)) : null);
        }
    }

    public static void bindGenrelessInfo(TextView view, Contents contents, Boolean plain) {
        text(view, contents != null ? contents.getGenrelessMultipleInfo(Boolean.TRUE.equals(plain)) : null);
    }

    public static void bindFormattedTimeInfo(View view, Contents contents, Boolean plain) {
        if (view instanceof TextView) {
            boolean p = Boolean.TRUE.equals(plain);
            // The plain flag is resolved the same way as in bindMetaSnippet, with null meaning
            // false.
            text((TextView) view, contents != null ? contents.getFormattedTimeGenrelessMultipleInfo(p, true, true, true) : null);
        }
    }

    public static void setContentDetails(TextView view, Contents contents, Boolean plain) {
        // Goes through the same formatted time info as bindFormattedTimeInfo.
        bindFormattedTimeInfo(view, contents, plain);
    }

    public static void bindContentText(View view, Contents contents) {
        // Only a TextView gets the description; a null content hides it.
        if (view instanceof TextView) text((TextView) view, contents != null ? contents.getDetailsDescription() : null);
    }

    public static void bindContentDetails(View view, Contents contents) {
        bindContentText(view, contents);
    }

    public static void bindContentInfo(View view, Contents contents) {
        // Always asks for the non-plain genreless info.
        if (view instanceof TextView) text((TextView) view, contents != null ? contents.getGenrelessMultipleInfo(false) : null);
    }

    public static void bindDurationText(View view, Contents contents, Object state) {
        // Takes the time-based info with its own set of formatter flags, so it can differ from
        // bindFormattedTimeInfo for the same content.
        if (view instanceof TextView) text((TextView) view, contents != null ? contents.getFormattedTimeGenrelessMultipleInfo(false, false, true, false) : null);
    }

    public static void bindSeasonEpisodeLabel(TextView view, Contents contents, BasePresenter presenter) {
        // The episode number and name are joined by " - ".
        text(view, contents != null ? contents.getEpisodeNumberAndName(" - ") : null);
    }

    public static void bindSeasonLabel(TextView view, Boolean underlined, Contents contents, String label) {
        // A non-empty label wins over the content's name; a null or empty label falls back to the
        // name.
        text(view, !TextUtils.isEmpty(label) ? label : (contents != null ? contents.getName() : null));
    }

    public static void bindSeasonsLabel(TextView view, Contents contents, DetailsPresenter presenter) {
        text(view, contents != null ? contents.getSeasonName() : null);
    }

    public static void bindSeasonsLabel(TextView view, List<?> blocks) {
        // Uses the first block's playlist name as the seasons label.
        text(view, blockTitle(blocks, 0));
    }

    public static void setSeasonsLabel(TextView view, List<?> blocks) {
        bindSeasonsLabel(view, blocks);
    }

    public static void bindCastLabel(TextView view, Contents contents, DetailsPresenter presenter, Boolean showTitle) {
        // Shows the cast label only when the content has at least one actor. getActors is called
        // without a null check, so a non-null content must return a list.
        visible(view, contents != null && !contents.getActors().isEmpty());
    }

    public static void bindActors(TextView view, List<?> actors, BasePresenter presenter) {
        text(view, join(actors));
    }

    public static void bindDirectors(TextView view, List<?> directors, BasePresenter presenter) {
        text(view, join(directors));
    }

    public static void bindCommaList(View view, List<?> names, String label, DetailsPresenter presenter) {
        // Only a TextView is filled, with the names joined by commas.
        if (view instanceof TextView) text((TextView) view, join(names));
    }

    public static void bindClickableNames(View view, List<?> names, String label, DetailsPresenter presenter) {
        bindCommaList(view, names, label, presenter);
    }

    public static void bindLabeledList(View view, List<?> names, int labelRes, BasePresenter presenter) {
        if (!(view instanceof TextView)) return;
        // An empty or null list hides the view before the label resource is looked up.
        if (names == null || names.isEmpty()) {
            visible(view, false);
            return;
        }
        // The label resource text and a space come before the joined names. For example, a label
        // "Cast:" with [A, B] gives "Cast: A, B".
        text((TextView) view, view.getContext().getString(labelRes) + " " + join(names));
    }

    public static void bindContinueButtonText(TextView view, Contents contents, BasePresenter presenter, AssetLayout.BaseButton button, Contents featured) {
        // Unlike text, this sets the button's title without touching visibility, and does nothing
        // when the button is null.
        if (view != null && button != null) view.setText(button.getTitle());
    }

    // Titles of the screen's blocks: the first block holds the seasons, the second the episodes.

    public static void bindBlocksTitle(TextView view, List<?> blocks) {
        // Reads the third block (index 2), the first one after seasons and episodes.
        text(view, blockTitle(blocks, 2));
    }

    public static void bindBlocksText(TextView view, List<?> blocks) {
        bindBlocksTitle(view, blocks);
    }

    public static void setBlocksText(TextView view, List<?> blocks) {
        bindBlocksTitle(view, blocks);
    }

    public static void bindSectionTitle(TextView view, List<?> blocks) {
        text(view, blockTitle(blocks, 0));
    }

    public static void bindPlaylistTitle(TextView view, List<?> blocks) {
        // Reads the second block, so it gives the same title as the episodes label.
        text(view, blockTitle(blocks, 1));
    }

    public static void bindEpisodesLabel(TextView view, List<?> blocks) {
        text(view, blockTitle(blocks, 1));
    }

    public static void setEpisodesLabel(TextView view, List<?> blocks) {
        bindEpisodesLabel(view, blocks);
    }

    // ---- visibility and layout

    public static void bindBlocksContainer(LinearLayout view, List<?> blocks) {
        // Shown only when the third block's playlist has items.
        visible(view, hasContents(blocks, 2));
    }

    public static void bindEpisodesContainer(LinearLayout view, List<?> blocks) {
        // Shown only when the episodes block at index 1 has items.
        visible(view, hasContents(blocks, 1));
    }

    public static void setVisibleIfBlocksHaveContent(LinearLayout view, List<?> blocks) {
        // Checks only that the list has elements, not that any block has contents; a single empty
        // block still shows the view.
        visible(view, blocks != null && !blocks.isEmpty());
    }

    public static void bindContentsContainer(LinearLayout view, Contents contents) {
        // A non-null content is enough to show the view, whatever its fields hold.
        visible(view, contents != null);
    }

    public static void bindActions(LinearLayout view, Contents contents) {
        visible(view, contents != null);
    }

    public static void bindPresenter(LinearLayout view, DetailsPresenter presenter) {
        visible(view, presenter != null);
    }

    public static void bindScreen(LinearLayout view, AssetScreen screen) {
        bindCarouselScreen(view, screen);
    }

    public static void bindScreenLayout(LinearLayout view, AssetScreen screen) {
        bindCarouselScreen(view, screen);
    }

    public static void setVisibleIfMovie(View view, Contents contents) {
        // A null content hides the view.
        visible(view, contents != null && contents.isMovie());
    }

    public static void setGoneIfMovie(View view, Contents contents) {
        // A null content counts as not a movie, so the view shows.
        visible(view, contents == null || !contents.isMovie());
    }

    public static void setVisibleUnlessDetailsPage(RelativeLayout view, String screenType) {
        // Calling equals on the constant tolerates a null screenType, which shows the view.
        visible(view, !SCREEN_DETAILS_PAGE.equals(screenType));
    }

    public static void setVisibleUnlessDetailsPageRatio(AspectRatioImageView view, String screenType) {
        visible(view, !SCREEN_DETAILS_PAGE.equals(screenType));
    }

    public static void setTrailerVisibility(LinearLayout view, String screenType, Boolean loading) {
        // A null loading flag counts as not loading, so the view shows.
        visible(view, !Boolean.TRUE.equals(loading));
    }

    public static void setType(LinearLayout view, String type) {
        // A null or non-movie type shows the view; a movie type of any letter case hides it.
        visible(view, !isMovie(type));
    }

    public static void applyScreenType(RelativeLayout view, String screenType) {
        visible(view, !SCREEN_DETAILS_PAGE.equals(screenType));
    }

    public static void setScreenType(AspectRatioImageView view, String screenType) {
        visible(view, !SCREEN_DETAILS_PAGE.equals(screenType));
    }

    public static void setActionContainerStyle(LinearLayout view, String screenType, Boolean showBackground) {
        // When showBackground isn't true the background is removed; true leaves whatever
        // background is already set.
        if (view != null && !Boolean.TRUE.equals(showBackground)) view.setBackground(null);
    }

    public static void applyMoviesLayoutParams(View view, String type) {
        if (view == null || !isMovie(type)) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Movies stretch the view to the parent's width; other types keep their current width.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(lp);
        }
    }

    public static void applyMovieWidth(View view, String type) {
        applyMoviesLayoutParams(view, type);
    }

    public static void applyElementSpacingPadding(ViewGroup view, AssetScreen screen) {
        if (view == null) return;
        // The dimension is cut down to whole pixels. Only start and end padding change, so top and
        // bottom keep their current values.
        int padding = (int) view.getResources().getDimension(tv.telequebec.R.dimen.main_margin);
        view.setPaddingRelative(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    public static void applyGradientBackground(LinearLayout view, DetailsPresenter presenter) {
    }

    public static void applyDetailsColor(View view, Contents contents) {
    }

    public static void setTopMarginForIconButtons(LinearLayout view, boolean apply) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // true sets the top margin to main_margin in whole pixels, and false resets it to 0. Views
        // without margin params are left alone.
        lp.topMargin = apply ? (int) view.getResources().getDimension(tv.telequebec.R.dimen.main_margin) : 0;
        view.setLayoutParams(lp);
    }

    public static void setViewAllMargins(LinearLayout view, boolean apply) {
        setTopMarginForIconButtons(view, apply);
    }

    public static void bindSpinner(ViewGroup view, List<?> blocks, DetailsAccessibilityIDs ids, String type, String title, AccountAssetInfoResponse info) {
        // Only the seasons block's visibility is bound here.
        bindSeasonsBlock(view, blocks);
    }

    public static void setExtraInfo(ViewGroup view, List<?> blocks, DetailsAccessibilityIDs ids, String type, String title, AccountAssetInfoResponse info) {
        bindSeasonsBlock(view, blocks);
    }

    // ---- listeners

    public static void setClickListener(View view, View.OnClickListener listener) {
        // A null listener clears any earlier click listener.
        if (view != null) view.setOnClickListener(listener);
    }

    public static void setActionClickListener(LinearLayout view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    public static void setTouchListener(SimpleRatingBar view, View.OnTouchListener listener) {
        // A null view is skipped, and a null listener clears any earlier touch listener.
        if (view != null) view.setOnTouchListener(listener);
    }

    // ---- rating and progress

    public static void bindRating(SimpleRatingBar view, Number rating, String description) {
        if (view == null) return;
        // A null rating shows zero stars.
        view.setRating(rating != null ? RatingFormatter.percentToStars(rating.floatValue()) : 0f); // the asset's rating is in percent
        view.setContentDescription(description);
    }

    public static void bindWatchProgress(ProgressBar view, Contents contents, BasePresenter presenter) {
        if (view == null || contents == null) return;
        // getBookmarkPercentage is called with a null argument. A negative result is clamped to 0
        // for the bar and, like 0, hides it. For example, 35 shows the bar at 35, and -1 hides it
        // at 0.
        int percent = contents.getBookmarkPercentage(null);
        view.setProgress(Math.max(percent, 0));
        visible(view, percent > 0);
    }

    public static void updateProgressBarVisible(ProgressBar view, Contents contents, BasePresenter presenter, AssetLayout.BaseButton button, Contents featured) {
        // When featured content is given, its progress is shown instead of the page content's.
        bindWatchProgress(view, featured != null ? featured : contents, presenter);
    }

    public static void updateProgressBarHidden(ProgressBar view, Contents contents, BasePresenter presenter, AssetLayout.BaseButton button, Contents featured) {
        visible(view, false);
    }

    // ---- images

    public static void loadImage(ImageView view, String url, Object width, int height, String title) {
        // The content description is set even when the URL is empty and the image is cleared.
        image(view, url);
        if (view != null) view.setContentDescription(title);
    }

    public static void loadDefaultImage(AspectRatioImageView view, String url, String title) {
        // Passes zero sizes, which loadImage doesn't use for the load.
        loadImage(view, url, 0, 0, title);
    }

    public static void loadThumbnail(AspectRatioImageView view, String url, Object width, int height, String suffix) {
        image(view, url);
    }

    public static void loadScaledImage(ImageView view, String url, String scaleType) {
        image(view, url);
    }

    public static void loadImageWithRatio(ImageView view, String url, String scaleType, Object aspectRatio) {
        ratio(view, aspectRatio);
        // The ratio is set first and the load follows; the ratio still applies when the URL is
        // empty and the image is cleared.
        image(view, url);
    }

    public static void loadImageOnLayout(AspectRatioImageView view, String url, ProgressBar progressBar, String title, Object aspectRatio) {
        // The progress bar is hidden straight away, before the image load finishes.
        visible(progressBar, false);
        loadImageWithRatio(view, url, null, aspectRatio);
    }

    public static void loadImageWithSize(AspectRatioImageView view, String url, ProgressBar progressBar, int width, int height, String title, Object aspectRatio) {
        loadImageOnLayout(view, url, progressBar, title, aspectRatio);
    }

    public static void loadBackgroundImage(AspectRatioImageView view, String url, String title, Object aspectRatio) {
        loadImageWithRatio(view, url, null, aspectRatio);
    }

    public static void loadBackgroundImage(AspectRatioImageView view, String url, Object loader, int width, int height, String language, Object aspectRatio) {
        loadImageWithRatio(view, url, null, aspectRatio);
    }

    public static void bindBackgroundImage(AspectRatioImageView view, String background, String url, Object aspectRatio) {
        // A non-empty background URL takes precedence over url.
        loadImageWithRatio(view, !TextUtils.isEmpty(background) ? background : url, null, aspectRatio);
    }

    public static void loadPosterImage(AspectRatioImageView view, String url, Object loader, String language, Object aspectRatio) {
        loadImageWithRatio(view, url, null, aspectRatio);
    }

    public static void loadPosterImage(Object view, String url, String title, Object aspectRatio) {
        // Views that aren't ImageViews are ignored.
        if (view instanceof ImageView) loadImageWithRatio((ImageView) view, url, null, aspectRatio);
    }

    public static void loadMovieImage(ImageView view, String url, String title, String type, Object aspectRatio) {
        loadImageWithRatio(view, url, null, aspectRatio);
    }

    public static void setImage(ImageView view, String url, String title, String type, Object aspectRatio) {
        loadImageWithRatio(view, url, null, aspectRatio);
    }

    public static void setAspectRatio(AspectRatioImageView view, Object aspectRatio) {
        ratio(view, aspectRatio);
    }

    public static void bindImageRatio(AspectRatioImageView view, Object aspectRatio) {
        ratio(view, aspectRatio);
    }

    // ---- buttons

    public static void bindButtons(View view, ArrayList<AssetLayout.FullButton> fullButtons, AssetLayoutListener listener, ArrayList<AssetLayout.IconButton> iconButtons, String screenType, BaseDetailsFragment fragment, Boolean flag1, Boolean flag2) {
        // flag1 becomes the adapters' entitled flag.
        bindButtonList(view, fullButtons, iconButtons, listener, screenType, fragment, flag1);
    }

    public static void bindCombinedButtons(RecyclerView view, ArrayList<AssetLayout.FullButton> fullButtons, AssetLayoutListener listener, ArrayList<AssetLayout.IconButton> iconButtons, String screenType, BaseDetailsFragment fragment, Boolean flag1, Boolean flag2) {
        bindButtonList(view, fullButtons, iconButtons, listener, screenType, fragment, flag1);
    }

    public static void setButtons(RecyclerView view, ArrayList<AssetLayout.FullButton> fullButtons, AssetLayoutListener listener, ArrayList<AssetLayout.IconButton> iconButtons, String screenType, BaseDetailsFragment fragment, Boolean flag1, Boolean flag2) {
        bindButtonList(view, fullButtons, iconButtons, listener, screenType, fragment, flag1);
    }

    public static void bindButtonsForScreen(View view, ArrayList<AssetLayout.FullButton> fullButtons, AssetLayoutListener listener, String screenType, BaseDetailsFragment fragment, Boolean flag1, Boolean flag2) {
        // Passes no icon buttons, so only the full buttons decide visibility and the combined
        // adapter is used.
        bindButtonList(view, fullButtons, null, listener, screenType, fragment, flag1);
    }

    public static void bindFullButtons(View view, ArrayList<AssetLayout.FullButton> fullButtons, AssetLayoutListener listener, String screenType, BaseDetailsFragment fragment, Boolean flag1, Boolean flag2) {
        bindButtonList(view, fullButtons, null, listener, screenType, fragment, flag1);
    }

    public static void setFullButtons(RecyclerView view, ArrayList<AssetLayout.FullButton> fullButtons, AssetLayoutListener listener, String screenType, BaseDetailsFragment fragment, Boolean flag1, Boolean flag2) {
        bindButtonList(view, fullButtons, null, listener, screenType, fragment, flag1);
    }

    public static void bindFabButtons(RecyclerView view, ArrayList<AssetLayout.IconButton> iconButtons, AssetLayoutListener listener, String screenType, BaseDetailsFragment fragment, Boolean flag) {
        // Passes null full buttons, which selects the fab adapter.
        bindButtonList(view, null, iconButtons, listener, screenType, fragment, flag);
    }

    public static void setIconButtons(RecyclerView view, ArrayList<AssetLayout.IconButton> iconButtons, AssetLayoutListener listener, String screenType, BaseDetailsFragment fragment, Boolean flag) {
        bindButtonList(view, null, iconButtons, listener, screenType, fragment, flag);
    }

    public static void bindIconButtons(View view, ArrayList<AssetLayout.IconButton> iconButtons, ArrayList<AssetLayout.FullButton> fullButtons, AssetLayoutListener listener, String screenType, BaseDetailsFragment fragment, Boolean flag, Contents contents, DetailsPresenter presenter) {
        // Keeps the same order as the combined bindings, with full buttons before icon buttons.
        bindButtonList(view, fullButtons, iconButtons, listener, screenType, fragment, flag);
    }

    public static void bindProgressBarButtons(View view, ArrayList<AssetLayout.IconButton> iconButtons, ArrayList<AssetLayout.FullButton> fullButtons, AssetLayoutListener listener, String screenType, BaseDetailsFragment fragment, Boolean flag, Contents contents, DetailsPresenter presenter) {
        bindButtonList(view, fullButtons, iconButtons, listener, screenType, fragment, flag);
    }

    // ---- episodes

    public static void bindEpisodes(View view, List<?> blocks, PlayerController controller, DetailsAccessibilityIDs ids, String type, EpisodesAdapter.EpisodesListener listener, Boolean flag, Object column, AccountAssetInfoResponse info) {
        // Binds the episodes block's visibility and updates the shared episode list.
        bindEpisodesBlock(view, blocks);
    }

    public static void bindEpisodes(View view, List<?> blocks, PlayerController controller, DetailsAccessibilityIDs ids, String type, EpisodesAdapter.EpisodesListener listener, Boolean flag, Object column, AccountAssetInfoResponse info, DetailsPresenter presenter) {
        bindEpisodesBlock(view, blocks);
    }

    public static void bindEpisodesDetails(RecyclerView view, List<?> blocks, PlayerController controller, DetailsAccessibilityIDs ids, String type, EpisodesAdapter.EpisodesListener listener, Boolean flag, Object index, AccountAssetInfoResponse info) {
        bindEpisodesBlock(view, blocks);
    }

    public static void bindEpisodesDetailsList(RecyclerView view, List<?> blocks, PlayerController controller, DetailsAccessibilityIDs ids, float margin, String type, EpisodesAdapter.EpisodesListener listener, Boolean flag, AccountAssetInfoResponse info, Boolean flag2, DetailsPresenter presenter) {
        bindEpisodesBlock(view, blocks);
    }

    public static void bindEpisodesList(RecyclerView view, List<?> blocks, PlayerController controller, String type, EpisodesAdapter.EpisodesListener listener, Boolean flag, AccountAssetInfoResponse info) {
        bindEpisodesBlock(view, blocks);
        // The default template lists the episodes block's episodes in a row, shaped as its widget's layout.
        Blocks block = block(blocks, 1);
        // Only a second block whose type is episodes gets an adapter. Visibility and the shared
        // list are updated before this either way.
        if (view == null || block == null || !block.isBlockType("episodes")) return;
        horizontal(view);
        // The format ratio comes from the layout of the block's first content entry, so that entry
        // must exist.
        view.setAdapter(new EpisodesAdapter(block.getPlaylist(), controller, listener, type, block.getContent().get(0).getLayout().getAssetsFormatRatio()));
    }

    public static void bindEpisodesPosted(RecyclerView view, List<?> blocks, PlayerController controller, DetailsAccessibilityIDs ids, float margin, String type, EpisodesAdapter.EpisodesListener listener, Object width, AccountAssetInfoResponse info) {
        bindEpisodesBlock(view, blocks);
    }

    public static void setEpisodes(RecyclerView view, List<?> blocks, PlayerController controller, DetailsAccessibilityIDs ids, float margin, String type, EpisodesAdapter.EpisodesListener listener, Object index, AccountAssetInfoResponse info) {
        bindEpisodesBlock(view, blocks);
    }

    public static void setEpisodes(RecyclerView view, List<?> blocks, PlayerController controller, DetailsAccessibilityIDs ids, float margin, String type, EpisodesAdapter.EpisodesListener listener, Boolean flag, AccountAssetInfoResponse info, Boolean flag2, DetailsPresenter presenter) {
        bindEpisodesBlock(view, blocks);
    }

    /** Sets the series of the asset on each episode that has none. */
    public static void assignSeriesToEpisodes(List<Contents> list, Contents asset) {
        // Series that are already set are left as they are, and null episodes in the list are
        // skipped.
        if (list == null || asset == null) return;
        for (Contents episode : list) {
            if (episode != null && episode.getSeries() == null) episode.setSeries(asset);
        }
    }

    // ---- seasons

    public static void bindSeasons(View view, List<?> blocks, DetailsAccessibilityIDs ids, String type, DetailsPresenter presenter, SeasonsAdapter.SeasonsListener listener, AssetLayout layout, String title, String subtitle, BaseDetailsFragment fragment, AccountAssetInfoResponse info) {
        bindSeasonsBlock(view, blocks);
    }

    public static void bindSeasons(RecyclerView view, List<?> blocks, DetailsAccessibilityIDs ids, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, String arg8, Object arg9, Object arg10, AccountAssetInfoResponse info) {
        bindSeasonsBlock(view, blocks);
    }

    public static void bindSeasonsDefault(RecyclerView view, List<?> blocks, DetailsAccessibilityIDs ids, String type, DetailsPresenter presenter, SeasonsAdapter.SeasonsListener listener, AssetLayout layout, String title, String subtitle, BaseDetailsFragment fragment, AccountAssetInfoResponse info) {
        bindSeasonsBlock(view, blocks);
        // The default template lists the seasons block's seasons; the one the page was opened on (subtitle, its id) is selected.
        Blocks block = block(blocks, 0);
        // Without a seasons-typed first block or without a layout, only visibility is set.
        if (view == null || block == null || !block.isBlockType("seasons") || layout == null) return;
        List<Contents> seasons = block.getPlaylist().getContents();
        int selected = 0;
        // Compares each season's id, as a string, with subtitle. The last match wins, and no match
        // leaves the first season selected. For example, subtitle "42" with ids 41 and 42 selects
        // index 1.
        for (int i = 0; seasons != null && i < seasons.size(); i++) {
            if (String.valueOf(seasons.get(i).getId()).equals(subtitle)) selected = i;
        }
        // The horizontal manager is set only when the list has none, as in the episodes list.
        horizontal(view);
        PlayerController controller = fragment instanceof PlayerController ? (PlayerController) fragment : null;
        // A null seasonSelectionType is passed on as an empty string.
        view.setAdapter(new SeasonsAdapter(block.getPlaylist(), controller, ids, listener, presenter, block.getContent().get(0).getLayout(),
                layout.seasonSelectionType != null ? layout.seasonSelectionType : "", layout.expandEpisodeCell, selected, false));
    }

    public static void setSeasonBlocks(RecyclerView view, List<?> blocks, DetailsAccessibilityIDs ids, float margin, String type, DetailsPresenter presenter, SeasonsAdapter.SeasonsListener listener, AssetLayout layout, String title, String subtitle, BaseDetailsFragment fragment, AccountAssetInfoResponse info) {
        bindSeasonsBlock(view, blocks);
    }

    // ---- carousels of related content (the blocks after seasons and episodes)

    public static void bindCarousel(GridCarousel view, AssetScreen screen, PlayerController controller, DetailsAccessibilityIDs ids, float margin, String type, WidgetContentsListener contentsListener, WidgetPageListener pageListener) {
        // Shows the carousel only when the screen has a block beyond seasons and episodes.
        bindCarouselScreen(view, screen);
    }

    public static void bindGridCarousel(View view, AssetScreen screen, PlayerController controller, DetailsAccessibilityIDs ids, float margin, String type, WidgetContentsListener contentsListener, WidgetPageListener pageListener) {
        bindCarouselScreen(view, screen);
    }

    public static void bindGridCarouselItems(GridCarousel view, AssetScreen screen, PlayerController controller, DetailsAccessibilityIDs ids, float margin, String type, WidgetContentsListener contentsListener, WidgetPageListener pageListener) {
        bindCarouselScreen(view, screen);
    }

    public static void setCarousel(View view, AssetScreen screen, PlayerController controller, DetailsAccessibilityIDs ids, float margin, String type, WidgetContentsListener contentsListener, WidgetPageListener pageListener) {
        bindCarouselScreen(view, screen);
    }

    public static void bindDefaultGridCarousel(GridCarousel view, AssetScreen screen, PlayerController controller, DetailsAccessibilityIDs ids, String type, WidgetContentsListener contentsListener, WidgetPageListener pageListener) {
        bindCarouselScreen(view, screen);
    }

    public static void bindDetailsCarousel(GridCarousel view, AssetScreen screen, PlayerController controller, DetailsAccessibilityIDs ids, String type, WidgetContentsListener contentsListener, WidgetPageListener pageListener) {
        bindCarouselScreen(view, screen);
    }

    public static void bindWidgets(View view, AssetScreen screen, PlayerController controller, DetailsAccessibilityIDs ids, String type, WidgetContentsListener contentsListener, WidgetPageListener pageListener) {
        bindCarouselScreen(view, screen);
    }

    public static void setupRelatedCarousel(View view, AssetScreen screen, Object host, DetailsAccessibilityIDs ids, String type, WidgetContentsListener contentsListener, WidgetPageListener pageListener) {
        // Like the other carousel entry points, this only sets visibility from the screen's block
        // count.
        bindCarouselScreen(view, screen);
    }
}
