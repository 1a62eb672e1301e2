/*
 * Sets the shared flag before running the wrapped callback, so the flag stays true even if the
 * callback throws.
 */
package app.utils

import app.media2.SettingOption
import kotlin.jvm.internal.Ref

class SizeCallback(
    private val hasSet: Ref.BooleanRef,
    private val block: (SettingOption) -> Unit
) : (SettingOption) -> Unit {
    override fun invoke(option: SettingOption) {
        hasSet.element = true
        block(option)
    }
}
