package ru.bradavik.asko.offline

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Fields are private and read only through the ...Value properties. id is read here but never
 * written by populate, so it keeps its value.
 */
open class OfflineQueryEntity : RealmObject() {
    @PrimaryKey
    private var id: Long = 0
    private var innerInspectionId: Long = 0
    private var innerProcessHash: String = ""
    private var queryJsonData: String = ""
    private var offlineMoment: String = ""
    private var retryCount: Int = 0
    private var type: Int = 1
    private var isSent: Int = 0
    private var useInProgress: Int = 0

    var legacyCodeValue: Int
        get() = isSent
        set(value) {
            isSent = value
        }

    fun setLegacyFlagValue(value: Int) {
        useInProgress = value
    }

    val recordIdValue: Long get() = id

    val createdAtValue: Long get() = innerInspectionId

    val innerProcessHashValue: String get() = innerProcessHash

    val queryJsonDataValue: String get() = queryJsonData

    val offlineMomentValue: String get() = offlineMoment

    val retryCountValue: Int get() = retryCount

    val typeValue: Int get() = type

    /**
     * Overwrites every field except id in one call. Arguments are not checked, so empty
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
        this.innerInspectionId = createdAt
        this.innerProcessHash = innerProcessHash
        this.queryJsonData = queryJsonData
        this.offlineMoment = offlineMoment
        this.isSent = legacyCode
        this.retryCount = retryCount
        this.type = type
        this.useInProgress = legacyFlag
    }
}
