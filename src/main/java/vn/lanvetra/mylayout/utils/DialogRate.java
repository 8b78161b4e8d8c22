/*
 * Builds, in code, a title-less dialog that asks for an app rating, with Reject, Later and Accept
 * buttons in one centred row under the message. showDialogRate keeps a call count in AppCache and
 * shows the dialog on the fifth call and on every tenth call, until an answer is stored under
 * KEY_STATUS_RATE. Accept stores ACCEPT and opens the store page for this package, and Reject
 * stores REJECT; either one ends all later prompts. Later only closes the dialog, so counting goes
 * on.
 */
package vn.lanvetra.mylayout.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.lanvetra.mylayout.R;
import vn.lanvetra.mylayout.liblayout.AppCache;
import vn.lanvetra.mylayout.liblayout.Size;

public class DialogRate {

    private Dialog dialog;
    private LinearLayout group;
    private LinearLayout groupButton;
    private Button btnReject;
    private Button btnLater;
    private Button btnAccept;
    private TextView title;
    private Context context;

    public static final String RATE_MESSAGE = "Thank you for your time to use our app. Can you rate our app on google play?";
    public static final String KEY_STATUS_RATE = "KEY_STATUS_RATE";
    public static final String KEY_NUM_VIEW = "KEY_NUM_VIEW";
    public static final int ACCEPT = 1;
    public static final int REJECT = 2;

    public DialogRate(final Context context) {
        this.context = context;
        dialog = new Dialog(context);
        group = new LinearLayout(context);
        groupButton = new LinearLayout(context);
        btnReject = new Button(context);
        btnLater = new Button(context);
        btnAccept = new Button(context);
        title = new TextView(context);

        // buttonMargin (3 dp) spaces the buttons apart. pad (10 dp) sets the dialog padding and
        // the gap above the button row.
        int buttonMargin = Size.pxFromDp(3);
        int pad = Size.pxFromDp(10);

        ViewGroup.LayoutParams lpGroup =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lpButtonGroup =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object is shared by all three buttons, so the margins set on it below
        // apply to each of them.
        LinearLayout.LayoutParams lpButton =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        group.setLayoutParams(lpGroup);
        groupButton.setLayoutParams(lpButtonGroup);
        title.setLayoutParams(lpText);
        btnReject.setLayoutParams(lpButton);
        btnLater.setLayoutParams(lpButton);
        btnAccept.setLayoutParams(lpButton);

        group.setOrientation(LinearLayout.VERTICAL);
        group.setPadding(pad, pad, pad, pad);
        group.setBackgroundColor(Color.WHITE);

        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setText(RATE_MESSAGE);

        groupButton.setOrientation(LinearLayout.HORIZONTAL);
        groupButton.setGravity(Gravity.CENTER);
        // These margins are set after the params were handed to the views; the views hold the same
        // objects, so the values still take effect at layout.
        lpButtonGroup.setMargins(0, pad, 0, 0);
        lpButton.setMargins(buttonMargin, 0, buttonMargin, 0);

        btnReject.setText("Reject");
        btnReject.setAllCaps(false);
        btnReject.setTextColor(Color.WHITE);
        btnReject.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btnReject.setBackgroundResource(R.drawable.button_gray);

        btnLater.setText("Later");
        btnLater.setAllCaps(false);
        btnLater.setTextColor(Color.WHITE);
        btnLater.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btnLater.setBackgroundResource(R.drawable.button_default);

        btnAccept.setText("Accept");
        btnAccept.setAllCaps(false);
        btnAccept.setTextColor(Color.WHITE);
        btnAccept.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btnAccept.setBackgroundResource(R.drawable.button_default);

        // One listener serves all three buttons and tells them apart by comparing the clicked view
        // with each button field.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == btnAccept) {
                    // Storing ACCEPT first makes showDialogRate return false from now on, whatever
                    // happens to the link below.
                    AppCache.getInstance().setInt(KEY_STATUS_RATE, ACCEPT);
                    dialog.dismiss();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme asks a store app for this app's page, using the package
                    // name of the Context that built the dialog.
                    intent.setData(Uri.parse(
                            "market://details?id=" + context.getPackageName()));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // No store on this device: the answer stays stored.
                    }
                } else if (view == btnLater) {
                    dialog.dismiss();
                } else if (view == btnReject) {
                    AppCache.getInstance().setInt(KEY_STATUS_RATE, REJECT);
                    dialog.dismiss();
                }
            }
        };

        btnReject.setOnClickListener(click);
        btnLater.setOnClickListener(click);
        btnAccept.setOnClickListener(click);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // lpGroup is reused as the content layout, so the root group is laid out to match the
        // dialog's content area.
        dialog.setContentView(group, lpGroup);
        group.addView(title);
        group.addView(groupButton);
        groupButton.addView(btnReject);
        groupButton.addView(btnLater);
        groupButton.addView(btnAccept);
    }

    /**
     * Keeps the prompt built for the last caller; a caller with another Context gets a new one, so
     * the prompt never shows on a finished activity's window.
     */
    private static DialogRate dialogRate = null;

    /**
     * Reuses the cached dialog only when the same Context object is passed; any other Context,
     * even an equal one, rebuilds all the views for it.
     */
    public static DialogRate getInstance(Context context) {
        if (dialogRate == null || dialogRate.context != context) {
            dialogRate = new DialogRate(context);
        }
        return dialogRate;
    }

    public static boolean showDialogRate(Context context) {
        // A stored ACCEPT or REJECT ends all prompting, and the count is then left untouched.
        int status = AppCache.getInstance().getInt(KEY_STATUS_RATE);
        if (status == ACCEPT || status == REJECT) {
            return false;
        }
        // The count is bumped and saved on every call before the check, so each call counts once.
        int numView = AppCache.getInstance().getInt(KEY_NUM_VIEW) + 1;
        AppCache.getInstance().setInt(KEY_NUM_VIEW, numView);

        // Worked case: stored counts 4, 9 and 19 become 5, 10 and 20 and show the dialog, while 5
        // becomes 6 and 14 becomes 15, which do not. After the fifth call, only multiples of ten
        // show it.
        if (numView == 5 || numView % 10 == 0) {
            getInstance(context).dialog.show();
            // Returns true only when the dialog was shown on this call.
            return true;
        }

        return false;
    }
}
