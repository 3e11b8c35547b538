package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Модель для профиля пользователя
 */
data class UserProfileModel(
    @SerializedName("askProfile")
    val askProfile: Boolean,
    @SerializedName("profileData")
    val profileData: List<GroupModel>?
)
