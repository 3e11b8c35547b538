package ru.bradavik.asko

import ru.calcul.osmotr.sber.BuildConfig

class BrandConfig {
	/**
	 * Fixed at build time, so every instance answers the same way.
	 */
	private val brand: String = BuildConfig.BRAND

	fun isItbrokerOrSber(): Boolean {
		val may = listOf("itbroker", "sber")
		return brand in may
	}

	fun isItbrokerVtbOrEnergogarant(): Boolean {
		val may = listOf("itbroker", "vtb", "energogarant")
		return brand in may
	}

    fun isItbroker() = brand == "itbroker"

}
