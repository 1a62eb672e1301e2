/*
 * Static setters that each write one supplied object straight into one field of a
 * DetailsFragment2, with no null check and no other effect. Each takes the target fragment first
 * and the value to store second.
 */
package app.details;

import android.widget.PopupWindow;

import app.details2.DetailsViewModel2;
import app.player3.TranslucentImageLoader;
import details.DetailsViewData;

import dagger.MembersInjector;

import uk.brinerix.template.mvp.details.lifecycleObserver.BookmarkObserver;

/**
 * Abstract with only static members, so callers use the methods directly without creating an
 * instance.
 */
public abstract class BookmarkFragmentInjector implements MembersInjector<DetailsFragment2> {
    public static void injectBookmarkObserver(DetailsFragment2 instance, BookmarkObserver.Factory factory) {
        instance.bookmarkObserverFactory = factory;
    }

    public static void injectOptionsListener(DetailsFragment2 instance, DetailsViewData.Builder optionsListener) {
        instance.detailsViewDataBuilder = optionsListener;
    }

    public static void injectPlayerListener(DetailsFragment2 instance, DetailsViewModel2.Builder playerListener) {
        instance.detailsViewDataWrapperBuilder = playerListener;
    }

    public static void injectDialogListener(DetailsFragment2 instance, TranslucentImageLoader.ImageLoaderBuilder dialogListener) {
        instance.gradientTransformerImageViewLoaderBuilder = dialogListener;
    }

    /**
     * A later call overwrites popUp, so the fragment keeps only the most recent window passed in.
     */
    public static void injectPopupWindow(DetailsFragment2 instance, PopupWindow popupWindow) {
        instance.popUp = popupWindow;
    }
}
