/*
 * Base for player view holders, exposing the typed data binding as LiveView's binding.
 */
package app.player.screen

import androidx.databinding.ViewDataBinding

abstract class BasePlayerViewHolder<T : ViewDataBinding>(override val binding: T) : LiveView
