/*
 * Base binding for a layout that shows one avatar in a circular image view; it keeps the bound
 * avatar model for the subclass that implements setAvatar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAvatarBinding extends ViewDataBinding {
    @Nullable
    protected uk.brinerix.template.models.dto.AvatarsResponse.Avatar mAvatar;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    protected AbstractAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatarImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
    }
    public abstract void setAvatar(@Nullable uk.brinerix.template.models.dto.AvatarsResponse.Avatar avatar);
}
