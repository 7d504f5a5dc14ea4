/*
 * Creates a new building listing by posting one URL-encoded form and, on a 200 reply, reopens
 * MainActivity at the building's coordinates. The constructor makes the progress dialog and
 * onPreExecute shows it modally. doInBackground sends the form, drains the reply and starts
 * MainActivity, and onPostExecute closes the dialog through ToastHelper.endTask with
 * R.string.done. Nothing is returned, so callers learn the outcome only from that navigation and
 * the dialog.
 */
package com.valronix.allail.wayn.buildings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.valronix.allail.wayn.MainActivity;
import com.valronix.allail.wayn.R;
import com.valronix.allail.wayn.ToastHelper;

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

import com.valronix.allail.wayn.app.AppController;

/**
 * Registers a new building: execute("register", name, phone, title, lat, lng, space, price,
 * rent/sale, details, ten photo and photo name pairs, date, end date, user id, the user's dirName
 * (extra numbers4), apartments, floors, the user's country (extra numbers9), permission), then
 * returns to MainActivity at the building.
 */
public class BuildingSubmitTask extends AsyncTask<String, Integer, Void> {
    private ProgressDialog progressDialog;
    /**
     * Used to build the dialog and, from doInBackground, to start MainActivity.
     */
    Context context;

    BuildingSubmitTask(Context context) {
        // The dialog is made here with the caller's Context; onPreExecute only sets its message
        // and shows it.
        this.progressDialog = new ProgressDialog(context);
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... params) {
        // Only "register" triggers the request; any other action returns null at once, and
        // onPostExecute still runs.
        if (params[0].equals("register")) {
            // params needs 38 entries; fewer throws ArrayIndexOutOfBoundsException, which the
            // catch blocks below do not cover.
            String name = params[1];
            String phone = params[2];
            String title = params[3];
            String lat = params[4];
            String lng = params[5];
            String space = params[6];
            String price = params[7];
            // selectedType is posted under "echecked", and title under "nama".
            String selectedType = params[8];
            String details = params[9];
            // Photo k sits at index 8+2k and its name at 9+2k, so photo1 is params[10] and
            // photoName10 is params[29].
            String photo1 = params[10];
            String photoName1 = params[11];
            String photo2 = params[12];
            String photoName2 = params[13];
            String photo3 = params[14];
            String photoName3 = params[15];
            String photo4 = params[16];
            String photoName4 = params[17];
            String photo5 = params[18];
            String photoName5 = params[19];
            String photo6 = params[20];
            String photoName6 = params[21];
            String photo7 = params[22];
            String photoName7 = params[23];
            String photo8 = params[24];
            String photoName8 = params[25];
            String photo9 = params[26];
            String photoName9 = params[27];
            String photo10 = params[28];
            String photoName10 = params[29];
            String date = params[30];
            String dateend = params[31];
            String iduser = params[32];
            String dirName = params[33];
            String apartments = params[34];
            String floors = params[35];
            String countryU = params[36];
            String permission = params[37];
            String register_url = "https://listings.example/insert/registerB.php";
            try {
                URL url = new URL(register_url);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                OutputStream OS = con.getOutputStream();
                // Keys and values are percent-encoded as UTF-8, so a price "1,500" is sent as
                // "1%2C500" and a space as "+", keeping the & separators unambiguous. The field
                // order need not match the params order. A null value makes URLEncoder.encode
                // throw.
                String data = URLEncoder.encode("name", "UTF-8") + "="
                        + URLEncoder.encode(name, "UTF-8") + "&"
                        + URLEncoder.encode("phone", "UTF-8") + "="
                        + URLEncoder.encode(phone, "UTF-8") + "&"
                        + URLEncoder.encode("nama", "UTF-8") + "="
                        + URLEncoder.encode(title, "UTF-8") + "&"
                        + URLEncoder.encode("lat", "UTF-8") + "="
                        + URLEncoder.encode(lat, "UTF-8") + "&"
                        + URLEncoder.encode("lng", "UTF-8") + "="
                        + URLEncoder.encode(lng, "UTF-8") + "&"
                        + URLEncoder.encode("space", "UTF-8") + "="
                        + URLEncoder.encode(space, "UTF-8") + "&"
                        + URLEncoder.encode("price", "UTF-8") + "="
                        + URLEncoder.encode(price, "UTF-8") + "&"
                        + URLEncoder.encode("echecked", "UTF-8") + "="
                        + URLEncoder.encode(selectedType, "UTF-8") + "&"
                        + URLEncoder.encode("details", "UTF-8") + "="
                        + URLEncoder.encode(details, "UTF-8") + "&"
                        + URLEncoder.encode("photo1", "UTF-8") + "="
                        + URLEncoder.encode(photo1, "UTF-8") + "&"
                        + URLEncoder.encode("photoName1", "UTF-8") + "="
                        + URLEncoder.encode(photoName1, "UTF-8") + "&"
                        + URLEncoder.encode("photo2", "UTF-8") + "="
                        + URLEncoder.encode(photo2, "UTF-8") + "&"
                        + URLEncoder.encode("photoName2", "UTF-8") + "="
                        + URLEncoder.encode(photoName2, "UTF-8") + "&"
                        + URLEncoder.encode("photo3", "UTF-8") + "="
                        + URLEncoder.encode(photo3, "UTF-8") + "&"
                        + URLEncoder.encode("photoName3", "UTF-8") + "="
                        + URLEncoder.encode(photoName3, "UTF-8") + "&"
                        + URLEncoder.encode("photo4", "UTF-8") + "="
                        + URLEncoder.encode(photo4, "UTF-8") + "&"
                        + URLEncoder.encode("photoName4", "UTF-8") + "="
                        + URLEncoder.encode(photoName4, "UTF-8") + "&"
                        + URLEncoder.encode("photo5", "UTF-8") + "="
                        + URLEncoder.encode(photo5, "UTF-8") + "&"
                        + URLEncoder.encode("photoName5", "UTF-8") + "="
                        + URLEncoder.encode(photoName5, "UTF-8") + "&"
                        + URLEncoder.encode("photo6", "UTF-8") + "="
                        + URLEncoder.encode(photo6, "UTF-8") + "&"
                        + URLEncoder.encode("photoName6", "UTF-8") + "="
                        + URLEncoder.encode(photoName6, "UTF-8") + "&"
                        + URLEncoder.encode("photo7", "UTF-8") + "="
                        + URLEncoder.encode(photo7, "UTF-8") + "&"
                        + URLEncoder.encode("photoName7", "UTF-8") + "="
                        + URLEncoder.encode(photoName7, "UTF-8") + "&"
                        + URLEncoder.encode("photo8", "UTF-8") + "="
                        + URLEncoder.encode(photo8, "UTF-8") + "&"
                        + URLEncoder.encode("photoName8", "UTF-8") + "="
                        + URLEncoder.encode(photoName8, "UTF-8") + "&"
                        + URLEncoder.encode("photo9", "UTF-8") + "="
                        + URLEncoder.encode(photo9, "UTF-8") + "&"
                        + URLEncoder.encode("photoName9", "UTF-8") + "="
                        + URLEncoder.encode(photoName9, "UTF-8") + "&"
                        + URLEncoder.encode("photo10", "UTF-8") + "="
                        + URLEncoder.encode(photo10, "UTF-8") + "&"
                        + URLEncoder.encode("photoName10", "UTF-8") + "="
                        + URLEncoder.encode(photoName10, "UTF-8") + "&"
                        + URLEncoder.encode("date", "UTF-8") + "="
                        + URLEncoder.encode(date, "UTF-8") + "&"
                        + URLEncoder.encode("dateend", "UTF-8") + "="
                        + URLEncoder.encode(dateend, "UTF-8") + "&"
                        + URLEncoder.encode("iduser", "UTF-8") + "="
                        + URLEncoder.encode(iduser, "UTF-8") + "&"
                        + URLEncoder.encode("dirName", "UTF-8") + "="
                        + URLEncoder.encode(dirName, "UTF-8") + "&"
                        + URLEncoder.encode("apartments", "UTF-8") + "="
                        + URLEncoder.encode(apartments, "UTF-8") + "&"
                        + URLEncoder.encode("floors", "UTF-8") + "="
                        + URLEncoder.encode(floors, "UTF-8") + "&"
                        + URLEncoder.encode("countryU", "UTF-8") + "="
                        + URLEncoder.encode(countryU, "UTF-8") + "&"
                        + URLEncoder.encode("permission", "UTF-8") + "="
                        + URLEncoder.encode(permission, "UTF-8");

                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(OS, "UTF-8"));
                bw.write(data);
                // flush hands the body to the connection; getResponseCode then sends the request
                // and waits for the status.
                bw.flush();
                int HttpResult = con.getResponseCode();
                // Any status other than 200 skips navigation and leaves the dialog to
                // onPostExecute.
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(con.getInputStream()));
                    // The reply is read to its end and discarded; only the status decides success.
                    while (br.readLine() != null) {
                    }
                    // The writer is closed only on the 200 path, after the reply is drained.
                    bw.close();
                    // The dialog is dismissed here on success, so endTask later gets a dialog that
                    // is already dismissed.
                    progressDialog.dismiss();
                    Intent i = new Intent(context, MainActivity.class);
                    // CLEAR_TOP closes any screens above an existing MainActivity in the task.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // numbers4 is 2, matching BuildingEditTask, while RegisterApartmentTask sends
                    // 4; numbers3 is 111 in all three.
                    i.putExtra("numbers4", 2);
                    i.putExtra("numbers3", 111);
                    // lat and lng must be decimal text such as "24.7"; otherwise parseDouble
                    // throws NumberFormatException, which is not caught.
                    i.putExtra("numbers1", Double.parseDouble(lat));
                    i.putExtra("numbers2", Double.parseDouble(lng));
                    context.startActivity(i);
                }
            } catch (MalformedURLException e) {
                // Failures are only printed, and the task still ends through onPostExecute.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Unlike BuildingEditTask, this call is not wrapped in a try block; it passes
        // R.string.done where the other two tasks pass 0.
        ToastHelper.endTask(progressDialog, R.string.done);
    }

    @Override
    protected void onPreExecute() {
        // The message comes from AppController's resources, not from the task's Context.
        this.progressDialog.setMessage(AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        // Back and outside touches cannot close the dialog; it goes away only through the dismiss
        // after a 200 reply or through endTask.
        progressDialog.setCancelable(false);
    }
}
