/*
 * Boolean callback that ignores its value, for places that need a (Boolean) -> Unit.
 */
package uk.brinerix.template.widgets.widgets.views.menus

object NoOpBooleanSink : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // No-op
    }
}
