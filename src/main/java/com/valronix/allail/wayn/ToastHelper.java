package com.valronix.allail.wayn;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valronix.allail.wayn.app.AppController;

public class ToastHelper {
    /**
     * Static, so the cancel below reaches the last toast shown by any ToastHelper instance.
     */
    private static Toast currentToast; // Keep track of the current toast

    // Method to show a custom toast with the specified context and message
    public void showToast(Context context, String message) {
        // Inflate the custom toast layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the layout is inflated on its own and attached through setView.
        View layout = inflater.inflate(R.layout.custom_toast, null);

        // Set the message text
        TextView text = layout.findViewById(R.id.toast_error);
        text.setText(message);

        // Cancel the previous toast, if any
        if (currentToast != null) {
            // Cancelling first stops toasts from queueing up when messages arrive in quick
            // succession.
            currentToast.cancel();
        }

        // Create a new custom toast
        currentToast = new Toast(context);
        currentToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        currentToast.setDuration(Toast.LENGTH_LONG);
        currentToast.setView(layout);

        // Show the custom toast
        currentToast.show();
    }

    int toastDuration = Toast.LENGTH_LONG;

    /**
     * Ends a form task (register, edit, remove). Its success path dismisses the dialog, so a
     * dialog still up means the request failed: it is closed and "error" shown. Otherwise
     * successText is shown, or nothing when it is 0.
     */
    public static void endTask(ProgressDialog dialog, int successText) {
        Context app = AppController.getInstance();
        if (dialog.isShowing()) {
            dialog.dismiss();
            Toast.makeText(app, app.getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
        } else if (successText != 0) {
            Toast.makeText(app, app.getResources().getString(successText), Toast.LENGTH_LONG).show();
        }
    }
}
