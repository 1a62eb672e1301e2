package app.liveplayer

/**
 * A named singleton implementation of a `(Boolean) -> Unit` function that does nothing.
 * This is useful as a safe "do-nothing" default for functions that expect a boolean callback.
 */
object NoOpBooleanListener : Function1<Boolean, Unit> {
    /**
     * Consumes a boolean value and performs no action with it.
     *
     * @param isFlagOn The boolean value that is passed but ignored.
     */
    override fun invoke(isFlagOn: Boolean) {
    }
}
