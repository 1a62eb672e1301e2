/*
 * Holds DVR data assigned from outside; reading it before assignment throws.
 */
package app.player.dvr

import app.media2.DvrData

class DvrDataHolder : DvrDataProvider {

    override lateinit var dvrData: DvrData
}
