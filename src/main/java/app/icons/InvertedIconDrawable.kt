/*
 * Abstract icon drawable: setInvertedColor applies the inverted text color, which subclasses must
 * trigger themselves.
 */
package app.icons

import android.content.Context
import com.joanzapata.iconify.IconDrawable
import tv.telequebec.R

abstract class InvertedIconDrawable(context: Context, icon: FontAwesomeIcon) : IconDrawable(context, icon) {
  open fun setInvertedColor() {
    colorRes(R.color.standard_text_color_inverted)
  }
}
