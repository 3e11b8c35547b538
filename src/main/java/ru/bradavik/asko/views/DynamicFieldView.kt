/*
 * Base contract for screens that render a FormView, with progress and content states.
 */
package ru.bradavik.asko.views

import ru.bradavik.asko.ui.fields.FormView

interface DynamicFieldView : BaseView {

    fun showDynamicUI(dynamicUI: FormView)

    fun showContent()

    fun showProgress()
}
