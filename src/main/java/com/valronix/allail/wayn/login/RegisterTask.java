/*
 * Background task that posts a registration form to the backend and returns the response body as
 * text. The first parameter must be "register"; any other value returns an empty string at once.
 * Parameters one to nine are the form values in a fixed order, sent as URL-encoded name=value
 * pairs joined by &.
 */
package com.valronix.allail.wayn.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.valronix.allail.wayn.app.AppController;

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

public class RegisterTask extends AsyncTask<String, Void, String> {

	/**
	 * Created in the constructor so it exists before onPreExecute shows it.
	 */
	private ProgressDialog progressDialog;
	Context context;
	
	@Override
	protected String doInBackground(String... params) {

		String request = params[0];

		if (request.equals("register")) {

			// A register request needs at least ten entries in params, or reading them throws
			// ArrayIndexOutOfBoundsException.
			String name = params[1];
			String phone = params[2];
			String location = params[3];
			String permission = params[4];
			String count = params[5];
			String dirName = params[6];
			String countPub = params[7];
			String dateStart = params[8];
			String dateEnd = params[9];

			String result = "";
			String line;
			try {
				URL url = new URL("https://backend.example/insert/registerU.php");
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();

				connection.setRequestMethod("POST");
				connection.setDoOutput(true);

				OutputStream outputStream = connection.getOutputStream();
				BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream,"UTF-8"));

				StringBuilder builder = new StringBuilder();

				// Example: a value "a b&c" is encoded as a+b%26c; the pairs follow the order name,
				// phone, location, permission, count, dirname, countPub, dateStart, dateEnd.
				String post_data = builder
						.append(URLEncoder.encode("name", "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(name, "UTF-8"))
						.append("&")
						.append(URLEncoder.encode("phone", "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(phone, "UTF-8"))
						.append("&")
						.append(URLEncoder.encode("location", "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(location, "UTF-8"))
						.append("&")
						.append(URLEncoder.encode("permission", "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(permission, "UTF-8"))
						.append("&")
						.append(URLEncoder.encode("count", "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(count, "UTF-8"))
						.append("&")
						.append(URLEncoder.encode("dirname", "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(dirName, "UTF-8"))
						.append("&")
						.append(URLEncoder.encode("countPub", "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(countPub, "UTF-8"))
						.append("&")
						.append(URLEncoder.encode("dateStart", "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(dateStart, "UTF-8"))
						.append("&")
						.append(URLEncoder.encode("dateEnd", "UTF-8"))
						.append("=")
						.append(URLEncoder.encode(dateEnd, "UTF-8"))
						.toString();

				// flush sends the buffered body before getResponseCode reads the reply; the writer
				// is closed only after the response has been read.
				bufferedWriter.write(post_data);
				bufferedWriter.flush();

				// Any status other than 200 returns an empty string and leaves the dialog for
				// onPostExecute to end.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					return "";

				BufferedReader responseBufferedReader =
						new BufferedReader(new InputStreamReader(connection.getInputStream()));

				StringBuilder responseBuilder = new StringBuilder();
				// Each line is joined back with a newline, so a non-empty result always ends with
				// "\n".
				while ((line = responseBufferedReader.readLine()) != null) {
					responseBuilder.append(line).append("\n");
				}

				// The loop exits only when readLine returns null, so this runs after every fully
				// read body.
				if (line == null) {
					progressDialog.dismiss();
				}

				result = responseBuilder.toString();

				bufferedWriter.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}
		return "";
	}

	/**
	 * The dialog is shown in onPreExecute and dismissed after a full response body has been read,
	 * or in onPostExecute, with an error, when the request failed.
	 */
	public RegisterTask(Context context) {
		progressDialog = new ProgressDialog(context);
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setMessage(AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(String result) {
		// The response text is not used here; only the dialog and 0 are passed to
		// ToastHelper.endTask.
		ToastHelper.endTask(progressDialog, 0);
	}

}
