package uk.brinerix.template.mvp.mystuff;

/**
 * generatedComponent() in SecondaryDataBindingFragmentBase is cast to this to inject MyStuffCategoryBView.
 */
public interface MyStuffCategoryBView_GeneratedInjector {
  void injectMyStuffCategoryBView(MyStuffCategoryBView myStuffCategoryBView);
}
