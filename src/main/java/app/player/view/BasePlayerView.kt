/*
 * Generic base that ties each player view to one data-binding class, exposed as the contract's
 * binding property.
 */
package app.player.view

import androidx.databinding.ViewDataBinding

abstract class BasePlayerView<T : ViewDataBinding>(override val binding: T) : PlayerView2
