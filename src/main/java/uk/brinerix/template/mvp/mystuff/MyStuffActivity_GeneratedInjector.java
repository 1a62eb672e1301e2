package uk.brinerix.template.mvp.mystuff;

/**
 * generatedComponent() in MyStuffActivityBase is cast to this to inject MyStuffActivity.
 */
public interface MyStuffActivity_GeneratedInjector {
  void injectMyStuffActivity(MyStuffActivity myStuffActivity);
}
