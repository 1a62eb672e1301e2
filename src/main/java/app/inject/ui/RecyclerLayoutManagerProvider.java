package app.inject.ui;

import androidx.recyclerview.widget.r_2;

/**
 * Provides an r_2 taken from UiModule.
 */
public final class RecyclerLayoutManagerProvider implements zg.b_2<r_2> {
  /**
   * The r_2 comes from UiModule.newRecyclerView() and is passed through zg.c_2.d.
   */
  public static r_2 provideLayoutManager() {
    return zg.c_2.d(UiModule.newRecyclerView());
  }
}
