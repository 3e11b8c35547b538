/*
 * Builds and upgrades an SQLite database from raw SQL resources named by a prefix plus a version
 * number. onCreate runs every script from 0 up to the target version, and onUpgrade runs only
 * those from the old version up. Each script is read, flattened to one line, split on semicolons
 * and executed statement by statement. A version with no matching resource is skipped.
 */
package ru.bradavik.asko.data.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class DatabaseHelper(
    private val context: Context,
    private val version: Int,
    dbName: String,
    private val prefix: String
) : SQLiteOpenHelper(context, dbName, null, version, null) {

    // Reads a raw SQL resource into one line, dropping "-- " comments and blank lines
    private fun readSqlResource(context: Context, resourceId: Int): String {
        var sql = ""

        try {
            val inputStream = context.resources.openRawResource(resourceId)
            val reader = BufferedReader(InputStreamReader(inputStream) )
            val result = java.lang.StringBuilder()

            reader.use {
                var line: String? = reader.readLine()

                while (line != null) {
                    // Everything from "-- " to the end of the line is removed, so "CREATE TABLE t
                    // (a INT); -- note" keeps only the statement; leading and trailing characters
                    // up to space are trimmed.
                    line = line.replace("-- .*".toRegex(), "").trim { it <= ' ' }

                    if (line.isNotEmpty()) {
                        result.append("$line ")
                    }

                    line = reader.readLine()
                }
            }

            sql = result.toString()

        } catch (e: IOException) {
            // The assignment to sql comes after the loop, so a read failure returns an empty
            // string and no statements run for that script.
            e.printStackTrace()
        }

        return sql
    }

    // Executes the raw resources named prefix + version for every version from oldVersion up to newVersion - 1
    private fun runMigrations(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        try {
            // Example: old 2 and new 4 run scripts prefix2 and prefix3; equal versions run none.
            for (i in oldVersion..newVersion - 1) {
                val resName = prefix + Integer.toString(i)

                // getIdentifier returns 0 when no raw resource has that name, so that version is
                // passed over.
                val identifier = context.resources.getIdentifier(resName, "raw", context.packageName)
                if (identifier > 0) {
                    val sql = readSqlResource(context, identifier)
                    // Splitting "a; b; " gives "a", " b" and " "; the blank piece is removed by
                    // the filter below, so only real statements reach execSQL.
                    val statements = sql.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    statements
                        .filter { it.replace(" ", "").isNotEmpty() }
                        .forEach { db.execSQL(it) }
                }
            }
        } catch (e: Exception) {
            // A failing statement skips all remaining scripts; the exception is rethrown so the
            // new version is not recorded.
            e.printStackTrace()
            throw e
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // A fresh database counts as version 0, so scripts 0 through version - 1 all run.
        runMigrations(db, 0, version)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        runMigrations(db, oldVersion, newVersion)
    }
}
