package app.decoration

import android.content.Context
import app.decorator.ItemDecorator
import kotlin.math.roundToInt
import uk.brinerix.template.models.dto.Layout

/**
 * Base [ItemDecorator] holding a space size and the margins placed before
 * the first and after the last item of a list.
 */
open class SpacingDecoration : ItemDecorator {
    /**
     * Stays 0 unless the single-Int constructor sets it, so decorations built from another
     * decorator have no space between items.
     */
    private var spaceSize: Int = 0

    /**
     * Sets the start margin that will place a margin before the start of the first item
     */
    private var startMargin: Int = 0

    /**
     * Sets the end margin that will place a margin after the end of the last item
     */
    private var endMargin: Int = startMargin

    /**
     * Only the space size is set, and both margins stay 0.
     */
    constructor(spaceSize: Int) {
        this.spaceSize = spaceSize
    }

    /**
     * The same margin goes before the first item and after the last one, in pixels as given, with
     * no dp conversion.
     */
    constructor(other: ItemDecorator, margin: Int) : super(other) {
        startMargin = margin
        endMargin = margin
    }

    constructor(horizontalMargin: Int, verticalMargin: Int, columns: Int, isVertical: Boolean) : super(horizontalMargin, verticalMargin, columns, isVertical) {
        startMargin = 0
        endMargin = 0
    }

    /**
     * Start and end margins arrive in dp and are rounded to whole pixels here. For example, a
     * converted value of 10.5 becomes 11.
     */
    constructor(context: Context, horizontalMargin: Int, verticalMargin: Int, columns: Int, isVertical: Boolean, startMargin: Int, endMargin: Int) : super(context, horizontalMargin, verticalMargin, columns, isVertical) {
        this.startMargin = ItemDecorator.dpToPx(startMargin, context).roundToInt()
        this.endMargin = ItemDecorator.dpToPx(endMargin, context).roundToInt()
    }

    protected fun getSpaceSize(): Int {
        return spaceSize
    }

    protected fun getStartMargin(): Int {
        return startMargin
    }

    protected fun getEndMargin(): Int {
        return endMargin
    }

    /**
     * Factory that creates a [SpacingDecoration] from an existing [ItemDecorator].
     */
    interface DecorationFactory<T : SpacingDecoration> {
        /**
         * Constructs a new instance of [T].
         *
         * @param other Instance of another [ItemDecorator]
         * @param margin Margin before the first and after the last item
         */
        fun create(other: ItemDecorator, margin: Int): T
    }

    /**
     * Helper class for building an [ItemDecorator] or [SpacingDecoration].
     */
    class DecorationBuilder(
            private val context: Context?,
            private val horizontalFactory: HorizontalDecoration.HorizontalDecorationFactory?,
            private val verticalFactory: VerticalDecoration.VerticalDecorationFactory?) {

        /**
         * Without factories, build() constructs HorizontalDecoration or VerticalDecoration
         * directly.
         */
        constructor(context: Context? = null) : this(context, null, null)

        /**
         * Contains the type of [Layout] that will be parsed to determine
         * whether or not to use [HorizontalDecoration] or [VerticalDecoration].
         */
        private var layout: Layout? = null

        /**
         * Contains the margin that an item should be assigned.
         */
        private var margin: Int = 0

        /**
         * Optional decorator used as the base instead of creating a new one.
         */
        private var decorator: ItemDecorator? = null

        /**
         * Constructs a new instance of [ItemDecorator] based on the
         * specified arguments.
         *
         * [context] and [layout] must not be `null`
         */
        private fun createBaseDecorator(): ItemDecorator? {
            // Columns come from the layout, and the decorator counts as vertical only when there
            // is exactly one column. Both of its margins are 0.
            return if (this.context != null && layout != null) {
                ItemDecorator(
                        context, 0, 0, layout!!.columns.toInt(), layout!!.columns.toInt() == 1)
            } else null
        }

        /**
         * Constructs a new instance of a [ItemDecorator]
         * based on the supplied configuration in this class.
         */
        fun build(): ItemDecorator? {
            // Returns null when no decorator was supplied and either the context or the layout is
            // missing.
            val baseDecorator = resolveDecorator() ?: return null

            // Without a known orientation the base decorator is returned as is.
            return when (this.layout?.orientation) {
                "horizontal" -> {
                    // A supplied factory takes precedence over the default constructor. The
                    // vertical branch works the same way.
                    this.horizontalFactory?.create(baseDecorator, this.margin) ?: HorizontalDecoration(baseDecorator, this.margin)
                }
                "vertical" -> {
                    this.verticalFactory?.create(baseDecorator, this.margin) ?: VerticalDecoration(baseDecorator, this.margin)
                }
                else -> baseDecorator
            }
        }

        /**
         * Sets the [Layout] used to determine whether or not to use [HorizontalDecoration] or [VerticalDecoration],
         * taking the margin from the layout's spacing for its orientation.
         *
         * @param layout Instance of a blueprint layout object
         */
        fun setLayoutWithSpacing(layout: Layout?): DecorationBuilder {
            // A null layout, a null spacing or any other orientation gives a margin of 0.
            // Horizontal spacing is converted to Int before use.
            val margin = when (layout?.orientation) {
                "horizontal" -> layout?.getHorizontalSpacingInPx()?.toInt() ?: 0
                "vertical" -> layout?.getVerticalSpacingInPx() ?: 0
                else -> 0
            }

            return setLayout(layout, margin)
        }

        /**
         * Sets the [Layout] used to determine whether or not to use [HorizontalDecoration] or [VerticalDecoration].
         *
         * @param layout Instance of a blueprint layout object
         * @param margin Margin before the first and after the last item
         */
        fun setLayout(layout: Layout?, margin: Int): DecorationBuilder {
            // Replaces any earlier layout and margin. A decorator set by setLayoutWithDecorator is
            // kept.
            this.layout = layout
            this.margin = margin
            return this
        }

        /**
         * Sets the [Layout] used to determine whether or not to use [HorizontalDecoration] or [VerticalDecoration].
         *
         * @param layout Instance of a blueprint layout object
         * @param itemDecorator Decorator used as the base decorator
         * @param margin Margin before the first and after the last item
         */
        fun setLayoutWithDecorator(layout: Layout?, itemDecorator: ItemDecorator, margin: Int): DecorationBuilder {
            // A supplied decorator is used instead of createBaseDecorator, so build() then needs
            // no context.
            this.layout = layout
            this.margin = margin
            this.decorator = itemDecorator
            return this
        }

        /**
         * Returns the supplied decorator or creates a base decorator.
         */
        private fun resolveDecorator(): ItemDecorator? {
            return decorator ?: createBaseDecorator()
        }
    }
}
