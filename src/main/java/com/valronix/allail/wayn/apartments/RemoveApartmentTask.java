/*
 * Deletes an apartment on the server in the background while a non-cancelable progress dialog is
 * shown. doInBackground posts the id, ten photo names and a directory name as a URL-encoded form
 * and reads the whole reply. It then closes the dialog and returns to MainActivity with the
 * listing's coordinates. onPostExecute always passes the deleted message to ToastHelper.endTask.
 */
package com.valronix.allail.wayn.apartments;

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

public class RemoveApartmentTask extends AsyncTask<String, Void, String> {
    private ProgressDialog progressDialog;
    Context context;


    /**
     * Creating the dialog here lets onPreExecute show it and doInBackground dismiss it.
     */
    public RemoveApartmentTask(Context context) {
        progressDialog = new ProgressDialog(context);
        this.context = context;


    }

    @Override
    protected void onPreExecute() {
        // The message comes from AppController's resources, not from context.
        progressDialog.setMessage(com.valronix.allail.wayn.app.AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);


    }

    @Override
    protected String doInBackground(String... params) {

        // Only the type remove does anything; any other type returns the empty string without
        // sending a request.
        String type = params[0];
        String result = "";
        if (type.equals("remove")) {

            // Expects 15 positional params: index 1 is the id, 2 to 11 are photo names, 12 is
            // dirName, 13 is lat and 14 is lng. Fewer params throw ArrayIndexOutOfBoundsException.
            // lat and lng are never posted and are used only for the return navigation.
            String id = params[1];
            String photoName1 = params[2];
            String photoName2 = params[3];
            String photoName3 = params[4];
            String photoName4 = params[5];
            String photoName5 = params[6];
            String photoName6 = params[7];
            String photoName7 = params[8];
            String photoName8 = params[9];
            String photoName9 = params[10];
            String photoName10 = params[11];
            String dirName = params[12];
            String lat = params[13];
            String lng = params[14];

            String remove_url = "https://apartments-host.example/insert/removeA.php";
            try {
                URL url = new URL(remove_url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));


                // URLEncoder.encode throws NullPointerException on a null value, so every one of
                // these params must be non-null.
                String post_data = URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(id, "UTF-8")+ "&"
                        + URLEncoder.encode("photoName1", "UTF-8") + "=" + URLEncoder.encode(photoName1, "UTF-8")+ "&"
                        + URLEncoder.encode("photoName2", "UTF-8") + "=" + URLEncoder.encode(photoName2, "UTF-8")+ "&"
                        + URLEncoder.encode("photoName3", "UTF-8") + "=" + URLEncoder.encode(photoName3, "UTF-8")+ "&"
                        + URLEncoder.encode("photoName4", "UTF-8") + "=" + URLEncoder.encode(photoName4, "UTF-8")+ "&"
                        + URLEncoder.encode("photoName5", "UTF-8") + "=" + URLEncoder.encode(photoName5, "UTF-8")+ "&"
                        + URLEncoder.encode("photoName6", "UTF-8") + "=" + URLEncoder.encode(photoName6, "UTF-8")+ "&"
                        + URLEncoder.encode("photoName7", "UTF-8") + "=" + URLEncoder.encode(photoName7, "UTF-8")+ "&"
                        + URLEncoder.encode("photoName8", "UTF-8") + "=" + URLEncoder.encode(photoName8, "UTF-8")+ "&"
                        + URLEncoder.encode("photoName9", "UTF-8") + "=" + URLEncoder.encode(photoName9, "UTF-8")+ "&"
                        + URLEncoder.encode("photoName10", "UTF-8") + "=" + URLEncoder.encode(photoName10, "UTF-8")+ "&"
                        + URLEncoder.encode("dirName", "UTF-8") + "=" + URLEncoder.encode(dirName, "UTF-8");
                bufferedWriter.write(post_data);
                bufferedWriter.flush();


                String line;
                // Any status other than 200 returns the empty result at once, skipping both the
                // dialog dismissal and the navigation below.
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                        // Lines are rejoined with a newline after each, so a non-empty body always
                        // comes back ending in one.
                        stringBuilder.append("\n");

                    }
                    result = stringBuilder.toString();
                } else {
                    return result;
                }

                bufferedWriter.close();

                // line is always null here, once the whole response has been read
                if (line == null) {
                    progressDialog.dismiss();

                    // CLEAR_TOP reuses an existing MainActivity in the back stack and finishes the
                    // activities above it. lat and lng must parse as doubles; they are sent as
                    // numbers1 and numbers2, together with the fixed values numbers3 and numbers4.
                    Intent i = new Intent(context, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("numbers4",3);
                    i.putExtra("numbers3", 111);
                    i.putExtra("numbers1", Double.parseDouble(lat));
                    i.putExtra("numbers2", Double.parseDouble(lng));
                    context.startActivity(i);

                }

                return result;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return result;


    }

    @Override
    protected void onPostExecute(String result) {
        // Runs whatever result holds, including the empty string from a non-200 reply or a caught
        // exception.
        ToastHelper.endTask(progressDialog, R.string.successfully_deleted);
    }


}
