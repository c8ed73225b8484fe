/*
 * Shows long or short toasts styled with the app theme. When the toast has a view and the
 * application has a theme, the background is tinted with the primary background color and the
 * message text takes the foreground color. A null context shows nothing, and a missing theme
 * leaves the default toast look.
 */
package com.zenneren.mobile.ta.android.utilities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.json.config.ConfigTheme;

public class ToastHelper {

    /**
     * Only static methods are offered, so no instances are made.
     */
    private ToastHelper() {

    }

    public static void showLongDurationToast(final Context context, final String message) {
        if(context != null) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            // getView can return null, for example for text toasts on newer Android versions;
            // styling is then skipped and the plain toast still shows.
            View toastView = toast.getView();
            ConfigTheme theme = MyApplication.getInstance().configTheme;
            if (toastView != null && theme != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // theme colors must use a form such as #RRGGBB.
                toastView.getBackground().setColorFilter(Color.parseColor(theme.getColor().getPrimaryBackgroundColor()), PorterDuff.Mode.SRC_IN);
                TextView text = (TextView) toastView.findViewById(android.R.id.message);
                if(text != null) {
                    text.setTextColor(Color.parseColor(theme.getColor().getForegroundColor()));
                }
            }
            toast.show();
        }
    }

    /**
     * Same steps as the long variant; only the Toast.LENGTH_SHORT duration differs.
     */
    public static void showShortDurationToast(final Context context, final String message) {
        if(context != null) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            View toastView = toast.getView();
            ConfigTheme theme = MyApplication.getInstance().configTheme;
            if (toastView != null && theme != null) {
                toastView.getBackground().setColorFilter(Color.parseColor(theme.getColor().getPrimaryBackgroundColor()), PorterDuff.Mode.SRC_IN);
                TextView text = (TextView) toastView.findViewById(android.R.id.message);
                if(text != null) {
                    text.setTextColor(Color.parseColor(theme.getColor().getForegroundColor()));
                }
            }
            toast.show();
        }
    }
}
