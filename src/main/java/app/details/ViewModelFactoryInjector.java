package app.details;

import androidx.databinding.ViewDataBinding;

import liveevents.LiveEventDetailsView;

import pg.a_2;

public final class ViewModelFactoryInjector<T extends ViewDataBinding> implements a_2<BaseDetailsFragment<T>> {
    /**
     * Writes the selector into the parentalControls field of the instance, with no null check.
     */
    public static <T extends ViewDataBinding> void injectViewModelFactory(BaseDetailsFragment<T> instance, LiveEventDetailsView.DetailsFactorySelector viewModelFactory) {
        instance.parentalControls = viewModelFactory;
    }
}
