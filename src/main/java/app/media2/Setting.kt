/*
 * Shape shared by every setting, option, list and group.
 */
package app.media2

interface Setting {
  var displayName: String
  val value: String
  val observers: MutableList<ThumbnailLoadListener>
  val isReplaceDisplayNameIfDuplicated: Boolean
}
