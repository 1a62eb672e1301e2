/*
 * Icon drawable that, once constructed, uses the inverted text color and action-bar size.
 */
package app.icons

import android.content.Context

class InvertedActionBarIconDrawable(context: Context, icon: FontAwesomeIcon) : InvertedIconDrawable(context, icon) {
  init {
    setInvertedColor()
  }

  override fun setInvertedColor() {
    super.setInvertedColor()

    actionBarSize()
  }
}
