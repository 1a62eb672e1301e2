/*
 * Binding for a preview thumbnail, a card view and an aspect-ratio image inside a constraint
 * layout root. It declares no variables, so its binding pass only clears the dirty flag and the
 * views are filled through the inherited fields by other code.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.santalu.aspectratioimageview.AspectRatioImageView;

public class PreviewThumbnailBinding extends TrickPlayViewBinding
{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout previewRoot;
    private long dirtyFlags = -1L;

    public PreviewThumbnailBinding(DataBindingComponent bindingComponent, View root[])
    {
        // Three slots: the root at 0 and the card and image at 1 and 2 from the id map below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(tv.telequebec.R.id.preview_thumbnail_card_view, 1);
        sViewsWithIds.put(tv.telequebec.R.id.preview_thumbnail_image, 2);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 1 is the only flag used; executeBindings clears it without writing any view.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Reports every variable id as handled while storing nothing.
        return true;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
            return;
        }
    }

    private PreviewThumbnailBinding(DataBindingComponent bindingComponent, View root[], Object bindings[])
    {
        // The first element of the root array is the layout root passed to the superclass.
        super(bindingComponent, root[0], 0, (CardView)bindings[1], (AspectRatioImageView)bindings[2]);
        previewRoot = (ConstraintLayout)bindings[0];
        previewRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
