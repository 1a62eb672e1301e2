/*
 * Exposes the rating bar, its label and its container from a rating layout, plus protected state
 * for row position, liked status, rating values and accessibility ids. Subclasses implement the
 * five abstract setters; rating, ratingColor and ratingEnabled have no setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import uk.brinerix.template.models.appiumAccessibilityIDs.DetailsAccessibilityIDs;

public abstract class RatingBarLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout ratingLayout;

  public final SimpleRatingBar ratingBar;

  public final TextView ratingLabel;

  /**
   * clickListener and touchListener are both OnTouchListener fields; setTouchListener takes one
   * listener, and the subclass decides which field it writes.
   */
  protected View.OnTouchListener clickListener;

  protected int rowCount;

  protected int rowIndex;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  protected Boolean liked;

  protected DetailsAccessibilityIDs accessibilityIds;
  protected int rating;

  protected int ratingColor;

  protected Boolean ratingEnabled;

  protected android.view.View.OnTouchListener touchListener;


  protected RatingBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ratingLayout, SimpleRatingBar ratingBar, TextView ratingLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingLayout = ratingLayout;
    this.ratingBar = ratingBar;
    this.ratingLabel = ratingLabel;
  }

  public abstract void setTouchListener(View.OnTouchListener clickListener);

  public abstract void setRowCount(int rowCount);

  public abstract void setRowIndex(int rowIndex);

  public abstract void setLiked(Boolean liked);

  public abstract void setAccessibilityIds(DetailsAccessibilityIDs accessibilityIds);
}
