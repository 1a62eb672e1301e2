/*
 * Binds a dialog layout to four strings and one click listener, and rewrites only the views whose
 * inputs changed. Each setter stores its value in a field inherited from
 * PopupGenericDialogBinding, sets one dirty bit (0x1 listener, 0x2 messageText, 0x4 negativeText,
 * 0x8 titleText, 0x10 positiveText) and requests a rebind. executeBindings() takes the dirty word
 * and zeroes it under the lock, then reads the stored values. Higher bits are set inside
 * executeBindings() to record which branch each null or empty test took. Which texts are present
 * decides whether the buttons sit in a first row or a second row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import uk.brinerix.template.utils.DataBindingUtils;

public class ActionButtonsBinding extends PopupGenericDialogBinding {
  /**
   * There are no included layouts and no id-only views, so mapBindings() locates all nine views
   * through their binding tags.
   */
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final FrameLayout playerContainer;

  private final TextView titleText3;

  private final TextView descriptionText;

  private final LinearLayout firstRow;

  private final LinearLayout secondRow;

  /**
   * All bits start set, so hasPendingBindings() is true from construction; the constructor's
   * invalidateAll() then narrows the word to the full-rebind bit.
   */
  private long mDirtyFlags = -1L;

  public ActionButtonsBinding(DataBindingComponent bindingComponent, View root) {
    // The layout must hold nine bound views; the array is indexed by binding index and passed to
    // the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
  }

  private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives the views at indexes 7, 5, 8 and 0, and the rest become private
    // fields here. A local field count of 0 means nothing observable is tracked.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[8]
        , (android.widget.FrameLayout) bindings[0]
        );
    this.playerContainer = (android.widget.FrameLayout) bindings[1];
    // Clearing a tag removes the marker that mapBindings() used to find that view.
    this.playerContainer.setTag(null);
    this.titleText3 = (android.widget.TextView) bindings[2];
    this.titleText3.setTag(null);
    this.descriptionText = (android.widget.TextView) bindings[3];
    this.descriptionText.setTag(null);
    this.firstRow = (android.widget.LinearLayout) bindings[4];
    this.firstRow.setTag(null);
    this.secondRow = (android.widget.LinearLayout) bindings[6];
    this.secondRow.setTag(null);
    this.positiveButton.setTag(null);
    this.negativeButton.setTag(null);
    this.closeButton.setTag(null);
    this.buttonContainer.setTag(null);
    // setRootTag() ties this binding to the root view, and invalidateAll() then schedules the
    // first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial all-ones value, means executeBindings() still has
        // work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x20 is the full-rebind bit; every mask in executeBindings() includes it.
            mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Generated variable ids are routed to setters; an unknown id returns false and changes
    // nothing. A value of the wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    if (148 == variableId) {
            setClickListener((View.OnClickListener) variable);
    }
    else if (60 == variableId) {
            setPositiveText((String) variable);
    }
    else if (49 == variableId) {
            setMessage((String) variable);
    }
    else if (238 == variableId) {
            setNegativeText((String) variable);
    }
    else if (33 == variableId) {
            setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    // Bit 0x1 is tested only by mask 0x21, which reassigns the listener on the player container
    // and all three buttons.
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(148);
    super.requestRebind();
  }

  @Override
  public void setNegativeText(String negativeText) {
    // The negative text is stored in titleText (bit 0x8). executeBindings() writes titleText into
    // titleText3 and uses it to choose the title visibility and the description margin.
    this.titleText = negativeText;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(238);
    super.requestRebind();
  }

  @Override
  public void setPositiveText(String positiveText) {
    // Stored in messageText, which executeBindings() writes into descriptionText under mask 0x22.
    this.messageText = positiveText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  public void setMessage(String message) {
    // Stored in negativeText, which becomes the text of both the negative and the close buttons
    // and decides whether the second row is used.
    this.negativeText = message;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public void setTitle(String title) {
    // Stored in positiveText, which labels the positive button and decides whether the positive
    // button can show.
    this.positiveText = title;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a setter called during the bind sets a fresh bit
      // and triggers another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    java.lang.String messageText = this.messageText;
    java.lang.String negativeText = this.negativeText;
    java.lang.String titleText = this.titleText;
    java.lang.String positiveText = this.positiveText;
    boolean titleNotNull = false;
    // This runs when titleText changed or on a full rebind. The 0x800/0x400 bits only record
    // whether titleText is null, for the tests below.
    if ((dirtyFlags & 0x28L) != 0) {
      titleNotNull = titleText != null;
      if (titleNotNull) {
        dirtyFlags |= 0x800L;
      }
      else {
        dirtyFlags |= 0x400L;
      }
    }
    boolean positiveNotNull = false;
    // Mask 0x34 covers positiveText, negativeText and a full rebind, because both texts feed the
    // row choice.
    if ((dirtyFlags & 0x34L) != 0) {
      positiveNotNull = positiveText != null;
      if (positiveNotNull) {
        dirtyFlags |= 0x20000L;
      }
      else {
        dirtyFlags |= 0x10000L;
      }
    }
    // Both flags are true only for non-null, non-empty text. An empty positiveText still sets
    // 0x20000, but showPositive comes out false.
    boolean showPositive = (dirtyFlags & 0x20000L) != 0
        && (positiveText != null ? !positiveText.isEmpty() : true);
    boolean showTitle = (dirtyFlags & 0x800L) != 0
        && (titleText != null ? !titleText.isEmpty() : true);
    float topMargin = 0.0F;
    int titleVisibility = 0;
    if ((dirtyFlags & 0x28L) != 0) {
      if (!titleNotNull) {
        showTitle = false;
      }
      if (showTitle) {
        dirtyFlags |= 0x2000L | 0x200000L;
      }
      else {
        dirtyFlags |= 0x1000L | 0x100000L;
      }
      if (!showTitle) {
        // When the title is hidden, the description's top margin is set to 10; otherwise it is set
        // to 0.
        topMargin = 10.0F;
      }
      titleVisibility = showTitle ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x34L) != 0) {
      if (!positiveNotNull) {
        showPositive = false;
      }
      if (showPositive) {
        dirtyFlags |= 0x200L;
      }
      else {
        dirtyFlags |= 0x100L;
      }
    }
    else {
      // Without a row recompute, showPositive is forced false, which also keeps showBothButtons
      // false; the row views are not touched in that case.
      showPositive = false;
    }
    boolean negativeNotNull = false;
    // negativeText is examined only when the positive button will show. Otherwise 0x8000 stays
    // clear and the two-button mode is ruled out.
    if ((dirtyFlags & 0x200L) != 0) {
      negativeNotNull = negativeText != null;
      if (negativeNotNull) {
        dirtyFlags |= 0x8000L;
      }
      else {
        dirtyFlags |= 0x4000L;
      }
    }
    // both buttons need text to switch from the first row to the second
    boolean showBothButtons = true;
    // Example: positiveText "OK" with negativeText "Cancel" sets 0x20000, 0x200 and 0x8000, so
    // showBothButtons stays true. A null negativeText leaves 0x8000 clear, which makes it false.
    if ((dirtyFlags & 0x8000L) == 0 || (negativeText != null ? negativeText.isEmpty() : false)) {
      showBothButtons = false;
    }
    if ((dirtyFlags & 0x200L) == 0 || !negativeNotNull) {
      showBothButtons = false;
    }
    int firstRowVisibility = 0;
    int secondRowVisibility = 0;
    if ((dirtyFlags & 0x34L) != 0) {
      if (!showPositive) {
        showBothButtons = false;
      }
      if (showBothButtons) {
        dirtyFlags |= 0x80L | 0x80000L;
      }
      else {
        dirtyFlags |= 0x40L | 0x40000L;
      }
      // After each row recompute exactly one row is visible: the first row when fewer than two
      // button texts are present, and the second row when both are.
      firstRowVisibility = showBothButtons ? View.GONE : View.VISIBLE;
      secondRowVisibility = showBothButtons ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x21L) != 0) {
      // One listener serves the container and all three buttons, so it receives the clicked view
      // and has to tell them apart by it.
      this.playerContainer.setOnClickListener(clickListener);
      this.positiveButton.setOnClickListener(clickListener);
      this.negativeButton.setOnClickListener(clickListener);
      this.closeButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      this.titleText3.setVisibility(titleVisibility);
      TextBindingAdapter.setText(this.titleText3, titleText);
      // The margin is passed as a float: 10.0 without a title, 0.0 with one.
      DataBindingUtils.setTopMargin(this.descriptionText, topMargin);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      TextBindingAdapter.setText(this.descriptionText, messageText);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      this.firstRow.setVisibility(firstRowVisibility);
      this.secondRow.setVisibility(secondRowVisibility);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      TextBindingAdapter.setText(this.positiveButton, positiveText);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      TextBindingAdapter.setText(this.negativeButton, negativeText);
      // The close button always shows the same text as the negative button.
      TextBindingAdapter.setText(this.closeButton, negativeText);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever requests a rebind.
    return false;
  }
}
