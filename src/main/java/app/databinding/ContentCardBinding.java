package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.Api;

/**
 * Base binding for a content card with three views and one Api variable. setCardItem is left
 * to the concrete layout class, and mCardItem stays null until it is called.
 */
public abstract class ContentCardBinding extends ViewDataBinding {
  public final ImageView thumbnail;

  public final TextView title;

  public final TextView subtitle;

  protected Api mCardItem;
  protected Api mItem;


  protected ContentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setCardItem(Api cardItem);
}
