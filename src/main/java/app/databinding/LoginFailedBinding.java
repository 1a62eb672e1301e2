/*
 * Binds a login-failed screen that has no bound variables. The constructor maps seven views and
 * passes them to the superclass: background image, root, retry container, message text, retry
 * button, loading container and progress bar. invalidateAll sets a dirty bit and requests a
 * rebind, but executeBindings only clears the flags, so the views are never updated from here.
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

public class LoginFailedBinding extends AbstractPlayerOverlayBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public LoginFailedBinding(DataBindingComponent component, View view) {
        // Seven slots: root 0, then the six id-mapped views 1 to 6.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Keeps the usual rebind cycle even though the pass has nothing to write.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags, so hasPendingBindings reports false after a pass.
            dirtyFlags = 0L;
        }
    }

    static {
        // None of these views carry a binding tag, so all six are mapped by id.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(tv.telequebec.R.id.background_image, 1);
        viewsWithIds.put(tv.telequebec.R.id.retry_container, 2);
        viewsWithIds.put(tv.telequebec.R.id.login_failed_text_view, 3);
        viewsWithIds.put(tv.telequebec.R.id.retry_oauth_button, 4);
        viewsWithIds.put(tv.telequebec.R.id.loading_container, 5);
        viewsWithIds.put(tv.telequebec.R.id.loading_pb, 6);
    }

    private LoginFailedBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The root RelativeLayout in slot 0 is passed as the second view and becomes
        // controlsLayout.
        super(component, view, 0, (ImageView) bindings[1], (RelativeLayout) bindings[0], (RelativeLayout) bindings[5], (ProgressBar) bindings[6], (TextView) bindings[3], (RelativeLayout) bindings[2], (Button) bindings[4]);
        this.controlsLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports every variable id as handled without storing the value.
        return true;
    }
}
