/*
 * Binds a profile or registration form. Each setter stores its value, sets its own bit in
 * mDirtyFlags under the instance lock, notifies the property change and asks for a rebind.
 * executeBindings later copies the values into hints, texts, content descriptions and
 * visibilities. Some values are derived from the Profile, the AccountData and the accessibility
 * ids rather than shown as given. setLastName and setPhone only store their value and take part in
 * no update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.TextBindingAdapter;
import uk.brinerix.template.models.appiumAccessibilityIDs.FormFieldsAccessibilityIDs;
import uk.brinerix.template.models.dto.AccountInfoResponse;
import uk.brinerix.template.models.dto.ProfilesResponse;
import uk.brinerix.template.mvp.register.RegisterLayoutKt;
import uk.brinerix.template.utils.DataBindingUtils;

public class ProfileFormBinding2 extends ProfileFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;

    // Views that have ids but no binding expression get slots 17 to 19, after the slots 0 to 16
    // taken by bound views, which is why mapBindings is told 20 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(tv.telequebec.R.id.associatedID_layout, 17);
    sViewsWithIds.put(tv.telequebec.R.id.gender_spinner, 18);
    sViewsWithIds.put(tv.telequebec.R.id.country_spinner, 19);
  }

  // views
  @NonNull
  private final LinearLayout associatedIdLayout;
  @NonNull
  private final com.google.android.material.textfield.TextInputLayout makeDefaultLayout;
  @NonNull
  private final com.google.android.material.textfield.TextInputLayout profileLayout;

  /**
   * The setters set bits in the range 0x1 to 0x8000, and invalidateAll sets 0x10000. Higher bits
   * are only ever set on the local copy inside executeBindings. Starting at -1 makes
   * hasPendingBindings return true until the first bind.
   */
  private long mDirtyFlags = -1L;
  public ProfileFormBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ProfileFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root LinearLayout, and slots 7 and 10 are the private profile and make-default
    // layouts. Every other slot from 1 to 19 goes to a view of the base class, in the order its
    // constructor expects.
    super(bindingComponent, root, 0, (com.google.android.material.textfield.TextInputLayout) bindings[13], (com.google.android.material.textfield.TextInputEditText) bindings[14], (android.widget.TextView) bindings[12], (android.widget.LinearLayout) bindings[17], (com.google.android.material.textfield.TextInputEditText) bindings[11], (com.google.android.material.textfield.TextInputEditText) bindings[16], (com.google.android.material.textfield.TextInputLayout) bindings[15], (android.widget.Spinner) bindings[19], (android.widget.Spinner) bindings[18], (com.google.android.material.textfield.TextInputLayout) bindings[1], (com.google.android.material.textfield.TextInputEditText) bindings[2], (android.widget.TextView) bindings[9], (com.google.android.material.textfield.TextInputEditText) bindings[8], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[3], (com.google.android.material.textfield.TextInputLayout) bindings[4], (com.google.android.material.textfield.TextInputEditText) bindings[5]);
    this.emailLayout.setTag(null);
    this.emailInput.setTag(null);
    this.errorText.setTag(null);
    this.firstNameInput.setTag(null);
    this.lastNameInput.setTag(null);
    this.phoneLayout.setTag(null);
    this.associatedIdLayout = (android.widget.LinearLayout) bindings[0];
    this.associatedIdLayout.setTag(null);
    this.makeDefaultLayout = (com.google.android.material.textfield.TextInputLayout) bindings[10];
    this.makeDefaultLayout.setTag(null);
    this.profileLayout = (com.google.android.material.textfield.TextInputLayout) bindings[7];
    this.profileLayout.setTag(null);
    this.birthDateLayout.setTag(null);
    this.postalCodeInput.setTag(null);
    this.hintText.setTag(null);
    this.addressInput.setTag(null);
    this.cityLabel.setTag(null);
    this.provinceLabel.setTag(null);
    this.nicknameLayout.setTag(null);
    this.nicknameInput.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with the invalidation bit and requests the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10000 is part of every mask tested in executeBindings, so one call rewrites every
        // bound view.
        mDirtyFlags = 0x10000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void setEmail(@Nullable String value) {
    this.email = value;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    // Property id 10 matches the id that setVariable routes to this setter. Each setter below
    // follows the same pattern with its own bit and id.
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  // Stored only; no view is bound to it
  @Override
  public void setLastName(@Nullable String value) {
    this.lastName = value;
  }
  /**
   * Not an override. Bit 0x20 drives the first-name content description and the make-default
   * layout hint.
   */
  public void setBirthDate2(@Nullable String value) {
    this.birthDate2 = value;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  // Stored only; no view is bound to it
  @Override
  public void setPhone(@Nullable String value) {
    this.phone = value;
  }
  @Override
  public void setFirstName(@Nullable String value) {
    this.firstName = value;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  @Override
  public void setMakeDefault(@Nullable Boolean value) {
    this.makeDefault = value;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }
  @Override
  public void setPostalCode(@Nullable String value) {
    this.postalCode = value;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(143);
    super.requestRebind();
  }
  @Override
  public void setLanguage(@Nullable String value) {
    this.language = value;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(157);
    super.requestRebind();
  }
  @Override
  public void setProfile(@Nullable ProfilesResponse.Profile value) {
    this.profile = value;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(164);
    super.requestRebind();
  }
  @Override
  public void setAccessibilityIds(@Nullable FormFieldsAccessibilityIDs value) {
    this.accessibilityIds = value;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setCountry(@Nullable String value) {
    this.country = value;
    synchronized(this) {
        mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(156);
    super.requestRebind();
  }
  @Override
  public void setNickname(@Nullable String value) {
    this.city = value;
    synchronized(this) {
        mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(252);
    super.requestRebind();
  }
  /**
   * Not an override. Bit 0x2000 updates only the error text.
   */
  public void setCity2(@Nullable String value) {
    this.city2 = value;
    synchronized(this) {
        mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  /**
   * Bit 0x4000 feeds the address, associated id and birth-date text, which executeBindings derives
   * together.
   */
  @Override
  public void setAccountType(@Nullable AccountInfoResponse.AccountData value) {
    this.accountType = value;
    synchronized(this) {
        mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setBirthDate(@Nullable String value) {
    this.birthDate = value;
    synchronized(this) {
        mDirtyFlags |= 0x8000L;
    }
    notifyPropertyChanged(142);
    super.requestRebind();
  }
  @Override
  public void setAddress(@Nullable String value) {
    this.address = value;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(248);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Flags are copied and cleared under the lock. A setter that runs during the bind therefore
    // sets fresh bits for the next pass instead of having them lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Each field is read once into a local, and the rest of the method works only on these locals.
    String address = this.address;
    ProfilesResponse.Profile profile = this.profile;
    FormFieldsAccessibilityIDs accessibilityIds = this.accessibilityIds;
    String email = this.email;
    String birthDate2 = this.birthDate2;
    String language = this.language;
    String firstName = this.firstName;
    Boolean makeDefault = this.makeDefault;
    String postalCode = this.postalCode;
    String country = this.country;
    String city = this.city;
    String city2 = this.city2;
    AccountInfoResponse.AccountData accountType = this.accountType;
    String birthDate = this.birthDate;
    // The mask is the profile bit or the invalidation bit. The same test guards the profile views
    // further down.
    long profileDirty = dirtyFlags & 0x10002L;
    int goneVisibility = 8;
    String noBirthDateText = null;
    boolean birthDateBlank = false;
    int masterVisibility;
    String profileEmail;
    String profileName;
    if (profileDirty != 0L) {
        int profileMaster;
        if (profile != null) {
            profileMaster = profile.getMaster();
            profileEmail = profile.getEmail();
            profileName = profile.getName();
        }
        else {
            profileName = null;
            profileEmail = null;
            profileMaster = 0;
        }
        // Only a master value of exactly 1 shows the make-default layout (visibility 0). Any other
        // value gives 8, which hides it; a null profile is read as master 0 and is hidden too.
        boolean isMaster = profileMaster == 1;
        if (profileDirty != 0L) {
            // Records which branch was taken; no later test in this method reads 0x40000 or
            // 0x20000.
            dirtyFlags |= isMaster ? 0x40000L : 0x20000L;
        }
        masterVisibility = isMaster ? 0 : 8;
    }
    else {
        profileEmail = null;
        profileName = null;
        // These defaults never reach a view, because the views that use them are skipped by the
        // same profile mask.
        masterVisibility = 0;
    }
    String accessibilityIdsShowPassword;
    String accessibilityIdsEmail;
    String accessibilityIdsPassword;
    String accessibilityIdsName;
    // A null accessibility-ids object leaves all four strings null, which clears the descriptions
    // when the 0x10004 block runs.
    if ((dirtyFlags & 0x10004L) != 0L && accessibilityIds != null) {
        accessibilityIdsEmail = accessibilityIds.getEmail();
        accessibilityIdsName = accessibilityIds.getName();
        accessibilityIdsShowPassword = accessibilityIds.getShowPassword();
        accessibilityIdsPassword = accessibilityIds.getPassword();
    }
    else {
        accessibilityIdsPassword = null;
        accessibilityIdsName = null;
        accessibilityIdsEmail = null;
        accessibilityIdsShowPassword = null;
    }
    long makeDefaultDirty = dirtyFlags & 0x10100L;
    boolean makeDefaultChecked;
    int makeDefaultVisibility;
    if (makeDefaultDirty != 0L) {
        // safeUnbox turns a null Boolean into false. An unset makeDefault therefore hides the
        // profile layout (8) and passes false to the margin helper.
        makeDefaultChecked = ViewDataBinding.safeUnbox(makeDefault);
        if (makeDefaultDirty != 0L) {
            dirtyFlags |= makeDefaultChecked ? 0x100000L : 0x80000L;
        }
        makeDefaultVisibility = makeDefaultChecked ? 0 : goneVisibility;
    }
    else {
        makeDefaultVisibility = 0;
        makeDefaultChecked = false;
    }
    long accountTypeDirty = dirtyFlags & 0x14000L;
    boolean accountTypeMissing;
    String accountTypeAssociatedID;
    String accountTypeAddress;
    if (accountTypeDirty != 0L) {
        // A null AccountData sets 0x1000000, otherwise 0x800000 is set. Only 0x800000 is read
        // again, to decide whether the birth date is fetched.
        accountTypeMissing = accountType == null;
        if (accountTypeDirty != 0L) {
            if (accountTypeMissing) {
                dirtyFlags |= 0x1000000L;
            }
            else {
                dirtyFlags |= 0x800000L;
            }
        }
        if (accountType != null) {
            accountTypeAddress = accountType.getAddress();
            accountTypeAssociatedID = accountType.getAssociatedID();
        }
        else {
            accountTypeAssociatedID = null;
            accountTypeAddress = null;
        }
    }
    else {
        accountTypeAssociatedID = null;
        accountTypeAddress = null;
        accountTypeMissing = false;
    }
    String accountTypeBirthDate;
    boolean accountTypeBirthDateEmpty;
    // Runs only when the AccountData was present and dirty. A null birth date counts as not empty
    // here, so it reaches the text unchanged.
    if ((dirtyFlags & 0x800000L) != 0L) {
        if (accountType != null) {
            accountTypeBirthDate = accountType.getBirthDate();
        }
        else {
            accountTypeBirthDate = null;
        }
        if (accountTypeBirthDate != null) {
            accountTypeBirthDateEmpty = accountTypeBirthDate.isEmpty();
        }
        else {
            accountTypeBirthDateEmpty = false;
        }
    }
    else {
        accountTypeBirthDate = null;
        accountTypeBirthDateEmpty = false;
    }
    long birthDateDirty = dirtyFlags & 0x14000L;
    if (birthDateDirty != 0L) {
        // A missing AccountData is treated as an empty birth date, so the last-name text becomes
        // an empty string rather than null.
        if (accountTypeMissing) {
            accountTypeBirthDateEmpty = true;
        }
        if (birthDateDirty != 0L) {
            if (accountTypeBirthDateEmpty) {
                dirtyFlags |= 0x400000L;
            }
            else {
                dirtyFlags |= 0x200000L;
            }
        }
        birthDateBlank = accountTypeBirthDateEmpty;
    }
    // When bit 0x200000 is set the birth date is read again from the AccountData; otherwise the
    // value fetched above is used.
    String birthDateValue = (dirtyFlags & 0x200000L) != 0L && accountType != null ? accountType.getBirthDate() : accountTypeBirthDate;
    long accountTypeTextDirty = dirtyFlags & 0x14000L;
    // With the account-type or invalidation bit set: a null AccountData gives "", a birth date of
    // "" gives "", a null birth date gives null, and any other birth date X gives X. Without those
    // bits the result is null, but the text is not applied then.
    String birthDateText = accountTypeTextDirty != 0L ? birthDateBlank ? "" : birthDateValue : noBirthDateText;
    // The email value sets the email layout hint. Where the build SDK is at least 4, it also sets
    // the content description of both the email and last-name inputs.
    if ((dirtyFlags & 0x10008L) != 0L) {
        this.emailLayout.setHint(email);
        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.emailInput.setContentDescription(email);
            this.lastNameInput.setContentDescription(email);
        }
    }
    // Uses the same mask as the AccountData derivation, so the three derived strings are always
    // written together. With a null AccountData they are null, null and "".
    if (accountTypeTextDirty != 0L) {
        TextBindingAdapter.setText(this.emailInput, accountTypeAddress);
        TextBindingAdapter.setText(this.firstNameInput, accountTypeAssociatedID);
        TextBindingAdapter.setText(this.lastNameInput, birthDateText);
    }
    if ((dirtyFlags & 0x12000L) != 0L) {
        TextBindingAdapter.setText(this.errorText, city2);
    }
    if ((dirtyFlags & 0x10020L) != 0L) {
        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.firstNameInput.setContentDescription(birthDate2);
        }
        this.makeDefaultLayout.setHint(birthDate2);
    }
    if ((dirtyFlags & 0x10080L) != 0L) {
        this.phoneLayout.setHint(firstName);
    }
    if ((dirtyFlags & 0x10100L) != 0L) {
        // The make-default flag adjusts the associated-id layout margins through
        // applyDefaultMargins, and the profile layout is visible only when the flag is true.
        RegisterLayoutKt.applyDefaultMargins(this.associatedIdLayout, makeDefaultChecked);
        this.profileLayout.setVisibility(makeDefaultVisibility);
    }
    // The profile name fills two inputs and the profile email a third. The make-default layout's
    // visibility comes from the master check above.
    if ((dirtyFlags & 0x10002L) != 0L) {
        this.makeDefaultLayout.setVisibility(masterVisibility);
        TextBindingAdapter.setText(this.postalCodeInput, profileName);
        TextBindingAdapter.setText(this.addressInput, profileName);
        TextBindingAdapter.setText(this.nicknameInput, profileEmail);
    }
    if ((dirtyFlags & 0x10040L) != 0L) {
        this.profileLayout.setHint(language);
    }
    if ((dirtyFlags & 0x10200L) != 0L) {
        this.birthDateLayout.setHint(postalCode);
    }
    // The input descriptions come from the accessibility ids. The password-toggle description is
    // set through a helper rather than a plain setter.
    if ((dirtyFlags & 0x10004L) != 0L) {
        if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.postalCodeInput.setContentDescription(accessibilityIdsName);
            this.addressInput.setContentDescription(accessibilityIdsPassword);
            this.nicknameInput.setContentDescription(accessibilityIdsEmail);
        }
        DataBindingUtils.setPasswordToggleContentDescription(this.addressInput, accessibilityIdsShowPassword);
    }
    if ((dirtyFlags & 0x10800L) != 0L) {
        TextBindingAdapter.setText(this.hintText, country);
    }
    if ((dirtyFlags & 0x10001L) != 0L) {
        TextBindingAdapter.setText(this.cityLabel, address);
    }
    if ((dirtyFlags & 0x18000L) != 0L) {
        TextBindingAdapter.setText(this.provinceLabel, birthDate);
    }
    if ((dirtyFlags & 0x11000L) != 0L) {
        this.nicknameLayout.setHint(city);
    }
}
/**
 * Routes each known variable id to its setter and casts the value to that setter's type, so a
 * value of the wrong type throws ClassCastException. Ids 89 and 132 only store their value, and
 * unknown ids return false.
 */
@Override
public boolean setVariable(int variableId, Object variable) {
  boolean variableSet = true;
    if (248 == variableId) {
        setAddress((String) variable);
    }
    else if (164 == variableId) {
        setProfile((ProfilesResponse.Profile) variable);
    }
    else if (2 == variableId) {
        setAccessibilityIds((FormFieldsAccessibilityIDs) variable);
    }
    else if (10 == variableId) {
        setEmail((String) variable);
    }
    else if (89 == variableId) {
        setLastName((String) variable);
    }
    else if (20 == variableId) {
        setBirthDate2((String) variable);
    }
    else if (157 == variableId) {
        setLanguage((String) variable);
    }
    else if (24 == variableId) {
        setFirstName((String) variable);
    }
    else if (113 == variableId) {
        setMakeDefault((Boolean) variable);
    }
    else if (143 == variableId) {
        setPostalCode((String) variable);
    }
    else if (132 == variableId) {
        setPhone((String) variable);
    }
    else if (156 == variableId) {
        setCountry((String) variable);
    }
    else if (252 == variableId) {
        setNickname((String) variable);
    }
    else if (19 == variableId) {
        setCity2((String) variable);
    }
    else if (3 == variableId) {
        setAccountType((AccountInfoResponse.AccountData) variable);
    }
    else if (142 == variableId) {
        setBirthDate((String) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
}

}
