package uk.brinerix.template.mvp.player

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Only getBaseline() changes; it always returns -1.
 */
class FixedLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun getBaseline(): Int {
        return -1
    }
}
