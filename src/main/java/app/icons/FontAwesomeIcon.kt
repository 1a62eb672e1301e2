package app.icons

import com.joanzapata.iconify.Icon

/**
 * The icons of fonts/fontawesome.ttf that the app draws, by their Iconify key ("fa-heart").
 */
enum class FontAwesomeIcon(private val character: Char) : Icon {
  fa_heart('\uf004'),
  fa_heart_o('\uf08a'),
  fa_bell('\uf0f3'),
  fa_bell_o('\uf0a2'),
  fa_bell_slash('\uf1f6'),
  fa_pencil_square_o('\uf044'),
  fa_trash_o('\uf014');

  override fun key(): String = name.replace('_', '-')

  override fun character(): Char = character
}
