/*
 * Registers every FontAwesomeIcon value with Iconify, rendered from the bundled
 * fonts/fontawesome.ttf asset.
 */
package app.icons

import com.joanzapata.iconify.IconFontDescriptor

class FontAwesomeDescriptor : IconFontDescriptor {
  override fun characters(): Array<out com.joanzapata.iconify.Icon> {
    return FontAwesomeIcon.values()
  }

  override fun ttfFileName(): String {
    return "fonts/fontawesome.ttf"
  }
}
