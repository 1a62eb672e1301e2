/*
 * A binding base for a live player screen. It holds a header and player controls as nested
 * bindings, along with title and status texts, a RecyclerView, left and right panels and the
 * ConstraintLayout root. The static inflate methods build fragment_live_player_f with no parent,
 * so the returned root is never attached and its layout parameters are not resolved against a
 * container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LivePlayerBinding4 extends ViewDataBinding {
  /**
   * A nested binding for an included layout; its views are reached through this object, not
   * through this class's own fields.
   */
  public final AdControlsBinding header;

  public final TextView titleView;

  public final RecyclerView recyclerView;

  public final RelativeLayout leftPanel;

  public final RelativeLayout rightPanel;

  public final BackgroundPlayerBinding playerControls;

  public final TextView statusView;

  public final ConstraintLayout rootLayout;

  protected LivePlayerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AdControlsBinding header, TextView titleView, RecyclerView recyclerView,
      RelativeLayout leftPanel, RelativeLayout rightPanel, BackgroundPlayerBinding playerControls,
      TextView statusView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.playerControls = playerControls;
    this.statusView = statusView;
    this.rootLayout = rootLayout;
  }

  public static LivePlayerBinding4 inflate(LayoutInflater inflater) {
    // Falls back to the library's default binding component when the caller does not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivePlayerBinding4 inflate(LayoutInflater inflater,
      Object component) {
    // Null parent and attach false mean the caller must place the returned root into a container,
    // for example as a fragment's view.
    return ViewDataBinding.<LivePlayerBinding4>inflateInternal(inflater, tv.telequebec.R.layout.fragment_live_player_f, null, false, component);
  }
}
