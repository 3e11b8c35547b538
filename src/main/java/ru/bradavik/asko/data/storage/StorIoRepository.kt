/*
 * Wraps a StorIOSQLite instance so that raw SQL, table reads, object reads and writes each come
 * back as an RxJava Observable. Queries with positional arguments go through buildRawQuery.
 * getMapped plugs a caller's cursor lambda into a get resolver, so rows can be mapped without a
 * resolver registered for the type. Put, delete and the other reads use whatever resolvers StorIO
 * has for the object's type.
 */
package ru.bradavik.asko.data.storage

import android.database.Cursor
import com.pushtorefresh.storio.sqlite.StorIOSQLite
import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResult
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver
import com.pushtorefresh.storio.sqlite.operations.put.PutResult
import com.pushtorefresh.storio.sqlite.operations.put.PutResults
import com.pushtorefresh.storio.sqlite.queries.Query
import com.pushtorefresh.storio.sqlite.queries.RawQuery
import rx.Observable

class StorIoRepository(private val storIOSQLite: StorIOSQLite) {

    /**
     * The arguments are bound to the query's placeholders through buildRawQuery.
     */
    fun executeSql(query: String, vararg queryArgs: Any): Observable<Any> {
        return storIOSQLite.executeSQL()
            .withQuery(buildRawQuery(query, *queryArgs))
            .prepare().asRxObservable()
    }

    /**
     * type only fixes the element type of the list; each row is turned into a T by customMapper
     * through CursorMapper.
     */
    fun <T : Any> getMapped(query: String, customMapper: (Cursor) -> T, type: Class<T>, vararg queryArgs: Any): Observable<List<T>> {
        val mapper = CursorMapper(customMapper)

        return storIOSQLite.get()
            .listOfObjects(type)
            .withQuery(buildRawQuery(query, *queryArgs))
            .withGetResolver(mapper)
            .prepare().asRxObservable()
    }

    /**
     * Reads every row of tableName with no selection, mapped by the resolver StorIO has for type.
     */
    fun <T> getTable(tableName: String, type: Class<T>): Observable<List<T>> {
        return storIOSQLite.get()
            .listOfObjects(type)
            .withQuery(Query.builder().table(tableName).build())
            .prepare().asRxObservable()
    }

    fun <T> getList(query: String, type: Class<T>, vararg queryArgs: Any): Observable<List<T>> {
        return storIOSQLite.get()
            .listOfObjects(type)
            .withQuery(buildRawQuery(query, *queryArgs))
            .prepare().asRxObservable()
    }

    /**
     * Uses object(type), so the result is a single mapped object rather than a list.
     */
    fun <T> get(query: String, type: Class<T>, vararg queryArgs: Any): Observable<T> {
        return storIOSQLite.get()
            .`object`(type)
            .withQuery(buildRawQuery(query, *queryArgs))
            .prepare().asRxObservable()
    }

    /**
     * The write goes through the put resolver StorIO has for the object's type.
     */
    fun <T> put(o: T): Observable<PutResult> {
        return storIOSQLite.put().`object`(o)
            .prepare().asRxObservable()
    }

    fun <T : Any> delete(o: T): Observable<DeleteResult> {
        return storIOSQLite
            .delete()
            .`object`(o)
            .prepare().asRxObservable()
    }

    /**
     * Every entity in the list is written in one put operation, and the result holds one PutResult
     * per entity.
     */
    fun <T> putList(entities: List<T>): Observable<PutResults<T>> {
        return storIOSQLite.put()
            .objects(entities)
            .prepare().asRxObservable()
    }

    /**
     * Arguments are attached only when at least one is given, so a query without placeholders is
     * built with no args.
     */
    private fun buildRawQuery(query: String, vararg args: Any?): RawQuery  {
        return if (args.isNotEmpty()) {
            var builder = RawQuery.builder().query(query)
            builder = builder.args(*args)
            builder.build()
        }
        else RawQuery.builder().query(query).build()
    }

    /**
     * Adapts a plain function to StorIO's get resolver, delegating the mapping of each cursor row
     * to customMapper.
     */
    class CursorMapper<T : Any>(private val customMapper: (Cursor) -> T) : DefaultGetResolver<T>() {
        override fun mapFromCursor(cursor: Cursor): T {
            return customMapper(cursor)
        }
    }
}
