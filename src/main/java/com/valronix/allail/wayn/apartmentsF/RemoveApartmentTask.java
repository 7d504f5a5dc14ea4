/*
 * Deletes a listing on a background thread. It takes params of "remove", the id, ten photo names,
 * the directory name, then lat and lng, and POSTs all but the coordinates as form-encoded UTF-8
 * fields. The coordinates are used only afterwards, to reopen MainActivity with CLEAR_TOP. A modal
 * progress dialog is shown in onPreExecute and is also dismissed in doInBackground on success.
 * onPostExecute hands the dialog and the deletion message to ToastHelper.endTask.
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

public class RemoveApartmentTask extends AsyncTask<String,Void,String> {
	Context context;
	private ProgressDialog progressDialog;
	/**
	 * The dialog is built here with the caller's context, so the task must be created on a context
	 * that can show dialogs.
	 */
	public RemoveApartmentTask(Context ctx){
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
		String emptyResult="";
		try {
			String type=params[0];
			if (type.equals("remove")){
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
				URL remove_url = null;
				remove_url = new URL("https://listings.example/insert/removeAf.php");
				HttpURLConnection httpURLConnection = (HttpURLConnection) remove_url.openConnection();
				httpURLConnection.setRequestMethod("POST");
				httpURLConnection.setDoOutput(true);
				OutputStream output = httpURLConnection.getOutputStream();
				// Every name and value is URL-encoded separately, so characters such as & or =
				// inside a photo name cannot split a field.
				String data =	URLEncoder.encode("id", "UTF-8")+"="+URLEncoder.encode(id,"UTF-8")+"&"+
						URLEncoder.encode("photoName1", "UTF-8")+"="+URLEncoder.encode(photoName1,"UTF-8")+"&"+
						URLEncoder.encode("photoName2", "UTF-8")+"="+URLEncoder.encode(photoName2,"UTF-8")+"&"+
						URLEncoder.encode("photoName3", "UTF-8")+"="+URLEncoder.encode(photoName3,"UTF-8")+"&"+
						URLEncoder.encode("photoName4", "UTF-8")+"="+URLEncoder.encode(photoName4,"UTF-8")+"&"+
						URLEncoder.encode("photoName5", "UTF-8")+"="+URLEncoder.encode(photoName5,"UTF-8")+"&"+
						URLEncoder.encode("photoName6", "UTF-8")+"="+URLEncoder.encode(photoName6,"UTF-8")+"&"+
						URLEncoder.encode("photoName7", "UTF-8")+"="+URLEncoder.encode(photoName7,"UTF-8")+"&"+
						URLEncoder.encode("photoName8", "UTF-8")+"="+URLEncoder.encode(photoName8,"UTF-8")+"&"+
						URLEncoder.encode("photoName9", "UTF-8")+"="+URLEncoder.encode(photoName9,"UTF-8")+"&"+
						URLEncoder.encode("photoName10", "UTF-8")+"="+URLEncoder.encode(photoName10,"UTF-8")+"&"+
						URLEncoder.encode("dirName","UTF-8")+"="+URLEncoder.encode(dirName,"UTF-8");
				BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));
				bufferedWriter.write(data);
				bufferedWriter.flush();
				String line = null;
				if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
					StringBuilder sb = new StringBuilder();
					while ((line = bufferedReader.readLine()) != null) {
						sb.append(line).append("\n");}
					result = sb.toString();}else{return emptyResult;}
				bufferedWriter.close();
				// whole response read: go back to the main screen at the given position
				if(line==null){
					progressDialog.dismiss();
					Intent intent = new Intent(context, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("numbers4", 4);
					intent.putExtra("numbers3", 111);
					intent.putExtra("numbers1", Double.parseDouble(lat));
					intent.putExtra("numbers2", Double.parseDouble(lng));
					context.startActivity(intent);}
				}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return  result;
	}
	@Override
	protected void onPostExecute(String result) {
		ToastHelper.endTask(progressDialog, R.string.successfully_deleted);}
}
