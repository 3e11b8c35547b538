/*
 * Gson-mapped profile payload: user, support, two menu buttons, feature names, profile form groups
 * and an askProfile flag; askProfile defaults to false and every other field to null.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class MeDataModel(
    @SerializedName("user")
    var userModel: UserModel? = null,
    @SerializedName("support")
    var supportModel: SupportModel? = null,
    @SerializedName("termsButton")
    var termsButton: MenuActionModel? = null,
    @SerializedName("companyInfoButton")
    var companyInfoButton: MenuActionModel? = null,
    @SerializedName("features")
    var features: List<String>? = null,
    @SerializedName("askProfile")
    var askProfile: Boolean = false,
    @SerializedName("profileData")
    var profileData: List<GroupModel>? = null
)
