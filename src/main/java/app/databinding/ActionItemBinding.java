/*
 * Binds a button row, made of a LinearLayout root, a title TextView and an action TextView, to one
 * AssetLayout.BaseButton. setAssetLayout stores the value, sets dirty bit 0x1 under a lock and
 * requests a rebind. executeBindings takes and clears the mask and, when bit 0x1 or the
 * full-rebind bit 0x2 is set, writes the title text, the action icon, both views' visibility and
 * the root's content description. setVariable routes variable id 29 to setAssetLayout.
 */
package app.databinding;

import android.view.View;

import app.binding.TextBindingAdapter;
import uk.brinerix.template.adapters.ProgressBarButtonsAdapter;
import uk.brinerix.template.models.dto.AssetLayout;

public class ActionItemBinding extends app.databinding.FullButtonBinding {

    /**
     * Both are null: the layout has no included layouts and no views found only by id, so
     * mapBindings locates all three views through their binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView actionView;

    public ActionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The three slots hold the root LinearLayout at 0, the action TextView at 1 and the title
        // TextView at 2, matching the casts in the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ActionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange has
        // nothing to handle and returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
        );
        this.titleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView = (android.widget.TextView) bindings[1];
        this.actionView.setTag(null);
        setRootTag(root);
        // Narrows the mask to 0x2, the full-rebind bit. The first executeBindings() pass tests 0x3, so it sets
        // every view even before any asset layout is given.
        invalidateAll();
    }

    /**
     * Only bits 0x1 and 0x2 are ever stored here; the higher bits exist only on the local copy in
     * executeBindings. The constructor's invalidateAll replaces the all-ones start value with 0x2.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAssetLayout(AssetLayout.BaseButton assetLayout) {
        this.assetLayout = assetLayout;
        synchronized (this) {
            // Setting the bit under the lock that executeBindings uses to take and clear the mask
            // keeps a change made during a pass for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the field once gives the whole pass one value even if setAssetLayout runs
        // meanwhile; all three strings stay null when no layout is set.
        AssetLayout.BaseButton assetLayoutValue = this.assetLayout;
        String assetLayoutValueOnImage = null;
        String assetLayoutValueTitle = null;
        String assetLayoutValueAction = null;
        boolean assetLayoutValueOnImageNotNull = false;
        boolean assetLayoutValueTitleNotNull = false;
        boolean assetLayoutValueOnImageNotEmpty = false;
        boolean assetLayoutValueTitleNotEmpty = false;
        int imageVisibility = 0;
        int titleVisibility = 0;

        // Bits 0x20 and 0x10 record whether onImage is non-null or null, and 0x200 and 0x100 do
        // the same for title; only 0x20 and 0x200 are read again, so isEmpty is called only on a
        // non-null string.
        if ((dirtyFlags & 0x3L) != 0) {
            if (assetLayoutValue != null) {
                // read assetLayout.onImage
                assetLayoutValueOnImage = assetLayoutValue.getOnImage();
                // read assetLayout.title
                assetLayoutValueTitle = assetLayoutValue.getTitle();
                // read assetLayout.action
                assetLayoutValueAction = assetLayoutValue.getAction();
            }

            // read assetLayout.onImage != null
            assetLayoutValueOnImageNotNull = (assetLayoutValueOnImage) != (null);
            // read assetLayout.title != null
            assetLayoutValueTitleNotNull = (assetLayoutValueTitle) != (null);

            if ((dirtyFlags & 0x3L) != 0) {
                if (assetLayoutValueOnImageNotNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (assetLayoutValueTitleNotNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        if ((dirtyFlags & 0x200L) != 0) {
            // read !assetLayout.title.isEmpty()
            assetLayoutValueTitleNotEmpty = !(assetLayoutValueTitle != null ? assetLayoutValueTitle.isEmpty() : false);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // read !assetLayout.onImage.isEmpty()
            assetLayoutValueOnImageNotEmpty = !(assetLayoutValueOnImage != null ? assetLayoutValueOnImage.isEmpty() : false);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // a missing value counts as empty
            if (!assetLayoutValueOnImageNotNull) {
                assetLayoutValueOnImageNotEmpty = false;
            }
            if (!assetLayoutValueTitleNotNull) {
                assetLayoutValueTitleNotEmpty = false;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (assetLayoutValueOnImageNotEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (assetLayoutValueTitleNotEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Example: title "" is non-null, so 0x200 is set, isEmpty is true and titleView
            // becomes GONE; a null title also gives GONE, and only a non-empty string gives
            // VISIBLE. onImage decides the action view's visibility the same way.
            imageVisibility = assetLayoutValueOnImageNotEmpty ? View.VISIBLE : View.GONE;
            titleVisibility = assetLayoutValueTitleNotEmpty ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleView, assetLayoutValueTitle);
            this.titleView.setVisibility(titleVisibility);
            ProgressBarButtonsAdapter.bindIcon(this.actionView, assetLayoutValue);
            this.actionView.setVisibility(imageVisibility);
            // setContentDescription needs API level 4 or higher; the root gets the action string,
            // which is null when no layout is set.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {

                this.rootLayout.setContentDescription(assetLayoutValueAction);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false to say this binding has no such variable; a non-BaseButton value
        // for id 29 fails the cast with ClassCastException.
        switch(variableId) {
            case 29 :
                setAssetLayout((AssetLayout.BaseButton) variable);
                return true;
            default:
                return false;
        }
    }
}
