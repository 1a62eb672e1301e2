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
    @JvmField val attrIds181: IntArray = R.styleable.PagerWidget
    @JvmField val attrIds184: IntArray = R.styleable.PagerIndicator
    @JvmField val markedSeekBarAttrs: IntArray = R.styleable.MarkedSeekBar
}
