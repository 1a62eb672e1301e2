package app.adapters

interface ReminderCallback {
    fun onEnabledChanged(enabled: Boolean) = ReminderCallbackHelper.notifyReminderChanged(this, enabled)

    fun onSettingChanged(key: String?, value: Boolean)

    object ReminderCallbackHelper {
        /**
         * Reports the new reminder state to [callback] under the "reminder" key.
         *
         * @param callback The [ReminderCallback] to be notified.
         * @param enabled  True if the reminder has been enabled, false if disabled.
         */
        @JvmStatic
        fun notifyReminderChanged(
            callback: ReminderCallback,
            enabled: Boolean
        ) {
            // Only onSettingChanged is called, under the key "reminder". onEnabledChanged is never
            // triggered by this helper.
            callback.onSettingChanged(
                "reminder",
                enabled
            )
        }
    }
}
