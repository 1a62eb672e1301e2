/*
 * Binds a landing button's name, image and content description onto an IconWithTextButton. Setting
 * the contents, or invalidating, sets a dirty bit under the object's lock and asks for a rebind.
 * executeBindings later takes and clears those bits in one locked step; when either bit is set, it
 * pushes the three values onto the button, and it passes null for all three when contents is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;
import uk.brinerix.template.models.dto.LandingScreen;

/**
 * Binds one LandingScreen.LandingButton to an icon button. Bit 1 marks a new item, bit 2 a full
 * invalidation.
 */
public class IconButtonBinding extends LandingButtonBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to binding slots for views that have an id but no binding tag: the start
   * offset view goes to slot 2 and the end offset view to slot 3.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.startOffset, 2);
    sViewsWithIds.put(R.id.endOffset, 3);
  }

  @NonNull
  private final LinearLayout container;

  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 2 before any binding runs.
   */
  private long mDirtyFlags = -1L;

  public IconButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // There are four slots: slot 0 is the root LinearLayout, slot 1 the button, and slots 2 and 3
    // the offset views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private IconButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (uk.brinerix.template.widgets.widgets.views.IconWithTextButton) bindings[1]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[2]
        );
    // The layout tags used to find these views are cleared once the views are held in fields.
    this.button.setTag(null);
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    // Without this call, a fresh invalidation would sit unapplied until some other call scheduled
    // a rebind.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 29 is accepted. A value that is not a LandingScreen.LandingButton fails the cast.
    if (29 == variableId) {
      setContents((LandingScreen.LandingButton) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContents(@Nullable LandingScreen.LandingButton contents) {
    this.mContents = contents;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LandingScreen.LandingButton contents = mContents;
    java.lang.String contentsName = null;
    String contentsContentDescription = null;
    String contentsImage = null;

    // Mask 0x3 covers both bits, so a new contents value and a full invalidation each refresh all
    // three properties. With null contents, the button receives null icon text, label and
    // description.
    if ((dirtyFlags & 0x3L) != 0) {
          if (contents != null) {
            contentsName = contents.getName();
            contentsContentDescription = contents.getContentDescription();
            contentsImage = contents.getImage();
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.button.setIconText(contentsImage);
      this.button.setLabelText(contentsName);
      // The SDK check gates only the content description; the icon and label are set on every
      // build.
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        this.button.setContentDescription(contentsContentDescription);
      }
    }
  }
}
