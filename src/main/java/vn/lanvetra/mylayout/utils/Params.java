/*
 * Request parameters with a typed lookup: get returns the first pair named key, cast unchecked to
 * the caller's type, or null if there is none.
 */
package vn.lanvetra.mylayout.utils;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

public class Params extends RequestParams {

    public Params() {
        super();
    }

    public <T> T get(String key) {
        for (BasicNameValuePair p : getParamsList()) {
            if (p.getName().equals(key)) {
                return (T) p.getValue();
            }
        }
        return null;
    }

}
