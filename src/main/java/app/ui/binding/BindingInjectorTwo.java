/*
 * Static member-injection helper that writes the download presenter factory into a
 * DynamicContentFragment's field.
 */
package app.ui.binding;

import dagger.MembersInjector;
import app.utils.DownloadPresenterFactory;

public abstract class BindingInjectorTwo implements MembersInjector<DynamicContentFragment> {

    public static void injectPresenterFactory(DynamicContentFragment instance, DownloadPresenterFactory presenterFactory) {
        instance.presenterFactory = presenterFactory;
    }
}
