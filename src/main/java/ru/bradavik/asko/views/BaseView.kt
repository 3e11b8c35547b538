/*
 * Shared screen calls: a toast, error text, hiding the keyboard and setting the title.
 */
package ru.bradavik.asko.views

interface BaseView {

    fun showToast(text: String)

    fun showErrorText(text: String)

    fun hideKeyboard()

    fun setTitle(title: String)
}
