/*
 * Unwraps the data of a response. The !! throws a NullPointerException when data is null, and that
 * fails the stream.
 */
package ru.bradavik.asko.inspection

import rx.functions.Func1
import ru.bradavik.asko.data.network.model.DataResponse
import ru.bradavik.asko.model.InspectionsDataModel

internal object ExtractNonNullItem : Func1<DataResponse, InspectionsDataModel> {
    override fun call(response: DataResponse): InspectionsDataModel {
        return response.data!!
    }
}
