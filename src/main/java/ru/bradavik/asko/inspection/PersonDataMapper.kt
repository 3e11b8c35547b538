/*
 * Extracts the sberIdPerDataModel from a SberIdPersonDataResponse, so that fetchSberIdPersonData
 * callers receive the model itself and not the wrapper.
 */
package ru.bradavik.asko.inspection

import ru.bradavik.asko.data.network.model.SberIdPersonDataResponse
import ru.bradavik.asko.model.SberIdPersonDataModel

object PersonDataMapper : rx.functions.Func1<SberIdPersonDataResponse, SberIdPersonDataModel> {
    override fun call(response: SberIdPersonDataResponse): SberIdPersonDataModel {
        return response.sberIdPerDataModel
    }
}
