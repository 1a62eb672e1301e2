/*
 * Binds one button from AssetLayout.BaseButton to a four-view item: the icon in label, the title
 * text in mboundView2, the action as the content description of the root RelativeLayout, and
 * whether container is visible. setButtonDetails stores the button in details, sets a dirty bit
 * and requests a rebind. executeBindings later copies and clears the bits under the object lock
 * and pushes values into the views. Bit 0x1 marks a new button and 0x2 a full invalidation, so
 * mask 0x3 means something changed. The higher bits only record, in a local copy, which branch
 * each null or empty test took.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import uk.brinerix.template.adapters.ProgressBarButtonsAdapter;
import uk.brinerix.template.models.dto.AssetLayout;

public class AssetLayoutItemBinding extends FullButtonDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final TextView mboundView2;
    private final RelativeLayout mboundView3;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces the value
     * with 0x2.
     */
    private long dirtyFlags = -1;

    public AssetLayoutItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings locates the layout's 4 views by their binding tags; nothing is included or
        // found by id, so both tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                includes, viewsWithIds));
    }

    private AssetLayoutItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes container and slot 1 becomes label; slot 0 is the root view itself.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the binding tag from each view once mapBindings has found it.
        this.container.setTag(null);
        this.mboundView2 = (TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[0];
        this.mboundView3.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first frame runs a complete bind.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings
            () {
        // Locked because a setter may set bits on another thread while executeBindings reads and
        // clears them.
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
            this.dirtyFlags = 0x2;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 is the same id that setButtonDetails notifies; any other id returns false so the
        // caller knows this layout has no such variable.
        if (29 == variableId) {
            this.setButtonDetails((AssetLayout.BaseButton) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setButtonDetails(AssetLayout.BaseButton buttonDetails) {
        this.details = buttonDetails;
        synchronized (this) {
            // OR-ed in rather than assigned, so a pending full invalidation (0x2) is kept.
            this.dirtyFlags |= 0x1;
        }

        // Lets observers of property 29 react before the deferred rebind runs.
        this.notifyPropertyChanged(29);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and resetting in one locked step means a change that arrives during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssetLayout.BaseButton buttonDetails = this.details;
        java.lang.String onImage = null;
        java.lang.String viewAndroidStringAssetLayoutTitlePandroidStringAssetLayoutTitle = null;
        java.lang.String detailsAction = null;
        boolean onImageNotNull = false;
        boolean titleNotNull = false;
        boolean onImageNotEmpty = false;
        boolean titleNotEmpty = false;
        boolean titleShown = false;
        boolean iconWithTitle = false;
        boolean containerShown = false;
        int iconVisibility = 0;
        int titleVisibility = 0;
        int containerVisibility = 0;

        if ((dirtyFlags & 0x3) != 0) {
            // With null details all three strings stay null, which later makes the icon, the title
            // and the container GONE.
            if (buttonDetails != null) {
                onImage = buttonDetails.getOnImage();
                viewAndroidStringAssetLayoutTitlePandroidStringAssetLayoutTitle =
                        buttonDetails.getTitle();
                detailsAction = buttonDetails.getAction();
            }

            onImageNotNull = (onImage) != null;
            titleNotNull = (viewAndroidStringAssetLayoutTitlePandroidStringAssetLayoutTitle) != null;

            if ((dirtyFlags & 0x3) != 0) {
                if (onImageNotNull) {
                    dirtyFlags |= 0x200;
                } else {
                    dirtyFlags |= 0x100;
                }
            }
            if ((dirtyFlags & 0x3) != 0) {
                if (titleNotNull) {
                    dirtyFlags |= 0x8000;
                } else {
                    dirtyFlags |= 0x4000;
                }
            }
        }

        // The isEmpty check runs only on the non-null title branch, which bit 0x8000 records.
        if ((dirtyFlags & 0x8000) != 0) {
            titleNotEmpty = !(((viewAndroidStringAssetLayoutTitlePandroidStringAssetLayoutTitle) !=
                               null) ? viewAndroidStringAssetLayoutTitlePandroidStringAssetLayoutTitle.isEmpty() : false);
        }
        if ((dirtyFlags & 0x200) != 0) {
            onImageNotEmpty = !(((onImage) != null) ? onImage.isEmpty() : false);
        }

        // The icon shows for a non-empty image, the title for a non-empty title.
        if ((dirtyFlags & 0x3) != 0) {
            // Example: onImage "a.png" is non-null and non-empty, so iconVisibility is VISIBLE;
            // onImage "" is non-null but empty, so GONE.
            onImageNotEmpty = (onImageNotNull) ? onImageNotEmpty : false;
            titleShown = (titleNotNull) ? titleNotEmpty : false;

            if ((dirtyFlags & 0x3) != 0) {
                if (onImageNotEmpty) {
                    dirtyFlags |= 0x80;
                    dirtyFlags |= 0x800;
                } else {
                    dirtyFlags |= 0x40;
                    dirtyFlags |= 0x400;
                }
            }
            if ((dirtyFlags & 0x3) != 0) {
                if (titleShown) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
            iconVisibility = (onImageNotEmpty) ? View.VISIBLE : View.GONE;
            titleVisibility = (titleShown) ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3) != 0) {
            // iconWithTitle needs only a non-null title; emptiness is checked again below when bit
            // 0x2000 is set.
            iconWithTitle = (onImageNotEmpty) ? titleNotNull : false;

            if ((dirtyFlags & 0x3) != 0) {
                if (iconWithTitle) {
                    dirtyFlags |= 0x2000;
                } else {
                    dirtyFlags |= 0x1000;
                }
            }
        }

        if ((dirtyFlags & 0x2000) != 0) {
            titleNotEmpty = !(((viewAndroidStringAssetLayoutTitlePandroidStringAssetLayoutTitle) !=
                               null) ? viewAndroidStringAssetLayoutTitlePandroidStringAssetLayoutTitle.isEmpty() : false);
        }

        // The container only shows when both icon and title show.
        if ((dirtyFlags & 0x3) != 0) {
            // Example: image "a.png" with title "Play" gives VISIBLE; the same image with title ""
            // keeps iconWithTitle true but titleNotEmpty false, so GONE.
            containerShown = (iconWithTitle) ? titleNotEmpty : false;

            if ((dirtyFlags & 0x3) != 0) {
                if (containerShown) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }
            containerVisibility = (containerShown) ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3) != 0) {
            // Every view is refreshed whenever bit 0x1 or 0x2 is set, and bindIcon receives the
            // whole button, which may be null.
            this.container.setVisibility(containerVisibility);
            // label receives the icon and the icon's visibility; mboundView2 receives the
            // title text.
            ProgressBarButtonsAdapter.bindIcon(label, buttonDetails);
            this.label.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(mboundView2, viewAndroidStringAssetLayoutTitlePandroidStringAssetLayoutTitle);
            this.mboundView2.setVisibility(titleVisibility);

            // The content description is applied only when getBuildSdkInt reports level 4 or
            // higher.
            if (getBuildSdkInt() >= 4) {
                this.mboundView3.setContentDescription(detailsAction);
            }
        }
    }
}
