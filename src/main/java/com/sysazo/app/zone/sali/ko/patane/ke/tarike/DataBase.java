package com.sysazo.app.zone.sali.ko.patane.ke.tarike;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local SQLite store of the downloaded records. Table "data_table" holds the columns in
 * DatabaseField's order; the int that the methods take is a DatabaseField index.
 */
public class DataBase {

	private static final String DATABASE_NAME = "records.db";
	private static final int DATABASE_VERSION = 1;
	/** Column names, indexed by DatabaseField. */
	private static final String[] COLUMNS = { "sr_no", "id", "heading",
			"description", "imagepath", "englishheading", "englishdescription" };

	private final DatabaseHelper helper;
	private SQLiteDatabase db;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE data_table (sr_no INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "id TEXT, heading TEXT, description TEXT, imagepath TEXT, "
					+ "englishheading TEXT, englishdescription TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DataBase(Context context) {
		helper = new DatabaseHelper(context);
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	/**
	 * Stores one row. keyColumn is the column that the database fills itself; values fill the
	 * other columns in DatabaseField's order.
	 */
	public void createAlert(String table, int keyColumn, String[] values) {
		ContentValues row = new ContentValues();
		int v = 0;
		for (int i = 0; i < COLUMNS.length; i++) {
			if (i != keyColumn) {
				row.put(COLUMNS[i], values[v++]);
			}
		}
		db.insert(table, null, row);
	}

	/** Every row, all columns in DatabaseField's order, sorted by the column orderColumn. */
	public Cursor fetchAllAlerts(String table, int orderColumn) {
		return db.query(table, COLUMNS, null, null, null, null, COLUMNS[orderColumn]);
	}
}
