package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * PersonModel модель данных для хранения основных параметров участника процесса страхования(страхователя, выгодогоприобретателова и т.д.)
 */

data class PersonModel(
        @SerializedName("lastName")
        var lastName: String? = "",
        @SerializedName("firstName")
        var firstName: String? = "",
        @SerializedName("middleName")
        var middleName: String? = "",
        @SerializedName("documents")
        var documents: DocumentsModel = DocumentsModel(), // документы
        @SerializedName("contacts")
        var contacts: ContactsModel = ContactsModel())
