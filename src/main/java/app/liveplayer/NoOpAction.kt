package app.liveplayer

/**
 * A named singleton implementation of a `() -> Unit` function that does nothing.
 * This is useful as a reusable, "do-nothing" default for functional types.
 */
object NoOpAction : Function0<Unit> {
    /**
     * A function that intentionally performs no action.
     */
    override fun invoke() {
    }
}
