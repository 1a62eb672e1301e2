/*
 * Shows a Contents object's short description and its name followed by " >" in two text views. The
 * other views are found by id and handed to the superclass. setContents stores the value, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings then takes and clears the flags under the
 * lock. When bit 0x1 or the full-invalidate bit 0x2 is set, it reads both strings and writes them
 * to the text views. A null Contents leaves both strings null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import tv.telequebec.R;

import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.models.dto.Contents;

public class ContentInfoBinding extends ContentPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;

        // Views without a binding tag are looked up by id, and each id maps to its slot in the
        // array that mapBindings fills.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.info_container_ll, 3);
        VIEW_IDS.put(R.id.full_buttons_rv, 4);
        VIEW_IDS.put(R.id.player_view_container, 5);
        VIEW_IDS.put(R.id.player_view, 6);
        VIEW_IDS.put(R.id.image, 7);
        VIEW_IDS.put(R.id.gradient_view_vertical, 8);
        VIEW_IDS.put(R.id.gradient_view, 9);
    }

    private final LinearLayout infoContainer;
    private final TextView descriptionLabel;
    private long dirtyFlags;

    public ContentInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns 10 slots, 0 to 9; slots 0 to 2 are
        // absent from VIEW_IDS, so they come from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private ContentInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; this layout registers none, which is why
        // onFieldChange handles no id.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[4],
                (View) bindings[9],
                (View) bindings[8],
                (ImageView) bindings[7],
                (LinearLayout) bindings[3],
                (MultiPlayerView) bindings[6],
                (RelativeLayout) bindings[5],
                (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.infoContainer = (LinearLayout) bindings[0];
        // Clears the tag that data binding left on the view so that mapBindings could find it.
        this.infoContainer.setTag(null);
        this.descriptionLabel = (TextView) bindings[2];
        this.descriptionLabel.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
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
            // Bit 0x2 is inside the 0x3 mask of executeBindings, so a full invalidation rewrites
            // both labels even when contents never changed.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // 52 is the id that setContents also reports through notifyPropertyChanged; any other id
        // is left unhandled and returns false.
        if (52 == variableId) {
            setContents((Contents) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setContents(@Nullable Contents Contents) {
        this.contents = Contents;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing under the lock means a setContents call made during the
            // pass sets a fresh bit and schedules another rebind, rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String contentsName = null;
        Contents contents = this.contents;
        String descrip = null;
        String titleName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (contents != null) {
                descrip = contents.getShortDescription();
                contentsName = contents.getName();
            }
            // For a name of "News" the title reads "News >".
            titleName = contentsName + " >";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionLabel, descrip);
            TextViewBindingAdapter.setText(this.titleText, titleName);
        }
    }
}
