package ru.bradavik.asko.views

import ru.bradavik.asko.model.MediaFileModel
import ru.bradavik.asko.ui.fields.FormView

/**
 * Extends DynamicFieldView, so implementers also carry that interface's members.
 */
interface ProfileView : DynamicFieldView {
    fun showPhone(phone: String)
    fun showAccountPrice(valueInfo: String, price: Float)
    override fun hideKeyboard()
    fun updateButtons(isNextVisible: Boolean, isPreviousVisible: Boolean)
    fun openPasswordView()
    fun showEditField(title: String, value: String, hint: String, isEditable: Boolean)
    fun hideEditBalanceView()
    fun openAutoRegistrationBottomSheet()
    fun showInfo(title: String, message: String)
    fun drawAccountInfo()
    fun showTextField(title: String, value: String, hint: String, isRequired: Boolean)
    fun openAddQuestionProgress()
    fun openPaymentCard(paymentCardUrl: String)
    /**
     * Takes the FormView from ru.bradavik.asko.ui.fields, not the ru.bradavik.asko.views.FormView
     * interface of the same name.
     */
    fun showMaterials(inspectionId: Long, title: String, materials: List<MediaFileModel>, isEditable: Boolean, isRequired: Boolean, formView: FormView)
    fun showPasswordView()
}
