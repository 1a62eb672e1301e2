/*
 * Injection entry point for SubscriptionPlanDialog, used by the details fragment component.
 */
package uk.brinerix.template.mvp.details;

public interface DetailsFragmentComponent {
  void inject(SubscriptionPlanDialog detailsFragment);
}
