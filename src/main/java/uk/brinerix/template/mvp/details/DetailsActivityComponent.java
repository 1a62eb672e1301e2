/*
 * Injection entry point that the activity component exposes for DetailsActivity.
 */
package uk.brinerix.template.mvp.details;

public interface DetailsActivityComponent {
  void inject(DetailsActivity activity);
}
