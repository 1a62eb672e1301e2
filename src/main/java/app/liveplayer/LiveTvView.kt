/*
 * Merges the live TV contract with PlayerView2 as one interface.
 */
package app.liveplayer

import uk.brinerix.template.mvp.liveEvents.player.PlayerView2
import uk.brinerix.template.mvp.livetv.LiveTvView as LiveTvContract

interface LiveTvView : LiveTvContract, PlayerView2
