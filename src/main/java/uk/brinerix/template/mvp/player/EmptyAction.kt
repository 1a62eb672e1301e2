/*
 * A shared no-op action; invoking it calls run, which does nothing.
 */
package uk.brinerix.template.mvp.player

internal object EmptyAction : () -> Unit {
    fun run() {}

    override fun invoke() {
        run()
    }
}
