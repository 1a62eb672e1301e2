package settings;

public interface FragmentInjector {
  /**
   * Implemented by the component returned from generatedComponent(); HiltBaseFragment casts to this interface to
   * inject.
   */
  void inject(SettingsFragment fragment);
}
