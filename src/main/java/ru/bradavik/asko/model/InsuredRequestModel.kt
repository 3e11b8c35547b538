/*
 * Insurance request body: the contract and insured person default to new instances, and the owner
 * stays null unless set.
 */
package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

data class InsuredRequestModel(
    @SerializedName("contract") var policyModel: PolicyModel = PolicyModel(),
    @SerializedName("insured") var insuredModel: PersonModel = PersonModel(),
    @SerializedName("owner") var ownerModel: PersonModel? = null
)
