// Stand-in for the ad SDK's operation on its offline-signal database (not served).
package app.engine;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseOperation {
    void apply(SQLiteDatabase db) throws Exception;
}
