package analytics

import app.analytics.AnalyticsManagerFilter

/**
 * Tracker для отслеживания аналитических событий.
 *
 * Данные  {@link AnalyticsManagerFilter} будут переданы в {@link EventManager} сервисы.
 *
 * ### Конфигурация
 *
 * Для создание трекера использует паттерн {@link TrackerBuilder}
 * можно через свойство-ссылку {@link #builder}
 *
 * Билдер задает конфиг {@link TrackerBuilder#configure(Settings, EventManager)}
 * и создает трекер используя {@link TrackerFactory}.
 */
@Suppress("unused")
class Tracker(private val settings: Settings, private val managers: List<EventManager>) {

    /**
     * В конструктор передаются настройки и список сервисов которые будут отправлять данные.
     */
    init {
        // Settings are handed over only here, once, and only to managers that ask for them.
        managers.forEach {
            if (it.needsSettings()) {
                it.applySettings(settings)
            }
        }
    }

    /**
     * Данный метод запускается когда событие случилось.
     * На вход передается {@link AnalyticsManagerFilter}
     */
    fun dispatch(vararg events: AnalyticsManagerFilter) {
        // Checked on each call, so toggling isEnabled on the shared Settings pauses or resumes
        // dispatch without rebuilding.
        if (!settings.isEnabled) return

        // Each event reaches every manager whose name it enables, in the given order; with no
        // events nothing happens.
        events.forEach { event ->
            managers
                    .filter {manager -> event.isManagerEnabled(manager.getName()) }
                    .forEach {manager ->
                        manager.handle(event)
                    }
        }

    }


    /**
     * builder is one shared instance, so settings configured through it persist for later callers
     * of build().
     */
    companion object TrackerCompanion {
        /**
         * Доступ к билдеру для создание трекера
         */
        val builder: TrackerBuilder by lazy { TrackerBuilder(factory) }

        @PublishedApi
        internal val factory: TrackerFactory by lazy { TrackerFactoryImpl() }

        /**
         * No managers are passed, so this tracker never delivers events.
         */
        val default: Tracker by lazy {
            TrackerBuilder(factory)
                    .configure(PackageSettings.default)
                    .build()
        }
    }

    /**
     * Билдер для создание экземпляра {@link Tracker} с разными конфигурациями.
     */
    class TrackerBuilder(private val factory: TrackerFactory) {
        private var settings: Settings? = null
        private var managers: List<EventManager>? = null

        /**
         * Метод задает {@link Settings} вашего приложения
         * и список {@link EventManager} сервисов, для отслеживания событий.
         */
        fun configure(settings: Settings, vararg managers: EventManager) = apply {
            this.settings = settings
            this.managers = managers.asList()
        }

        /**
         * Создание нового экземпляра {@link Tracker}
         * Если не был выполнен метод {@link TrackerBuilder#configure(Settings, EventManager)}
         * то будет использовать трекер по умолчанию {@link TrackerCompanion#default}
         */
        fun build(): Tracker {
            val currentSettings = settings
            val currentManagers = managers
            // An unconfigured builder returns the shared default tracker rather than a new one.
            return if (currentSettings != null && currentManagers != null) {
                factory.create(currentSettings, currentManagers)
            } else {
                default
            }
        }
    }

    interface TrackerFactory {
        fun create(settings: Settings, managers: List<EventManager>): Tracker
    }

    private class TrackerFactoryImpl : TrackerFactory {

        override fun create(settings: Settings, managers: List<EventManager>): Tracker =
                Tracker(settings, managers)

    }
}
