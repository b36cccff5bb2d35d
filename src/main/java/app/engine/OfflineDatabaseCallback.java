/*
 * Runs a stored database operation when the offline signal database arrives, and logs instead of
 * throwing when either the operation or the database lookup fails.
 */
package app.engine;

import android.database.sqlite.SQLiteDatabase;

public final class OfflineDatabaseCallback implements ResultCallback {
    public final DatabaseOperation operation;

    public OfflineDatabaseCallback(DatabaseOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onResult(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        try {
            // Exceptions from the operation stop here, so the caller never sees them.
            this.operation.apply(db);
        } catch (Exception e) {
            Logger.log("Error executing function on offline signal database: " + e.getMessage());
        }
    }

    @Override
    public final void onError(Throwable error) {
        Logger.log("Failed to get offline signal database: " + error.getMessage());
    }
}
