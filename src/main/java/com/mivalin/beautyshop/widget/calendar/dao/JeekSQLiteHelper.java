/*
 * Opens the local SQLite database "kkmCalendarDB" at schema version 3 and creates an EventSet
 * table and a Schedule table on first use. A schedule row keeps its date both as a time value and
 * as separate year, month and day columns.
 */
package com.mivalin.beautyshop.widget.calendar.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JeekSQLiteHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 3;

	public JeekSQLiteHelper(Context context) {
		super(context, "kkmCalendarDB", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE EventSet(id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "name VARCHAR(32)" + ", color INTEGER" + ", icon INTEGER)");
		db.execSQL(
				"CREATE TABLE Schedule(id INTEGER PRIMARY KEY AUTOINCREMENT" + ",color INTEGER"
						+ ", title VARCHAR(128)" + ", location VARCHAR(48)" + ", desc VARCHAR(255)" + ", state INTEGER"
						+ ", time LONG" + ", year INTEGER" + ", month INTEGER" + ", day INTEGER" + ", eid INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops both tables and rebuilds them empty, so every stored row is
		// lost.
		if (oldVersion != newVersion) {
			db.execSQL("DROP TABLE EventSet");
			db.execSQL("DROP TABLE Schedule");
			onCreate(db);
		}
	}
}
