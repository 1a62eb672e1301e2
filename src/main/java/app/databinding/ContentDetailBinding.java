/*
 * Abstract base binding for a content detail layout. It stores the poster, actions row and badge
 * views that a subclass hands in. It also declares protected slots for content, schedules, text,
 * position, progress, flags and a presenter, and this class never assigns any of them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.dto.Contents;
import uk.brinerix.template.models.dto.Scheduling;

public abstract class ContentDetailBinding extends ViewDataBinding {
  public final ImageView poster;

  public final LinearLayout actions;

  public final ImageView badge;

  protected Contents mContent;

  protected String mTitle;

  protected Scheduling mStartSchedule;

  protected Scheduling mEndSchedule;

  protected String mDescription;

  protected int mPosition;

  protected Boolean mFavorite;

  protected player.BasePresenter mPresenter;
  protected uk.brinerix.template.models.dto.Contents mContents;

  protected uk.brinerix.template.models.dto.Scheduling mCurrentScheduling;

  protected uk.brinerix.template.models.dto.Scheduling mNextScheduling;

  protected int mProgress;

  protected java.lang.Boolean mSelected;

  protected java.lang.String mSubtitle;

  protected player.BasePresenter mViewModel;


  /**
   * Passes the binding component, root and observed local field count straight to ViewDataBinding,
   * then keeps the three already-resolved views in public final fields so callers can reach them
   * directly.
   */
  protected ContentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView poster, LinearLayout actions, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poster = poster;
    this.actions = actions;
    this.badge = badge;
  }
}
