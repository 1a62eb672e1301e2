package app.epg.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the default activity_epg_new, which holds the same views as the sw600dp one.
 */
public class ActivityEpgNewBinding extends EpgLayoutBinding {

    public ActivityEpgNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
