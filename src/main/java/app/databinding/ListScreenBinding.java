/*
 * Holds the views of a list screen with a seek bar, plus protected values for subclasses. Six
 * values each have a public getter that returns the field as it stands and an abstract setter for
 * subclasses to implement; the selectable flag and the four section strings have neither. The
 * constructor passes the binding component, root and local field count to ViewDataBinding and then
 * stores each view argument in the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.brinerix.template.models.appiumAccessibilityIDs.PlayerVodAccessibilityIDs;
import uk.brinerix.template.mvp.player.MarkedSeekBar;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final AdControlsBinding toolbarLayout;

  public final RelativeLayout bottomPanel;

  public final LinearLayout bottomContainer;

  public final LinearLayout footerContainer;

  public final ConstraintLayout footerLayout;

  public final TextView footerLabel;

  public final ImageView iconView;

  public final LinearLayout listContainer;

  public final RecyclerView primaryList;

  public final BackgroundPlayerBinding emptyState;

  public final RecyclerView footerList;

  public final RelativeLayout firstPanel;

  public final TextView firstLabel;

  public final LinearLayout seekContainer;

  public final LinearLayout secondaryContainer;

  public final RecyclerView quaternaryList;

  public final TextView quaternaryLabel;

  public final TextView thirdLabel;

  public final LinearLayout thirdContainer;

  public final RecyclerView tertiaryList;

  public final RelativeLayout secondPanel;

  public final TextView seekLabel;

  public final LinearLayout fourthContainer;

  public final MarkedSeekBar seekBar;

  protected PlayerVodAccessibilityIDs selectedItem;
  /**
   * Returns the field directly, with no default; like the other getters here it gives null until a
   * subclass setter stores a value.
   */
  public PlayerVodAccessibilityIDs getSelectedItem() { return selectedItem; }

  protected String footerAction;

  public String getFooterAction() { return footerAction; }

  protected String footerSubtitle;

  public String getFooterSubtitle() { return footerSubtitle; }

  protected String footerTitle;

  public String getFooterTitle() { return footerTitle; }

  protected String headerSubtitle;

  public String getHeaderSubtitle() { return headerSubtitle; }

  protected String headerTitle;

  public String getHeaderTitle() { return headerTitle; }

  /**
   * A primitive boolean, so it starts false; no getter or setter in this class touches it.
   */
  protected boolean selectable;

  /**
   * sectionOne to sectionFour start as null, and nothing in this class reads or writes them.
   */
  protected String sectionOne;
  protected String sectionFour;

  protected String sectionThree;

  protected String sectionTwo;


  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdControlsBinding toolbarLayout, LinearLayout listContainer, RecyclerView primaryList,
      ImageView iconView, LinearLayout secondaryContainer, RelativeLayout firstPanel,
      TextView firstLabel, RelativeLayout secondPanel, LinearLayout thirdContainer,
      TextView thirdLabel, LinearLayout fourthContainer, BackgroundPlayerBinding emptyState,
      RecyclerView tertiaryList, MarkedSeekBar seekBar, TextView seekLabel, LinearLayout seekContainer,
      RecyclerView quaternaryList, TextView quaternaryLabel, ConstraintLayout footerLayout,
      TextView footerLabel, LinearLayout footerContainer, RecyclerView footerList,
      LinearLayout bottomContainer, RelativeLayout bottomPanel) {
    // The assignments follow neither the parameter list nor the declarations; since each goes to
    // its own-named field, the order of these lines has no effect.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.listContainer = listContainer;
    this.primaryList = primaryList;
    this.emptyState = emptyState;
    this.footerList = footerList;
    this.iconView = iconView;
    this.firstPanel = firstPanel;
    this.firstLabel = firstLabel;
    this.seekContainer = seekContainer;
    this.secondaryContainer = secondaryContainer;
    this.quaternaryList = quaternaryList;
    this.quaternaryLabel = quaternaryLabel;
    this.thirdLabel = thirdLabel;
    this.thirdContainer = thirdContainer;
    this.tertiaryList = tertiaryList;
    this.secondPanel = secondPanel;
    this.seekLabel = seekLabel;
    this.fourthContainer = fourthContainer;
    this.seekBar = seekBar;
    this.footerLayout = footerLayout;
    this.footerLabel = footerLabel;
    this.footerContainer = footerContainer;
    this.bottomContainer = bottomContainer;
    this.bottomPanel = bottomPanel;
  }

  /**
   * Each of these six setters pairs with a getter above, and that getter returns only what the
   * subclass stored in the matching field.
   */
  public abstract void setSelectedItem(PlayerVodAccessibilityIDs selectedItem);

  public abstract void setFooterAction(String footerAction);

  public abstract void setFooterSubtitle(String footerSubtitle);

  public abstract void setFooterTitle(String footerTitle);

  public abstract void setHeaderSubtitle(String headerSubtitle);

  public abstract void setHeaderTitle(String headerTitle);
}
