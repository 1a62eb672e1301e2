/*
 * Abstract binding for the list_item_episode layout. It exposes the layout's views and one nested
 * binding as final public fields, declares abstract setters for contents, progress, subtitle and
 * title, and offers static inflate entry points. The constructor receives the views in a different
 * order from the field declarations and assigns each one to its field once. Both inflate overloads
 * end in ViewDataBinding.inflateInternal with that layout; the shorter one supplies the default
 * component from DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import it.gilvegliach.android.transparenttexttextview.TransparentTextTextView;

import tv.telequebec.R;
import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;
import uk.brinerix.template.models.dto.Contents;

public abstract class EpisodeListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final TransparentTextTextView transparentText;

  /**
   * There are two sets of protected state: m-prefixed fields and plain ones. The getters read only
   * the plain ones, so a subclass setter must write those for getContents, getProgress,
   * getSubtitle and getTitle to return the new value.
   */
  protected DetailsAccessibilityIDs mAccessibilityIds;

  protected Contents mContents;

  protected Float mProgress;

  protected String mSubtitle;

  protected String mTitle;

  protected Boolean mSelected;

  @NonNull
  public final RelativeLayout actionLayout;

  /**
   * This is a nested binding, not a view. It is stored alongside the views and is marked non-null.
   */
  @NonNull
  public final AbstractCheckableItemBinding infoPanel;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AspectRatioImageView thumbnail;

  @NonNull
  public final TextView timeText;
  protected DetailsAccessibilityIDs accessibilityIds;

  protected Contents contents;

  public Contents getContents() { return contents; }

  protected Float progress;

  public Float getProgress() { return progress; }

  protected Boolean selected;

  protected String subtitle;

  public String getSubtitle() { return subtitle; }

  protected String title;

  public String getTitle() { return title; }


  protected EpisodeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, TextView durationText, AbstractCheckableItemBinding infoPanel,
      TransparentTextTextView transparentText, TextView descriptionText,
      LinearLayout contentLayout, AspectRatioImageView thumbnail, RelativeLayout overlay,
      ProgressBar progressBar, RelativeLayout badgeLayout, TextView timeText,
      RelativeLayout actionLayout, ImageView iconView, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.durationText = durationText;
    // The nested binding is assigned the same way as the views. The parameter order here must
    // match the order the caller passes them in, not the field order.
    this.infoPanel = infoPanel;
    this.transparentText = transparentText;
    this.descriptionText = descriptionText;
    this.contentLayout = contentLayout;
    this.thumbnail = thumbnail;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.badgeLayout = badgeLayout;
    this.timeText = timeText;
    this.actionLayout = actionLayout;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  public abstract void setContents(@Nullable Contents contents);

  public abstract void setProgress(@Nullable Float progress);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static EpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.getDefaultComponent returns whatever component the app has set as default,
    // or null if none was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true, the inflated root is added to parent. With false, parent only
    // supplies layout parameters. The cast assumes the layout's binding class is this type or a
    // subclass of it.
    return (EpisodeListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_episode, parent, attachToParent, bindingComponent);
  }
}
