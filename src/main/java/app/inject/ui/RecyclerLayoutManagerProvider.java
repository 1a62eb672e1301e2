package app.inject.ui;

import androidx.recyclerview.widget.LinearSnapHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides an LinearSnapHelper taken from UiModule.
 */
public final class RecyclerLayoutManagerProvider implements Factory<LinearSnapHelper> {
  /**
   * The LinearSnapHelper comes from UiModule.newRecyclerView() and is passed through Preconditions.d.
   */
  public static LinearSnapHelper provideLayoutManager() {
    return Preconditions.checkNotNullFromProvides(ViewFactory.newRecyclerView());
  }

  @Override
  public LinearSnapHelper get() {
    return provideLayoutManager();
  }
}
