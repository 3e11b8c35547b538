package ru.bradavik.asko.inspection

// Accepts a value and does nothing with it.
internal object StringKeyChecker : (String) -> Unit {

    /**
     * Fits any parameter typed (String) -> Unit; the argument is never read.
     */
    override fun invoke(value: String) {
    }
}
