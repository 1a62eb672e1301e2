/*
 * Abstract base binding for a profile form. It holds the form's input layouts, text fields,
 * spinners and labels as public final views set once by the constructor. It declares 14 abstract
 * setters for the profile, account type, personal fields, the make-default flag and accessibility
 * ids, so a concrete binding decides how each value reaches the views. Two groups of protected
 * value fields sit alongside, and this class assigns neither group.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import uk.brinerix.template.models.appiumAccessibilityIDs.FormFieldsAccessibilityIDs;
import uk.brinerix.template.models.dto.AccountInfoResponse.AccountData;
import uk.brinerix.template.models.dto.ProfilesResponse;
import uk.brinerix.template.models.dto.AccountInfoResponse;

public abstract class ProfileFormBinding extends ViewDataBinding {
  /**
   * Views are public and final, so callers can read inputs and toggle layouts directly once the
   * binding exists.
   */
  public final TextInputLayout emailLayout;

  public final TextInputEditText emailInput;

  public final TextView errorText;

  public final LinearLayout formContainer;

  public final TextInputEditText firstNameInput;

  public final TextInputEditText lastNameInput;

  public final TextInputLayout phoneLayout;

  public final Spinner countrySpinner;

  public final Spinner languageSpinner;

  public final TextInputLayout birthDateLayout;

  public final TextInputEditText postalCodeInput;

  public final TextView hintText;

  public final TextInputEditText addressInput;

  public final TextView cityLabel;

  public final TextView provinceLabel;

  public final TextInputLayout nicknameLayout;

  public final TextInputEditText nicknameInput;

  /**
   * The m-prefixed fields match the abstract setters by name; this class never assigns them, so
   * filling them is up to the subclass.
   */
  protected ProfilesResponse.Profile mProfile;

  protected AccountData mAccountType;

  protected String mEmail;

  protected String mPhone;

  protected String mNickname;

  protected String mFirstName;

  protected String mLastName;

  protected String mCountry;

  protected String mBirthDate;

  protected String mLanguage;

  protected String mPostalCode;

  protected String mAddress;

  protected String mCity;

  protected String mProvince;

  /**
   * A boxed Boolean, unlike a primitive, can stay null until a value is set.
   */
  protected Boolean mMakeDefault;

  protected FormFieldsAccessibilityIDs mAccessibilityIds;
  /**
   * A second, unprefixed group of protected fields follows; this class never assigns it either.
   */
  protected FormFieldsAccessibilityIDs accessibilityIds;

  protected AccountInfoResponse.AccountData accountType;

  protected String address;

  protected String birthDate;

  protected String birthDate2;

  protected String city;

  protected String city2;

  protected String country;

  protected String email;

  protected String firstName;

  protected String language;

  protected String lastName;

  protected Boolean makeDefault;

  protected String phone;

  protected String postalCode;

  protected ProfilesResponse.Profile profile;


  /**
   * Takes 17 views in a fixed order and stores each one in the field of the same name. Several
   * parameters share a type, so a subclass that swaps two of them would still compile but bind the
   * wrong view.
   */
  protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout emailLayout, TextInputEditText emailInput, TextView errorText,
      LinearLayout formContainer, TextInputEditText firstNameInput,
      TextInputEditText lastNameInput, TextInputLayout phoneLayout, Spinner countrySpinner,
      Spinner languageSpinner, TextInputLayout birthDateLayout, TextInputEditText postalCodeInput,
      TextView hintText, TextInputEditText addressInput, TextView cityLabel,
      TextView provinceLabel, TextInputLayout nicknameLayout, TextInputEditText nicknameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.errorText = errorText;
    this.formContainer = formContainer;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.phoneLayout = phoneLayout;
    this.countrySpinner = countrySpinner;
    this.languageSpinner = languageSpinner;
    this.birthDateLayout = birthDateLayout;
    this.postalCodeInput = postalCodeInput;
    this.hintText = hintText;
    this.addressInput = addressInput;
    this.cityLabel = cityLabel;
    this.provinceLabel = provinceLabel;
    this.nicknameLayout = nicknameLayout;
    this.nicknameInput = nicknameInput;
  }

  /**
   * Every setter is abstract, so nothing reaches the views until a concrete binding implements it.
   */
  public abstract void setProfile(ProfilesResponse.Profile profile);

  public abstract void setAccountType(AccountData accountType);

  public abstract void setEmail(String email);

  public abstract void setPhone(String phone);

  public abstract void setNickname(String nickname);

  public abstract void setFirstName(String firstName);

  public abstract void setLastName(String lastName);

  public abstract void setCountry(String country);

  public abstract void setBirthDate(String birthDate);

  public abstract void setLanguage(String language);

  public abstract void setPostalCode(String postalCode);

  public abstract void setAddress(String address);

  public abstract void setMakeDefault(Boolean makeDefault);

  public abstract void setAccessibilityIds(FormFieldsAccessibilityIDs accessibilityIds);
}
