/*
 * Concrete VideoAnalyticsTracker that, like BasicVideoTracker, overrides nothing and forwards both
 * constructor arguments unchanged.
 */
package app.analytics5

import uk.brinerix.multiplayerview.MultiPlayerView
import uk.brinerix.template.models.dto.Contents

class ExtendedVideoTracker(
    playerView: MultiPlayerView,
    getCurrentContent: () -> Contents?
) : VideoAnalyticsTracker(playerView, getCurrentContent)
