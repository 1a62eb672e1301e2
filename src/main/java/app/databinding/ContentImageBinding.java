/*
 * A binding base for a layout with one ImageView. Besides that view, it keeps protected slots for
 * the content, image URL, scheduling, caption, presenter and list position, which subclasses
 * assign and read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import player.BasePresenter;
import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;

public abstract class ContentImageBinding extends ViewDataBinding {
  public final ImageView imageView;

  protected Contents contents;

  protected String imageUrl;

  protected Scheduling scheduling;

  protected String caption;

  protected BasePresenter audience;

  /**
   * Because position is a primitive int, it reads 0 until a subclass assigns it, so it cannot tell
   * "unset" apart from the first position.
   */
  protected int position;

  protected ContentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
