package common

/**
 * Called by the player screens each time they resume. Nothing is kept between screens, so there
 * is nothing to do yet.
 */
object ResumeHandler {
    fun handleResume() {}
}
