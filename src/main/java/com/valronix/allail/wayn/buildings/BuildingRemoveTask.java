/*
 * Deletes a building listing by posting its id, ten photo names and directory name as a
 * URL-encoded form to a fixed server script on a background thread, then reopens MainActivity with
 * the listing's coordinates. A modal progress dialog is shown in onPreExecute, dismissed in
 * doInBackground once a 200 response body has been read, and handed to ToastHelper.endTask in
 * onPostExecute. Callers must pass at least fifteen strings in a fixed order: the action word, id,
 * photo names one to ten, directory name, latitude and longitude.
 */
package com.valronix.allail.wayn.buildings;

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

public class BuildingRemoveTask extends AsyncTask<String,Void,String> {
    /**
     * Built in the constructor from the caller's context so it already exists when onPreExecute
     * shows it.
     */
    private ProgressDialog progressDialog;
    Context context;
    public BuildingRemoveTask(Context ctx)
    {
        progressDialog = new ProgressDialog(ctx);
        context = ctx;
    }
    @Override
    protected void onPreExecute() {
        // The message text comes from the application-wide resources through AppController, not
        // from the context passed in.
        progressDialog.setMessage(com.valronix.allail.wayn.app.AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        // Neither a touch outside nor the back key can close the dialog while the request runs;
        // only the code paths below dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

    }

    @Override
    protected String doInBackground(String... arg) {
        String remove_url = "https://listings.example/insert/removeB.php";
        // Stays empty when the action is not "remove" or when an exception is caught, so those
        // paths return an empty string.
        String msg = "";
        // Only the "remove" action does work; any other first argument falls through to returning
        // the empty message. With fewer than fifteen arguments the reads below throw
        // ArrayIndexOutOfBoundsException, which is not caught.
        if (arg[0].equals("remove")) {

            String id = arg[1];
            String photoName1 = arg[2];
            String photoName2 = arg[3];
            String photoName3 = arg[4];
            String photoName4 = arg[5];
            String photoName5 = arg[6];
            String photoName6 = arg[7];
            String photoName7 = arg[8];
            String photoName8 = arg[9];
            String photoName9 = arg[10];
            String photoName10 = arg[11];
            String dirName = arg[12];
            // Latitude and longitude are not sent in the POST body; they are only used for the
            // MainActivity intent after a successful reply.
            String lat= arg[13];
            String lng= arg[14];
            try {
                URL url = new URL(remove_url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                // Each key and value is encoded separately, so reserved characters in a value
                // cannot split fields: a photo name "a b&c" is sent as "a+b%26c". A null value
                // makes URLEncoder.encode throw NullPointerException.
                String post_data = URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(id, "UTF-8") + "&" +

                        URLEncoder.encode("photoName1", "UTF-8") + "=" + URLEncoder.encode(photoName1, "UTF-8") + "&" +
                        URLEncoder.encode("photoName2", "UTF-8") + "=" + URLEncoder.encode(photoName2, "UTF-8") + "&" +
                        URLEncoder.encode("photoName3", "UTF-8") + "=" + URLEncoder.encode(photoName3, "UTF-8") + "&" +
                        URLEncoder.encode("photoName4", "UTF-8") + "=" + URLEncoder.encode(photoName4, "UTF-8") + "&" +
                        URLEncoder.encode("photoName5", "UTF-8") + "=" + URLEncoder.encode(photoName5, "UTF-8") + "&" +
                        URLEncoder.encode("photoName6", "UTF-8") + "=" + URLEncoder.encode(photoName6, "UTF-8") + "&" +
                        URLEncoder.encode("photoName7", "UTF-8") + "=" + URLEncoder.encode(photoName7, "UTF-8") + "&" +
                        URLEncoder.encode("photoName8", "UTF-8") + "=" + URLEncoder.encode(photoName8, "UTF-8") + "&" +
                        URLEncoder.encode("photoName9", "UTF-8") + "=" + URLEncoder.encode(photoName9, "UTF-8") + "&" +
                        URLEncoder.encode("photoName10", "UTF-8") + "=" + URLEncoder.encode(photoName10, "UTF-8") + "&" +
                        URLEncoder.encode("dirName", "UTF-8") + "=" + URLEncoder.encode(dirName, "UTF-8");

                bufferedWriter.write(post_data);
                // Flushing pushes the buffered body into the connection before getResponseCode
                // sends the request and waits for the reply.
                bufferedWriter.flush();

                int responseCode = httpURLConnection.getResponseCode();
                // Only status 200 counts as success; any other code returns an empty string at
                // once, with no navigation and the dialog still showing until onPostExecute.
                if(responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // A newline is added after every line, so a body of "ok" becomes "ok\n".
                        stringBuilder.append(line + "\n");
                    }
                    msg = stringBuilder.toString();
                } else {
                    return "";
                }
                bufferedWriter.close();
                if (msg != null) {
                    progressDialog.dismiss();
                    // CLEAR_TOP brings an existing MainActivity in the task to the front and
                    // finishes the activities above it.
                    Intent intent = new Intent(context,MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("numbers4", 2);
                    intent.putExtra("numbers3", 111);
                    // A latitude or longitude that is not a number throws NumberFormatException
                    // here, which neither catch block handles.
                    intent.putExtra("numbers1", Double.parseDouble(lat));
                    intent.putExtra("numbers2", Double.parseDouble(lng));

                    context.startActivity(intent);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    @Override
    protected void onPostExecute(String msg) {
        // The returned string is not inspected; every finished run, including the empty-result
        // paths, hands the dialog and the deleted-message resource to ToastHelper.endTask.
        ToastHelper.endTask(progressDialog, R.string.successfully_deleted);
    }
}
