/*
 * Brand gate: isAllowedBrand compares the BuildConfig BRAND constant with a fixed list of twelve
 * names. It returns true only on an exact, case-sensitive match and false for any other value.
 */
package ru.bradavik.asko

import ru.calcul.osmotr.sber.BuildConfig

class BrandAccess {
    companion object {
        fun isAllowedBrand(): Boolean = when {
            (BuildConfig.BRAND == "itbroker") -> true
            (BuildConfig.BRAND == "labb") -> true
			(BuildConfig.BRAND == "alfastrah") -> true
			(BuildConfig.BRAND == "carcoin") -> true
            (BuildConfig.BRAND == "elpts") -> true
			(BuildConfig.BRAND == "energogarant") -> true
			(BuildConfig.BRAND == "fdview") -> true
			(BuildConfig.BRAND == "profcon") -> true
			(BuildConfig.BRAND == "renins") -> true
			(BuildConfig.BRAND == "sber") -> true
			(BuildConfig.BRAND == "uralsibins") -> true
            (BuildConfig.BRAND == "vtb") -> true
            else -> false
        }
    }
}
