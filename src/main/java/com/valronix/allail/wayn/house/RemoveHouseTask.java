/*
 * Deletes a house listing on the server in the background. The request carries the house id, its
 * ten photo names and its directory name. The constructor builds a progress dialog, and
 * onPreExecute shows it as non-cancelable. doInBackground posts the form data and, after reading a
 * 200 response, dismisses the dialog and restarts MainActivity, passing the house's coordinates.
 * onPostExecute then ends the dialog with the deleted message.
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
 * Expects execute to be called with at least 15 string parameters; see doInBackground for the
 * layout.
 */
public class RemoveHouseTask extends AsyncTask<String, Void, String> {
    private ProgressDialog progressDialog;
    Context context;


    // constructor
    public RemoveHouseTask(Context activityContext) {
        // The dialog is tied to the given context, so that context must be able to show dialogs
        // when onPreExecute runs.
        progressDialog = new ProgressDialog(activityContext);
        this.context = activityContext;
    }




    @Override
    protected String doInBackground(String... params) {
        String response = "";
        // Only the "remove" action sends anything; any other first parameter returns the empty
        // string.
        if (params[0].equals("remove")) {

             // The parameter layout is index 1 for the id, 2 to 11 for photo names, 12 for the
             // directory name, and 13 and 14 for latitude and longitude. A shorter array throws
             // ArrayIndexOutOfBoundsException.
             String id=params[1];
             String photoName1=params[2];
             String photoName2=params[3];
             String photoName3=params[4];
             String photoName4=params[5];
             String photoName5=params[6];
             String photoName6=params[7];
             String photoName7=params[8];
             String photoName8=params[9];
             String photoName9=params[10];
             String photoName10=params[11];
             String dirName=params[12];
             String lat=params[13];
             String lng=params[14];


            HttpURLConnection conn;
            OutputStream os;
            URL url;
            try {


                url = new URL("https://listings.example/insert/removeH.php");

                conn = (HttpURLConnection) url.openConnection();

                conn.setRequestMethod("POST");

                conn.setDoOutput(true);
                os = conn.getOutputStream();

                // Builds an application/x-www-form-urlencoded body with each name and value UTF-8
                // encoded. lat and lng are not sent; they are used only for the restart intent.
                String data_string = URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(id, "UTF-8");

                data_string += "&" + URLEncoder.encode("photoName1", "UTF-8") + "=" + URLEncoder.encode(photoName1, "UTF-8");

                data_string += "&" + URLEncoder.encode("photoName2", "UTF-8") + "=" + URLEncoder.encode(photoName2, "UTF-8");

                data_string += "&" + URLEncoder.encode("photoName3", "UTF-8") + "=" + URLEncoder.encode(photoName3, "UTF-8");

                data_string += "&" + URLEncoder.encode("photoName4", "UTF-8") + "=" + URLEncoder.encode(photoName4, "UTF-8");

                data_string += "&" + URLEncoder.encode("photoName5", "UTF-8") + "=" + URLEncoder.encode(photoName5, "UTF-8");

                data_string += "&" + URLEncoder.encode("photoName6", "UTF-8") + "=" + URLEncoder.encode(photoName6, "UTF-8");

                data_string += "&" + URLEncoder.encode("photoName7", "UTF-8") + "=" + URLEncoder.encode(photoName7, "UTF-8");

                data_string += "&" + URLEncoder.encode("photoName8", "UTF-8") + "=" + URLEncoder.encode(photoName8, "UTF-8");

                data_string += "&" + URLEncoder.encode("photoName9", "UTF-8") + "=" + URLEncoder.encode(photoName9, "UTF-8");

                data_string += "&" + URLEncoder.encode("photoName10", "UTF-8") + "=" + URLEncoder.encode(photoName10, "UTF-8");

                data_string += "&" + URLEncoder.encode("dirName", "UTF-8") + "=" + URLEncoder.encode(dirName, "UTF-8");

                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

                bufferedWriter.write(data_string);

                bufferedWriter.flush();

                String line;
                // Any status other than 200 returns the empty string at once, before the writer is
                // closed and without restarting MainActivity.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    StringBuilder responseOutput = new StringBuilder();

                    while ((line = bufferedReader.readLine()) != null) {

                        responseOutput.append(line);
                        responseOutput.append("\n");
                    }

                    response = responseOutput.toString();

                } else {

                    return "";
                }

                bufferedWriter.close();
                // line is null once the whole response has been read
                if(line == null){
                    progressDialog.dismiss();

                    // CLEAR_TOP brings an existing MainActivity to the front and removes the
                    // activities above it. The extras carry fixed numbers plus the house's
                    // coordinates.
                    Intent intent = new Intent(context,MainActivity.class);
                    intent. addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("numbers4", 1);
                    intent.putExtra("numbers3", 111);
                    // Double.parseDouble throws NumberFormatException for a non-numeric lat or
                    // lng, and only MalformedURLException and IOException are caught here.
                    intent.putExtra("numbers1", Double.parseDouble(lat));
                    intent.putExtra("numbers2", Double.parseDouble(lng));
                    context.startActivity(intent);
                }
                return response;

            } catch (MalformedURLException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        // Runs on the UI thread after doInBackground, whatever string it returned, and hands the
        // dialog and the successfully_deleted message to ToastHelper.endTask.
        ToastHelper.endTask(progressDialog, R.string.successfully_deleted);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground starts. Making the dialog non-cancelable
        // keeps it up until the task closes it.
        progressDialog.setMessage(AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }
}
