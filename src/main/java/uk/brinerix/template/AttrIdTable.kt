package uk.brinerix.template

import tv.telequebec.R

/**
 * The styleable attribute arrays the app's custom views read their XML attributes with.
 */
object AttrIdTable {
    @JvmField val generalStyling: IntArray = R.styleable.GeneralStyling
    @JvmField val pagerStyling: IntArray = R.styleable.PagerStyling
    @JvmField val gridCarouselStyling: IntArray = R.styleable.GridCarouselStyling
    @JvmField val IconWithTextButton: IntArray = R.styleable.IconWithTextButton
    @JvmField val pagerWidgetAttrs: IntArray = R.styleable.PagerWidget
    @JvmField val pagerIndicatorAttrs: IntArray = R.styleable.PagerIndicator
    @JvmField val markedSeekBarAttrs: IntArray = R.styleable.MarkedSeekBar
}
