/*
 * Shows one Contents value in two text views: titleView gets the short description, and titleText
 * gets the name followed by " >". setContents stores the value, sets bit 0x1 and requests a
 * rebind. executeBindings clears the bits and writes both texts when that bit, or the full-pass
 * bit 0x2 from invalidateAll, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.brinerix.multiplayerview.MultiPlayerView;
import uk.brinerix.template.models.dto.Contents;

public class PlayerInfoBinding2 extends ContentPlayerBinding  {


    /**
     * There are no included layouts; the views at indices 3 to 8 are located by id through
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.player_view_container, 3);
        sViewsWithIds.put(tv.telequebec.R.id.player_view, 4);
        sViewsWithIds.put(tv.telequebec.R.id.image, 5);
        sViewsWithIds.put(tv.telequebec.R.id.gradient_view, 6);
        sViewsWithIds.put(tv.telequebec.R.id.info_container_ll, 7);
        sViewsWithIds.put(tv.telequebec.R.id.full_buttons_rv, 8);
    }
    /**
     * Bit 0x1 marks a contents change and 0x2 a full pass; the field starts with all bits set
     * until the constructor's invalidateAll replaces them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final LinearLayout infoContainer;
    @NonNull
    private final TextView titleView;

    public PlayerInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 means there are no observed local fields, so onFieldChange has nothing to handle.
     * bindings[0] is the root view, kept as infoContainer.
     */
    private PlayerInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[8]
            , (View) bindings[6]
            , null
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[7]
            , (MultiPlayerView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[1]
            );
        this.infoContainer = (android.widget.LinearLayout) bindings[0];
        this.infoContainer.setTag(null);
        this.titleText.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 is inside the 0x3 mask, so a full pass rewrites both texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only id 52 is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (52 == variableId) {
            setContents((Contents) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContents(@Nullable Contents Contents) {
        this.contents = Contents;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    /**
     * Reads and clears the bits under the lock, so a setContents call made during the pass marks
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentsName = null;
        Contents contents = this.contents;
        java.lang.String contentsNameArrow = null;
        java.lang.String contentsShortDescription = null;

        // Example: a name of "Show" gives "Show >". With a null contents or a null name, Java
        // string concatenation gives "null >", and titleView's text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (contents != null) {
                    // read contents.shortDescription
                    contentsShortDescription = contents.getShortDescription();
                    // read contents.name
                    contentsName = contents.getName();
                }


                // read contents.name + " >"
                contentsNameArrow = contentsName + " >";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, contentsShortDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contentsNameArrow);
        }
    }
}
