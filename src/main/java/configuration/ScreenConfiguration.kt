package configuration

/**
 * Says whether a screen shows its own offline state.
 */
class ScreenConfiguration(private val handlesConnectivity: Boolean) {

    fun handlesConnectivity(): Boolean = handlesConnectivity

    companion object {
        fun detailsScreen(): ScreenConfiguration = ScreenConfiguration(false)
    }
}
