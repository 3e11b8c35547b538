/*
 * Login reply with a token and a user on success and a list of per-field errors under reasons,
 * each null when absent.
 */
package ru.bradavik.asko.data.network.model

import com.google.gson.annotations.SerializedName
import ru.bradavik.asko.model.UserModel

class LoginResponse : BaseResponse() {

    @SerializedName("token")
    var token: String? = null

    @SerializedName("user")
    var user: UserModel? = null

    @SerializedName("reasons")
    var reasons: List<ErrorResponse>? = null
}
