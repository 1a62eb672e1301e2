/*
 * Binds an episode list item laid out in a ConstraintLayout that includes a download-status
 * layout; the only binding work it does is on that included child binding. Change tracking reaches
 * the child: a field-0 change on it sets bit 0x1, invalidateAll cascades into it and
 * hasPendingBindings also reports its pending state. executeBindings clears the mask and runs the
 * child's bindings; no view of this layout itself is written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

import tv.telequebec.R;

public class EpisodeItemBinding3 extends app.databinding.EpisodeDetailsItemBinding3 {
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    private static final android.util.SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The download-status layout is included into root slot 0 and bound at slot 1; views found
        // by id take slots 2 to 10, giving the 11 slots passed to mapBindings.
        includes
                .setIncludes(0, new String[]{"layout_list_item_download_status"}, new int[]{1}, new int[]{R.layout.layout_list_item_download_status});
        viewsWithIds.put(R.id.episode_image, 2);
        viewsWithIds.put(R.id.episode_play_container_rl, 3);
        viewsWithIds.put(R.id.episode_title, 4);
        viewsWithIds.put(R.id.progress_bar, 5);
        viewsWithIds.put(R.id.top_guideline, 6);
        viewsWithIds.put(R.id.start_guideline, 7);
        viewsWithIds.put(R.id.start_metadata_guideline, 8);
        viewsWithIds.put(R.id.end_guideline, 9);
        viewsWithIds.put(R.id.episode_description, 10);
    }

    private final ConstraintLayout rootLayout;

    public EpisodeItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private EpisodeItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the included binding local field 0, the only id
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (AbstractCheckableItemBinding) bindings[1]
                , (Guideline) bindings[9]
                , (TextView) bindings[10]
                , (AspectRatioImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (ProgressBar) bindings[5]
                , (Guideline) bindings[7]
                , (Guideline) bindings[8]
                , (Guideline) bindings[6]
        );

        // Marks this binding as the child's container, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.includedHeader);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, even when this binding's own mask is zero.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the child makes a full rebind cover the included layout as well.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

    private boolean onChangeDownloadStatus(AbstractCheckableItemBinding AbstractCheckableItemBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 is the data binding id for a change of all properties; marking
                    // bit 0x1 makes hasPendingBindings true, so a rebind pass reaches the child.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDownloadStatus((AbstractCheckableItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        // Runs the child's bindings as part of this pass; the mask is already cleared, so bit 0x1
        // serves only as a trigger.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedHeader);
    }
}
