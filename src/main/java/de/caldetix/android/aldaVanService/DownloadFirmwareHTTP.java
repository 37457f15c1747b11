/*
 * Downloads one or more named files over HTTP into the app's external files directory as a
 * background task, with a progress dialog shown while it runs. onPreExecute shows the dialog, and
 * doInBackground fetches each name appended to a fixed base URL and publishes percentages.
 * onProgressUpdate moves the bar, then onPostExecute dismisses the dialog and reports success if
 * the returned byte count is above zero. The calling Activity is kept to build both dialogs and to
 * locate the target directory.
 */
package de.caldetix.android.aldaVanService;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;

public class DownloadFirmwareHTTP extends AsyncTask<String, Integer, Long> {
	private static final String TAG = new String("downloadFirmwareHTTP");
	private static final String downloadURL = new String("http://downloads.example:61113/create/owner/aldaVan/repo/");
		
	private Activity 		mCaller=null;
	private ProgressDialog progressBar=null; 
	

	
	
	public DownloadFirmwareHTTP(Activity caller) {
		super();
		mCaller=caller;
	}

	

	@Override
	protected Long doInBackground(String... fileName) {

		// This is reset for each file below, so the value returned is the byte count of the last
		// file only.
		long downloadedSize = 0;
		
		try {

			if (!isExternalStorageWritable()) {
				Log.e(TAG, "External storage not writable");
				return (long) 0;
			}
			
			for (int i=0; i<fileName.length; i++) {
                URL url = new URL(downloadURL + fileName[i]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                File sdCardRoot = mCaller.getExternalFilesDir(null);
                File file = new File(sdCardRoot, fileName[i]);
                FileOutputStream fileOutput = new FileOutputStream(file);
                try {
                InputStream inputStream = urlConnection.getInputStream();
                try {
                long totalSize = urlConnection.getContentLength();
                downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                     fileOutput.write(buffer, 0, bufferLength);
                     downloadedSize += bufferLength;
                     // Percent of the advertised length, for example 512 of 2048 bytes gives 51200
                     // / 2048 = 25. getContentLength returns -1 when the length is unknown, which
                     // makes the value negative.
                     publishProgress((int) ((downloadedSize * 100) / totalSize));
                }
                } finally {
                // The nested finally blocks close the stream, then the file, then the connection,
                // even when reading throws. The exception then reaches the catches below.
                inputStream.close();
                }
                } finally {
                fileOutput.close();
                }
                } finally {
                urlConnection.disconnect();
                }
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			return (long) 0;
		} catch (UnknownHostException e) {
			Log.e(TAG, "Download FW error : Unknown host " + e.getLocalizedMessage());
			return (long) 0;
		} catch (FileNotFoundException e) {
			// HttpURLConnection raises FileNotFoundException from getInputStream for a 404
			// response. These specific catches must stay ahead of the IOException catch, since it
			// is their superclass.
			Log.e(TAG, "Download FW error : file not found " + e.getLocalizedMessage()+"tried <"+downloadURL+Arrays.toString(fileName)+">");
			return (long) 0;
		} catch (IOException e) {
			e.printStackTrace();
			return (long) 0;
		}

		return downloadedSize;
	}

	
	/**
	 * Runs on the UI thread. The null check skips updates that arrive after hideProgressBar has
	 * cleared the dialog.
	 */
	protected void onProgressUpdate(Integer... progress) {
		Log.d(TAG, "Progress " + progress[0] + "%");
		if (progressBar != null) { 
			progressBar.setProgress(progress[0]);
		}
	}
		
	
    protected void onPostExecute(Long result) {
    	hideProgressBar();
		showResultDialog(result);
    }	

    protected void onPreExecute() {
		displayProgressBar();
    }

    
    private void displayProgressBar() {
    	if (progressBar == null) 
    		progressBar = new ProgressDialog(mCaller);
    	
    	progressBar.setCancelable(true);
    	progressBar.setMessage("File downloading ...");
    	progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    	progressBar.setProgress(0);
    	progressBar.setMax(100);
    	progressBar.show();
		Log.d(TAG, "Opened Progress Dialog");
    }
    
    
    private void hideProgressBar() {
    	if (progressBar != null) {
	    	progressBar.setProgress(100);
	    	progressBar.dismiss();
	    	progressBar=null;
    	}
		Log.d(TAG, "Hide Progress Dialog");
    }
	
    
	/* Checks if external storage is available for read and write */
	private boolean isExternalStorageWritable() {
	    // Only MEDIA_MOUNTED counts as writable. A read-only mount or any other state returns
	    // false.
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}
	
	
	
	
	 private void showResultDialog(long result) {		 
		 AlertDialog.Builder builder = new AlertDialog.Builder(mCaller);
		 builder.setTitle(android.R.string.dialog_alert_title);

		 // Zero covers every failure path in doInBackground as well as an empty last file, so both
		 // are shown as failed.
		 if (result > 0) {
			 builder.setMessage("Download succeeded");
		 } else {
			 builder.setMessage("Download failed");
		 }
		 
		 builder.setPositiveButton(mCaller.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			 @Override
			 public void onClick(DialogInterface dialog, int which) {
				 dialog.dismiss();
			 }
		 });
		 
		 AlertDialog alert = builder.create();
		 alert.show();
	 }
	 
	 
}
