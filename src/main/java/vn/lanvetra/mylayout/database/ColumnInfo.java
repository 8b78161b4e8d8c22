/*
 * Wraps one reflected field of a model class so the database layer can treat it as an SQLite
 * column. It reports the field's annotation flags, picks an SQL type, and builds the column
 * definition used in CREATE TABLE. It reads and writes the value through the class's public getter
 * and setter, never the field itself. Accessor names come from the field name, so a field "level"
 * is read with getLevel() and written with setLevel(...). Reflection failures in getValue and
 * setValue are logged and swallowed.
 */
package vn.lanvetra.mylayout.database;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.List;

public class ColumnInfo {

    /**
     * clazz is the class whose public accessors are looked up; field supplies the name, type and
     * annotations.
     */
    private Class clazz;
    private Field field;

    public ColumnInfo(Class clazz, Field field){
        this.field=field;
        this.clazz=clazz;
    }
    public boolean isColumn(){
        return field.isAnnotationPresent(MyColumn.class);
    }
    public String getName() {
        return field.getName();
    }
    /**
     * Integer and Boolean both map to INTEGER and Float to FLOAT; every other type, including
     * double, long and String, falls to TEXT, which getContentValues and createObj then handle as
     * strings.
     */
    public String getTypeNameDB(){//value database
        Class type=field.getType();
        if(type.equals(Integer.class)||type.equals(int.class))           return "INTEGER";
        else if(type.equals(Boolean.class)||type.equals(boolean.class))  return "INTEGER";
        else   if(type.equals(Float.class)||type.equals(float.class))    return "FLOAT";
        else return "TEXT";
    }
    public String getTypeName(){
        return field.getType().getSimpleName();
    }
    /**
     * Only valid for a field declared with a generic type such as List<Child>, which gives
     * "Child"; a non-parameterized field makes the cast throw ClassCastException.
     */
    public String getTypeGenericName(){
        ParameterizedType parameterizedType= (ParameterizedType) field.getGenericType();
        return ((Class) parameterizedType.getActualTypeArguments()[0]).getSimpleName();
    }
    public Class getTypeGeneric(){
        ParameterizedType parameterizedType= (ParameterizedType) field.getGenericType();
        return ((Class) parameterizedType.getActualTypeArguments()[0]);
    }
    public boolean isPrimaryKey(){
        return field.isAnnotationPresent(MyKey.class);
    }
    public boolean isAutoId(){
        return field.isAnnotationPresent(MyAutoId.class);
    }

    public boolean isOneToMany(){
        return field.isAnnotationPresent(MyOneToMany.class);
    }
    public boolean isManyToOne(){
        return field.isAnnotationPresent(MyManyToOne.class);
    }

    public Field getField(){
        return field;
    }
    /**
     * Any reflective failure is logged and null is returned, so a null result may mean either a
     * null value or a missing or failing getter.
     */
    public <G> G getValue(Object objectState){//value java model
        try {
            return (G)get(objectState);
        } catch (IllegalAccessException e) {
            Log.e("ERROR_ACCESS_FIELD","Can not access "+clazz.getSimpleName()+" "+getName());
        } catch (NoSuchMethodException e) {
            Log.e("ERROR_NO_METHOD","NO method "+clazz.getSimpleName()+" "+getName());
        } catch (InvocationTargetException e) {
            Log.e("ERROR_INVOKE","Can not invoke "+clazz.getSimpleName()+" "+getName());
        }
        return null;
    }

    public void setValue(Object objectState,Object value) {
        try {
            set(objectState,value);
        } catch (IllegalAccessException e) {
            Log.e("ERROR_SET_VALUE_FIELD",clazz.getSimpleName()+" "+value);
        } catch (NoSuchMethodException e) {
            Log.e("ERROR_NO_METHOD","NO method "+clazz.getSimpleName()+" "+getName());
        } catch (InvocationTargetException e) {
            Log.e("ERROR_INVOKE","Can not invoke "+clazz.getSimpleName()+" "+getName());
        }
    }

    public MyOneToMany getOneToMany (){
        if(field.isAnnotationPresent(MyOneToMany.class))
            return field.getAnnotation(MyOneToMany.class);
        return null;
    }
    private Object get(Object objectState) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
            String name=getName();
            // For example, field "name" gives "getName"; only public methods are found by
            // getMethod.
            String getterName=String.format("get%c%s",Character.toUpperCase(name.charAt(0)),name.substring(1));
            return clazz.getMethod(getterName).invoke(objectState);
    }
    private void set(Object objectState,Object value) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        String name=getName();
        String setterName=String.format("set%c%s",Character.toUpperCase(name.charAt(0)),name.substring(1));
        // Setter lookup needs exact parameter types, so boxed values are mapped to primitives: an
        // Integer from cursor.getInt looks up setX(int), and any List looks up setX(List). A null
        // value throws NullPointerException here, which setValue's catches do not cover.
        Class parameterType=value.getClass();
        if(value instanceof List)         parameterType=List.class;
        else   if(value instanceof Integer)  parameterType=int.class;
        else if(value instanceof Boolean)  parameterType=boolean.class;
        else if(value instanceof Float)    parameterType=float.class;
        else if(value instanceof Double)   parameterType=double.class;
        clazz.getMethod(setterName,parameterType).invoke(objectState,value);
    }

    @Override
    public String toString() {
        // For example, an int key "id" with MyKey and MyAutoId gives "id INTEGER PRIMARY KEY
        // AUTOINCREMENT"; AUTOINCREMENT is only added to a primary key.
        String result=String.format("%s %s",getName(),getTypeNameDB());
        if(isPrimaryKey()){
            result+=" PRIMARY KEY";
            if(isAutoId()){
                result+=" AUTOINCREMENT";
            }
        }
        return result;
    }
}
