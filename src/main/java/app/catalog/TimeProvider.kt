/*
 * Supplies the current Calendar, the current Date and a new DefaultAccountConfig through
 * statically callable functions, and each call creates a new object.
 */
package app.catalog

import app.config.DefaultAccountConfig
import java.util.Calendar
import java.util.Date

object TimeProvider {

    @JvmStatic
    fun provideCalendar(): Calendar {
        return Calendar.getInstance()
    }

    @JvmStatic
    fun provideDate(): Date {
        return provideCalendar().time
    }

    @JvmStatic
    fun provideDefaultAccountConfig(): DefaultAccountConfig {
        return DefaultAccountConfig()
    }
}
