package ru.bradavik.asko.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CompanyEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var companyId: Long = 0L,
    var name: String = "",
    var logoIcon: String? = null,
    var companySupportModelJson: String? = null
) {

    companion object {
        /**
         * Leaves id null, so Room assigns the next key when the row is inserted.
         */
        fun create(
            companyId: Long,
            name: String,
            logoIcon: String?,
            companySupportModelJson: String?
        ): CompanyEntity {
            return CompanyEntity(
                companyId = companyId,
                name = name,
                logoIcon = logoIcon,
                companySupportModelJson = companySupportModelJson
            )
        }
    }

}
