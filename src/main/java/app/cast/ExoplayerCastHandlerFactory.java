/*
 * Builds a new ExoplayerCastHandler around the given CastControls on every call, keeping no
 * instance.
 */
package app.cast;

import app.player2.CastControls;
import uk.brinerix.multiplayerview.ralbeVanComponents.cast.ExoplayerCastHandler;

public final class ExoplayerCastHandlerFactory {
  public static ExoplayerCastHandler create(CastControls castControls) {
    return new ExoplayerCastHandler(castControls);
  }
}
