/*
 * Sets the mediaRouterHandler field of a BaseCastHandler; the static inject method only assigns
 * and checks neither argument.
 */
package app.cast;

import dagger.MembersInjector;
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.BaseCastHandler;

public abstract class BaseCastHandlerInjector
    implements MembersInjector<BaseCastHandler> {
  public static void inject(
      BaseCastHandler baseCastHandler,
      CastDiscoveryManager mediaRouterHandler) {
    baseCastHandler.mediaRouterHandler = mediaRouterHandler;
  }
}
