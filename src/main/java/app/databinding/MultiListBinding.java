/*
 * Holds four RecyclerView references and their RelativeLayout container for a layout that shows
 * several lists. The constructor passes the root and local field count to ViewDataBinding and
 * stores each view, with no data variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiListBinding extends ViewDataBinding {
  /**
   * The fields are final and marked non-null, so the list views are fixed for the life of the
   * binding.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final RecyclerView fourthList;

  @NonNull
  public final RelativeLayout listContainer;

  protected MultiListBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final RecyclerView firstList, final RecyclerView secondList,
      final RecyclerView thirdList, final RecyclerView fourthList,
      final RelativeLayout listContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.listContainer = listContainer;
  }
}
