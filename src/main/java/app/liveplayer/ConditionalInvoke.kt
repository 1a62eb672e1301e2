package app.liveplayer

/**
 * Conditionally invokes another lambda.
 * It captures a boolean condition and another lambda to execute.
 *
 * @param condition The boolean flag that determines whether the action will be executed.
 * @param action The lambda function to invoke if the condition is true.
 */
class ConditionalInvoke(private val condition: Boolean, private val action: Function0<Unit>) : Function0<Unit> {

    /**
     * Invokes the captured 'action' only if the 'condition' is true.
     */
    override fun invoke() {
        // Check if the condition is met.
        if (condition) {
            // If it is, execute the captured action.
            action.invoke()
        }
    }
}
