/*
 * Screen contract with two language options, each checked by its own call.
 */
package ru.bradavik.asko.views

interface ChangeLanguageView : BaseView {
    fun checkRussianOption()
    fun checkEnglishOption()
}
