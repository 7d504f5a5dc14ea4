/*
 * Posts a user's id, name, phone and location as a form-encoded body from a background thread. It
 * joins the reply's lines into one string. onPostExecute picks the done or error toast purely on
 * whether that string is null. An empty reply with status 200 therefore counts as done.
 */
package com.valronix.allail.wayn;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valronix.allail.wayn.app.AppController;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the user's edited details: execute("edit", userId, name, phone, location). Returns the
 * response body, or null on failure, and then says done or error.
 */
public class EditUserTask extends AsyncTask<String, Void, String> {

    Context context;

    public EditUserTask(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        // Any other action leaves result null, which shows the error toast.
        if (params[0].equals("edit")) {
            String id = params[1];
            String name = params[2];
            String phone = params[3];
            String location = params[4];
            try {
                URL url = new URL("https://backend.example/insert/editU.php");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);

                OutputStream outputStream = httpURLConnection.getOutputStream();
                // All four values must be non-null for URLEncoder.encode; the field names are
                // plain ASCII, so they pass through unchanged.
                String post_data = URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(id, "UTF-8") + "&"
                        + URLEncoder.encode("name", "UTF-8") + "=" + URLEncoder.encode(name, "UTF-8") + "&"
                        + URLEncoder.encode("phone", "UTF-8") + "=" + URLEncoder.encode(phone, "UTF-8") + "&"
                        + URLEncoder.encode("location", "UTF-8") + "=" + URLEncoder.encode(location, "UTF-8");
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                bufferedWriter.write(post_data);
                bufferedWriter.flush();
                // The writer is closed after the body is flushed; getResponseCode below then waits
                // for the server's reply.
                bufferedWriter.close();
                // A status other than 200 leaves result null and leads to the error toast.
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Lines are joined with no separator; a reply of "ok" and "1" on two lines
                        // becomes "ok1".
                        stringBuilder.append(line);
                    }
                    result = stringBuilder.toString();
                }
            } catch (IOException e) {
                // The failure is only logged; result stays null, so the user sees the error toast.
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // Uses the application context from AppController, so the toast does not depend on the
        // context given to the constructor.
        Toast.makeText(AppController.getInstance(), AppController.getInstance().getResources().getString(result == null ? R.string.error : R.string.done),
                Toast.LENGTH_SHORT).show();
    }
}
