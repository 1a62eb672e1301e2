package app.epg.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the sw600dp preview_info_container, which holds the same views.
 */
public class PreviewInfoContainerSw600Binding extends PreviewInfoContainerBinding {

  public PreviewInfoContainerSw600Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
