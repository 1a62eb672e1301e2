/*
 * Overrides i using the kind e1() reports for l(). It returns one item from e_2.c0.a, with false
 * for Function or true for SuspendFunction, and an empty list otherwise.
 */
package rk

import app.sync.n_2
import tk.y_2

internal class d_2(
    storageManager: n_2,
    containingClass: b_2
) : dm.e_2(storageManager, containingClass) {

    override fun i(): List<y_2> {
        val e = l()
        val kind = (e as b_2).e1()

        return when (kind) {
            c_2.Function -> listOf(
                e_2.c0.a(l() as b_2, false)
            )

            c_2.SuspendFunction -> listOf(
                e_2.c0.a(l() as b_2, true)
            )

            else -> emptyList()
        }
    }
}
