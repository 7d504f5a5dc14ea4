/*
 * Posts a listing to the server on a background thread as a URL-encoded form and, when the server
 * answers 200, opens MainActivity with the listing's coordinates. onPreExecute shows a
 * non-cancellable progress dialog, doInBackground sends the request and navigates, and
 * onPostExecute hands the dialog to ToastHelper.endTask. Calls whose first argument is not
 * "register" send nothing.
 */
package com.valronix.allail.wayn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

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
 * Registers a new land listing: execute("register", name, phone, title, latitude, longitude,
 * space, price, unit, photo (Base64), photoName, certificate, date, dateEnd, userId, dirName,
 * country, details, permission). The fields go by position; a shorter call (UploadImageFragment's)
 * sends the fields it has. Then it goes back to the map at the listing.
 */
public class RegisterLandTask extends AsyncTask<String, Integer, Void> {
    /**
     * Created in the constructor from the caller's Context; dismissed in doInBackground after a
     * 200 reply and passed to ToastHelper.endTask in onPostExecute.
     */
    private ProgressDialog progressDialog;
    Context context;

    // the form field of each parameter after "register", in order
    private static final String[] FIELDS = {"name", "password", "nama", "lat", "lng", "space", "price", "echecked",
            "photo", "photoName", "checkBox", "date", "dateend", "iduser", "dirName", "countryU", "details", "permission"};

    public RegisterLandTask(Context context) {
        this.progressDialog = new ProgressDialog(context);
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... params) {
        if (params[0].equals("register")) {
            // Coordinates sit at positions 4 and 5, matching FIELDS[3] "lat" and FIELDS[4] "lng";
            // a call needs at least six arguments or this throws before the request.
            String latitude = params[4];
            String longitude = params[5];
            try {
                URL url = new URL("https://listings.example/insert/register.php");
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                OutputStream OS = con.getOutputStream();
                StringBuilder data = new StringBuilder();
                // params[i] pairs with FIELDS[i - 1], so params[2] is sent as password; calls may
                // pass at most 19 arguments, all non-null.
                for (int i = 1; i < params.length; i++) {
                    if (i > 1) data.append("&");
                    // Both name and value are UTF-8 URL-encoded, so a Base64 photo's '+' and '/'
                    // become %2B and %2F.
                    data.append(URLEncoder.encode(FIELDS[i - 1], "UTF-8")).append("=").append(URLEncoder.encode(params[i], "UTF-8"));
                }
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(OS, "UTF-8"));
                bw.write(data.toString());
                bw.flush();
                // Any status other than 200 ends here without navigation or a message.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    bw.close();
                    // The read loop ends only when readLine returns null, so after a 200 reply
                    // this branch always runs; the body in sb is not inspected.
                    if (line == null) {
                        progressDialog.dismiss();
                        Intent i = new Intent(context, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("numbers4", 0);
                        i.putExtra("numbers3", 111);
                        // parseDouble throws NumberFormatException, which is not caught, if the
                        // latitude or longitude text is not a number.
                        i.putExtra("numbers1", Double.parseDouble(latitude));
                        i.putExtra("numbers2", Double.parseDouble(longitude));
                        context.startActivity(i);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        ToastHelper.endTask(progressDialog, R.string.done);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage(AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }
}
