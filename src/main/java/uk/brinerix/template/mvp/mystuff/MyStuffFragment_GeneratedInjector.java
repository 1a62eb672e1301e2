package uk.brinerix.template.mvp.mystuff;

/**
 * J4() in MyStuffFragmentBase is cast to this to inject MyStuffFragment.
 */
public interface MyStuffFragment_GeneratedInjector {
  void injectMyStuffFragment(MyStuffFragment myStuffFragment);
}
