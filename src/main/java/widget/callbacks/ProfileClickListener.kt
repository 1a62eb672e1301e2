package widget.callbacks

/**
 * Told when the user taps the profile header of the side menu.
 */
fun interface ProfileClickListener {
    fun onProfileClicked()
}
