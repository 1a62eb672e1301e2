/*
 * Single static setter that stores the DetailsViewModel2.Builder in ViewAllSeasonsFragment's field
 * detailsViewDataWrapperBaseIBuilder.
 */
package uk.brinerix.template.mvp.details.viewAllSeasons;

import app.details2.DetailsViewModel2;
import dagger.MembersInjector;

public abstract class ViewAllSeasonsFragment_MembersInjector implements MembersInjector<ViewAllSeasonsFragment> {
  public static void injectDetailsViewDataBuilder(ViewAllSeasonsFragment instance,
      DetailsViewModel2.Builder detailsViewDataBuilder) {
    instance.detailsViewDataWrapperBaseIBuilder = detailsViewDataBuilder;
  }
}
