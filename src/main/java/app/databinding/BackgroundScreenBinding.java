package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import tv.telequebec.R;

/**
 * Binds three texts and an included header layout. Bits in dirtyFlags: 0x1 = include changed, 0x2
 * = titleText, 0x4 = subtitleText, 0x8 = footerText, 0x10 = full rebind.
 */
public class BackgroundScreenBinding extends BaseControlsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // 11 slots: the root at 0, tagged views 1 to 3, the include at 4 and the id-only views 5 to
    // 10. The same count goes to mapBindings() in the public constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The include is placed under the root (index 0) at slot 4, which the constructor reads back
    // as bindings[4].
    sIncludes.setIncludes(0, new String[] {"background_layout"}, new int[] {4}, new int[] {R.layout.background_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.start_guideline, 5);
    sViewsWithIds.put(R.id.end_guideline, 6);
    sViewsWithIds.put(R.id.header_top_guideline, 7);
    sViewsWithIds.put(R.id.header_bottom_guideline, 8);
    sViewsWithIds.put(R.id.body_top_guideline, 9);
    sViewsWithIds.put(R.id.landing_Screen_logo_image_view, 10);
  }
  // views
  private final ConstraintLayout rootLayout;

  /**
   * Every bit is set at first, so hasPendingBindings() reports work pending until executeBindings() runs.
   */
  private long dirtyFlags = -1;
  public BackgroundScreenBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private BackgroundScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One local field, the include, which onFieldChange() sees as localFieldId 0.
      super(bindingComponent, root, 1
      , (BackgroundLayoutBinding) bindings[4]
      , (Guideline) bindings[9]
      , (Guideline) bindings[6]
      , (Button) bindings[3]
      , (Guideline) bindings[8]
      , (Guideline) bindings[7]
      , (ImageView) bindings[10]
      , (Guideline) bindings[5]
      , (TextView) bindings[2]
      , (TextView) bindings[1]
      );
    this.setContainedBinding(headerBinding);
    this.actionButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.durationText.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }
  /**
   * Pending work here or in the included binding both count. The include is checked outside the
   * lock.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    // 0x10 alone is enough, since it is part of all three masks in executeBindings() and so every text is
    // reapplied. The include is rebound separately.
    synchronized(this) {
      dirtyFlags = 16;
    }
    headerBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Only field id 0 marks bit 0x1; other ids return false. 0x1 is in none of the masks in executeBindings(), so
   * it only keeps hasPendingBindings() true.
   */
  private boolean onChangeBackgroundLayout(BackgroundLayoutBinding HeaderBinding, int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBackgroundLayout((BackgroundLayoutBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (242 == variableId) {
          setSubtitleText((String) variable);
      }
      else if (245 == variableId) {
          setFooterText((String) variable);
      }
        else if (94 == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

    @Override
    public void setTitleText(String titleText) {
        this.footerText = titleText;
        synchronized(this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(String subtitleText) {
        this.titleText = subtitleText;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(242);
        super.requestRebind();
    }
    @Override
    public void setFooterText(String footerText) {
        this.subtitleText = footerText;
        synchronized(this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(245);
        super.requestRebind();
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a setter that runs during the updates below
    // marks fresh work instead of losing it.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String titleText = this.titleText;
    String subtitleText = this.subtitleText;
    String footerText = this.footerText;
    // Each mask is a field's bit plus 0x10. For example, after invalidateAll() the flags are 0x10, and 0x10 &
    // 0x12 = 0x10, so labelText is set.
    if ((dirtyFlags & 0x12L) != 0) {
      TextBindingAdapter.setText(this.labelText, titleText);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      TextBindingAdapter.setText(this.durationText, subtitleText);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextBindingAdapter.setText(this.actionButton, footerText);
    }
    ViewDataBinding.executeBindingsOn(this.headerBinding);
  }
}
