/*
 * Supplies localized default texts for the filter fields, the owner field and the phone-request
 * messages by reading string resources from the given Context. No value is cached, so each access
 * calls Context.getString again. Six of the texts are also reachable through plain functions with
 * their own JVM names, alongside the property getters.
 */
package ru.bradavik.asko.domain

import android.content.Context
import ru.calcul.osmotr.sber.R

/**
 * Because the class and all its properties are open, a subclass can replace any text.
 */
open class DefaultStrings(private val context: Context) {

    open val defaultStartInspectionDate: String
        get() = context.getString(R.string.filter_default_start_inspection_date)

    open val defaultEndInspectionDate: String
        get() = context.getString(R.string.filter_default_end_inspection_date)

    open val defaultBrand: String
        get() = context.getString(R.string.filter_default_brand)

    open val defaultModel: String
        get() = context.getString(R.string.filter_default_model)

    open val defaultStartAutoYear: String
        get() = context.getString(R.string.filter_default_start_auto_year)

    open val ownerDefaultText: String
        get() = context.getString(R.string.owner_default_text)

    /**
     * incorrectPhoneNumber, needAcceptUserRule and requestPhoneError have no function counterpart,
     * so only their property getters exist for them.
     */
    open val incorrectPhoneNumber: String
        get() = context.getString(R.string.incorrect_phone_number)

    open val needAcceptUserRule: String
        get() = context.getString(R.string.need_accept_user_rule)

    open val requestPhoneError: String
        get() = context.getString(R.string.request_phone_error)

    // FilterPresenter reads the filter's defaults through these calls; their JVM names keep them
    // apart from the properties' getters.
    @JvmName("defaultStartInspectionDateText") fun getDefaultStartInspectionDate(): String = defaultStartInspectionDate
    @JvmName("defaultEndInspectionDateText") fun getDefaultEndInspectionDate(): String = defaultEndInspectionDate
    @JvmName("defaultBrandText") fun getDefaultBrand(): String = defaultBrand
    @JvmName("defaultModelText") fun getDefaultModel(): String = defaultModel
    @JvmName("defaultStartAutoYearText") fun getDefaultStartAutoYear(): String = defaultStartAutoYear
    /**
     * The JVM name doubles "Text" because the property it wraps is already called
     * ownerDefaultText.
     */
    @JvmName("ownerDefaultTextText") fun getOwnerDefaultText(): String = ownerDefaultText
}
