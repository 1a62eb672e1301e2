/*
 * View-model-scope component type joining ViewModelComponent with the entry point
 * HiltViewModelFactory uses.
 */
package uk.brinerix.template;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class WebContractBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

}
