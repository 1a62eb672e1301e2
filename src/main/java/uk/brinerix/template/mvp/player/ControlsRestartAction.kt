package uk.brinerix.template.mvp.player

internal class ControlsRestartAction(
    private val restartEnabled: Boolean,
    private val activity: PlayerActivity
) : () -> Unit {
    override fun invoke() {
        // Controls are shown only when restart is enabled and currentIndex equals
        // requestedIndex.
        if (restartEnabled && activity.currentIndex == activity.requestedIndex) {
            activity.playerLayoutView?.showControls()
        }
    }
}
