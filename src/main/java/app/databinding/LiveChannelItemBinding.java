/*
 * Declares the abstract binding for a live-channel list item, which exposes an icon and a label
 * view and holds one mediaInfo variable. The static inflate methods inflate a fixed list-item
 * layout through inflateInternal, and the concrete binding that comes back implements
 * setMediaInfo.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerLiveAccessibilityIDs;

public abstract class LiveChannelItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView label;

  /**
   * Written by the subclass through setMediaInfo and read back through getMediaInfo.
   */
  protected PlayerLiveAccessibilityIDs mediaInfo;

  public PlayerLiveAccessibilityIDs getMediaInfo() { return mediaInfo; }

  protected LiveChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    // The local field count is passed straight through to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setMediaInfo(PlayerLiveAccessibilityIDs mediaInfo);

  public static LiveChannelItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveChannelItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout resource is fixed, so every call inflates the same item layout, attached to root
    // only if attachToRoot is true.
    return ViewDataBinding.<LiveChannelItemBinding>inflateInternal(inflater, tv.telequebec.R.layout.list_item_live_d_channel, root, attachToRoot, component);
  }
}
