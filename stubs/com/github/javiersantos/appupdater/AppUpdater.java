// Stand-in for AppUpdater (com.github.javiersantos:appupdater; not served here), written from this
// project's callers (MapSetupCallback): start() reads the update JSON at the URL given with
// setUpdateJSON(url), off the main thread, and when its version is newer than the app's
// (PackageInfo.versionName, compared number by number: "1.10" > "1.9") shows an AlertDialog with
// the given title setTitleOnUpdateAvailable(), content setContentOnUpdateAvailable() and buttons:
// setButtonUpdate() opens the JSON's url, setButtonDismiss() dismisses, setButtonDoNotShowAgain()
// stops the checks for good; setCancelable(Boolean) is whether the dialog can be cancelled.
// Otherwise, or when the file cannot be read, nothing shows. The JSON's shape:
//     {"latestVersion": "1.2", "url": "https://example.org/wayn-1.2.apk"}
package com.github.javiersantos.appupdater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.github.javiersantos.appupdater.enums.UpdateFrom;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdater {
    private final Context context;
    private UpdateFrom from;
    private String jsonUrl;
    private String title;
    private String content;
    private String updateButton;
    private String dismissButton;
    private String disableButton;
    private boolean cancelable = true;

    public AppUpdater(Context context) {
        this.context = context;
    }

    /** Where the update is described (only JSON). */
    public void setUpdateFrom(UpdateFrom from) {
        this.from = from;
    }

    /** The URL of the update JSON. */
    public void setUpdateJSON(String url) {
        jsonUrl = url;
    }

    /** The dialog's title. */
    public void setTitleOnUpdateAvailable(String text) {
        title = text;
    }

    /** The dialog's content. */
    public void setContentOnUpdateAvailable(String text) {
        content = text;
    }

    /** The update button's text. */
    public void setButtonUpdate(String text) {
        updateButton = text;
    }

    /** The dismiss button's text. */
    public void setButtonDismiss(String text) {
        dismissButton = text;
    }

    /** The text of the button that stops the checks. */
    public void setButtonDoNotShowAgain(String text) {
        disableButton = text;
    }

    /** Whether the dialog can be cancelled. */
    public void setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("appupdater", Context.MODE_PRIVATE);
    }

    /** Starts the check. */
    public void start() {
        if (preferences().getBoolean("disabled", false)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(jsonUrl).openConnection();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    JSONObject update = new JSONObject(body.toString("UTF-8"));
                    final String apkUrl = update.getString("url");
                    String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    if (newer(update.getString("latestVersion"), installed)) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                show(apkUrl);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w("AppUpdater", "No update check: " + e);
                }
            }
        }).start();
    }

    /** Whether version a is newer than b, comparing their dot-separated numbers in turn. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private void show(final String apkUrl) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(updateButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                    }
                })
                .setNegativeButton(dismissButton, null)
                .setNeutralButton(disableButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences().edit().putBoolean("disabled", true).apply();
                    }
                })
                .show();
    }
}
