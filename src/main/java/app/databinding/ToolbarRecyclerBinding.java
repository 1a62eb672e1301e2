/*
 * Holds a toolbar ImageButton and a RecyclerView for a data-binding subclass, together with
 * Contents and string fields. This class never reads or sets those fields, and it declares no
 * setter for them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.brinerix.template.models.dto.Contents;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton toolbarButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both m-prefixed and plain fields exist, such as mLabel beside description; how they are used
   * is left to the subclass.
   */
  protected Contents mContents;

  protected String mTitle;

  protected String mSubtitle;

  protected String mLabel;
  protected Contents contents;

  protected java.lang.String description;

  protected java.lang.String subtitle;

  protected java.lang.String title;


  protected ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton toolbarButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarButton = toolbarButton;
    this.recyclerView = recyclerView;
  }
}
