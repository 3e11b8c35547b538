package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.SberIdPersonDataResponse
import ru.bradavik.asko.model.SberIdPersonDataModel

/**
 * Unwraps sberIdPerDataModel from the response and returns it unchanged.
 */
object PersonDataMapper : n.n.d_2<SberIdPersonDataResponse, SberIdPersonDataModel> {
    override fun call(response: SberIdPersonDataResponse): SberIdPersonDataModel {
        return response.sberIdPerDataModel
    }
}
