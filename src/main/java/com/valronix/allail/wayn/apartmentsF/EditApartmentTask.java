/*
 * Sends one form POST that saves an edited listing. A blocking progress dialog shows from
 * onPreExecute while the request runs, and a 200 reply launches MainActivity at the listing's
 * coordinates. doInBackground returns the reply text, or an empty string when nothing was read,
 * and onPostExecute receives that text but only passes the dialog and 0 to ToastHelper.endTask.
 * The constructor's context serves both the dialog and the intent, and each instance runs only
 * once, as AsyncTask requires.
 */
package com.valronix.allail.wayn.apartmentsF;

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
 * Saves the edit of a furnished apartment: posts the values that EditApartmentsF
 * passes, in that order, as form fields; latitude and longitude (the last two) only place the
 * main screen. On HTTP 200 it opens MainActivity at the listing.
 */
public class EditApartmentTask extends AsyncTask<String,Void,String> {
	Context context;
	private ProgressDialog progressDialog;
	/**
	 * Builds the dialog on ctx and keeps ctx for the MainActivity intent; the dialog stays hidden
	 * until onPreExecute.
	 */
	EditApartmentTask(Context ctx){
		progressDialog=new ProgressDialog(ctx);
		context=ctx;}
	@Override
	protected void onPreExecute() {
		progressDialog.setMessage(AppController.getInstance().getResources().getString(R.string.the_data_is_loaded));
		progressDialog.show();
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);}
	@Override
	protected String doInBackground(String... params) {
		String result = "";
		try {
			if (params[0].equals("register")){
				String name=params[1];
				String phone=params[2];
				String nama=params[3];
				String space=params[4];
				String price=params[5];
				String details=params[6];
				String id=params[7];
				String photo1=params[8];
				String photoName1=params[9];
				String photo2=params[10];
				String photoName2=params[11];
				String photo3=params[12];
				String photoName3=params[13];
				String photo4=params[14];
				String photoName4=params[15];
				String photo5=params[16];
				String photoName5=params[17];
				String photo6=params[18];
				String photoName6=params[19];
				String photo7=params[20];
				String photoName7=params[21];
				String photo8=params[22];
				String photoName8=params[23];
				String photo9=params[24];
				String photoName9=params[25];
				String photo10=params[26];
				String photoName10=params[27];
				String nameOld1=params[28];
				String nameOld2=params[29];
				String nameOld3=params[30];
				String nameOld4=params[31];
				String nameOld5=params[32];
				String nameOld6=params[33];
				String nameOld7=params[34];
				String nameOld8=params[35];
				String nameOld9=params[36];
				String nameOld10=params[37];
				String dirName=params[38];
				String rooms=params[39];
				String wc=params[40];
				String lat=params[41];
				String lng=params[42];
				// The URL is a constant, so a MalformedURLException can only come from this
				// literal; openConnection does not connect yet.
				HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://listings.example/insert/editAf.php").openConnection();
				httpURLConnection.setRequestMethod("POST");
				httpURLConnection.setDoOutput(true);
				OutputStream output = httpURLConnection.getOutputStream();
				// Each name and each value is UTF-8 URL-encoded and the pairs are joined by '&',
				// so details "a&b c" goes out as details=a%26b+c. nameOld1 to nameOld10 travel
				// alongside the new photo fields, one per slot.
				String data =	URLEncoder.encode("name", "UTF-8")+"="+URLEncoder.encode(name,"UTF-8")+"&"+
						URLEncoder.encode("phone", "UTF-8")+"="+URLEncoder.encode(phone,"UTF-8")+"&"+
						URLEncoder.encode("nama", "UTF-8")+"="+URLEncoder.encode(nama,"UTF-8")+"&"+
						URLEncoder.encode("space", "UTF-8")+"="+URLEncoder.encode(space,"UTF-8")+"&"+
						URLEncoder.encode("price", "UTF-8")+"="+URLEncoder.encode(price,"UTF-8")+"&"+
						URLEncoder.encode("details", "UTF-8")+"="+URLEncoder.encode(details,"UTF-8")+"&"+
						URLEncoder.encode("id", "UTF-8")+"="+URLEncoder.encode(id,"UTF-8")+"&"+
						URLEncoder.encode("photo1", "UTF-8")+"="+URLEncoder.encode(photo1,"UTF-8")+"&"+
						URLEncoder.encode("photoName1", "UTF-8")+"="+URLEncoder.encode(photoName1,"UTF-8")+"&"+
						URLEncoder.encode("photo2", "UTF-8")+"="+URLEncoder.encode(photo2,"UTF-8")+"&"+
						URLEncoder.encode("photoName2", "UTF-8")+"="+URLEncoder.encode(photoName2,"UTF-8")+"&"+
						URLEncoder.encode("photo3", "UTF-8")+"="+URLEncoder.encode(photo3,"UTF-8")+"&"+
						URLEncoder.encode("photoName3", "UTF-8")+"="+URLEncoder.encode(photoName3,"UTF-8")+"&"+
						URLEncoder.encode("photo4", "UTF-8")+"="+URLEncoder.encode(photo4,"UTF-8")+"&"+
						URLEncoder.encode("photoName4", "UTF-8")+"="+URLEncoder.encode(photoName4,"UTF-8")+"&"+
						URLEncoder.encode("photo5", "UTF-8")+"="+URLEncoder.encode(photo5,"UTF-8")+"&"+
						URLEncoder.encode("photoName5", "UTF-8")+"="+URLEncoder.encode(photoName5,"UTF-8")+"&"+
						URLEncoder.encode("photo6", "UTF-8")+"="+URLEncoder.encode(photo6,"UTF-8")+"&"+
						URLEncoder.encode("photoName6", "UTF-8")+"="+URLEncoder.encode(photoName6,"UTF-8")+"&"+
						URLEncoder.encode("photo7", "UTF-8")+"="+URLEncoder.encode(photo7,"UTF-8")+"&"+
						URLEncoder.encode("photoName7", "UTF-8")+"="+URLEncoder.encode(photoName7,"UTF-8")+"&"+
						URLEncoder.encode("photo8", "UTF-8")+"="+URLEncoder.encode(photo8,"UTF-8")+"&"+
						URLEncoder.encode("photoName8", "UTF-8")+"="+URLEncoder.encode(photoName8,"UTF-8")+"&"+
						URLEncoder.encode("photo9", "UTF-8")+"="+URLEncoder.encode(photo9,"UTF-8")+"&"+
						URLEncoder.encode("photoName9", "UTF-8")+"="+URLEncoder.encode(photoName9,"UTF-8")+"&"+
						URLEncoder.encode("photo10", "UTF-8")+"="+URLEncoder.encode(photo10,"UTF-8")+"&"+
						URLEncoder.encode("photoName10", "UTF-8")+"="+URLEncoder.encode(photoName10,"UTF-8")+"&"+
						URLEncoder.encode("nameOld1", "UTF-8")+"="+URLEncoder.encode(nameOld1,"UTF-8")+"&"+
						URLEncoder.encode("nameOld2", "UTF-8")+"="+URLEncoder.encode(nameOld2,"UTF-8")+"&"+
						URLEncoder.encode("nameOld3", "UTF-8")+"="+URLEncoder.encode(nameOld3,"UTF-8")+"&"+
						URLEncoder.encode("nameOld4", "UTF-8")+"="+URLEncoder.encode(nameOld4,"UTF-8")+"&"+
						URLEncoder.encode("nameOld5", "UTF-8")+"="+URLEncoder.encode(nameOld5,"UTF-8")+"&"+
						URLEncoder.encode("nameOld6", "UTF-8")+"="+URLEncoder.encode(nameOld6,"UTF-8")+"&"+
						URLEncoder.encode("nameOld7", "UTF-8")+"="+URLEncoder.encode(nameOld7,"UTF-8")+"&"+
						URLEncoder.encode("nameOld8", "UTF-8")+"="+URLEncoder.encode(nameOld8,"UTF-8")+"&"+
						URLEncoder.encode("nameOld9", "UTF-8")+"="+URLEncoder.encode(nameOld9,"UTF-8")+"&"+
						URLEncoder.encode("nameOld10", "UTF-8")+"="+URLEncoder.encode(nameOld10,"UTF-8")+"&"+
						URLEncoder.encode("dirName", "UTF-8")+"="+URLEncoder.encode(dirName,"UTF-8")+"&"+
						URLEncoder.encode("rooms", "UTF-8")+"="+URLEncoder.encode(rooms,"UTF-8")+"&"+
						URLEncoder.encode("wc", "UTF-8")+"="+URLEncoder.encode(wc,"UTF-8");
				// The writer is flushed and closed before getResponseCode, so the whole body is on
				// the stream when the reply is awaited. Closing the output side does not end the
				// connection, whose reply is still read below.
				BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));
				bufferedWriter.write(data);
				bufferedWriter.flush();
				bufferedWriter.close();
				// Only status 200 counts; any other code, such as 404, leaves result as "" and
				// opens no screen.
				if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
					StringBuilder sb = new StringBuilder();
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						sb.append(line).append("\n");}
					// Each line gets a trailing "\n", so a one-line reply "ok" becomes "ok\n".
					result = sb.toString();
					// saved: go back to the main screen at the listing
					progressDialog.dismiss();
					Intent intent = new Intent(context, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// numbers4 is 4 here, where RegisterApartmentTask puts 3; numbers3 is 111 in
					// both tasks.
					intent.putExtra("numbers4", 4);
					intent.putExtra("numbers3", 111);
					// lat and lng, taken from params[41] and params[42], must be plain decimal
					// text; for example "36.2" gives 36.2.
					intent.putExtra("numbers1", Double.parseDouble(lat));
					intent.putExtra("numbers2", Double.parseDouble(lng));
					context.startActivity(intent);}
				}
		} catch (MalformedURLException e) {
			// Network and write failures are only logged and result stays "", so onPostExecute
			// runs just as it does after a non-200 reply.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	@Override
	protected void onPostExecute(String result) {
		// Ignores result and passes 0 to ToastHelper.endTask, where RegisterApartmentTask passes
		// R.string.done.
		ToastHelper.endTask(progressDialog, 0);}
}
