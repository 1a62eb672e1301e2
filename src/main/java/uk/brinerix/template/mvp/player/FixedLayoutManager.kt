package uk.brinerix.template.mvp.player

import android.content.Context
import androidx.recyclerview.widget.m_2

/**
 * Only z() changes; it always returns -1.
 */
class FixedLayoutManager(context: Context?) : m_2(context) {
    override fun z(): Int {
        return -1
    }
}
