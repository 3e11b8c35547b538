/*
 * Reads and writes company rows and their links to services through the StorIoRepository client,
 * converting between stored entities and CompanyModel. Saving writes one ServiceCompany link row
 * and one Company row per model, and stores the support model as a Gson JSON string that
 * getCompany parses back. The service lookup joins ServiceCompany to Company and reads cursor
 * columns by position, so it builds models without support data. Clearing runs both table deletes
 * and emits one combined value.
 */
package ru.bradavik.asko.inspection2

import android.database.Cursor
import com.google.gson.Gson
import com.pushtorefresh.storio.sqlite.operations.put.PutResults
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.CompanyEntity
import ru.bradavik.asko.entity.ServiceCompanyEntity
import ru.bradavik.asko.model.CompanyModel
import ru.bradavik.asko.model.CompanySupportModel
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

class CompanyRepository(private val dbClient: StorIoRepository) {

    fun clearCompanies(): Observable<Any> {

        // zip waits for one emission from each delete and then emits once through
        // AlwaysTrueCombiner; if either delete errors, the zipped stream errors.
        return Observable.zip(dbClient.executeSql("DELETE FROM Company")
                , dbClient.executeSql("DELETE FROM ServiceCompany"), AlwaysTrueCombiner)
    }

    fun getCompaniesByService(serviceId: Long): Observable<List<CompanyModel>> {
        // The selected column order (companyId, name, logoIcon) must match the indices 0, 1 and 2
        // that CursorCompanyMapper reads.
        return dbClient.getMapped(
                "SELECT company.companyId, company.name, company.logoIcon FROM ServiceCompany AS serviceCompany INNER JOIN Company AS company ON company.companyId = serviceCompany.companyId WHERE serviceCompany.serviceId = ?",
                CursorCompanyMapper, CompanyModel::class.java, serviceId
        )
    }

    /**
     * A null entity from the query maps to a null model, which is why the result type is nullable.
     */
    fun getCompany(companyId: Long): Observable<CompanyModel?> {
        return dbClient
                .get("SELECT * FROM Company WHERE companyId = ?", CompanyEntity::class.java, companyId)
                .map(CompanyEntityMapper)
    }



    fun saveCompanies(serviceId: Long, items: MutableList<CompanyModel>): Observable<PutResults<out Any>> {
        // Both lists follow the order of items; each link row ties one company id to the given
        // serviceId.
        val compare = items.map { ServiceCompanyEntity.create(serviceId, it.id) }
        val companies = items.map { CompanyEntity.create(it.id, it.name, it.logoIcon, Gson().toJson(it.companySupportModel)) }

        // merge subscribes to both puts and passes each PutResults on as it arrives, so
        // subscribers can see the two results in either order.
        return Observable.merge(dbClient.putList(compare), dbClient.putList(companies))
    }

    /**
     * Reads columns by position and uses the three-argument CompanyModel constructor, so no
     * support data is read on this path.
     */
    private object CursorCompanyMapper : (Cursor) -> CompanyModel {
        override fun invoke(cursor: Cursor): CompanyModel {
            val id = cursor.getLong(0)
            val name = cursor.getString(1)
            val logoIcon = cursor.getString(2)
            return CompanyModel(id, name, logoIcon)
        }
    }


    private object CompanyEntityMapper : Func1<CompanyEntity?, CompanyModel?> {
        override fun call(entity: CompanyEntity?): CompanyModel? {
            // A new Gson instance decodes the stored support JSON back into CompanySupportModel
            // for each non-null entity.
            return entity?.let { CompanyModel(it.companyId, it.name, it.logoIcon, Gson().fromJson(it.companySupportModelJson, CompanySupportModel::class.java)) }

        }
    }

    private object AlwaysTrueCombiner: Func2<Any, Any, Any> {
        /**
         * Both inputs are ignored, because only the fact that both deletes emitted matters to
         * callers.
         */
        override fun call(any: Any, any1: Any): Any = true
    }
}
