/*
 * Runs the house registration POST off the main thread behind a blocking progress dialog.
 * onPreExecute shows the dialog, doInBackground pairs each key with params[i + 1] into a
 * URL-encoded form and posts it, and onPostExecute ends the dialog through ToastHelper. Only the
 * type "register" sends anything; any other type returns at once.
 */
package com.valronix.allail.wayn.house;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.ToastHelper;
import com.valronix.allail.wayn.app.AppController;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Registers a new house (insert/registerH.php). The 40 parameters come by position from
 * RegisterHouse.edit: "register", name, phone, title, lat, lng, space, price, rent/sale, details,
 * 10 photo/photoName pairs, certificate, date, end date, user id, dirName, rooms, floors, wc,
 * country, permission. Then it sends the user back to MainActivity at the new house.
 */
public class RegisterHouseTask extends AsyncTask<String, Integer, Void> {

    Context context;
    private ProgressDialog progressDialog;

    RegisterHouseTask(Context iContext) {
        // The dialog is built on iContext, so it uses that context's window and theme.
        this.progressDialog = new ProgressDialog(iContext);
        context = iContext;
    }

    @Override
    protected Void doInBackground(String... params) {
        String type = params[0];

        String phppost = "https://houses.example/insert/registerH.php";
        if (type.equals("register")) {
            // There are 39 keys for params[1] to params[39], with params[0] holding the type, so
            // params must have at least 40 entries or the loop throws
            // ArrayIndexOutOfBoundsException. The key order must match the parameter order that
            // RegisterHouse.edit uses.
            String[] keys = {"name", "phone", "nama", "lat", "lng", "space", "price", "echecked", "details",
                    "photo1", "photoName1", "photo2", "photoName2", "photo3", "photoName3", "photo4", "photoName4",
                    "photo5", "photoName5", "photo6", "photoName6", "photo7", "photoName7", "photo8", "photoName8",
                    "photo9", "photoName9", "photo10", "photoName10", "checkBox", "date", "dateend", "iduser",
                    "dirName", "rooms", "floors", "wc", "countryU", "permission"};
            try {
                URL url = new URL(phppost);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                StringBuilder data = new StringBuilder();
                // Example: with params "register", "A B", "12&3" the body begins
                // name=A+B&phone=12%263, because URLEncoder turns spaces into + and escapes & and
                // =.
                for (int i = 0; i < keys.length; i++) {
                    if (i > 0) data.append("&");
                    // A null parameter makes URLEncoder.encode throw NullPointerException, which
                    // neither catch below handles.
                    data.append(URLEncoder.encode(keys[i], "UTF-8")).append("=").append(URLEncoder.encode(params[i + 1], "UTF-8"));
                }
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(data.toString());
                writer.flush();
                // getResponseCode sends the body and waits for the reply. Only 200 leads on; any
                // other code skips the navigation, and onPostExecute still ends the dialog.
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    // The reply is read to the end and thrown away, so nothing the server answers
                    // changes what happens next.
                    while (in.readLine() != null) {
                    }
                    writer.close();
                    progressDialog.dismiss();
                    Intent i = new Intent(context, MainActivity.class);
                    // CLEAR_TOP closes the activities above an existing MainActivity, so the user
                    // lands back on it rather than on top of this screen.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("numbers4", 1);
                    i.putExtra("numbers3", 111);
                    // params[4] and params[5] are the lat and lng posted above, parsed again so
                    // MainActivity gets doubles. A non-numeric value throws NumberFormatException
                    // here, after the server has already accepted the house.
                    i.putExtra("numbers1", Double.parseDouble(params[4]));
                    i.putExtra("numbers2", Double.parseDouble(params[5]));
                    context.startActivity(i);
                }

            } catch (MalformedURLException e) {
                // Failures are only printed, and onPostExecute still runs and shows the done
                // message.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void Res) {
        // Runs on the main thread after doInBackground, whether the POST succeeded, failed or was
        // skipped.
        ToastHelper.endTask(progressDialog, R.string.done);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage(AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        // With both touch-outside and back disabled, the dialog stays until the task itself ends
        // it.
        progressDialog.setCancelable(false);
    }
}
