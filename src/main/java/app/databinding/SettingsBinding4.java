/*
 * Declares the views and variables of a settings layout for a data-binding subclass. The layout is
 * built around a RadioGroup of six RadioButtons, a container and a horizontal scroll view, plus an
 * included toolbar binding. All eight variable setters are abstract, covering three labels, the
 * selected label and value, an enabled flag, accessibility ids and a title, so wiring them to the
 * views is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.brinerix.template.models.appiumAccessibilityIDs.MyStuffAccessibilityIDs;

public abstract class SettingsBinding4 extends ViewDataBinding {
  /**
   * This is the binding object of an included toolbar layout, not a plain view.
   */
  @NonNull
  public final BackgroundLayoutBinding toolbar;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final RelativeLayout optionsContainer;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final RadioButton optionFour;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RadioButton optionFive;

  @NonNull
  public final RadioButton optionSix;

  /**
   * The m-prefixed fields have no reader or writer in this class.
   */
  protected String mSelectedLabel;

  protected String mSelectedValue;

  protected String mFirstLabel;

  protected String mSecondLabel;

  protected String mThirdLabel;

  /**
   * Declared as Boolean rather than boolean, so the enabled state can also be null.
   */
  protected Boolean mEnabled;

  protected MyStuffAccessibilityIDs mAccessibilityIds;

  protected String mTitle;
  /**
   * The plain fields are what the getters return. Nothing here assigns them, so each getter
   * returns null unless a subclass stores a value into the field.
   */
  protected MyStuffAccessibilityIDs accessibilityIds;

  protected Boolean enabled;

  protected String firstLabel;

  public String getFirstLabel() { return firstLabel; }

  protected String secondLabel;

  public String getSecondLabel() { return secondLabel; }

  protected String selectedLabel;

  public String getSelectedLabel() { return selectedLabel; }

  protected String selectedValue;

  public String getSelectedValue() { return selectedValue; }

  protected String thirdLabel;

  public String getThirdLabel() { return thirdLabel; }

  protected String title;

  public String getTitle() { return title; }


  protected SettingsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      BackgroundLayoutBinding toolbar, RadioButton optionOne, RadioButton optionTwo,
      RelativeLayout optionsContainer, RadioButton optionThree, RadioButton optionFour,
      HorizontalScrollView scrollView, RadioGroup optionGroup, RadioButton optionFive,
      RadioButton optionSix) {
    // Stores each view as given, after passing the observed-field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionsContainer = optionsContainer;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.scrollView = scrollView;
    this.optionGroup = optionGroup;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
  }

  public abstract void setSelectedLabel(@Nullable String selectedLabel);

  public abstract void setSelectedValue(@Nullable String selectedValue);

  public abstract void setFirstLabel(@Nullable String firstLabel);

  public abstract void setSecondLabel(@Nullable String secondLabel);

  public abstract void setThirdLabel(@Nullable String thirdLabel);

  /**
   * Takes a nullable Boolean, so callers may pass null as well as true or false.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setAccessibilityIds(@Nullable MyStuffAccessibilityIDs accessibilityIds);

  public abstract void setTitle(@Nullable String title);
}
