/*
 * Binds the background layout: a FrameLayout root holding a title TextView and an ImageView, with
 * the title fed by a supplier that reads the user id from the BasePresenter singleton. The
 * constructor maps the three views, clears their binding tags and calls invalidateAll, which sets
 * the single dirty bit and requests a rebind. executeBindings then consumes that bit and hands the
 * supplier to DataBindingUtils.bindText. No variables or observable fields are bound, so after
 * construction only invalidateAll sets the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import player.BasePresenter;
import app.utils.ListUtils;
import tv.telequebec.R;
import uk.brinerix.template.utils.DataBindingUtils;

public class BackgroundBinding2 extends BackgroundLayoutBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frameLayout;
    private BackgroundBinding2.TitleSupplier titleSupplier;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 2 of the bindings array is the image view, found by id. Index 0 is the root and
        // index 1 the title, which carries a binding tag instead.
        sViewsWithIds.put(R.id.background_iv, 2);
    }
    public BackgroundBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BackgroundBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
        );
        // All bits are set until invalidateAll below narrows the flags to 1, so hasPendingBindings
        // reports true either way.
        this.dirtyFlags = -1;
        this.titleText.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing anything, so callers see success even for variables
        // this layout never reads.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            // The supplier is created once and reused on later rebinds.
            BackgroundBinding2.TitleSupplier
                    javaLangObjectNullTitleSupplier = this.titleSupplier;
            if (javaLangObjectNullTitleSupplier == null) {
                javaLangObjectNullTitleSupplier = new BackgroundBinding2.TitleSupplier();
                this.titleSupplier = javaLangObjectNullTitleSupplier;
            }

            DataBindingUtils.bindText(this.titleText, javaLangObjectNullTitleSupplier);
        }
    }

    public static class TitleSupplier implements ListUtils.Supplier<String> {

        @Override
        public String get() {
            // The id is read on each call to get rather than kept, so each call returns whatever
            // user id the presenter holds at that moment.
            return BasePresenter.getInstance().getUserId();
        }
    }
}
