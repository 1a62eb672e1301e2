/*
 * Binds a category download layout made of a root LinearLayout, two text views and a RecyclerView
 * handed to the superclass. setTitle and setContent store a value, set a dirty bit, notify
 * observers and request a rebind. executeBindings later takes a snapshot of the bits and updates
 * only the text views those bits affect. Bit 1 tracks the title, bit 2 the content, and
 * invalidateAll sets bit 4 to force both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.extensions.ButtonUtils;
import app.media2.PlaylistItemData;
import tv.telequebec.R;
import uk.brinerix.template.models.dto.Contents;

public class CategoryDownloadBinding extends ListBinding2  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Index 3 in the bindings array is the RecyclerView found by this id; indexes 0 to 2 are
        // the root and the two text views.
        VIEWS_WITH_IDS.put(R.id.category_download_rv, 3);
    }
    // views
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView subtitleView;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 4.
     */
    private long dirtyFlags = -1L;

    public CategoryDownloadBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 4 views, which the private constructor then casts by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private CategoryDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[3]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        // set view root tag
        setRootTag(root);
        // invalidate all views
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean rebind = this.dirtyFlags != 0;
            return rebind;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this ) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean v = true;
        switch (variableId) {
            // Variable ids 145 and 161 are the same ids that setTitle and setContent pass to
            // notifyPropertyChanged; any other id makes this return false.
            case 145:
                this.setTitle((String) object);
                break;
            case 161:
                this.setContent((PlaylistItemData) object);
                break;
            default:
                v = false;
                break;
        }
        return v;
    }

    @Override
    public void setTitle(String object) {
        this.label = object;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public void setContent(PlaylistItemData object) {
        this.content = object;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setter that runs during
            // binding does not lose its bit, and its own requestRebind triggers a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.label;
        PlaylistItemData content = this.content;
        String st = null;

        // Mask 6 covers the content bit (2) and the invalidateAll bit (4). A null item, a null
        // type or an empty type leaves st null.
        if ((dirtyFlags & 6) != 0) {
            Contents item = ButtonUtils.getContents(content);
            // type with its first letter in upper case and the rest in lower case
            String title1 = item != null ? item.getType() : null;
            // For a type of MOVIE, pre becomes OVIE, then ovie, and post becomes M, giving Movie;
            // a one-letter type such as a gives an empty pre and A.
            String pre = title1 != null && !title1.isEmpty() ? title1.substring(1) : null;
            String post = title1 != null && !title1.isEmpty() ? title1.substring(0, 1) : null;
            if (pre != null)
                pre = pre.toLowerCase();
            if (post != null)
                st = post.toUpperCase() + pre;
        }

        // bind the view data
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.titleView, st);
        }
        if ((dirtyFlags & 5) != 0) {
            // Mask 5 covers the title bit (1) and the invalidateAll bit (4); the title string goes
            // to subtitleView, not titleView.
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
    }

}
