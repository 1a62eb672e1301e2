package uk.brinerix.template.mvp.details.viewAllSeasons;

public interface ViewAllSeasonsFragmentComponent {
  /**
   * HiltViewAllSeasonsFragment.inject() casts to this and passes itself as ViewAllSeasonsFragment.
   */
  void inject(ViewAllSeasonsFragment fragment);
}
