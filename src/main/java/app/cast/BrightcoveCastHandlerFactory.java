/*
 * Builds a new BrightcoveCastHandler around the given CastControls on every call, keeping no
 * instance.
 */
package app.cast;

import app.player2.CastControls;
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.BrightcoveCastHandler;

public final class BrightcoveCastHandlerFactory {
  public static BrightcoveCastHandler create(CastControls castControls) {
    return new BrightcoveCastHandler(castControls);
  }
}
