package app.liveplayer

/**
 * A named singleton implementation of a `(Boolean) -> Unit` function
 * that does nothing. This is useful as a safe, reusable "empty" lambda or callback.
 */
object NoOpBooleanConsumer : Function1<Boolean, Unit> {
    /**
     * Consumes a boolean value and performs no action with it.
     *
     * @param shouldDoSometing The boolean value that is ignored.
     */
    override fun invoke(shouldDoSometing: Boolean) {
    }
}
