package app.cast;

import injection.FieldInjector;
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.BaseCastHandler;

/**
 * Writes the discovery manager straight into the handler's field.
 */
public final class BaseCastHandlerInjector
    implements FieldInjector<BaseCastHandler> {
  public static void inject(
      BaseCastHandler baseCastHandler,
      CastDiscoveryManager mediaRouterHandler) {
    baseCastHandler.mediaRouterHandler = mediaRouterHandler;
  }
}
