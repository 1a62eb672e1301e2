/*
 * Binds three strings onto an image, a label and a value text view. Each setter stores its string,
 * sets one dirty bit under the object's lock, notifies listeners of its variable id and requests a
 * rebind. executeBindings snapshots and clears the bits, then refreshes only the views whose bits
 * are set, hiding a text view when its string is null or empty. invalidateAll sets bit 8, which
 * every view's mask includes, so all three views refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import app.utils.ImageLoader;

public class PlayerTitleBinding extends LabeledTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView image;
    /**
     * Bits 1, 2 and 4 mark the firstText, thirdText and secondText fields as changed, and bit 8
     * marks a full refresh. Higher bits exist only in the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public PlayerTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: slot 0 is the container, slot 1 the image, and slots 2 and 3 the
        // two text views. With no id map, only views tagged in the layout are collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 130 goes to setSecondText, 136 to setThirdText and 238 to setFirstText. Any other id
        // returns false, and a value that is not a String fails the cast.
        if (130 == variableId) {
            this.setSecondText((String)variable);
        } else if (136 == variableId) {
            this.setThirdText((String)variable);
        } else {
            if (238 != variableId) {
                return false;
            }

            this.setFirstText((String)variable);
        }

        return true;
    }

    @Override
    public void setSecondText(@Nullable String secondText) {
        // Writes the firstText field, so variable 130 drives the image load through bit 1.
        this.firstText = secondText;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    public void setThirdText(@Nullable String thirdText) {
        this.thirdText = thirdText;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void setFirstText(@Nullable String firstText) {
        // Writes the secondText field, so variable 238 drives the value text through bit 4.
        this.secondText = firstText;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        java.lang.String firstText = this.firstText;
        java.lang.String thirdText = this.thirdText;
        java.lang.String secondText = this.secondText;

        boolean labelIsNonNull;
        boolean valueIsNonNull;
        boolean labelIsNonNullNonEmpty;
        boolean valueIsNonNullNonEmpty;
        int labelVisibility = View.VISIBLE;
        int valueVisibility;

        // Mask 0xa is bit 2 or bit 8, the bits that affect the label. Bit 0x80 then records a
        // non-null label text and 0x40 a null one.
        if ((dirtyFlags & 0xaL) != 0) {
                labelIsNonNull = (thirdText) != (null);
            if ((dirtyFlags & 0xaL) != 0) {
                if (labelIsNonNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        } else {
                labelIsNonNull = false;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                valueIsNonNull = (secondText) != (null);
            if ((dirtyFlags & 0xcL) != 0) {
                if (valueIsNonNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        } else {
                valueIsNonNull = false;
        }
        // The length test applies only when bit 0x20 is set, which requires a non-null value text.
        // For example, "Live" has length 4 and gives true, while "" gives false.
        valueIsNonNullNonEmpty = (dirtyFlags & 0x20L) != 0 && (((secondText) != (null)) ? (secondText.length()) : 0) > 0;
        labelIsNonNullNonEmpty = (dirtyFlags & 0x80L) != 0 && (((thirdText) != (null)) ? (thirdText.length()) : 0) > 0;

        if ((dirtyFlags & 0xcL) != 0) {
                if (!valueIsNonNull) {
                        valueIsNonNullNonEmpty = false;
                }

            if ((dirtyFlags & 0xcL) != 0) {
                if (valueIsNonNullNonEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // the value is hidden when its text is null or empty
                valueVisibility = (valueIsNonNullNonEmpty) ? (View.VISIBLE) : (View.GONE);
        } else {
                // This default is read only under the same 0xc mask below, so it is never applied
                // to the view.
                valueVisibility = 0;
        }
        if ((dirtyFlags & 0xaL) != 0) {
                if (!labelIsNonNull) {
                        labelIsNonNullNonEmpty = false;
                }

            if ((dirtyFlags & 0xaL) != 0) {
                if (labelIsNonNullNonEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // the label is hidden when its text is null or empty
                if (!labelIsNonNullNonEmpty) {
                        // Trace: a thirdText of "" sets 0x80 but has length 0, so
                        // labelIsNonNullNonEmpty stays false and the label becomes GONE. A null
                        // thirdText takes the 0x40 path and reaches the same result.
                        labelVisibility = View.GONE;
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // Mask 0x9 is bit 1 or bit 8, so the firstText field is loaded into the image
                // whenever it changes and on every full refresh.
                ImageLoader.loadSimple(this.image, firstText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                TextBindingAdapter.setText(this.label, thirdText);
            this.label.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                TextBindingAdapter.setText(this.value, secondText);
            this.value.setVisibility(valueVisibility);
        }
    }

    private PlayerTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor receives the text views from slots 3 and 2. The label and value
        // fields used in executeBindings are parent fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.label.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // Sets bit 8, so the first executeBindings fills the image, the label and the value.
        invalidateAll();
    }

}
