/*
 * Runs body inside a transaction that is committed only when body returns normally; if it throws,
 * the transaction ends without success and is rolled back.
 */
package sqlite

import android.database.sqlite.SQLiteDatabase

inline fun <T> SQLiteDatabase.transaction(
    exclusive: Boolean = true,
    body: SQLiteDatabase.() -> T
): T {
    if (exclusive) beginTransaction() else beginTransactionNonExclusive()
    return try {
        body().also { setTransactionSuccessful() }
    } finally {
        endTransaction()
    }
}
