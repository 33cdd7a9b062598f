/*
 * Binds the single SearchWord table to a database at schema version 1. createAllTables and
 * dropAllTables act only on that table, the constructor registers its DAO, and newSession builds
 * sessions from the registered configs. OpenHelper creates the table on a fresh database.
 * DevOpenHelper handles any version change by rebuilding the table, so stored search words do not
 * survive it.
 */
package com.mivalin.beautyshop.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master for schema version 1: creates the tables and opens DaoSessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchWordDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SearchWordDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Must run in the constructor, before any newSession call, because sessions are built from
        // the daoConfigMap this fills.
        registerDaoClass(SearchWordDao.class);
    }

    public DaoSession newSession() {
        // The default Session scope means the same row loaded twice in one session gives back the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls createAllTables when the database is created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough because onCreate runs only on a new database, where the table cannot
            // exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS keeps the drop from failing if the table is missing, and onCreate then
            // recreates it empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
