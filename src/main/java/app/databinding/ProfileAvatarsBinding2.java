/*
 * Concrete binding for a profile form layout with an included background layout, a name field, an
 * avatar list and a loading spinner. Five string setters each store a value in an inherited field,
 * set their own dirty bit and request a rebind. executeBindings then copies a value into its views
 * only if that value's bit, or the all-bits flag 64 set by invalidateAll, is dirty. The included
 * background binding is observed as local field 0, invalidated together with this one, counted in
 * hasPendingBindings and rebound at the end of every executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tv.telequebec.R;
import tv.telequebec.R;

public class ProfileAvatarsBinding2 extends ProgressFormBinding {

  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;

  static {
    // Eleven binding slots; slot 0, the root, includes background_layout, whose binding goes into
    // slot 7.
    includes = new ViewDataBinding.IncludedLayouts(11);
    includes.setIncludes(0,
            new String[]{"background_layout"},
            new int[]{7},
            new int[]{R.layout.background_layout});

    // Views that have ids but no expressions take slots 8 to 10, so they can be passed to the
    // superclass constructor.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.profile_name_tiet, 8);
    viewsWithIds.put(R.id.avatars_rv, 9);
    viewsWithIds.put(R.id.loading_avatars_pb, 10);
  }

  private long mDirtyFlags = -1;

  public ProfileAvatarsBinding2(DataBindingComponent bindingComponent,
                                View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes,
            viewsWithIds));
  }

  private ProfileAvatarsBinding2(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
    // The local field count of 1 reserves field 0 for the included background binding that
    // onFieldChange later handles.
    super(bindingComponent, root, 1, (RecyclerView) bindings[9],
            (BackgroundLayoutBinding) bindings[7], (Button) bindings[6], (RelativeLayout) bindings[0],
            (ProgressBar) bindings[10], (TextView) bindings[5], (TextInputEditText) bindings[8],
            (TextInputLayout) bindings[1], (Button) bindings[4], (TextView) bindings[2],
            (ImageView) bindings[3]);
    // Registers this binding as the container of the included one, so the included binding's
    // rebind requests are routed through this one.
    this.setContainedBinding(this.includedForm);
    // Clears the binding tag each mapped view carried, which mapBindings used to find it.
    this.primaryButton.setTag((Object) null);
    this.loadingContainer.setTag((Object) null);
    this.statusText.setTag((Object) null);
    this.inputLayout.setTag((Object) null);
    this.secondaryButton.setTag((Object) null);
    this.errorText.setTag((Object) null);
    this.iconImage.setTag((Object) null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    // Pending work in the included binding also counts, because executeBindings rebinds it as
    // well.
    if (this.includedForm.hasPendingBindings()) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 64 (0x40) is the all-bits flag; every mask in executeBindings includes it, so all five
      // values are rewritten on the next pass.
      this.mDirtyFlags = 64L;
    }
    this.includedForm.invalidateAll();
    this.requestRebind();
  }

  private boolean onChildChanged(BackgroundLayoutBinding viewBindingsTitleIcon, int localFieldId) {
      // The argument is the field id the included binding reported; only id 0 marks bit 1 dirty
      // and returns true, and any other id is ignored.
      if (localFieldId == 0) {
        synchronized(this) {
          this.mDirtyFlags |= 1L;
        }
        return true;
      }

    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0:
        return onChildChanged((BackgroundLayoutBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Each known variable id is routed to its setter with a String cast; any other id returns
    // false, and a non-String value for a known id throws ClassCastException.
    if (153 == variableId) {
      this.setHeading((String) variable);
    } else if (55 == variableId) {
      this.setSubtitle((String) variable);
    } else if (165 == variableId) {
      this.setLabel((String) variable);
    } else if (246 == variableId) {
      this.setImageUrl((String) variable);
    } else {
      if (247 != variableId) {
        return false;
      }

      this.setPrimaryText((String) variable);
    }

    return true;
  }

  /**
   * Stores into buttonLabel and marks bit 4; executeBindings shows this value on primaryButton.
   */
  public void setSubtitle(String subtitle) {
    this.buttonLabel = subtitle;
    synchronized(this) {
      this.mDirtyFlags |= 4L;
    }
    this.notifyPropertyChanged(55);
    super.requestRebind();
  }

  /**
   * heading is kept in hint under bit 2 and ends up as the text of statusText.
   */
  public void setHeading(String heading) {
    this.hint = heading;
    synchronized(this) {
      this.mDirtyFlags |= 2L;
    }
    this.notifyPropertyChanged(153);
    super.requestRebind();
  }

  /**
   * label is kept in title under bit 8 and becomes the hint of inputLayout.
   */
  public void setLabel(String label) {
    this.title = label;
    synchronized(this) {
      this.mDirtyFlags |= 8L;
    }
    this.notifyPropertyChanged(165);
    super.requestRebind();
  }

  /**
   * imageUrl is kept in subtitle under bit 16 and is written as text to errorText.
   */
  public void setImageUrl(String imageUrl) {
    this.subtitle = imageUrl;
    synchronized(this) {
      this.mDirtyFlags |= 16L;
    }
    this.notifyPropertyChanged(246);
    super.requestRebind();
  }

  /**
   * primaryText is kept in message under bit 32 and fills both secondaryButton's text and
   * iconImage's content description.
   */
  public void setPrimaryText(String primaryText) {
    this.message = primaryText;
    synchronized(this) {
      this.mDirtyFlags |= 32L;
    }
    this.notifyPropertyChanged(247);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized(this) {
      // Reads and clears the flags under the lock, so a setter running during this pass marks a
      // fresh bit for the next one.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    String heading = this.hint;
    String subtitle = this.buttonLabel;
    String label = this.title;
    String imageUrl = this.subtitle;
    String primaryText = this.message;
    // Each mask is one setter bit plus 64. After setLabel alone the flags are 8: 8 & 72 is
    // nonzero, so the hint updates, while 8 & 66 is zero, so statusText is left as it is.
    long dirtyFlagsHeading = dirtyFlags & 66L;
    long dirtyFlagsLabel = dirtyFlags & 72L;
    long dirtyFlagsImageUrl = dirtyFlags & 80L;
    long dirtyFlagsPrimaryText = dirtyFlags & 96L;
    if ((dirtyFlags & 68L) != 0L) {
      TextBindingAdapter.setText(this.primaryButton, subtitle);
    }

    if (dirtyFlagsHeading != 0L) {
      TextBindingAdapter.setText(this.statusText, heading);
    }

    if (dirtyFlagsLabel != 0L) {
      this.inputLayout.setHint(label);
    }

    if (dirtyFlagsPrimaryText != 0L) {
      TextBindingAdapter.setText(this.secondaryButton, primaryText);
      // setContentDescription needs API level 4, so older targets skip it.
      if (getBuildSdkInt() >= 4) {
        this.iconImage.setContentDescription(primaryText);
      }
    }

    if (dirtyFlagsImageUrl != 0L) {
      TextBindingAdapter.setText(this.errorText, imageUrl);
    }

    // The included background binding is brought up to date after this binding's own views.
    executeBindingsOn(this.includedForm);
  }
}
