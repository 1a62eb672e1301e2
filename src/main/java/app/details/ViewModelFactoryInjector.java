package app.details;

import androidx.databinding.ViewDataBinding;

import liveevents.LiveEventDetailsView;

import dagger.MembersInjector;

public abstract class ViewModelFactoryInjector<T extends ViewDataBinding> implements MembersInjector<BaseDetailsFragment<T>> {
    /**
     * Writes the selector into the liveEventsFactoryProvider field of the instance, with no null check.
     */
    public static <T extends ViewDataBinding> void injectViewModelFactory(BaseDetailsFragment<T> instance, LiveEventDetailsView.DetailsFactorySelector viewModelFactory) {
        instance.liveEventsFactoryProvider = viewModelFactory;
    }
}
