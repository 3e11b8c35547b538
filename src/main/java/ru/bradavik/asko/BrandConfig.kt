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

	/**
	 * The new-inspection service screen's fields (NewInspectionPresenter4), by the brand gates
	 * above in the screen's order: company, insure type, service search. A hidden field is
	 * filled with its only option.
	 */
	val isCompanyFieldVisible: Boolean get() = isItbrokerOrSber()
	val isInsureTypeFieldVisible: Boolean get() = isItbrokerVtbOrEnergogarant()
	val isServiceFieldVisible: Boolean get() = isItbroker()

}
