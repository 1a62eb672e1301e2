/*
 * Abstract binding for the list_item_live_d_info layout that exposes its container, text views,
 * info row and progress bar as public fields and adds an accessibility-id variable. The static
 * inflate methods create the concrete binding through ViewDataBinding's inflation path.
 * Implementing the accessibility-id setter is left to the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;

public abstract class LiveInfoItemBinding extends ViewDataBinding { 
    /**
     * Two separate fields hold accessibility ids; getAccessibilityIds reads accessibilityIds, not
     * this one.
     */
    protected PlayerLiveAccessibilityIDs mAccessibilityIds;
        public final android.widget.RelativeLayout container;
      @NonNull
    public final TextView titleText;

  @NonNull
    public final LinearLayout infoLayout;

  @NonNull
    public final TextView liveLabel;

  @NonNull
    public final TextView timeText;

  @NonNull
    public final TextView durationText;

  @NonNull
    public final ProgressBar progressBar;

  @NonNull
    public final TextView channelText;

  @NonNull
    public final TextView descriptionText;
  protected uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs accessibilityIds;
  /**
   * Returns whatever the subclass last stored in accessibilityIds.
   */
  public PlayerLiveAccessibilityIDs getAccessibilityIds() { return accessibilityIds; }



  protected LiveInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout container, TextView titleText, LinearLayout infoLayout, TextView liveLabel, TextView timeText, TextView durationText, ProgressBar progressBar, TextView channelText, TextView descriptionText) {
    super(_bindingComponent, _root,  _localFieldCount);
  this.container = container;
  this.titleText = titleText;
  this.infoLayout = infoLayout;
  this.liveLabel = liveLabel;
  this.timeText = timeText;
  this.durationText = durationText;
  this.progressBar = progressBar;
  this.channelText = channelText;
  this.descriptionText = descriptionText;
  }

  @NonNull
  public static LiveInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated view is not attached and gets no layout params from a parent.
    return ViewDataBinding.<LiveInfoItemBinding>inflateInternal(inflater, tv.telequebec.R.layout.list_item_live_d_info, root, attachToRoot, component);
  }

  public abstract void setAccessibilityIds(@Nullable PlayerLiveAccessibilityIDs accessibilityIds);

}
