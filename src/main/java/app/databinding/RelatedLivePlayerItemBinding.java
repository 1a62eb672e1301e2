/*
 * Binds a related live player thumbnail. It keeps the image view and two variables, a selected
 * flag and player content, whose setters a subclass implements. It inflates the item from its
 * layout with an optional parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.custom.PlayerContent;

public abstract class RelatedLivePlayerItemBinding extends ViewDataBinding {
    public final ImageView thumbnailImage;
    /**
     * This is a primitive boolean, so getSelected returns false until something stores true.
     */
    protected boolean selected;
    public boolean getSelected() { return selected; }
    protected PlayerContent playerContent;
    public PlayerContent getPlayerContent() { return playerContent; }
    protected PlayerContent mPlayerContent;

    protected boolean mSelected;


    protected RelatedLivePlayerItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView thumbnailImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setPlayerContent(PlayerContent playerContent);

    public static RelatedLivePlayerItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RelatedLivePlayerItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the thumbnail view is added to root at once; with false, root is
        // used only to build its layout params.
        return (RelatedLivePlayerItemBinding)inflateInternal(inflater, tv.telequebec.R.layout.view_holder_related_live_player_d, root, attachToRoot, component);
    }
}
