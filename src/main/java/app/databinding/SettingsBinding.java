/*
 * A binding base for a settings screen with a RecyclerView and a footer text. Protected fields
 * hold a title, a subtitle and accessibility IDs, which concrete subclasses receive through the
 * abstract setters and apply to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uk.brinerix.template.models.appiumAccessibilityIDs.SettingsAccessibilityIDs;

public abstract class SettingsBinding extends ViewDataBinding {
  protected String titleText;

  protected String subtitleText;

  protected SettingsAccessibilityIDs accessibilityIds;

  /**
   * The list's adapter and layout manager are not set here; the caller must supply them before
   * items appear.
   */
  public final RecyclerView recyclerView;

  public final TextView footerText;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.footerText = footerText;
  }

  /**
   * The three abstract setters are implemented by a concrete subclass, which decides how each
   * value reaches the views.
   */
  public abstract void setTitleText(String titleText);

  public abstract void setSubtitleText(String subtitleText);

  public abstract void setAccessibilityIds(SettingsAccessibilityIDs accessibilityIds);
}
