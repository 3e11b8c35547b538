package ru.bradavik.asko.model

import com.google.gson.annotations.SerializedName

/**
 * Inspection network model
 *
 * @property id inspection id
 * @property objectName inspection's object name
 * @property serviceName inspection's service's name
 * @property date inspection's date
 * @property image object's image
 * @property status object's status
 * @property logoIcon object's logo icon
 * @property hash current procedure hash
 * @property serviceModel service data
 * @property deadline deadline for passing inspection
 */
class InspectionModel(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("objectName")
    val objectName: String,
    @SerializedName("serviceName")
    val serviceName: String,
    @SerializedName("date")
    val date: String = "",
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("status")
    val status: StatusModel? = null,
    @SerializedName("logoIcon")
    val logoIcon: String? = null,
    @SerializedName("hash")
    var hash: String,
    @SerializedName("service")
    val serviceModel: ServiceModel,
    @SerializedName("deadline")
    var deadline: String? = ""
) {
    /**
     * This is outside the constructor but included in equals and hashCode. Changing it while the
     * model is stored in a HashSet or used as a HashMap key changes its hash.
     */
    var isSelected: Boolean = false

    /** Title of the first process with a result, set on locally built (unsent) inspections. */
    var processTitle: String = ""

    /** The error of the inspection's last sending; cleared when the unsent inspections are saved again. */
    var errorMessage: String = ""

    /**
     * Two models are equal only when both id and isSelected match. All other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is InspectionModel) {
            val otherModel = other as? InspectionModel
            otherModel?.isSelected == this.isSelected && otherModel?.id == id
        } else {
            false
        }
    }

    /**
     * This uses the same two fields as equals. For example, id 5 gives 5*1231 when selected and
     * 5*1237 otherwise.
     */
    override fun hashCode(): Int {
        return id.hashCode() * isSelected.hashCode()
    }

    /**
     * isSelected is left out of this text, although equals uses it.
     */
    override fun toString(): String {
        return "InspectionModel(id=$id, objectName=$objectName, serviceName=$serviceName, date=$date, image=$image, status=$status, logoIcon=$logoIcon, hash=$hash, serviceModel=$serviceModel, deadline=$deadline)"
    }


}
