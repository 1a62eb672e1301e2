/*
 * A single static setter that assigns a PlayerController to a PlayerFragment field without checks,
 * overwriting any earlier value.
 */
package app.liveplayer;

import app.analytics4.PlayerController;

import dagger.MembersInjector;

public abstract class SearchMembersInjector implements MembersInjector<PlayerFragment> {
  public static void injectTracker(PlayerFragment fragment, PlayerController analyticsDataBuilder) {
    fragment.firebaseAnalyticsDataBuilder = analyticsDataBuilder;
  }
}
