package analytics

/**
 * Интерфейс для настройки packageName приложении и для включения/отключения аналитики.
 */
interface Settings {
    var packageName: String

    var isEnabled: Boolean

    /**
     * Always re-enables analytics, even after it was switched off.
     */
    fun init(packageName: String) {
        this.packageName = packageName
        isEnabled = true
    }
}
