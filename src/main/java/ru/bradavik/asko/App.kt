/*
 * Application class that enables multidex, initialises Realm, then builds the Dagger AppComponent
 * from four modules and keeps it in component for other code.
 */
package ru.bradavik.asko

import io.realm.Realm
import javax.inject.Inject
import ru.bradavik.asko.di.ApiModule
import ru.bradavik.asko.di.AppComponent
import ru.bradavik.asko.di.AppModule
import ru.bradavik.asko.di.DaggerAppComponent
import ru.bradavik.asko.di.DatabaseModule
import ru.bradavik.asko.di.HttpModule
import ru.bradavik.asko.inspection.LocalizedStrings

class App : android.support.multidex.MultiDexApplication() {
	lateinit var component: AppComponent


	@Inject lateinit var resourceProvider: LocalizedStrings

	override fun onCreate() {
		super.onCreate()

		android.support.multidex.MultiDex.install(this)
		Realm.init(this)

		component = DaggerAppComponent.builder()
				.appModule(AppModule(this))
				.apiModule(ApiModule())
				.httpModule(HttpModule(this))
				.databaseModule(DatabaseModule())
				.build()

		// Fills the injected resourceProvider; reading it before onCreate reaches this call
		// throws.
		component.injectApp( this )
	}
}
