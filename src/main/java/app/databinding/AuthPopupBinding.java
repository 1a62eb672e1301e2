/*
 * Binds five nullable strings and a phone-or-tablet switch onto an authentication popup laid out
 * with ConstraintLayout guidelines. Each setter stores its value in a field, ORs one bit into
 * dirtyFlags under the object lock, notifies its property id and requests a rebind.
 * executeBindings later takes and clears the flags and updates only the views whose bit, or the
 * full-refresh bit 0x20, is set. The guideline and size percentages are written only on a full
 * refresh, because they depend on App.isTablet and not on any variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import uk.brinerix.template.utils.DataBindingUtils;

public class AuthPopupBinding extends OnboardingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Three views are found by resource id instead of by binding tag, at slots 14, 15 and 16 of
    // the 17-slot array that mapBindings fills; they carry no expressions, so the constructor
    // never clears their tags.
    sViewsWithIds.put(tv.telequebec.R.id.email_tiet, 14);
    sViewsWithIds.put(tv.telequebec.R.id.close_popup_bt, 15);
    sViewsWithIds.put(tv.telequebec.R.id.loading_container, 16);
  }
  /**
   * -1L sets every bit until the constructor's invalidateAll replaces it with 0x20; bits 0x1 to
   * 0x10 belong to the five setters, and 0x20 means rebind everything.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public AuthPopupBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private AuthPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[14]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.Button) bindings[13]
        , (android.widget.TextView) bindings[7]
    );
    // Clears the binding tag on each view that carries an expression, since mapBindings has
    // already located it.
    this.topGuideline.setTag(null);
    this.bottomGuideline.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.inputLayout.setTag(null);
    this.startGuideline.setTag(null);
    this.centerGuideline.setTag(null);
    this.endGuideline.setTag(null);
    this.leftGuideline.setTag(null);
    this.rightGuideline.setTag(null);
    this.bottomEdgeGuideline.setTag(null);
    // The root ConstraintLayout is slot 0 and is kept in a private field, because the base
    // constructor takes no argument for it.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    this.footerText.setTag(null);
    this.setRootTag(root);
    // Replaces the all-ones starting flags with 0x20 and schedules the first binding pass, which
    // fills every view.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing; this is enough because 0x20 is part of every mask
      // executeBindings tests, so any setter bits it drops are still covered.
      this.dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
    // Routes the variable id to the matching setter and casts the value to String; a non-String
    // value throws ClassCastException, and an unknown id changes nothing and returns false.
    if (77 == variableId) {
      this.setBodyText(((java.lang.String) variableValue));
    }
    else if (76 == variableId) {
      this.setSubheadline(((java.lang.String) variableValue));
    }
    else if (60 == variableId) {
      this.setHeadline(((java.lang.String) variableValue));
    }
    else if (223 == variableId) {
      this.setButtonLabel(((java.lang.String) variableValue));
    }
    else if (238 == variableId) {
      this.setFootnote(((java.lang.String) variableValue));
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeadline(@Nullable final java.lang.String Headline) {
    // The headline value is kept in the subheadline field under bit 0x4, which executeBindings
    // writes into primaryText.
    this.subheadline = Headline;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    }
    // Listeners hear of the change before the rebind is requested; the view itself changes only
    // once executeBindings runs.
    notifyPropertyChanged(60);
    super.requestRebind();
  }
  @Override
  public void setSubheadline(@Nullable final java.lang.String Subheadline) {
    // Kept in the buttonLabel field under bit 0x2, so this value ends up as the text of
    // secondaryText.
    this.buttonLabel = Subheadline;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }
  @Override
  public void setBodyText(@Nullable final java.lang.String BodyText) {
    // Kept under bit 0x1 and applied as the hint of inputLayout, not as a text.
    this.bodyText = BodyText;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }
  @Override
  public void setButtonLabel(@Nullable final java.lang.String ButtonLabel) {
    // Kept in the footnote field under bit 0x8, which executeBindings writes into actionButton.
    this.footnote = ButtonLabel;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(223);
    super.requestRebind();
  }
  @Override
  public void setFootnote(@Nullable final java.lang.String Footnote) {
    // Kept in the headline field under bit 0x10, which executeBindings writes into footerText.
    this.headline = Footnote;
    synchronized (this) {
      this.dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(238);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and zeroes the flags under the lock, so a setter running during this pass sets a
      // fresh bit and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final java.lang.String bodyText = this.bodyText;
    final java.lang.String buttonLabel = this.buttonLabel;
    final java.lang.String subheadline = this.subheadline;
    final java.lang.String footnote = this.footnote;
    final java.lang.String headline = this.headline;

    boolean appTablet = false;

    // App.isTablet is read only on a full refresh; on other passes appTablet stays false, which
    // has no effect because the block that uses it is guarded by the same bit.
    if ((dirtyFlags & 0x20L) != 0) {



      // read App.isTablet
      appTablet = uk.brinerix.template.App.isTablet;
      if((dirtyFlags & 0x20L) != 0) {
        if(appTablet) {
            dirtyFlags |= 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L
                | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L;
        }
        else {
            dirtyFlags |= 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L
                | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L;
        }
      }
    }
    // Example: on a tablet topGuideline sits at 0.98 and leftGuideline at 0.35, on a phone at 0.95
    // and 0.17; bottomGuideline, centerGuideline and inputLayout get the same value on both.
    if ((dirtyFlags & 0x20L) != 0) {

      // layout percentages differ between tablet and phone
      DataBindingUtils.setGuidelinePercent(this.topGuideline, appTablet ? 0.98f : 0.95f);
      DataBindingUtils.setGuidelinePercent(this.bottomGuideline, 0.03f);
      DataBindingUtils.setSizePercent(this.primaryText, appTablet ? 0.38f : 0.41f, 0.0f);
      DataBindingUtils.setSizePercent(this.secondaryText, appTablet ? 0.15f : 0.13f, 0.0f);
      DataBindingUtils.setSizePercent(this.inputLayout, 0.17f, 0.0f);
      DataBindingUtils.setGuidelinePercent(this.startGuideline, appTablet ? 0.66f : 0.68f);
      DataBindingUtils.setGuidelinePercent(this.centerGuideline, 0.33f);
      DataBindingUtils.setGuidelinePercent(this.endGuideline, appTablet ? 0.65f : 0.83f);
      DataBindingUtils.setGuidelinePercent(this.leftGuideline, appTablet ? 0.35f : 0.17f);
      DataBindingUtils.setGuidelinePercent(this.rightGuideline, appTablet ? 0.77f : 0.94f);
      DataBindingUtils.setGuidelinePercent(this.bottomEdgeGuideline, appTablet ? 0.23f : 0.06f);
      DataBindingUtils.setSizePercent(this.footerText, appTablet ? 0.16f : 0.15f, 0.0f);
    }
    // Each text view is refreshed when its setter's bit or the full-refresh bit is set; for
    // example 0x22 matches setSubheadline (0x2) or invalidateAll (0x20).
    if ((dirtyFlags & 0x22L) != 0) {

      TextBindingAdapter.setText(this.secondaryText, buttonLabel);
    }
    if ((dirtyFlags & 0x24L) != 0) {

      TextBindingAdapter.setText(this.primaryText, subheadline);
    }
    if ((dirtyFlags & 0x21L) != 0) {

      this.inputLayout.setHint(bodyText);
    }
    if ((dirtyFlags & 0x28L) != 0) {

      TextBindingAdapter.setText(this.actionButton, footnote);
    }
    if ((dirtyFlags & 0x30L) != 0) {

      TextBindingAdapter.setText(this.footerText, headline);
    }

  }

}
