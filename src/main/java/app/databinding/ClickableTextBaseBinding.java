/*
 * Abstract binding base for a clickable text item. It exposes final references to the title and
 * description clickable-text views, the icon, the subtitle, the footer and an included rating-bar
 * binding. It also keeps protected variable slots for subclasses to set and read, such as
 * contents, position, presenter, accessibility ids, a line limit, and expanded or favourite state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import player.BasePresenter;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.AssetScreen;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.widgets.widgets.views.other.MultiItemClickableTextView;

public abstract class ClickableTextBaseBinding extends ViewDataBinding {

    protected View.OnTouchListener touchListener;
    protected Contents contents;
    protected int position;
    protected AssetScreen assetScreen;
    protected BasePresenter channel;
    protected DetailsAccessibilityIDs accessibilityIds;
    protected int maxLines;
    /**
     * This is a boxed Boolean, so it can hold null as well as true or false; the same holds for
     * favorite.
     */
    protected Boolean expanded;

    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView footerText;
    public final RatingBarLayoutBinding loadingContainer;
    public final MultiItemClickableTextView descriptionText;
    public final MultiItemClickableTextView titleText;
    protected Boolean favorite;

    protected int placeholder;


    /**
     * Only the view references are assigned here; the protected variable fields keep their Java
     * defaults, null or zero, until a subclass sets them.
     */
    protected ClickableTextBaseBinding(Object object, View view, int localFieldCount, MultiItemClickableTextView clickableText, ImageView icon, TextView subtitle, MultiItemClickableTextView description, RatingBarLayoutBinding loading, TextView footer) {
        super(object, view, localFieldCount);
        this.titleText = clickableText;
        this.iconView = icon;
        this.subtitleView = subtitle;
        this.descriptionText = description;
        this.loadingContainer = loading;
        this.footerText = footer;
    }
}
