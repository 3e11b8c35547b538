/*
 * Creates the two SQLite stores that the app reads and writes through StorIO. The main database
 * holds the entity-to-table mappings for inspections, processes, services, reference data and
 * unsent uploads. A separate log database holds sessions, log entries and screenshots. Each store
 * is a DatabaseHelper wrapped in a DefaultStorIOSQLite and then a StorIoRepository, and both are
 * @Singleton, so a component creates each one once. The log store carries @Named("log"), which
 * keeps its binding apart from the main one of the same type.
 */
package ru.bradavik.asko.di

import android.content.Context
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import ru.bradavik.asko.data.storage.DatabaseHelper
import ru.bradavik.asko.data.storage.StorIoRepository
import ru.bradavik.asko.entity.AttachmentTable
import ru.bradavik.asko.entity.CachedRecordTable
import ru.bradavik.asko.entity.CompanyEntity
import ru.bradavik.asko.entity.CompanyTable
import ru.bradavik.asko.entity.FormEntity
import ru.bradavik.asko.entity.Inspection
import ru.bradavik.asko.entity.InspectionDetailEntity
import ru.bradavik.asko.entity.InspectionDetailTable
import ru.bradavik.asko.entity.InspectionListEntity
import ru.bradavik.asko.entity.InspectionListRepository
import ru.bradavik.asko.entity.InspectionNetworkQueryEntity
import ru.bradavik.asko.entity.InspectionNetworkQueryTable
import ru.bradavik.asko.entity.InspectionProcessEntity
import ru.bradavik.asko.entity.InspectionProcessMetaNetworkQueryEntity
import ru.bradavik.asko.entity.InspectionProcessMetaNetworkQueryTable
import ru.bradavik.asko.entity.InspectionProcessNetworkQuery
import ru.bradavik.asko.entity.InspectionProcessNetworkQueryTable
import ru.bradavik.asko.entity.InspectionProcessTable
import ru.bradavik.asko.entity.InspectionSearch
import ru.bradavik.asko.entity.InspectionSearchRepository
import ru.bradavik.asko.entity.InsureTypeEntity
import ru.bradavik.asko.entity.LogEntity
import ru.bradavik.asko.entity.LogTable
import ru.bradavik.asko.entity.ProcessFormEntity
import ru.bradavik.asko.entity.ProcessFormTable
import ru.bradavik.asko.entity.ProcessStep
import ru.bradavik.asko.entity.ProcessStepTable
import ru.bradavik.asko.entity.ReferenceDataTable
import ru.bradavik.asko.entity.ReportTable
import ru.bradavik.asko.entity.Screenshot
import ru.bradavik.asko.entity.ScreenshotRepository
import ru.bradavik.asko.entity.SearchVariantEntity
import ru.bradavik.asko.entity.ServiceCompanyEntity
import ru.bradavik.asko.entity.ServiceCompanyTable
import ru.bradavik.asko.entity.ServiceEntity
import ru.bradavik.asko.entity.ServiceFeatureEntity
import ru.bradavik.asko.entity.ServiceFeatureTable
import ru.bradavik.asko.entity.ServiceNoDeleteWarning
import ru.bradavik.asko.entity.ServiceNoDeleteWarningRepository
import ru.bradavik.asko.entity.ServiceTable
import ru.bradavik.asko.entity.SessionEntity
import ru.bradavik.asko.entity.SessionTable
import ru.bradavik.asko.entity.SettingsNetworkQueryEntity
import ru.bradavik.asko.entity.SettingsNetworkQueryTable
import ru.bradavik.asko.entity.StatusEntity
import ru.bradavik.asko.entity.StatusTable
import ru.bradavik.asko.entity.UnSentChunkFileEntity
import ru.bradavik.asko.entity.UnSentChunkFileTable
import ru.bradavik.asko.entity.UnSentChunkRequest
import ru.bradavik.asko.entity.UnSentFile
import ru.bradavik.asko.entity.UnSentFileRepository
import ru.bradavik.asko.entity.UnSentVideoChunkTable

@Module
class DatabaseModule {

    /**
     * One DatabaseHelper and StorIO instance for the file, so every observer sees every write.
     */
    @Provides
    @Singleton
    fun provideMainDatabase(context: Context): StorIoRepository {
        // DatabaseHelper serves as the SQLite open helper, so version is the stored schema
        // version. Raising it triggers an upgrade on existing installs, and it must never go down.
        // The file name fixes where data lives on disk, so renaming it leaves existing data in the
        // old file.
        val databaseHelper = DatabaseHelper(
                context = context,
                version = 46,
                dbName = "database.db",
                prefix = "alter_v"
        )
        // apply returns the same builder, so build() sees every mapping registered inside it.
        // StorIO picks a mapping by the class of the object passed to put, get or delete. An
        // entity class with no mapping here, and without a resolver of its own in the call, fails
        // at runtime.
        return StorIoRepository(
                DefaultStorIOSQLite.builder()
                        .sqliteOpenHelper(databaseHelper)
                        .apply {
                            // Each pair ties an entity class to the object that turns it into rows
                            // and back. These pairs are the only link between the two, so look up
                            // an entity's table object here rather than going by its name:
                            // InsureTypeEntity goes through AttachmentTable, and Inspection goes
                            // through CachedRecordTable.
                            addTypeMapping(UnSentFile::class.java, UnSentFileRepository())
                            addTypeMapping(UnSentChunkRequest::class.java, UnSentVideoChunkTable())
                            addTypeMapping(
                                    UnSentChunkFileEntity::class.java,
                                    UnSentChunkFileTable()
                            )
                            addTypeMapping(ServiceEntity::class.java, ServiceTable())
                            addTypeMapping(InsureTypeEntity::class.java, AttachmentTable())
                            addTypeMapping(
                                    ServiceCompanyEntity::class.java,
                                    ServiceCompanyTable()
                            )
                            addTypeMapping(CompanyEntity::class.java, CompanyTable())
                            addTypeMapping(FormEntity::class.java, ReferenceDataTable())
                            addTypeMapping(ProcessStep::class.java, ProcessStepTable())
                            addTypeMapping(Inspection::class.java, CachedRecordTable())
                            addTypeMapping(
                                    InspectionNetworkQueryEntity::class.java,
                                    InspectionNetworkQueryTable()
                            )
                            addTypeMapping(
                                    InspectionProcessEntity::class.java,
                                    InspectionProcessTable()
                            )
                            addTypeMapping(
                                    InspectionProcessNetworkQuery::class.java,
                                    InspectionProcessNetworkQueryTable()
                            )
                            addTypeMapping(
                                    InspectionProcessMetaNetworkQueryEntity::class.java,
                                    InspectionProcessMetaNetworkQueryTable()
                            )
                            addTypeMapping(
                                    SettingsNetworkQueryEntity::class.java,
                                    SettingsNetworkQueryTable()
                            )
                            // InspectionListEntity, and below it InspectionSearch and
                            // ServiceNoDeleteWarning, map through objects named Repository.
                            // Because they are passed to addTypeMapping, they fill the same role
                            // as the Table objects.
                            addTypeMapping(InspectionListEntity::class.java, InspectionListRepository())
                            addTypeMapping(
                                    InspectionDetailEntity::class.java,
                                    InspectionDetailTable()
                            )
                            addTypeMapping(ProcessFormEntity::class.java, ProcessFormTable())
                            addTypeMapping(StatusEntity::class.java, StatusTable())
                            addTypeMapping(
                                    InspectionSearch::class.java,
                                    InspectionSearchRepository()
                            )
                            addTypeMapping(
                                    SearchVariantEntity::class.java,
                                    ReportTable()
                            )
                            addTypeMapping(
                                    ServiceFeatureEntity::class.java,
                                    ServiceFeatureTable()
                            )
                            addTypeMapping(
                                    ServiceNoDeleteWarning::class.java,
                                    ServiceNoDeleteWarningRepository()
                            )
                        }
                        .build()
        )
    }

    @Provides
    @Singleton
    @Named("log")
    fun provideLogDatabase(context: Context): StorIoRepository {
        // Its version 2 is counted separately from the main store's 46. Raising one upgrades only
        // its own file, and its prefix also differs from the main store's.
        val databaseHelper = DatabaseHelper(
                context = context,
                dbName = "log.db",
                version = 2,
                prefix = "log_alter_v"
        )
        return StorIoRepository(
            DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(databaseHelper)
                .apply {
                    // Screenshots live in log.db with sessions and logs, so any schema change for
                    // them goes through this store's version, not the main one.
                    addTypeMapping(SessionEntity::class.java, SessionTable())
                    addTypeMapping(LogEntity::class.java, LogTable())
                    addTypeMapping(Screenshot::class.java, ScreenshotRepository())
                }
                .build()
        )
    }
}
