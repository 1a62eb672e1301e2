/*
 * Binds a payment-method row, where a visible flag and a text string drive its single text view.
 * Setters record bit 0x1 (visible) or 0x2 (text) and request a rebind, and invalidateAll sets 0x4.
 * executeBindings then reapplies only the parts whose mask shares a set bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapter;
import uk.brinerix.template.mvp.paymentMethods.PaymentMethodsActivity;

public class PaymentMethodItemBinding extends SimpleTextBinding2 {

    /**
     * There are no included layouts or extra id views, so mapBindings only collects the two tagged
     * views into slots 0 and 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mBoundRoot;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public PaymentMethodItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PaymentMethodItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange never has anything to report.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        mBoundRoot = (LinearLayout) bindings[0];
        mBoundRoot.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 maps to setVisible and id 234 to setText. Any other id returns false.
        if (115 == variableId) {
            setVisible((Boolean) variable);
        } else if (234 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(234);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean visible = this.visible;
        String text = this.text;
        boolean androidDatabindingInterfaceSdkVersion = false;

        // Mask 0x5 means visible changed or everything was invalidated. safeUnbox turns a null
        // visible into false, so an unset flag passes false to setFontStyle.
        if ((dirtyFlags & 0x5L) != 0) {
            androidDatabindingInterfaceSdkVersion = ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            PaymentMethodsActivity.setFontStyle(this.textView, androidDatabindingInterfaceSdkVersion);
        }
        // Mask 0x6 means the text changed or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.textView, text);
        }
    }
}
