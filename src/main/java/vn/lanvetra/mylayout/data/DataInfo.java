/*
 * Gson target for a server reply: an error flag, a message and a data block whose lists getData
 * picks by class.
 */
package vn.lanvetra.mylayout.data;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class DataInfo {
    public boolean error;
    public String message;
    MyData data;

    /**
     * Any class other than Uses or Example gets the tenses list. The data block must not be null.
     */
    public List getData(Class aClass){
        if(aClass==Uses.class) return data.uses;
        if(aClass==Example.class) return data.examples;
        return data.tenses;
    }

    public class MyData{
        public List<Tense> tenses;
        public List<Example> examples;
        public List<Uses> uses;
    }

    public static DataInfo from(JSONObject jsonObject){
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), DataInfo.class);
    }
}
