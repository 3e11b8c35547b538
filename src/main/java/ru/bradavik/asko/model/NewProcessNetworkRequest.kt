package ru.bradavik.asko.model

/**
 * Класс-модель для сетевого запроса создания процесса
 * @property hashes Цепочка инструкций
 * @property processType Тип создаваемого процесса
 * @property processDataModel Мета данные о процессе
 * @property phoneStateModel Состояние устройства на момент отправки запроса
 */
data class NewProcessNetworkRequest(
    val hashes: Array<String>?,
    val processType: String,
    var processDataModel: ProcessDataModel?,
    val phoneStateModel: PhoneStateModel
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewProcessNetworkRequest) return false

        // Arrays compare by reference here: two requests are equal only when they share the same
        // hashes array, or both have none.
        if (hashes !== other.hashes) return false
        if (processType != other.processType) return false
        if (processDataModel != other.processDataModel) return false
        if (phoneStateModel != other.phoneStateModel) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode stays consistent with that, since one shared array always yields one
        // hash; null contributes 0.
        var result = hashes?.contentHashCode() ?: 0
        result = 31 * result + processType.hashCode()
        result = 31 * result + (processDataModel?.hashCode() ?: 0)
        result = 31 * result + phoneStateModel.hashCode()
        return result
    }
}
