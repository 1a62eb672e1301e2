package settings;

public interface FragmentInjector {
  /**
   * Implemented by the component returned from J4; HiltBaseFragment casts to this interface to
   * inject.
   */
  void inject(SettingsFragment fragment);
}
