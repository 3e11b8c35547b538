/*
 * Accepts strings of at least 12 characters that keep at least 10 digits after each plus-and-digit
 * pair is removed, such as +79001234567.
 */
package ru.bradavik.asko.inspection

class PhoneValidator {
    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        return if (phoneNumber.length >= 12) {
            var digits = phoneNumber.replace("\\+[0-9]{1}".toRegex(), "")
            digits = digits.replace("\\D+".toRegex(), "")
            digits.length >= 10
        } else false
    }
}
