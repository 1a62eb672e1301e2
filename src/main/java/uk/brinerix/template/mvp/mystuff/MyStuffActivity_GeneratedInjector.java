package uk.brinerix.template.mvp.mystuff;

/**
 * J4() in MyStuffActivityBase is cast to this to inject MyStuffActivity.
 */
public interface MyStuffActivity_GeneratedInjector {
  void injectMyStuffActivity(MyStuffActivity myStuffActivity);
}
