/*
 * Deletes a listing off the UI thread by posting the listing id, photo name and directory name as
 * a form to the server's remove script. On an HTTP 200 it reopens MainActivity centred on the
 * given coordinates. A modal progress dialog covers the screen from onPreExecute until
 * onPostExecute hands it to ToastHelper. Callers must pass params in the order action, id,
 * photoName, dirName, latitude, longitude, with action "remove".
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

public class RemoveLandTask extends AsyncTask<String,Void,String> {

        private ProgressDialog progressDialog;
        Context context;

        /**
         * The same Context owns the dialog and later launches MainActivity from doInBackground.
         */
        RemoveLandTask(Context ctx){progressDialog = new ProgressDialog(ctx); context = ctx;}

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage(com.valronix.allail.wayn.app.AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            // Neither the back key nor an outside tap closes the dialog, so the user waits for the
            // request to end.
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "";

            // Any first parameter other than "remove" skips the request and returns the empty
            // string; params[1] to params[5] are read only in this branch.
            if ((params[0].equals("remove"))) {
                String id = params[1];
                String photoName = params[2];
                String dirName = params[3];
                String latitude = params[4];
                String longitude = params[5];
                try {
                    URL url = new URL("https://server.example/insert/remove.php");
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);

                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    // Latitude and longitude are not sent; they only position the map afterwards.
                    // Each key and value is URL-encoded as UTF-8, so a photo name "a b.jpg" goes
                    // out as "a+b.jpg".
                    String post_data = URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(id, "UTF-8") + "&"
                            + URLEncoder.encode("photoName", "UTF-8") + "=" + URLEncoder.encode(photoName, "UTF-8") + "&"
                            + URLEncoder.encode("dirName", "UTF-8") + "=" + URLEncoder.encode(dirName, "UTF-8");

                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                    bufferedWriter.write(post_data);
                    bufferedWriter.flush();
                    // A status other than 200 skips both the reading and the navigation, and the
                    // method returns the empty string.
                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuilder.append(line); stringBuilder.append("\n");
                        }
                        result = stringBuilder.toString();
                        bufferedWriter.close();

                        // The read loop ends only when readLine returns null, so this block runs
                        // on every 200 response.
                        if (line == null){
                            progressDialog.dismiss();
                            Intent intent = new Intent(context,MainActivity.class);
                            // CLEAR_TOP brings an existing MainActivity forward and finishes the
                            // activities above it, instead of stacking another copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("numbers4", 0);
                            intent.putExtra("numbers3", 111);
                            intent.putExtra("numbers1", Double.parseDouble(latitude));
                            intent.putExtra("numbers2", Double.parseDouble(longitude));
                            context.startActivity(intent);
                            }
                        return result;
                        }}
                catch (MalformedURLException e) {
                    e.printStackTrace();
                    } catch (IOException e) {
                    e.printStackTrace();
                    }
                }

            return result;
            }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground, whatever result it returned.
            ToastHelper.endTask(progressDialog, R.string.successfully_deleted);
        }
        }
