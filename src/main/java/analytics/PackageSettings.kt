/*
 * Per-package Settings built through a lazily created builder and factory; the companion's default
 * instance has an empty package name and analytics enabled.
 */
package analytics

/**
 * Конфигурация для приложения.
 */
class PackageSettings(packageName: String) : Settings {

    override var packageName: String = ""

    override var isEnabled = true

    init {
        // Overwrites the empty initial packageName with the constructor argument.
        init(packageName)
    }

    companion object PackageSettingsCompanion {
        /**
         * One shared builder: its packageName persists between build calls, so each build reuses
         * the last value set.
         */
        val builder: PackageSettingsBuilder by lazy { PackageSettingsBuilder(factory) }

        @PublishedApi
        internal val factory: PackageSettingsFactory by lazy { PackageSettingsFactoryImpl() }

        val default: PackageSettings by lazy { builder.setPackageName("").build() }
    }

    class PackageSettingsBuilder(private val factory: PackageSettingsFactory) {
        private var packageName: String = ""

        fun setPackageName(packageName: String) = apply {
            this.packageName = packageName
        }

        fun build() = factory.create(packageName)
    }

    interface PackageSettingsFactory {
        fun create(packageName: String): PackageSettings
    }

    private class PackageSettingsFactoryImpl : PackageSettingsFactory {
        override fun create(packageName: String): PackageSettings = PackageSettings(packageName)
    }

}
