/*
 * Saves an edited listing from a background thread and, on success, returns the user to the main
 * screen. onPreExecute shows a progress dialog that cannot be cancelled. doInBackground sends
 * every value as one form-encoded POST and drains the reply. onPostExecute then hands the dialog
 * to ToastHelper.endTask. The progress dialog is the state all three steps share. Values are
 * matched to form names purely by their position in params, so shifting one argument sends later
 * fields under the wrong names.
 */
package com.valronix.allail.wayn.apartments;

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
 * Posts one listing as URL-encoded form fields. On HTTP 200 it opens MainActivity with the given
 * coordinates. Callers must pass at least 44 strings in the order read below.
 */
public class EditApartmentTask extends AsyncTask<String,Integer,Void>{

    /**
     * Created in the constructor, shown in onPreExecute, dismissed in doInBackground after a 200
     * reply, and passed to ToastHelper.endTask in every case afterwards.
     */
    private ProgressDialog progressDialog;
    /**
     * Used to build the navigation intent and to start MainActivity after a successful post.
     */
    Context context;

    /**
     * The progress dialog is built from the caller's context, so that context must be able to show
     * a dialog.
     */
    EditApartmentTask(Context context) {
        progressDialog = new ProgressDialog(context);
        this.context=context;
    }

    @Override
    protected Void doInBackground(String... params) {
        // Only type "register" does any work. Any other type returns null without a request.
        String type = params[0];
        // Fixed endpoint: every register call posts here, whichever screen started the task.
        String edit_url = "https://listings.example/insert/editA.php";
        // type is read before this check, so an empty params array throws
        // ArrayIndexOutOfBoundsException and a null first value throws NullPointerException;
        // neither is caught.
        if(type.equals("register")){
            // These reads come before any connection is opened, so an array shorter than 44 throws
            // ArrayIndexOutOfBoundsException without contacting the server.
            String name = params[1];
            String phone = params[2];
            String nama = params[3];
            String space = params[4];
            String price = params[5];
            // Position 6 is the rent or sale label that EditApartments.edit passes.
            String echecked = params[6];
            String details = params[7];
            String id = params[8];
            // From index 9 to 28 the values alternate between Base64 image data and the file name
            // it is stored under, in ten pairs in slot order.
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
            // Indices 29 to 38 are the names the ten slots had before editing.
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
            // rooms and wc arrive as the edit screen's raw input text and are sent without being
            // checked as numbers.
            String dirName = params[39];
            String rooms = params[40];
            String wc = params[41];
            // Latitude and longitude are not sent to the server; they are only placed in the
            // navigation intent.
            String latitude = params[42];
            String longitude = params[43];
            try {
                URL url = new URL(edit_url);
                // setRequestMethod and setDoOutput must run before getOutputStream, which opens
                // the connection; after that point they can no longer be changed.
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                // URLEncoder output is plain ASCII, so this writer's UTF-8 only frames it; the
                // charset passed to encode is the one that decides how non-Latin text is escaped.
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));
                // Every value goes through URLEncoder, so the '+', '/', '=' and line breaks in
                // Base64 photos survive the form body. Each of these arguments must be non-null,
                // because URLEncoder.encode rejects null.
                String data = URLEncoder.encode("name","UTF-8") + "=" + URLEncoder.encode(name,"UTF-8") + "&" +
                        URLEncoder.encode("phone","UTF-8") + "=" + URLEncoder.encode(phone,"UTF-8") + "&" +
                        URLEncoder.encode("nama","UTF-8") + "=" + URLEncoder.encode(nama,"UTF-8") + "&" +
                        URLEncoder.encode("space","UTF-8") + "=" + URLEncoder.encode(space,"UTF-8") + "&" +
                        URLEncoder.encode("price","UTF-8") + "=" + URLEncoder.encode(price,"UTF-8") + "&" +
                        URLEncoder.encode("echecked","UTF-8") + "=" + URLEncoder.encode(echecked,"UTF-8") + "&" +
                        URLEncoder.encode("details","UTF-8") + "=" + URLEncoder.encode(details,"UTF-8") + "&" +
                        URLEncoder.encode("id","UTF-8") + "=" + URLEncoder.encode(id,"UTF-8") + "&" +
                        URLEncoder.encode("photo1","UTF-8") + "=" + URLEncoder.encode(photo1,"UTF-8") + "&" +
                        URLEncoder.encode("photoName1","UTF-8") + "=" + URLEncoder.encode(photoName1,"UTF-8") + "&" +
                        URLEncoder.encode("photo2","UTF-8") + "=" + URLEncoder.encode(photo2,"UTF-8") + "&" +
                        URLEncoder.encode("photoName2","UTF-8") + "=" + URLEncoder.encode(photoName2,"UTF-8") + "&" +
                        URLEncoder.encode("photo3","UTF-8") + "=" + URLEncoder.encode(photo3,"UTF-8") + "&" +
                        URLEncoder.encode("photoName3","UTF-8") + "=" + URLEncoder.encode(photoName3,"UTF-8") + "&" +
                        URLEncoder.encode("photo4","UTF-8") + "=" + URLEncoder.encode(photo4,"UTF-8") + "&" +
                        URLEncoder.encode("photoName4","UTF-8") + "=" + URLEncoder.encode(photoName4,"UTF-8") + "&" +
                        URLEncoder.encode("photo5","UTF-8") + "=" + URLEncoder.encode(photo5,"UTF-8") + "&" +
                        URLEncoder.encode("photoName5","UTF-8") + "=" + URLEncoder.encode(photoName5,"UTF-8") + "&" +
                        URLEncoder.encode("photo6","UTF-8") + "=" + URLEncoder.encode(photo6,"UTF-8") + "&" +
                        URLEncoder.encode("photoName6","UTF-8") + "=" + URLEncoder.encode(photoName6,"UTF-8") + "&" +
                        URLEncoder.encode("photo7","UTF-8") + "=" + URLEncoder.encode(photo7,"UTF-8") + "&" +
                        URLEncoder.encode("photoName7","UTF-8") + "=" + URLEncoder.encode(photoName7,"UTF-8") + "&" +
                        URLEncoder.encode("photo8","UTF-8") + "=" + URLEncoder.encode(photo8,"UTF-8") + "&" +
                        URLEncoder.encode("photoName8","UTF-8") + "=" + URLEncoder.encode(photoName8,"UTF-8") + "&" +
                        URLEncoder.encode("photo9","UTF-8") + "=" + URLEncoder.encode(photo9,"UTF-8") + "&" +
                        URLEncoder.encode("photoName9","UTF-8") + "=" + URLEncoder.encode(photoName9,"UTF-8") + "&" +
                        URLEncoder.encode("photo10","UTF-8") + "=" + URLEncoder.encode(photo10,"UTF-8") + "&" +
                        URLEncoder.encode("photoName10","UTF-8") + "=" + URLEncoder.encode(photoName10,"UTF-8") + "&" +
                        URLEncoder.encode("nameOld1","UTF-8") + "=" + URLEncoder.encode(nameOld1,"UTF-8") + "&" +
                        URLEncoder.encode("nameOld2","UTF-8") + "=" + URLEncoder.encode(nameOld2,"UTF-8") + "&" +
                        URLEncoder.encode("nameOld3","UTF-8") + "=" + URLEncoder.encode(nameOld3,"UTF-8") + "&" +
                        URLEncoder.encode("nameOld4","UTF-8") + "=" + URLEncoder.encode(nameOld4,"UTF-8") + "&" +
                        URLEncoder.encode("nameOld5","UTF-8") + "=" + URLEncoder.encode(nameOld5,"UTF-8") + "&" +
                        URLEncoder.encode("nameOld6","UTF-8") + "=" + URLEncoder.encode(nameOld6,"UTF-8") + "&" +
                        URLEncoder.encode("nameOld7","UTF-8") + "=" + URLEncoder.encode(nameOld7,"UTF-8") + "&" +
                        URLEncoder.encode("nameOld8","UTF-8") + "=" + URLEncoder.encode(nameOld8,"UTF-8") + "&" +
                        URLEncoder.encode("nameOld9","UTF-8") + "=" + URLEncoder.encode(nameOld9,"UTF-8") + "&" +
                        URLEncoder.encode("nameOld10","UTF-8") + "=" + URLEncoder.encode(nameOld10,"UTF-8") + "&" +
                        URLEncoder.encode("dirName","UTF-8") + "=" + URLEncoder.encode(dirName,"UTF-8") + "&" +
                        URLEncoder.encode("rooms","UTF-8") + "=" + URLEncoder.encode(rooms,"UTF-8") + "&" +
                        URLEncoder.encode("wc","UTF-8") + "=" + URLEncoder.encode(wc,"UTF-8");
                // The whole body, photos included, is built in memory as one string before it is
                // written; ten Base64 photos make that string large.
                bufferedWriter.write(data);
                // flush moves the buffered text into the connection stream; without it the body
                // could still sit in the BufferedWriter when the response is requested.
                bufferedWriter.flush();
                // This call completes the request. Any status other than 200 skips the dismiss and
                // the navigation and falls through to return null; onPostExecute then reports it.
                int httpResult = httpURLConnection.getResponseCode();
                if (httpResult == HttpURLConnection.HTTP_OK) {
                    // InputStreamReader without a charset uses the platform default, which on
                    // Android is UTF-8.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // The reply is drained to its end but its content is never inspected; only the
                    // 200 status decides success.
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line).append("\n");
                    }
                    sb.toString();
                    bufferedWriter.close();
                    // the response is read to its end, so this always opens the main screen
                    if (line==null){
                        // Because the dialog is dismissed here, onPostExecute later passes an
                        // already dismissed dialog to endTask.
                        progressDialog.dismiss();
                        // Navigation happens only on HTTP 200; any other status leaves the user on
                        // the edit screen.
                        Intent i = new Intent(context, MainActivity.class);
                        // CLEAR_TOP returns to an existing MainActivity in the task and removes
                        // the screens above it.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Extras use the numbers1–numbers4 keys that the receiving screen reads;
                        // numbers4 = 3 and numbers3 = 111 are passed as given.
                        i.putExtra("numbers4", 3);
                        i.putExtra("numbers3", 111);
                        // Latitude and longitude must parse as doubles, e.g. "24.7". A
                        // NumberFormatException here is not caught by the IOException handlers.
                        double lati = Double.parseDouble(latitude);
                        // numbers1 and numbers2 carry the coordinates as doubles, so the receiving
                        // screen must read them with getDoubleExtra.
                        i.putExtra("numbers1", lati);
                        double longi = Double.parseDouble(longitude);
                        i.putExtra("numbers2", longi);
                        // Reached only after both coordinates parse. A bad coordinate means the
                        // server has already answered 200, but no navigation takes place.
                        context.startActivity(i);
                         }
                    // Both return paths give null, and onPostExecute does not read its argument.
                    return null;
                }
            } catch (MalformedURLException e) {
                // The URL is a constant, so this branch runs only if that constant cannot be
                // parsed.
                e.printStackTrace();
            } catch (IOException e) {
                // Network and stream failures are printed and swallowed; the task still completes
                // normally and onPostExecute runs.
                e.printStackTrace();
            }
        }
        // Reached for types other than register, for non-200 statuses and after caught exceptions
        // alike.
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // Any exception thrown by ToastHelper.endTask is turned into a long generic error toast.
        try {
            ToastHelper.endTask(progressDialog, R.string.done);
        } catch (final Exception e) {
            // The application context lets this toast show even if the screen that started the
            // task has already finished.
            Toast.makeText(AppController.getInstance(),AppController.getInstance().getResources().getString(R.string.error),Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onPreExecute() {
        // Uses the application-wide context for the text. The dialog cannot be cancelled, so it
        // stays until doInBackground dismisses it, or onPostExecute after a failure.
        progressDialog.setMessage(AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        // These flags are set after show and apply at once to the dialog that is already showing.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

    }
}
