package contents

import uk.brinerix.template.models.dto.Contents

/**
 * Receives the contents of a widget's playlist once they are loaded.
 */
interface ContentsReceiver {
    fun onContentsLoaded(items: List<Contents>)
}
