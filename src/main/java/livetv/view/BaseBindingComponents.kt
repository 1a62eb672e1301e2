/*
 * Stores the inflated binding that each layout-specific components class passes up as the
 * interface's binding.
 */
package livetv.view

import androidx.databinding.ViewDataBinding

abstract class BaseBindingComponents<T : ViewDataBinding>(override val binding: T) :
    LiveTvComponents {
}
