/*
 * Abstract base for a reflection-driven SQLite store: subclasses supply the database name, version
 * and model classes, and the inner SQLiteOpenHelper creates one table per class from TableInfo. On
 * a version change it drops and recreates every table, so stored rows are lost. CRUD methods turn
 * objects into ContentValues through TableInfo and find rows by primary key, and queries rebuild
 * objects with TableInfo.createObj. Each insert, update, delete and query method closes the handle
 * it opened before returning. Batch and query failures are logged or swallowed and reported as
 * false, an empty list or null.
 */
package vn.lanvetra.mylayout.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class DBHelper {
    SQLiteOpenHelper sqLiteOpenHelper = null;
    SQLiteDatabase openRead =null;
    SQLiteDatabase openWrite=null;
    /**
     * Set by load(); SQLHelper.getInstance builds its helper from it, so load must run before the
     * first getInstance call.
     */
    static Context context;
    public DBHelper(Context context) {
        // The file is only opened on the first openRead or openWrite, and that is when onCreate or
        // onUpgrade runs.
        sqLiteOpenHelper=new SQLiteOpenHelper(context,getName(),null,getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                try {
                    // A non-table class aborts the loop: tables created before it remain, later
                    // ones are skipped, and the error is only logged.
                    for (Class c:getTables()){
                        TableInfo info=new TableInfo(c);
                        if(!info.isTable()) throw new Exception(String.format("This class %s is not table",c.getSimpleName()));
                        db.execSQL(info.getCreateString());
                        Log.e("_test_create",info.getCreateString());
                    }
                } catch (Exception e) {
                    Log.e("ERROR_INFO_DB",e.getMessage());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                try {
                    for (Class c:getTables()){
                        TableInfo info=new TableInfo(c);
                        if(!info.isTable()) throw new Exception(String.format("This class %s is not table",c.getSimpleName()));
                        // Every listed table is dropped and onCreate then rebuilds them empty.
                        db.execSQL(info.getDropString());
                    }
                } catch (Exception e) {
                    Log.e("ERROR_INFO_DB",e.getMessage());
                }
                onCreate(db);
            }
        };
    }
    public static void load(Context context){
        DBHelper.context=context;
    }

    public abstract  int getVersion();
    public abstract  String getName();
    public abstract Class[] getTables();

    /**
     * Only this opener is synchronized; openWrite and the close methods are not.
     */
    public synchronized SQLiteDatabase openRead() {
        if(openRead==null){
            openRead=sqLiteOpenHelper.getReadableDatabase();
        }
        return openRead;
    }

    public SQLiteDatabase openWrite() {
        if(openWrite==null){
            openWrite=sqLiteOpenHelper.getWritableDatabase();
        }
        return openWrite;
    }
    public void closeRead(){
        if(openRead!=null) {
            openRead.close();
            openRead=null;
        }
    }
    public void closeWrite(){
        if(openWrite!=null) {
            openWrite.close();
            openWrite=null;
        }
    }

    public boolean insert(Object object) {
        TableInfo tableInfo = new TableInfo(object.getClass());
        // getContentValues runs twice, once as this check and again for the insert; null means
        // reading some field failed.
        if(TableInfo.getContentValues(object) == null) return false;
        long id=openWrite().insert(tableInfo.getName(), null, TableInfo.getContentValues(object));
        closeWrite();
        return id != -1;
    }
    public boolean delete(Object object){
        TableInfo tableInfo=new TableInfo(object.getClass());
        ColumnInfo primaryKey=tableInfo.getPrimaryKey();
        // The key value goes into the SQL text unquoted, e.g. id 5 gives "id=5", so the clause
        // matches as intended only for numeric keys.
        String whereClause = String.format("%s=%s", primaryKey.getName(), String.valueOf((Object) primaryKey.getValue(object)));
        long row=openWrite().delete(tableInfo.getName(),whereClause , null);
        closeWrite();
        return row>0;
    }
    public boolean update(Object object) {
        TableInfo tableInfo = new TableInfo(object.getClass());
        ColumnInfo primaryKey=tableInfo.getPrimaryKey();
        if(TableInfo.getContentValues(object) == null) return false;
        // The %d format needs an integral key value; any other boxed type throws
        // IllegalFormatConversionException before the update runs.
        long row = openWrite().update(tableInfo.getName(),
                TableInfo.getContentValues(object),
                String.format("%s=%d", primaryKey.getName(),primaryKey.getValue(object)),
                null);
        closeWrite();
        // update returns the rows changed: 0 when no row has the key.
        return row > 0;
    }
    /**
     * exists runs a select by primary key first, and its read handle is closed before the write
     * begins.
     */
    public boolean insertOrUpdate(Object object){
        if(exists(object)){
            return  update(object);
        }else{
            return insert(object);
        }
    }

    /**
     * All inserts share one transaction: the first null ContentValues or failed insert throws,
     * setTransactionSuccessful is skipped, and endTransaction in finally rolls back the whole
     * batch. An empty list returns true.
     */
    public boolean inserts(List list){
        try {
            openWrite().beginTransaction();
            for (Object object:list){
                TableInfo info=new TableInfo(object.getClass());
                if(TableInfo.getContentValues(object)==null) throw  new Exception("Content values "+info.getName()+" null");
                // Each openWrite() returns the same cached handle, so every insert runs inside the
                // transaction begun above.
                if (openWrite().insert(info.getName(), null, TableInfo.getContentValues(object))==-1) throw  new Exception("Insert "+info.getName()+" Fail");
            }
            openWrite().setTransactionSuccessful();
        } catch (Exception e){
            Log.e("ERROR_INSERT_BATCH",e.getMessage());
            return false;
        }finally {
            openWrite().endTransaction();
            closeWrite();
        }
        return true;
    }
    /**
     * Same pattern as inserts; an update that changes zero rows counts as failure and rolls back
     * the whole batch.
     */
    public boolean updates(List list){
        try {
            openWrite().beginTransaction();
            for (Object object:list){
                TableInfo info=new TableInfo(object.getClass());
                ColumnInfo primaryKey=info.getPrimaryKey();
                if(TableInfo.getContentValues(object)==null) throw  new Exception("Content values "+info.getName()+" null");
                if (openWrite().update(info.getName(), TableInfo.getContentValues(object),
                        String.format("%s=%d", primaryKey.getName(),primaryKey.getValue(object)),
                        null)<1) throw  new Exception("Update "+info.getName()+" Fail");
            }
            openWrite().setTransactionSuccessful();
        } catch (Exception e){
            Log.e("ERROR_UPDATE_BATCH",e.getMessage());
            return false;
        }finally {
            openWrite().endTransaction();
            closeWrite();
        }
        return true;
    }

    /**
     * Objects are sorted with one exists query each before the transaction opens; updates then run
     * before inserts, all or nothing.
     */
    public boolean insertOrUpdates(List list){
        List updates=new ArrayList();
        List inserts=new ArrayList();
        for (Object object:list){
            if(exists(object)) updates.add(object);
            else inserts.add(object);
        }
        try {
            openWrite().beginTransaction();
            for (Object object:updates){
                TableInfo info=new TableInfo(object.getClass());
                ColumnInfo primaryKey=info.getPrimaryKey();
                if(TableInfo.getContentValues(object)==null) throw  new Exception("Content values "+info.getName()+" null");
                if (openWrite().update(info.getName(), TableInfo.getContentValues(object),
                        String.format("%s=%d", primaryKey.getName(),primaryKey.getValue(object)),
                        null)<1) throw  new Exception("Update "+info.getName()+" Fail");
            }
            for (Object object:inserts){
                TableInfo info=new TableInfo(object.getClass());
                if(TableInfo.getContentValues(object)==null) throw  new Exception("Content values "+info.getName()+" null");
                if (openWrite().insert(info.getName(), null, TableInfo.getContentValues(object))==-1) throw  new Exception("Insert "+info.getName()+" Fail");
            }
            openWrite().setTransactionSuccessful();
        } catch (Exception e){
            Log.e("ERROR_UPDATE_INSERT",e.getMessage());
            return false;
        }finally {
            openWrite().endTransaction();
            closeWrite();
        }
        return true;
    }
    /**
     * SQLiteDatabase.delete returns the count of deleted rows, so the result is true whenever the
     * call completes, including zero rows; a null strWhere deletes every row.
     */
    public boolean deletes(Class clazz,String strWhere){
        TableInfo info = new TableInfo(clazz);
        long row = openWrite().delete(info.getName(),
                strWhere,
                null);
        closeWrite();
        return row != -1;
    }

    /**
     * strWhere is appended raw after the table name, so it must carry its own "where" or be empty;
     * for example, "where id=1" gives "select * from Tense where id=1".
     */
    public <T> List<T> query(Class clazz,String strWhere) {
        List objects=new ArrayList();
        if(clazz == null) return objects;

        TableInfo tableInfo = new TableInfo(clazz);
        if(!tableInfo.isTable()) return objects;

        String cmd=String.format("select * from %s %s",tableInfo.getName(),strWhere);
        Cursor cursor=null;
        try{
            cursor=openRead().rawQuery(cmd,null);
            if(cursor == null) throw new Exception("Cursor null");
            // An empty result makes moveToFirst false; the exception is swallowed and the empty
            // list returned. A failure inside createObj returns the rows built so far.
            if(!cursor.moveToFirst()) throw new Exception("Cursor can not move first");
            if(cursor.isBeforeFirst()) throw new Exception("Cursor before first");

            while (!cursor.isAfterLast()){
                objects.add(tableInfo.createObj(cursor));
                cursor.moveToNext();
            }

        } catch (Exception ignored){
        }finally {
            if(cursor != null) cursor.close();
            closeRead();
        }
        return objects;
    }

    public <T> T queryFirst(Class clazz,String strWhere) {
        if(clazz == null) return null;

        TableInfo tableInfo = new TableInfo(clazz);
        if(!tableInfo.isTable()) return null;

        T result = null;
        // clazz.getSimpleName() is the same value tableInfo.getName() returns.
        String cmd=String.format("select * from %s %s",clazz.getSimpleName(),strWhere);
        Cursor cursor=null;
        try{
            cursor=openRead().rawQuery(cmd,null);
            if(cursor == null) throw new Exception("Cursor null");

            if(!cursor.moveToFirst()) throw new Exception("Cursor can not move first");
            if(cursor.isBeforeFirst()) throw new Exception("Cursor before first");

            result = tableInfo.createObj(cursor);

        } catch (Exception ignored){
        }finally {
            if(cursor != null) cursor.close();
            closeRead();
        }
        return result;
    }
    /**
     * Relies on queryFirst returning null when no row matches; %d again needs an integral key.
     */
    public boolean exists(Object o){
        TableInfo tableInfo=new TableInfo(o.getClass());
        ColumnInfo primaryKey=tableInfo.getPrimaryKey();
        return queryFirst(o.getClass(),String.format("where %s=%d",primaryKey.getName(),primaryKey.getValue(o)))!=null;
    }
}
