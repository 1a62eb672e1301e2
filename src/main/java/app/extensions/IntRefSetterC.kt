/*
 * An (Int) -> Unit that sets the shared ref to the value, then runs onChanged.
 */
package app.extensions

import kotlin.jvm.internal.Ref

class IntRefSetterC(
    val target: Ref.ObjectRef<Int?>,
    val onChanged: () -> Unit
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        target.element = value
        onChanged.invoke()
    }
}
