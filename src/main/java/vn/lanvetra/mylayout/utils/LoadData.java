/*
 * Loads a list of records, cache first. get queries the local SQLHelper table for the listener's
 * element type, filtered by the params mapped through the TableInfo of dataContext's class. Found
 * rows are mapped onto dataContext and reported as offline data. With no rows, it fetches the url
 * through one shared AsyncHttpClient when the device is online, then maps, stores and reports the
 * parsed records; offline with no rows, it reports a failure. Network failures and plain-text
 * replies reach onFail, which only logs unless overridden.
 */
package vn.lanvetra.mylayout.utils;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import vn.lanvetra.mylayout.LibContext;
import vn.lanvetra.mylayout.data.DataInfo;
import vn.lanvetra.mylayout.database.SQLHelper;
import vn.lanvetra.mylayout.database.TableInfo;

public class LoadData {
    private static LoadData loadData = null;
    private AsyncHttpClient client = null;

    public LoadData() {
        client = new AsyncHttpClient();
    }

    public synchronized static LoadData getInstance() {
        if (loadData == null) {
            loadData = new LoadData();
        }
        return loadData;
    }

    /**
     * A null listener makes the call do nothing. dataContext must be non-null, since its class
     * picks the table mapping. The lock covers only the local query and dispatch, not the later
     * network reply.
     */
    public synchronized void get(final Object dataContext, final String url, final Params params, final OnLoadListener onLoadListener) {
        if (onLoadListener == null) {
            return;
        }
        TableInfo tableInfo = new TableInfo(dataContext.getClass());
        List listData = SQLHelper.getInstance().query(onLoadListener.getParameterType(), tableInfo.getQueryMapping(params));


        // Any cached row, even one, skips the network, so stored rows are served instead of
        // fetching again.
        if (listData.size() <= 0) {
            if (NetworkUtils.isOnline(LibContext.context)) {
                onLoadDataOnline(dataContext, url, params, onLoadListener);
            } else {
                onLoadListener.onDataFail(false, "Data offline null");
            }
        } else {
            onLoadDataOffline(dataContext, listData, onLoadListener);
        }

    }

    private void onLoadDataOffline(Object dataContext, List listData, OnLoadListener onDataLoadListener) {
        TableInfo.mapping(dataContext, listData);
        onDataLoadListener.onDataOk(false, "Load data offline success", listData);
    }

    private void onLoadDataOnline(final Object dataContext, final String url, final Params params, final OnLoadListener onLoadListener) {
        client.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                DataInfo dataInfo = DataInfo.from(response);
                // An error flag in the reply goes to onDataFail with fromNetwork true, and nothing
                // is stored.
                if (dataInfo.error) {
                    onLoadListener.onDataFail(true, dataInfo.message);
                } else {
                    List listData = dataInfo.getData(onLoadListener.getParameterType());
                    TableInfo.mapping(dataContext, listData);
                    // Rows are saved locally before the listener hears of them.
                    SQLHelper.getInstance().insertOrUpdates(listData);
                    onLoadListener.onDataOk(true, dataInfo.message, listData);
                }
                // onSuccess follows both outcomes above, so it marks a finished reply, not a good
                // one.
                onLoadListener.onSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                onLoadListener.onFail("Error Network Connection!");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                onLoadListener.onFail("Error Network Connection!");
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                onLoadListener.onFail("Error Network Connection!");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                onLoadListener.onFail("Return String !");
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                onLoadListener.onRetry();
            }
        });
    }

    public static abstract class OnLoadListener<T> {

        public void onSuccess() {

        }

        public void onRetry() {

        }

        public abstract void onDataOk(boolean fromNetwork, String message, List<T> listData);

        public abstract void onDataFail(boolean fromNetwork, String message);

        /**
         * Reads T from the listener's direct superclass: an anonymous new OnLoadListener<Word>()
         * {} yields Word.class. A raw listener, or a subclass of a subclass, leaves no concrete
         * type argument there and falls back to Object.class.
         */
        public Class getParameterType() {
            Class cls;
            try {
                ParameterizedType parameterizedType = ((ParameterizedType) getClass().getGenericSuperclass());
                cls = (Class) parameterizedType.getActualTypeArguments()[0];
            } catch (Exception e) {
                cls = Object.class;
            }
            return cls;
        }

        public void onFail(String responseString) {
            Log.e("ERROR_HTTP_REQUEST", responseString);
        }
    }
}
