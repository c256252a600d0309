/*
 * Stand-in for the SQLite module of cloudant-sync-datastore-javase (the artifact that provides
 * com.cloudant.sync.internal.sqlite.sqlite4java.SQLiteWrapper is not served to this build).
 *
 * cloudant-sync-datastore-core, when it is not running on an Android runtime (which includes
 * Robolectric), loads this class by reflection and calls the static open(File) method. This
 * replacement implements the abstract SQLDatabase contract of core on top of Android's own SQLite
 * (android.database.sqlite.SQLiteDatabase; under Robolectric that is its native SQLite mode), for
 * this project's test and development runs only. It uses no sqlite4java and no other native
 * library of its own. It was written from the contract of core's abstract class, not copied from
 * the original module.
 */
package com.cloudant.sync.internal.sqlite.sqlite4java;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.cloudant.sync.internal.android.ContentValues;
import com.cloudant.sync.internal.sqlite.Cursor;
import com.cloudant.sync.internal.sqlite.SQLDatabase;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * {@link SQLDatabase} backed by {@link android.database.sqlite.SQLiteDatabase}.
 *
 * <p>Query results are read completely into memory and returned as core's own
 * {@link SQLiteCursor} made of {@link Tuple} rows; each cell keeps its SQLite storage class
 * (NULL, INTEGER, FLOAT, TEXT, BLOB), which is what core checks with {@link Cursor#columnType}.
 *
 * <p>Transactions follow Android's nesting rules: nested begin/end pairs join the outermost
 * transaction, and the whole transaction is rolled back unless every level called
 * {@link #setTransactionSuccessful()} before {@link #endTransaction()}.
 */
public class SQLiteWrapper extends SQLDatabase {

    private static final Logger LOGGER = Logger.getLogger(SQLiteWrapper.class.getCanonicalName());

    /** Path Android's SQLite understands as "in-memory database"; used when core passes null. */
    private static final String MEMORY_DB_PATH = ":memory:";

    private static final int OPEN_FLAGS = SQLiteDatabase.OPEN_READWRITE
            | SQLiteDatabase.CREATE_IF_NECESSARY
            // keeps Android from creating its android_metadata table in core's database
            | SQLiteDatabase.NO_LOCALIZED_COLLATORS;

    private final String path;
    private volatile SQLiteDatabase database;

    /**
     * Entry point core uses (by reflection). A {@code null} file gives an in-memory database,
     * which core uses to probe for FTS support.
     *
     * @param databaseFile the SQLite database file, or null for an in-memory database
     * @return an opened database
     */
    public static SQLiteWrapper open(File databaseFile) {
        SQLiteWrapper wrapper = new SQLiteWrapper(databaseFile);
        wrapper.open();
        return wrapper;
    }

    public SQLiteWrapper(File databaseFile) {
        this.path = databaseFile == null ? MEMORY_DB_PATH : databaseFile.getAbsolutePath();
        this.filename = this.path;
    }

    // ------------------------------------------------------------------ lifecycle

    @Override
    public synchronized void open() {
        if (database != null && database.isOpen()) {
            return;
        }
        database = SQLiteDatabase.openDatabase(path, null, OPEN_FLAGS);
    }

    @Override
    public synchronized void close() {
        SQLiteDatabase db = database;
        if (db != null) {
            db.close();
        }
    }

    @Override
    public boolean isOpen() {
        SQLiteDatabase db = database;
        return db != null && db.isOpen();
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = database;
        if (db == null || !db.isOpen()) {
            throw new IllegalStateException("Database is not open: " + path);
        }
        return db;
    }

    // ------------------------------------------------------------------ statements

    @Override
    public void execSQL(String sql) throws SQLException {
        execSQL(sql, new Object[0]);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        Object[] args = bindArgs == null ? new Object[0] : bindArgs;
        try {
            int type = DatabaseUtils.getSqlStatementType(sql);
            if (type == DatabaseUtils.STATEMENT_SELECT || type == DatabaseUtils.STATEMENT_PRAGMA) {
                // Android's execSQL refuses statements that return rows (e.g. some PRAGMAs);
                // run those as a query and discard the result.
                query(sql, args);
            } else {
                db().execSQL(sql, args);
            }
        } catch (RuntimeException e) {
            throw asSqlException("execSQL", sql, e);
        }
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) throws SQLException {
        try {
            return query(sql, selectionArgs == null ? new Object[0] : selectionArgs);
        } catch (RuntimeException e) {
            throw asSqlException("rawQuery", sql, e);
        }
    }

    /**
     * Runs a query, binding each argument by its Java type (null, Long, Double, String, byte[] ...),
     * and copies all rows into core's in-memory cursor.
     */
    private SQLiteCursor query(String sql, final Object[] args) {
        SQLiteDatabase.CursorFactory binder = new SQLiteDatabase.CursorFactory() {
            @Override
            public android.database.Cursor newCursor(SQLiteDatabase db,
                                                     SQLiteCursorDriver masterQuery,
                                                     String editTable, SQLiteQuery query) {
                for (int i = 0; i < args.length; i++) {
                    DatabaseUtils.bindObjectToProgram(query, i + 1, args[i]);
                }
                return new android.database.sqlite.SQLiteCursor(masterQuery, editTable, query);
            }
        };
        android.database.Cursor c = db().rawQueryWithFactory(binder, sql, null, null);
        try {
            List<String> names = new ArrayList<String>(Arrays.asList(c.getColumnNames()));
            int columns = names.size();
            List<Tuple> rows = new ArrayList<Tuple>();
            while (c.moveToNext()) {
                List<Integer> types = new ArrayList<Integer>(columns);
                for (int i = 0; i < columns; i++) {
                    types.add(cursorType(c.getType(i)));
                }
                Tuple row = new Tuple(types);
                for (int i = 0; i < columns; i++) {
                    switch (types.get(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(i, c.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(i, (float) c.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row.put(i, c.getString(i));
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row.put(i, c.getBlob(i));
                            break;
                        default:
                            row.put(i);
                            break;
                    }
                }
                rows.add(row);
            }
            return new SQLiteCursor(names, rows);
        } finally {
            c.close();
        }
    }

    /** Maps android.database.Cursor.FIELD_TYPE_* to core's Cursor.FIELD_TYPE_* explicitly. */
    private static int cursorType(int androidType) {
        switch (androidType) {
            case android.database.Cursor.FIELD_TYPE_NULL:
                return Cursor.FIELD_TYPE_NULL;
            case android.database.Cursor.FIELD_TYPE_INTEGER:
                return Cursor.FIELD_TYPE_INTEGER;
            case android.database.Cursor.FIELD_TYPE_FLOAT:
                return Cursor.FIELD_TYPE_FLOAT;
            case android.database.Cursor.FIELD_TYPE_STRING:
                return Cursor.FIELD_TYPE_STRING;
            case android.database.Cursor.FIELD_TYPE_BLOB:
                return Cursor.FIELD_TYPE_BLOB;
            default:
                throw new IllegalStateException("Unknown SQLite column type " + androidType);
        }
    }

    @Override
    public int getVersion() {
        return db().getVersion(); // PRAGMA user_version
    }

    @Override
    public void compactDatabase() {
        try {
            db().execSQL("VACUUM");
        } catch (android.database.SQLException e) {
            LOGGER.log(Level.WARNING, "VACUUM failed for " + path, e);
        }
    }

    // ------------------------------------------------------------------ transactions

    @Override
    public void beginTransaction() {
        db().beginTransaction();
    }

    @Override
    public void endTransaction() {
        db().endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    // ------------------------------------------------------------------ write helpers

    /** @return the number of rows changed, or -1 if the statement failed */
    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return db().update(table, toAndroid(values), whereClause, whereArgs);
        } catch (android.database.SQLException e) {
            LOGGER.log(Level.SEVERE, "update of table " + table + " failed", e);
            return -1;
        }
    }

    /** @return the number of rows deleted, or -1 if the statement failed */
    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return db().delete(table, whereClause, whereArgs);
        } catch (android.database.SQLException e) {
            LOGGER.log(Level.SEVERE, "delete from table " + table + " failed", e);
            return -1;
        }
    }

    /** @return the row id of the new row, or -1 if the insert failed */
    @Override
    public long insert(String table, ContentValues values) {
        return insertWithOnConflict(table, values, CONFLICT_NONE);
    }

    /**
     * @return the row id of the new row, or -1 if nothing was inserted (an error, or a row
     * skipped because of {@code CONFLICT_IGNORE})
     */
    @Override
    public long insertWithOnConflict(String table, ContentValues initialValues,
                                     int conflictAlgorithm) {
        int androidConflict = androidConflictAlgorithm(conflictAlgorithm);
        try {
            return db().insertWithOnConflict(table, null, toAndroid(initialValues),
                    androidConflict);
        } catch (android.database.SQLException e) {
            LOGGER.log(Level.SEVERE, "insert into table " + table + " failed", e);
            return -1;
        }
    }

    private static int androidConflictAlgorithm(int conflictAlgorithm) {
        switch (conflictAlgorithm) {
            case CONFLICT_NONE:
                return SQLiteDatabase.CONFLICT_NONE;
            case CONFLICT_ROLLBACK:
                return SQLiteDatabase.CONFLICT_ROLLBACK;
            case CONFLICT_ABORT:
                return SQLiteDatabase.CONFLICT_ABORT;
            case CONFLICT_FAIL:
                return SQLiteDatabase.CONFLICT_FAIL;
            case CONFLICT_IGNORE:
                return SQLiteDatabase.CONFLICT_IGNORE;
            case CONFLICT_REPLACE:
                return SQLiteDatabase.CONFLICT_REPLACE;
            default:
                throw new IllegalArgumentException("Unknown conflict algorithm: "
                        + conflictAlgorithm);
        }
    }

    /** Copies core's ContentValues into Android's, keeping each value's type. */
    private static android.content.ContentValues toAndroid(ContentValues values) {
        android.content.ContentValues out = new android.content.ContentValues();
        if (values == null) {
            return out;
        }
        for (Map.Entry<String, Object> e : values.valueSet()) {
            String key = e.getKey();
            Object v = e.getValue();
            if (v == null) {
                out.putNull(key);
            } else if (v instanceof String) {
                out.put(key, (String) v);
            } else if (v instanceof Long) {
                out.put(key, (Long) v);
            } else if (v instanceof Integer) {
                out.put(key, (Integer) v);
            } else if (v instanceof Short) {
                out.put(key, (Short) v);
            } else if (v instanceof Byte) {
                out.put(key, (Byte) v);
            } else if (v instanceof Double) {
                out.put(key, (Double) v);
            } else if (v instanceof Float) {
                out.put(key, (Float) v);
            } else if (v instanceof Boolean) {
                out.put(key, (Boolean) v);
            } else if (v instanceof byte[]) {
                out.put(key, (byte[]) v);
            } else {
                out.put(key, v.toString());
            }
        }
        return out;
    }

    private SQLException asSqlException(String what, String sql, RuntimeException e) {
        return new SQLException(what + " failed for \"" + sql + "\" on " + path + ": "
                + e.getMessage(), e);
    }

    @Override
    public String toString() {
        return "SQLiteWrapper[" + path + "]";
    }
}
