package app.db

import uk.brinerix.template.models.custom.AdTargetingData

interface AdTargetingCallback {
    val targeting: AdTargetingData?
    fun onTargetingLoaded(targetingData: List<AdTargetingData>)

    // Resets first when the token changed, then loads the new targeting data.
    fun onTargetingChanged(isTokenChanged: Boolean, adTargetingData: List<AdTargetingData>) {
        // Order matters: onReset runs first, so the load that follows is the last call made.
        if (isTokenChanged) onReset()
        onTargetingLoaded(adTargetingData)
    }

    fun onReset()
}
