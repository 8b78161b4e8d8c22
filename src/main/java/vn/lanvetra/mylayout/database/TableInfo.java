/*
 * Derives a table schema for a model class by reflecting over its declared fields, sorting them by
 * annotation into a primary key, plain columns, one-to-many and many-to-one lists, each built on
 * first call and cached on the instance. DBHelper uses it for CREATE and DROP statements, to turn
 * an object into ContentValues and to rebuild an object from a cursor row. Only the key plus
 * MyColumn fields are stored. The static mapping links a parent and its child list in memory, and
 * getQueryMapping builds a where clause from request parameters.
 */
package vn.lanvetra.mylayout.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import vn.lanvetra.mylayout.data.Tense;
import vn.lanvetra.mylayout.utils.Params;

public class TableInfo {
    /**
     * Each cache stays null until its getter first runs.
     */
    private Class clazz;
    private List<ColumnInfo> manyToOnes;
    private List<ColumnInfo> oneToManies;
    private List<ColumnInfo> columnInfos;
    private List<ColumnInfo> tableFields;
    private ColumnInfo primaryKey;
    public TableInfo(Class clazz) {
        this.clazz=clazz;
        this.primaryKey=null;
        this.columnInfos=null;
        this.oneToManies=null;
        this.manyToOnes=null;
        this.tableFields=null;
    }
    /**
     * The key always comes first, then ", name TYPE" for each column, e.g. "id INTEGER PRIMARY
     * KEY, name TEXT".
     */
    private String getColumnsString(){
        String s= getPrimaryKey().toString();
        for(ColumnInfo columnInfo: getColumns()){
            s+=", "+columnInfo.toString();
        }
        return s;
    }
    public boolean isTable(){
        return clazz.isAnnotationPresent(MyTable.class);
    }
    public String getName() {
        return clazz.getSimpleName();
    }
    public Class getClazz(){
        return clazz;
    }
    /**
     * Picks the first declared field carrying MyKey; with none it returns null, and since null is
     * also the "not cached" marker every call rescans.
     */
    public ColumnInfo getPrimaryKey(){
        if(primaryKey==null)
            for(Field field:clazz.getDeclaredFields()){
                if(field.isAnnotationPresent(MyKey.class)){
                    primaryKey=new ColumnInfo(clazz,field);
                    break;
                }
            }
        return primaryKey;
    }
    public List<ColumnInfo> getManyToOnes(){
        if(manyToOnes==null){
            manyToOnes=new ArrayList<>();
            for(Field field:clazz.getDeclaredFields()){
                if(field.isAnnotationPresent(MyManyToOne.class))
                    manyToOnes.add(new ColumnInfo(clazz,field));
            }
        }
        return manyToOnes;
    }
    public List<ColumnInfo> getOneToManies() {
        if(oneToManies==null){
            oneToManies=new ArrayList<>();
            for(Field field:clazz.getDeclaredFields()){
                if(field.isAnnotationPresent(MyOneToMany.class))
                    oneToManies.add(new ColumnInfo(clazz,field));
            }
        }
        return oneToManies;
    }
    /**
     * Key first, then columns in declaration order: the full set written by getContentValues and
     * read by createObj. A field with both MyKey and MyColumn appears twice.
     */
    public List<ColumnInfo> getTableFields(){
        if(tableFields==null){
            tableFields=new ArrayList<>();
            tableFields.add(getPrimaryKey());
            tableFields.addAll(getColumns());
        }
        return tableFields;
    }
    /**
     * Matches by simple type name, so the first many-to-one field whose type is named like the
     * given class wins.
     */
    public ColumnInfo getManyToOne(Class clazz){
        for(ColumnInfo columnInfo:getManyToOnes()){
            if(columnInfo.getTypeName().equals(clazz.getSimpleName())){
                return columnInfo;
            }
        }
        return null;
    }
    /**
     * Compares the list's generic argument; a MyOneToMany field that is not parameterized throws
     * ClassCastException here.
     */
    public ColumnInfo getOneToMany(Class clazz){
        for(ColumnInfo columnInfo:getOneToManies()){
            if(columnInfo.getTypeGenericName().equals(clazz.getSimpleName())){
                return columnInfo;
            }
        }
        return null;
    }
    public List<ColumnInfo> getColumns() {
        if(columnInfos==null){
            columnInfos=new ArrayList<>();
            for(Field field:clazz.getDeclaredFields()){
                if(field.isAnnotationPresent(MyColumn.class)){
                    columnInfos.add(new ColumnInfo(clazz,field));
                }
            }
        }
        return columnInfos;
    }

    /**
     * INTEGER values are cast to Integer, so a boolean field (also INTEGER) throws
     * ClassCastException, which the catch below turns into a null result for the whole object. A
     * null TEXT value is stored as an empty string, not SQL NULL.
     */
    public static ContentValues getContentValues(Object obj) {//convert model(object) -> values()
        ContentValues values = new ContentValues();
        for (ColumnInfo columnInfo : new TableInfo(obj.getClass()).getTableFields()) {
            try {
                switch (columnInfo.getTypeNameDB()) {
                    case "INTEGER":
                        values.put(columnInfo.getName(), (Integer) columnInfo.getValue(obj));
                        break;
                    case "FLOAT":
                        values.put(columnInfo.getName(), (Float) columnInfo.getValue(obj));
                        break;
                    case "TEXT":
                        Object valueObj = columnInfo.getValue(obj);
                        if (valueObj == null) {
                            values.put(columnInfo.getName(), "");
                            break;
                        }
                        values.put(columnInfo.getName(), valueObj.toString());
                        break;
                }
            } catch (Exception e) {
                Log.e("ERROR_INFO_CONTENT_INFO", e.getMessage());
                return null;
            }
        }
        return values;
    }
    /**
     * Returns the first one-to-many field whose annotation's map names a parameter present in
     * params.
     */
    public ColumnInfo getForeignKey(RequestParams params){
        for (ColumnInfo columnInfo:getOneToManies())
            if(params.has(columnInfo.getOneToMany().map()))
                return columnInfo;
        return null;
    }
    public <T> T createObj(Cursor cursor) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Needs a public no-argument constructor; otherwise NoSuchMethodException propagates to
        // the caller.
        T obj= (T) clazz.getConstructor().newInstance();

        for (ColumnInfo columnInfo : getTableFields()) {
            int index = cursor.getColumnIndex(columnInfo.getName());
            // Columns missing from the result set keep the values the constructor gave them.
            if (index == -1) continue;

            switch (columnInfo.getTypeNameDB()) {
                case "INTEGER":
                    // The Integer passed here makes set() look up setX(int) on the model.
                    columnInfo.setValue(obj, cursor.getInt(index));
                    break;
                case "FLOAT":
                    columnInfo.setValue(obj, cursor.getFloat(index));
                    break;
                case "TEXT":
                    // TEXT values come back as String, so the field's setter must accept a String.
                    columnInfo.setValue(obj, cursor.getString(index));
                    break;
            }
        }
        return obj;
    }
    public String getCreateString(){
        return String.format("CREATE TABLE IF NOT EXISTS %s (%s)",getName(),getColumnsString());
    }
    public String getDropString(){
        return String.format("DROP TABLE IF EXISTS %s;",getName());
    }

    /**
     * data is the parent and manies its children, all assumed to share the first element's class.
     * Each child gets a back-reference to the parent, then the parent gets the list; either step
     * is skipped when no matching field exists. Null data or an empty list is logged and returns
     * false.
     */
    public static boolean mapping(Object data, List manies){
        try {
            if(data==null) throw new Exception("mapping data context null");
            if(manies.size()<=0) throw new Exception("mapping list null");
            TableInfo childInfo=new TableInfo(manies.get(0).getClass());
            ColumnInfo columnManyToOne=childInfo.getManyToOne(data.getClass());
            if(columnManyToOne!=null){
                for(Object object:manies){
                    columnManyToOne.setValue(object,data);
                }
            }
            TableInfo parentInfo=new TableInfo(data.getClass());
            ColumnInfo columnOneToMany=parentInfo.getOneToMany(childInfo.getClazz());
            if (columnOneToMany!=null){
                columnOneToMany.setValue(data,manies);
            }
            return  true;
        }catch (Exception e){
            Log.e("ERROR_MAPPING",e.getMessage());
        }
        return  false;
    }

    public String getQueryMapping(Params params){
        ColumnInfo column=getForeignKey(params);
        if(column!=null){
            MyOneToMany oneToMany=column.getOneToMany();
            // sqlEscapeString wraps the value in single quotes and doubles any inner quote, so 5
            // becomes '5'; the cast needs the parameter to be a String.
            String value=DatabaseUtils.sqlEscapeString((String) params.get(oneToMany.map()));
            if(clazz.equals(Tense.class)) {//using bit id (save in character) to find
                // The ref column holds a bit mask: a row whose ref value is 6 matches '2' or '4'
                // but not '1', since 6&1 is 0.
                return String.format("where %s&CAST(%s AS INTEGER)=CAST(%s AS INTEGER)",oneToMany.ref(),value,value);
            }else {
                // Other classes match the ref column exactly against the quoted value.
                return String.format("where %s=%s",oneToMany.ref(),value);
            }
        }else {
            // No matching parameter gives an empty clause, which query() turns into a select of
            // every row.
            return "";
        }
    }
}
