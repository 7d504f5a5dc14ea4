/*
 * Posts edits to an existing building as one URL-encoded form and, after a 200 reply, returns to
 * MainActivity at the building's coordinates. onPreExecute shows a modal dialog, doInBackground
 * sends the form and launches MainActivity, and onPostExecute closes the dialog through
 * ToastHelper.endTask. Besides the new photo and name pairs, the form carries the record id and
 * ten nameOld values. Latitude and longitude are not posted and serve only as extras for
 * MainActivity.
 */
package com.valronix.allail.wayn.buildings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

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
 * No progress is published and no result is returned; all outcome handling happens inside
 * doInBackground.
 */
public class BuildingEditTask extends AsyncTask<String, Integer, Void> {
    private ProgressDialog progressDialog;
    /**
     * Used for the dialog and to start MainActivity from the background thread.
     */
    Context context;

    /**
     * The dialog is created with the caller's Context when the task is built, before execute.
     */
    BuildingEditTask(Context context) {
        this.progressDialog = new ProgressDialog(context);
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... params) {
        // The edit still uses the action name "register"; any other value skips the request, and
        // only onPostExecute runs.
        if (params[0].equals("register")) {
            String name = params[1];
            String phone = params[2];
            String title = params[3];
            String space = params[4];
            String price = params[5];
            String selectedType = params[6];
            String details = params[7];
            String id = params[8];
            // params must hold 44 entries: photo k at 7+2k, its name at 8+2k and nameOld k at
            // 28+k, so photo10 is params[27] and nameOld10 is params[38].
            String photo1 = params[9];
            String photoName1 = params[10];
            String photo2 = params[11];
            String photoName2 = params[12];
            String photo3 = params[13];
            String photoName3 = params[14];
            String photo4 = params[15];
            String photoName4 = params[16];
            String photo5 = params[17];
            String photoName5 = params[18];
            String photo6 = params[19];
            String photoName6 = params[20];
            String photo7 = params[21];
            String photoName7 = params[22];
            String photo8 = params[23];
            String photoName8 = params[24];
            String photo9 = params[25];
            String photoName9 = params[26];
            String photo10 = params[27];
            String photoName10 = params[28];
            // Each nameOld value is posted beside the new photo fields, under nameOld1 to
            // nameOld10.
            String nameOld1 = params[29];
            String nameOld2 = params[30];
            String nameOld3 = params[31];
            String nameOld4 = params[32];
            String nameOld5 = params[33];
            String nameOld6 = params[34];
            String nameOld7 = params[35];
            String nameOld8 = params[36];
            String nameOld9 = params[37];
            String nameOld10 = params[38];
            String dirName = params[39];
            String apartments = params[40];
            String floors = params[41];
            // latitude and longitude are read but never written to the form; they are used only
            // for the MainActivity extras.
            String latitude = params[42];
            String longitude = params[43];
            String edit_url = "https://realestate.example/insert/editB.php";
            try {
                URL url = new URL(edit_url);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                OutputStream OS = con.getOutputStream();
                // Keys and values are UTF-8 percent-encoded, so a title "Block A & B" is sent as
                // "Block+A+%26+B". The title goes under "nama" and selectedType under "echecked".
                // A null value makes encode throw NullPointerException, which is not caught.
                String data = URLEncoder.encode("name", "UTF-8") + "="
                        + URLEncoder.encode(name, "UTF-8") + "&"
                        + URLEncoder.encode("phone", "UTF-8") + "="
                        + URLEncoder.encode(phone, "UTF-8") + "&"
                        + URLEncoder.encode("nama", "UTF-8") + "="
                        + URLEncoder.encode(title, "UTF-8") + "&"
                        + URLEncoder.encode("space", "UTF-8") + "="
                        + URLEncoder.encode(space, "UTF-8") + "&"
                        + URLEncoder.encode("price", "UTF-8") + "="
                        + URLEncoder.encode(price, "UTF-8") + "&"
                        + URLEncoder.encode("echecked", "UTF-8") + "="
                        + URLEncoder.encode(selectedType, "UTF-8") + "&"
                        + URLEncoder.encode("details", "UTF-8") + "="
                        + URLEncoder.encode(details, "UTF-8") + "&"
                        + URLEncoder.encode("id", "UTF-8") + "="
                        + URLEncoder.encode(id, "UTF-8") + "&"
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

                        + URLEncoder.encode("nameOld1", "UTF-8") + "="
                        + URLEncoder.encode(nameOld1, "UTF-8") + "&"
                        + URLEncoder.encode("nameOld2", "UTF-8") + "="
                        + URLEncoder.encode(nameOld2, "UTF-8") + "&"
                        + URLEncoder.encode("nameOld3", "UTF-8") + "="
                        + URLEncoder.encode(nameOld3, "UTF-8") + "&"
                        + URLEncoder.encode("nameOld4", "UTF-8") + "="
                        + URLEncoder.encode(nameOld4, "UTF-8") + "&"
                        + URLEncoder.encode("nameOld5", "UTF-8") + "="
                        + URLEncoder.encode(nameOld5, "UTF-8") + "&"
                        + URLEncoder.encode("nameOld6", "UTF-8") + "="
                        + URLEncoder.encode(nameOld6, "UTF-8") + "&"
                        + URLEncoder.encode("nameOld7", "UTF-8") + "="
                        + URLEncoder.encode(nameOld7, "UTF-8") + "&"
                        + URLEncoder.encode("nameOld8", "UTF-8") + "="
                        + URLEncoder.encode(nameOld8, "UTF-8") + "&"
                        + URLEncoder.encode("nameOld9", "UTF-8") + "="
                        + URLEncoder.encode(nameOld9, "UTF-8") + "&"
                        + URLEncoder.encode("nameOld10", "UTF-8") + "="
                        + URLEncoder.encode(nameOld10, "UTF-8") + "&"

                        + URLEncoder.encode("dirName", "UTF-8") + "="
                        + URLEncoder.encode(dirName, "UTF-8") + "&"
                        + URLEncoder.encode("apartments", "UTF-8") + "="
                        + URLEncoder.encode(apartments, "UTF-8") + "&"
                        + URLEncoder.encode("floors", "UTF-8") + "="
                        + URLEncoder.encode(floors, "UTF-8");

                // The writer is only flushed here and is closed after the reply is read; flush
                // pushes the body to the connection before getResponseCode sends the request.
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(OS, "UTF-8"));
                bw.write(data);
                bw.flush();
                int HttpResult = con.getResponseCode();
                // Any status other than 200 skips navigation and leaves the dialog for
                // onPostExecute.
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(con.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    // The body is read to the end, but the built string is not kept.
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    sb.toString();
                    // Closing the writer here, after the reply is consumed, ends the output side
                    // of the connection.
                    bw.close();
                    // The loop above ends only when readLine returns null, so after any 200 reply
                    // this branch is always taken.
                    if (line == null) {
                        progressDialog.dismiss();
                        // The MainActivity Intent is started from the background thread with the
                        // stored Context.
                        Intent i = new Intent(context, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // numbers4 is 2 here, as in BuildingSubmitTask, and 4 in
                        // RegisterApartmentTask.
                        i.putExtra("numbers4", 2);
                        i.putExtra("numbers3", 111);
                        // latitude and longitude must parse as doubles; a NumberFormatException is
                        // not caught here.
                        i.putExtra("numbers1", Double.parseDouble(latitude));
                        i.putExtra("numbers2", Double.parseDouble(longitude));
                        context.startActivity(i);

                    }
                }
            } catch (MalformedURLException e) {
                // Errors are only printed; the method then returns null, as every other path does.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Unlike the other two tasks, a failure inside endTask is caught here and shown as the
        // error string in a long toast.
        try {
            // 0 is passed as the message id, while BuildingSubmitTask passes R.string.done.
            ToastHelper.endTask(progressDialog, 0);
        } catch (Exception e) {
            Toast.makeText(AppController.getInstance(), AppController.getInstance().getResources().getString(R.string.error),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPreExecute() {
        // AppController supplies the resources, so the message comes from application resources
        // rather than from the task's Context.
        this.progressDialog.setMessage(AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be closed by back or by an outside touch; only the dismiss after
        // navigation or endTask removes it.
        progressDialog.setCancelable(false);
    }
}
