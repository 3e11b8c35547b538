/*
 * Gson-parsed Sber ID reply: session, needPhone flag, optional user and token, each possibly
 * absent from JSON.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class SberIdPersonDataModel (

    @SerializedName ( "session" )
    var session: String? = null,
    @SerializedName ( "needPhone" )
    var needPhone: Boolean = false,
    @SerializedName("user")
    var userModel: UserModel? = null,
    @SerializedName("token")
    var token: String? = null
    )
