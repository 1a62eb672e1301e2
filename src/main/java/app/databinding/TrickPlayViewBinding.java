/*
 * Declares a card holding an aspect-ratio thumbnail image and provides static factories that
 * inflate the trick_play_view layout into this binding type. The constructor only stores the two
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TrickPlayViewBinding extends ViewDataBinding {

  protected TrickPlayViewBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @Nullable final androidx.cardview.widget.CardView cardView, @Nullable final com.santalu.aspectratioimageview.AspectRatioImageView thumbnailImage) {
    super(bindingComponent, root, localFieldCount);
    this.cardView = cardView;
    this.thumbnailImage = thumbnailImage;
  }

  @Nullable
  public final androidx.cardview.widget.CardView cardView;

  @Nullable
  public final com.santalu.aspectratioimageview.AspectRatioImageView thumbnailImage;

  @NonNull
  public static TrickPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default binding component and passes root and attachToRoot through, so with
    // attachToRoot true and a non-null root the inflated view is added to root.
    return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrickPlayViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a null root the view is inflated detached and attachToRoot has no effect; the cast
    // throws ClassCastException if the layout's binding is not this type.
    return (TrickPlayViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.trick_play_view, root, attachToRoot, bindingComponent);
  }

}
