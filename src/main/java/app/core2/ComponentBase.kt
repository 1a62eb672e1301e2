/*
 * Sealed, so every subclass must be declared in this package and module.
 */
package app.core2

import scheduling.DelaySupport
import scheduling.SchedulerBase

sealed class ComponentBase : SchedulerBase(), DelaySupport
