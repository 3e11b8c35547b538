/*
 * Binds app-wide objects for Dagger from the App passed to the constructor: the App itself as
 * Context, preference objects, device and permission helpers, and fixed model objects. Several
 * providers take the Context that provideContext binds, and provideDeviceInfoProvider takes the
 * PermissionsRequester from providePermissionInteractor, so Dagger resolves those first. Most
 * methods are open, so a subclass can replace a binding by overriding its method.
 */
package ru.bradavik.asko.di

import android.content.Context
import android.os.Build
import dagger.Module
import dagger.Provides
import ru.bradavik.asko.App
import ru.bradavik.asko.domain.DefaultStrings
import ru.bradavik.asko.inspection.DeviceStatus
import ru.bradavik.asko.inspection.LoginFlags
import ru.bradavik.asko.inspection.MetricsReporter
import ru.bradavik.asko.inspection.PermissionsRequester
import ru.bradavik.asko.inspection.PushTopicManager
import ru.bradavik.asko.model.InspectionRequestModel
import ru.bradavik.asko.model.SberAuthModel
import ru.bradavik.asko.model.SystemInfoModel
import ru.bradavik.asko.preferences.AppPreferences
import ru.bradavik.asko.preferences.DeviceInfoProvider
import ru.bradavik.asko.preferences.PreferenceKeys
import ru.bradavik.asko.preferences.PreferencesManager

@Module
open class AppModule(private val application: App) {

    /**
     * This runs provideDatabaseProvider() at construction, so MetricsReporter.create sees the
     * application before anything is injected. Because the method is open, an override in a
     * subclass runs here before the subclass's own properties are initialised.
     */
    init {
        // set up the reporter as soon as the module is created
        provideDatabaseProvider()
    }

    /**
     * This method has no scope annotation, so besides the call from init, create runs again each
     * time MetricsReporter is injected. The return type also lets create yield null.
     */
    @Provides
    open fun provideDatabaseProvider(): MetricsReporter? = MetricsReporter.create(application)

    @Provides
    open fun provideAppPreferences(preferencesManager: PreferencesManager, pushInteractor: PushTopicManager): AppPreferences = AppPreferences(preferencesManager, pushInteractor)

    @Provides
    fun provideContext(): Context = application

    /**
     * The flag is always false here, and each injection gets a new LoginFlags. Another value can
     * only come from a subclass override.
     */
    @Provides
    open fun provideStackTraceLogInteractor(): LoginFlags = LoginFlags(false)

    @Provides
    fun provideSettingsModel(): InspectionRequestModel = InspectionRequestModel()

    /**
     * No return type is declared, so the binding key is the inferred PermissionsRequester, which
     * provideDeviceInfoProvider asks for.
     */
    @Provides
    open fun providePermissionInteractor(context: Context) = PermissionsRequester(context)

    @Provides
    fun provideDeviceInfoProvider(context: Context, permissionInteractor: PermissionsRequester): DeviceInfoProvider = DeviceInfoProvider(context, permissionInteractor)

    @Provides
    fun providePreferencesManager(context: Context): PreferencesManager = PreferencesManager(PreferenceKeys.defaultKeys(), context)

    @Provides
    open fun provideInspectionModel(): SberAuthModel = SberAuthModel()

    @Provides
    open fun provideDeviceInteractor(context: Context): DefaultStrings = DefaultStrings(context)

    /**
     * The fields are a fixed app version literal, the platform name, the OS release from
     * Build.VERSION.RELEASE, and the manufacturer and model joined by one space, so MANUFACTURER
     * "X" with MODEL "Y1" gives "X Y1". The version is written here as a literal and is not read
     * from the build.
     */
    @Provides
    open fun provideSystemInfoModel(): SystemInfoModel = SystemInfoModel("2.7.1.0", "Android", Build.VERSION.RELEASE, "${Build.MANUFACTURER} ${Build.MODEL}")

    @Provides
    open fun provideSystemInteractor(context: Context): DeviceStatus = DeviceStatus(context)

}
