/*
 * Bundles a location, four lists of sensor readings (accelerometer, magnetic, pressure, light) and
 * an optional GhostModel into one request value.
 */
package ru.bradavik.asko.model

data class MetaNetworkRequest(val latLon: LatLon, val accelerometerData: List<SensorModel>,
                                    val magneticData: List<SensorModel>, val pressureData: List<SensorModel>,
                                    val lightData: List<SensorModel>, val ghostModel: GhostModel?)
