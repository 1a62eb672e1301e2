/*
 * Binds a program item layout in which eight variables drive the content: two schedulings,
 * contents, progress, subtitle, view model, description and selected. Together they set texts, a
 * progress bar, content descriptions, a background color and a visibility. Each setter stores its
 * value, sets one dirty bit, notifies observers of its property id and requests a rebind.
 * executeBindings takes and clears the bits under a lock and then updates only the views whose
 * variable bit or the invalidate-all bit 0x100 is set. No observable fields or included layouts
 * take part, so onFieldChange handles nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.telequebec.R;

public class ProgramItemBinding extends ContentDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no includes and no id map, mapBindings fills all 16 slots from the binding tags in the
   * layout, and the constructor then clears each tag with setTag(null).
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final RelativeLayout mboundView1;
  @NonNull
  private final TextView mboundView10;
  @NonNull
  private final TextView mboundView11;
  @NonNull
  private final TextView mboundView12;
  @NonNull
  private final TextView mboundView13;
  @NonNull
  private final TextView mboundView14;
  @NonNull
  private final TextView mboundView15;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final ProgressBar mboundView6;
  @NonNull
  private final LinearLayout mboundView7;
  @NonNull
  private final TextView mboundView8;
  @NonNull
  private final TextView mboundView9;

  public ProgramItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ProgramItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2, 3 and 5 go to the superclass views poster, actions and badge in the order passed.
    // Every other slot is cast by its number into the matching mboundView field below.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[5]
        );
    this.poster.setTag(null);
    this.actions.setTag(null);
    this.badge.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (android.widget.TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (android.widget.TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (android.widget.TextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.ProgressBar) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.LinearLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 alone marks everything dirty, because every mask in executeBindings includes it.
        // Assigning it also replaces the all-ones value the field starts with.
        mDirtyFlags = 0x100L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and there is nothing to handle.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Each recognised id is routed to its setter with a cast. A value of the wrong type throws
    // ClassCastException, and an unknown id returns false.
    if (189 == variableId) {
      setNextScheduling((uk.brinerix.template.models.dto.Scheduling) variable);
    }
    else if (52 == variableId) {
      setContents((uk.brinerix.template.models.dto.Contents) variable);
    }
    else if (188 == variableId) {
      setCurrentScheduling((uk.brinerix.template.models.dto.Scheduling) variable);
    }
    else if (166 == variableId) {
      setProgress((java.lang.Integer) variable);
    }
    else if (237 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else if (162 == variableId) {
      setViewModel((player.BasePresenter) variable);
    }
    else if (236 == variableId) {
      setDescription((java.lang.String) variable);
    }
    else if (106 == variableId) {
      setSelected((java.lang.Boolean) variable);
    }
    else {
      return false;
    }
    return true;
  }

  /**
   * Every setter below follows the same order: store the value, set its bit under the lock, notify
   * observers of its property id, then request a rebind. Its bit must match the mask that guards
   * its views in executeBindings, or the new value never reaches them.
   */
  public void setNextScheduling(@Nullable uk.brinerix.template.models.dto.Scheduling NextScheduling) {
    this.mNextScheduling = NextScheduling;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(189);
    super.requestRebind();
  }
  public void setContents(@Nullable uk.brinerix.template.models.dto.Contents Contents) {
    this.mContents = Contents;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }
  public void setCurrentScheduling(@Nullable uk.brinerix.template.models.dto.Scheduling CurrentScheduling) {
    this.mCurrentScheduling = CurrentScheduling;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(188);
    super.requestRebind();
  }
  public void setProgress(int Progress) {
    this.mProgress = Progress;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(166);
    super.requestRebind();
  }
  public void setSubtitle(@Nullable java.lang.String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(237);
    super.requestRebind();
  }
  public void setViewModel(@Nullable player.BasePresenter ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(162);
    super.requestRebind();
  }
  public void setDescription(@Nullable java.lang.String Description) {
    this.mDescription = Description;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(236);
    super.requestRebind();
  }
  public void setSelected(@Nullable java.lang.Boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(106);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot is taken and cleared under the lock the setters use. A setter that runs after
    // this point sets its bit again and causes another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The variables are copied into locals once, so every view updated in this pass sees the same
    // values.
    uk.brinerix.template.models.dto.Scheduling nextScheduling = mNextScheduling;
    uk.brinerix.template.models.dto.Contents contents = mContents;
    uk.brinerix.template.models.dto.Scheduling currentScheduling = mCurrentScheduling;
    int progress = mProgress;
    java.lang.String subtitle = mSubtitle;
    player.BasePresenter viewModel = mViewModel;
    java.lang.String description = mDescription;
    java.lang.Boolean selected = mSelected;
    // The derived values start at 0 or null. Each is computed only under the same mask that later
    // applies it, so a skipped section never writes these defaults to a view.
    int viewSelectedSelectedBackgroundLayoutBackground = 0;
    int viewSelectedVISIBLEViewSelectedGONE = 0;
    java.lang.String nextSchedulingDescription = null;
    java.lang.String contentsName = null;
    java.lang.String currentSchedulingName = null;
    java.lang.String currentSchedulingDescription = null;
    java.lang.String nextSchedulingName = null;

    // Mask 0x101 is nextScheduling's bit 0x1 or invalidate all. A null scheduling gives a null
    // name and description, which leaves both texts empty.
    if ((dirtyFlags & 0x101L) != 0) {
        nextSchedulingName = (nextScheduling != null) ? nextScheduling.getName() : null;
        nextSchedulingDescription = (nextScheduling != null) ? nextScheduling.getDescription() : null;
    }
    // A null contents gives a null name, which then clears the content description of all five
    // views below.
    if ((dirtyFlags & 0x102L) != 0) {
        contentsName = (contents != null) ? contents.getName() : null;
    }
    if ((dirtyFlags & 0x104L) != 0) {
        currentSchedulingName = (currentScheduling != null) ? currentScheduling.getName() : null;
        currentSchedulingDescription = (currentScheduling != null) ? currentScheduling.getDescription() : null;
    }
    // 0x180 is selected's bit 0x80 or invalidate all. safeUnbox turns a null Boolean into false,
    // so a null selected renders as not selected.
    if ((dirtyFlags & 0x180L) != 0) {
        // read SelectedJavaLangBooleanUnboxedSelected
        boolean SelectedJavaLangBooleanUnboxedSelected = ViewDataBinding.safeUnbox(selected);
        if((dirtyFlags & 0x180L) != 0) {
            // These bits record in the local snapshot which branch was taken: 0x400 and 0x1000 for
            // true, 0x200 and 0x800 for false. mDirtyFlags itself is not changed.
            if(SelectedJavaLangBooleanUnboxedSelected) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
            }
        }
        // read viewSelectedSelectedBackgroundLayoutBackground and viewSelectedVISIBLEViewSelectedGONE
        viewSelectedSelectedBackgroundLayoutBackground = SelectedJavaLangBooleanUnboxedSelected ? ViewDataBinding.getColorFromResource(this.actions, R.color.white_20) : ViewDataBinding.getColorFromResource(this.actions, R.color.scrim_color);
        // Example: TRUE gives the white_20 color and visibility 0, View.VISIBLE. FALSE or null
        // gives scrim_color and 8, View.GONE.
        viewSelectedVISIBLEViewSelectedGONE = SelectedJavaLangBooleanUnboxedSelected ? 0 : 8;
    }
    if ((dirtyFlags & 0x102L) != 0) {
        // The content description is set only when the build SDK level is 4 or higher. The same
        // contents name goes to the poster, the badge, the root and two other views.
        if (getBuildSdkInt() >= 4) {
            this.poster.setContentDescription(contentsName);
            this.badge.setContentDescription(contentsName);
            this.mboundView0.setContentDescription(contentsName);
            this.mboundView1.setContentDescription(contentsName);
            this.mboundView4.setContentDescription(contentsName);
        }
    }
    if ((dirtyFlags & 0x180L) != 0) {
        // read viewSelectedSelectedBackgroundLayoutBackground
        android.graphics.drawable.Drawable viewSelectedSelectedBackgroundLayoutBackgroundConvertersConvertColorToDrawable = null;

        // The color int is wrapped in a drawable so it can be set as the background of actions.
        viewSelectedSelectedBackgroundLayoutBackgroundConvertersConvertColorToDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(viewSelectedSelectedBackgroundLayoutBackground);
        // read viewSelectedSelectedBackgroundLayoutBackground and viewSelectedVISIBLEViewSelectedGONE
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actions, viewSelectedSelectedBackgroundLayoutBackgroundConvertersConvertColorToDrawable);
        // mboundView7 is visible only while selected is true.
        this.mboundView7.setVisibility(viewSelectedVISIBLEViewSelectedGONE);
    }
    if ((dirtyFlags & 0x110L) != 0) {
        // 0x110 is subtitle's bit 0x10 or invalidate all, so changing only another variable leaves
        // this text alone.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, subtitle);
    }
    if ((dirtyFlags & 0x101L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, nextSchedulingDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, nextSchedulingName);
    }
    if ((dirtyFlags & 0x120L) != 0) {
        // The same helper fills both labels from the view model, with false for mboundView12 and
        // true for mboundView8. A viewModel change, bit 0x20, refreshes both.
        uk.brinerix.template.mvp.livetv.LiveSchedulingUtils.setOnNowNextText(this.mboundView12, false, viewModel);
        uk.brinerix.template.mvp.livetv.LiveSchedulingUtils.setOnNowNextText(this.mboundView8, true, viewModel);
    }
    if ((dirtyFlags & 0x104L) != 0) {
        // currentScheduling's name and description go to mboundView13 and mboundView15, while
        // nextScheduling's went to mboundView9 and mboundView11.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, currentSchedulingName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, currentSchedulingDescription);
    }
    if ((dirtyFlags & 0x140L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, description);
    }
    if ((dirtyFlags & 0x108L) != 0) {
        // 0x108 is progress's bit 0x8 or invalidate all. The int is passed straight to the
        // progress bar, whose own range applies.
        this.mboundView6.setProgress(progress);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
        flag 0 (0x1L): nextScheduling
        flag 1 (0x2L): contents
        flag 2 (0x4L): currentScheduling
        flag 3 (0x8L): progress
        flag 4 (0x10L): subtitle
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): description
        flag 7 (0x80L): selected
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): viewSelectedSelectedBackgroundLayoutBackground
        flag 10 (0x400L): viewSelectedSelectedBackgroundLayoutBackground
        flag 11 (0x800L): viewSelectedVISIBLEViewSelectedGONE
        flag 12 (0x1000L): viewSelectedVISIBLEViewSelectedGONE
      flag mapping end*/
}
