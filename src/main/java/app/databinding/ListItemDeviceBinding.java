/*
 * Binds one row of a device list: the row's container, icon, circular avatar, and name and type
 * labels. Values for the row come in through abstract setters, and one of them takes a whole entry
 * from the account sessions response. Rows are created with inflate. Its three-argument form
 * passes the library's default binding component to the four-argument form, which inflates the
 * list item layout and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.telequebec.R;

import uk.brinerix.template.models.dto.AccountSessionsResponse;

public abstract class ListItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final View root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout selectionContainer;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final LinearLayout deviceInfoContainer;

  @NonNull
  public final TextView deviceNameView;

  @NonNull
  public final TextView deviceTypeView;

  @NonNull
  public final CircleImageView deviceAvatar;

  /**
   * Protected values beside the setters below, reachable by concrete subclasses.
   */
  protected String deviceName;

  protected String deviceId;

  protected AccountSessionsResponse.Data device;

  /**
   * Boxed, so null is possible besides true and false.
   */
  protected Boolean selected;

  protected String deviceTitle;

  protected Long lastSeen;

  /**
   * Stores the eight views as given. deviceNameView and deviceTypeView are both TextView, so
   * swapping their order compiles but mislabels the row.
   */
  protected ListItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View root, LinearLayout container, RelativeLayout selectionContainer, ImageView deviceIcon,
      LinearLayout deviceInfoContainer, TextView deviceNameView, TextView deviceTypeView,
      CircleImageView deviceAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
    this.selectionContainer = selectionContainer;
    this.deviceIcon = deviceIcon;
    this.deviceInfoContainer = deviceInfoContainer;
    this.deviceNameView = deviceNameView;
    this.deviceTypeView = deviceTypeView;
    this.deviceAvatar = deviceAvatar;
  }

  /**
   * Abstract, so a concrete subclass decides which views each value updates.
   */
  public abstract void setDeviceName(@Nullable String deviceName);

  public abstract void setDeviceId(@Nullable String deviceId);

  public abstract void setDevice(@Nullable AccountSessionsResponse.Data device);

  public abstract void setSelected(@Nullable Boolean selected);

  @NonNull
  public static ListItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the inflated layout's binding is of this type.
    return (ListItemDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_device, root, attachToRoot, component);
  }
}
