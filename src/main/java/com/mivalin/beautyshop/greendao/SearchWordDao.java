/*
 * Maps SearchWord objects to rows of SEARCH_WORD, whose four columns come in a fixed order: _id,
 * CTM_ID, SEARCHCONTENT, TYPE. Writing goes through bindValues, which fills statement slots 1 to
 * 4. Reading goes through readKey and readEntity, which take cursor columns offset+0 to offset+3.
 * The Properties ordinals, the CREATE TABLE order, the bind indexes and the cursor offsets all
 * describe that same order, so adding or moving a column means changing all four together.
 */
package com.mivalin.beautyshop.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mivalin.beautyshop.bean.greendao.SearchWord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for the SearchWord entity (table SEARCH_WORD), in the form greenDAO generates.
 */
public class SearchWordDao extends AbstractDao<SearchWord, Long> {

    public static final String TABLENAME = "SEARCH_WORD";

    /**
     * Properties of entity SearchWord.
     */
    public static class Properties {
        /**
         * Id is the primary key mapped to _id. Its ordinal 0 matches cursor offset 0 and bind slot
         * 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CtmId = new Property(1, String.class, "ctmId", false, "CTM_ID");
        public final static Property Searchcontent = new Property(2, String.class, "searchcontent", false, "SEARCHCONTENT");
        /**
         * Type is a primitive int, matching TYPE INTEGER NOT NULL, so it is written and read
         * without a null check.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
    }

    public SearchWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, and running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an increasing id whenever
        // none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_WORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CTM_ID\" TEXT," +
                "\"SEARCHCONTENT\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_WORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchWord entity) {
        // Statements are reused, so bindings are cleared first. Without this, a null field would
        // keep the previous entity's value in its slot instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and SQLite then generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ctmId = entity.getCtmId();
        if (ctmId != null) {
            stmt.bindString(2, ctmId);
        }
        String searchcontent = entity.getSearchcontent();
        if (searchcontent != null) {
            stmt.bindString(3, searchcontent);
        }
        // type is bound unconditionally because an int cannot be null.
        stmt.bindLong(4, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchWord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ctmId = entity.getCtmId();
        if (ctmId != null) {
            stmt.bindString(2, ctmId);
        }
        String searchcontent = entity.getSearchcontent();
        if (searchcontent != null) {
            stmt.bindString(3, searchcontent);
        }
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check returns null for a NULL key, because getLong alone would turn NULL into
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchWord readEntity(Cursor cursor, int offset) {
        // The arguments follow column order: id, ctmId, searchcontent, type. With offset 3, for
        // example, the entity comes from cursor columns 3, 4, 5 and 6.
        return new SearchWord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, SearchWord entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCtmId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchcontent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchWord entity, long rowId) {
        // The insert's rowId is written back so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchWord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchWord entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
