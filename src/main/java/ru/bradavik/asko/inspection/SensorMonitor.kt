/*
 * Forwards device sensor readings into Rx subjects and passes location requests through to
 * LocationSource. One listener serves the accelerometer, magnetic field, pressure and light
 * sensors. It turns each event's values into a JSON string inside a SensorModel and emits it on
 * the subject matching the sensor type. A second listener uses accelerometer readings only to
 * compute an EXIF orientation through OrientationCalculator. Nothing is emitted until
 * registerSensors or registerOrientationSensor is called, and the matching unregister call stops
 * it. Because the subjects are PublishSubjects, subscribers receive only readings that arrive
 * after they subscribe.
 */
package ru.bradavik.asko.inspection

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.google.gson.Gson
import rx.Observable
import rx.subjects.PublishSubject
import ru.bradavik.asko.model.LatLon
import ru.bradavik.asko.model.SensorModel

class SensorMonitor(
    private val context: Context,
    private val locationInteractor: LocationSource
) : BaseDeviceStatus() {
    fun getLocation(): Observable<LatLon> {
        return locationInteractor.observeLocation(context)
    }

    /**
     * Each subject is created once per instance, and its getter returns the subject itself rather
     * than a read-only Observable.
     */
    private val lightSubject = PublishSubject.create<SensorModel>()
    private val accelerometerSubject = PublishSubject.create<SensorModel>()
    private val magneticSubject = PublishSubject.create<SensorModel>()
    private val pressureSubject = PublishSubject.create<SensorModel>()
    private val orientationSubject = PublishSubject.create<Int>()

    fun getAccelerometerSubject(): PublishSubject<SensorModel> {
        return accelerometerSubject
    }

    fun getLightSubject(): PublishSubject<SensorModel> {
        return lightSubject
    }

    fun getMagneticSubject(): PublishSubject<SensorModel> {
        return magneticSubject
    }

    fun getOrientationSubject(): PublishSubject<Int> {
        return orientationSubject
    }

    fun getPressureSubject(): PublishSubject<SensorModel> {
        return pressureSubject
    }

    /**
     * Shared by all four registrations in registerSensors, so the sensor type of each event
     * selects the target subject. Events of any other type are dropped.
     */
    private val sensorListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

        override fun onSensorChanged(event: SensorEvent?) {
            if (event == null || event.sensor == null) {
                return
            }

            // A new Gson per event turns the float array into JSON text, for example
            // [0.1,9.8,0.2]. That one string is wrapped for whichever subject matches.
            val values = Gson().toJson(event.values)

            when {
                event.sensor.type == Sensor.TYPE_ACCELEROMETER -> accelerometerSubject.onNext(
                    SensorModel(
                        values
                    )
                )
                event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD -> magneticSubject.onNext(
                    SensorModel(
                        values
                    )
                )
                event.sensor.type == Sensor.TYPE_PRESSURE -> pressureSubject.onNext(
                    SensorModel(
                        values
                    )
                )
                event.sensor.type == Sensor.TYPE_LIGHT -> lightSubject.onNext(
                    SensorModel(
                        values
                    )
                )
            }
        }
    }

    /**
     * Registered on its own at SENSOR_DELAY_GAME, a faster rate than the SENSOR_DELAY_NORMAL used
     * for sensorListener, so orientation can be tracked without the other four sensors.
     */
    private val orientationListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

        override fun onSensorChanged(event: SensorEvent?) {
            if (event != null) {
                // The first three values are read as x, y and z, the three axes an accelerometer
                // event carries.
                orientationSubject.onNext(
                    OrientationCalculator.computeOrientation(
                        event.values[0],
                        event.values[1],
                        event.values[2]
                    )
                )
            }
        }
    }

    fun registerOrientationSensor() {
        try {
            // Any exception from looking up the service or registering is printed and swallowed,
            // so the caller is not told that no events will arrive.
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorManager.registerListener(
                orientationListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerSensors() {
        try {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

            // All four registrations share one try block, so an exception in one skips every
            // registration after it.
            sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE),
                SensorManager.SENSOR_DELAY_NORMAL
            )
            sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterOrientationSensor() {
        try {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // Removes the orientation listener from every sensor it was registered for and leaves
            // sensorListener running.
            sensorManager.unregisterListener(orientationListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun unregisterSensors() {
        try {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // One call unregisters the shared listener from all four sensors. The orientation
            // listener keeps running until unregisterOrientationSensor is called.
            sensorManager.unregisterListener(sensorListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
