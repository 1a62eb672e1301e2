package uk.brinerix.template.mvp.mystuff;

/**
 * generatedComponent() in DataBindingFragmentBase is cast to this to inject MyStuffCategoryAView.
 */
public interface MyStuffCategoryAView_GeneratedInjector {
  void injectMyStuffCategoryAView(MyStuffCategoryAView myStuffCategoryAView);
}
