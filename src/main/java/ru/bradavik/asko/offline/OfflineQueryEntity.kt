package ru.bradavik.asko.offline

import io.realm.v

/**
 * Fields are private and read only through the get...Value methods. recordId is read here but
 * never written by populate, so it keeps its value.
 */
open class OfflineQueryEntity : v {
    private var recordId: Long = 0
    private var createdAt: Long = 0
    private var innerProcessHash: String = ""
    private var queryJsonData: String = ""
    private var offlineMoment: String = ""
    private var retryCount: Int = 0
    private var type: Int = 1
    private var legacyCode: Int = 0
    private var legacyFlag: Int = 0

    fun setLegacyCodeValue(value: Int) {
        legacyCode = value
    }

    fun setLegacyFlagValue(value: Int) {
        legacyFlag = value
    }

    fun getRecordIdValue(): Long = recordId

    fun getCreatedAtValue(): Long = createdAt

    fun getInnerProcessHashValue(): String = innerProcessHash

    fun getQueryJsonDataValue(): String = queryJsonData

    fun getOfflineMomentValue(): String = offlineMoment

    fun getRetryCountValue(): Int = retryCount

    fun getTypeValue(): Int = type

    /**
     * Overwrites every field except recordId in one call. Arguments are not checked, so empty
     * strings and negative counts are stored as given.
     */
    fun populate(
        createdAt: Long,
        innerProcessHash: String,
        queryJsonData: String,
        offlineMoment: String,
        legacyCode: Int,
        retryCount: Int,
        type: Int,
        legacyFlag: Int
    ) {
        this.createdAt = createdAt
        this.innerProcessHash = innerProcessHash
        this.queryJsonData = queryJsonData
        this.offlineMoment = offlineMoment
        this.legacyCode = legacyCode
        this.retryCount = retryCount
        this.type = type
        this.legacyFlag = legacyFlag
    }
}
