/*
 * Posts an id and a count as a URL-encoded form body to a fixed address on a background thread and
 * hands back the reply text. The protected constructor chooses the address and the key of the
 * count field, so subclasses reuse doInBackground unchanged and change only where the count goes
 * and under which key. The first parameter must be increment; any other value returns an empty
 * string without touching the network.
 */
package com.valronix.allail.wayn;

import android.content.Context;
import android.os.AsyncTask;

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
 * Sends the user's new publication count: execute("increment", userId, count), one higher after a
 * registration and one lower after a removal. Returns the response body, or "" on failure. The
 * listings' view counters send their count the same way, to their own endpoint and field.
 */
public class IncrementCountTask extends AsyncTask<String, Void, String> {

    Context context;
    private final String address;
    /**
     * Key for the count in the form body; the id always goes under the key id.
     */
    private final String countField;

    public IncrementCountTask(Context ctx) {
        this(ctx, "https://backend.example/insert/countU.php", "count");
    }

    protected IncrementCountTask(Context ctx, String address, String countField) {
        context = ctx;
        this.address = address;
        this.countField = countField;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = "";
        // When the first entry is increment, indices 1 and 2 are read without a length check, so
        // three entries are needed.
        if (params[0].equals("increment")) {
            String id = params[1];
            String count = params[2];
            try {
                URL url = new URL(address);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);

                OutputStream outputStream = httpURLConnection.getOutputStream();
                // Each key and value is encoded separately; with id 7 and count 3 on the default
                // key the body is id=7&count=3.
                String post_data = URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(id, "UTF-8") + "&"
                        + URLEncoder.encode(countField, "UTF-8") + "=" + URLEncoder.encode(count, "UTF-8");
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                bufferedWriter.write(post_data);
                bufferedWriter.flush();
                bufferedWriter.close();
                // A non-200 reply leaves result empty, just as a caught IOException does.
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // readLine drops line breaks, so a multi-line reply comes back joined into
                        // one string.
                        stringBuilder.append(line);
                    }
                    result = stringBuilder.toString();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
