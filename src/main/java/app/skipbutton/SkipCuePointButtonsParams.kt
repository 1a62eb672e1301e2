package app.skipbutton

/**
 * Target margins for the skip button; a null side is left as it is and not animated.
 */
data class SkipCuePointButtonsParams(
    val leftMargin: Int? = null,
    val topMargin: Int? = null,
    val rightMargin: Int? = null,
    val bottomMargin: Int? = null
)
