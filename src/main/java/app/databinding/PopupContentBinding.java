/*
 * Binds a popup whose only variable is a message string shown in titleView. setMessage raises bit
 * 0x1 and invalidateAll raises 0x2. executeBindings sets titleView's width only on an
 * invalidate-all pass and rewrites the text whenever either bit is set, so a message change never
 * recomputes the width. The constructor maps the root ConstraintLayout, titleView and four
 * id-tagged views, then invalidates everything so the first pass applies both.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.utils.DataBindingUtils;

public class PopupContentBinding extends PopupEventErrorPlayerBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Slots 2 to 5 come from view ids. Slot 0, the root container, and slot 1, titleView, are
        // found through their tags, which the constructor clears.
        viewsWithIds.put(tv.telequebec.R.id.start_guideline, 2);
        viewsWithIds.put(tv.telequebec.R.id.end_guideline, 3);
        viewsWithIds.put(tv.telequebec.R.id.top_guideline, 4);
        viewsWithIds.put(tv.telequebec.R.id.back_bt, 5);
    }

    public PopupContentBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: the root, titleView and the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private PopupContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (Guideline) bindings[3]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[2]
                , (Guideline) bindings[4]
        );
        this.titleView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set, but executeBindings tests it together with
                // the message bit, so the text is applied as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 86 is the message variable. Any other id returns false, and a non-String value fails
        // the cast.
        if (86 == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@androidx.annotation.Nullable String Message) {
        // The value is stored before the flag is raised, so the scheduled pass reads it.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String message = mMessage;

        // The width is the popup content width dimension, in pixels as returned by getDimension,
        // scaled by 1.66. A 300 px dimension, for example, gives a width of 498 px, passed to the
        // app's setWidth helper.
        if ((dirtyFlags & 0x2L) != 0) {
                DataBindingUtils.setWidth(this.titleView, (titleView.getResources().getDimension(tv.telequebec.R.dimen.popup_content_width)) * (1.66f));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for a new message or a full invalidation; a null message clears the text.
            TextViewBindingAdapter.setText(this.titleView, message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
