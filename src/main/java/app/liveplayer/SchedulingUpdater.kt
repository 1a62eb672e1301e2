package app.liveplayer

import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.SchedulingResponse

/**
 * Updates the schedulings of a `Contents` object.
 * It takes a potentially null `Contents` object and a list of data to apply.
 *
 * @param contents The `Contents` object to be updated. This can be null.
 * @param allSchedulings The list of `SchedulingResponse` objects containing the new
 * scheduling information.
 */
class SchedulingUpdater(
    private val contents: Contents?,
    private val allSchedulings: List<SchedulingResponse>
) : kotlin.jvm.functions.Function0<Unit> {

    /**
     * The function implementation. It performs the scheduling update if the contents object is not null.
     */
    override fun invoke() {
        // Safely get the contents object or exit the function if it's null.
        contents ?: return

        // Collect the schedulings of all responses into one list,
        // then filter for distinct items based on their string representation.
        val uniqueSchedulings = allSchedulings
            .map { it.data }
            .flatten()
            .distinctBy { it.toString() }

        // Update the contents object with the new, unique list of schedulings.
        contents.updateScheduling(uniqueSchedulings)
    }
}
