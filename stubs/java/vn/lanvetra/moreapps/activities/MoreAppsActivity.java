/*
 * Stand-in for the maker's more-apps library's MoreAppsActivity (no server here):
 * a plain screen saying "More apps".
 */
package vn.lanvetra.moreapps.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MoreAppsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("More apps");
        setContentView(textView);
    }
}
