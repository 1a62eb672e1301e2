package app.liveplayer

import uk.brinerix.template.models.dto.SchedulingResponse

/**
 * A callback invoked with the result of a single scheduling load.
 * It takes a list to collect data and a function to signal completion.
 *
 * @param allSchedulings The mutable list where successfully loaded items will be added.
 * @param onAllLoaded The function (a callback) to be executed after each loaded item.
 */
class ContentsLoadCallback(
    private val allSchedulings: MutableList<SchedulingResponse>,
    private val onAllLoaded: Function0<Unit>
) : Function2<SchedulingResponse?, Throwable?, Unit> {

    /**
     * This function is called for each item as it finishes loading.
     *
     * @param response The response that has just loaded. It might be null if there was an error.
     * @param error The error that occurred during loading, if any.
     */
    override fun invoke(response: SchedulingResponse?, error: Throwable?) {
        // If the loaded response is not null, add it to our collection list.
        response?.let { allSchedulings.add(it) }

        // After handling this item, call the provided callback.
        onAllLoaded.invoke()
    }
}
