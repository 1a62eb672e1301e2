package uk.brinerix.template.mvp.mystuff;

/**
 * generatedComponent() in MyStuffFragmentBase is cast to this to inject MyStuffFragment.
 */
public interface MyStuffFragment_GeneratedInjector {
  void injectMyStuffFragment(MyStuffFragment myStuffFragment);
}
