/*
 * Declares the views of a related-videos popup, header and footer text, guidelines and a
 * RecyclerView list, with protected listener and string fields for subclasses, and provides static
 * factories that inflate its layout. inflate takes the app-wide default binding component and
 * delegates to inflateWithComponent, which returns the binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RelatedVideosPopupBinding extends ViewDataBinding {
  /**
   * closeListener and itemClickListener are never assigned in this class; they hold whatever
   * subclass code stores and are null otherwise.
   */
  protected android.view.View.OnClickListener closeListener;

  protected String headerText2;

  protected String subtitleText;

  protected String titleText;


  protected RelatedVideosPopupBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount, @Nullable final android.widget.TextView headerText, @Nullable final androidx.constraintlayout.widget.Guideline topGuideline, @Nullable final androidx.constraintlayout.widget.ConstraintLayout rootLayout, @Nullable final androidx.recyclerview.widget.RecyclerView videosList, @Nullable final androidx.constraintlayout.widget.Guideline middleGuideline, @Nullable final android.widget.TextView footerText, @Nullable final androidx.constraintlayout.widget.Guideline bottomGuideline) {
    super(bindingComponent, root, localFieldCount);
    this.headerText = headerText;
    this.topGuideline = topGuideline;
    this.rootLayout = rootLayout;
    this.videosList = videosList;
    this.middleGuideline = middleGuideline;
    this.footerText = footerText;
    this.bottomGuideline = bottomGuideline;
  }

  @Nullable
  public final android.widget.TextView headerText;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline topGuideline;

  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @Nullable
  public final androidx.recyclerview.widget.RecyclerView videosList;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline middleGuideline;

  @Nullable
  public final android.widget.TextView footerText;

  @Nullable
  public final androidx.constraintlayout.widget.Guideline bottomGuideline;

  @Nullable
  protected String emptyMessage;
  @Nullable
  protected String sectionSubtitle;
  @Nullable
  protected String sectionTitle;
  @Nullable
  protected android.view.View.OnClickListener itemClickListener;

  @NonNull
  public static RelatedVideosPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RelatedVideosPopupBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout is inflated with no parent and attachToRoot false, so the caller must add
    // getRoot() to a view hierarchy itself; the cast throws ClassCastException if the inflated
    // binding is not of this type.
    return (RelatedVideosPopupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, tv.telequebec.R.layout.popup_related_videos_player_e, null, false, bindingComponent);
  }

}
