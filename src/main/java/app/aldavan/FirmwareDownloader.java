/*
 * Downloads one named file over HTTP into a cache directory and reports start, percent progress
 * and completion through a DownloadListener. The base URL is read from remote config when the
 * downloader is constructed, and the file name is appended to it. All work runs in one AsyncTask
 * created by the constructor: onPreExecute calls onStart, doInBackground streams the response to
 * disk and publishes percentages, and onPostExecute hands the byte count to onComplete. An
 * AsyncTask executes only once, so each instance serves a single download() call, and
 * setListener() must come first for the callbacks to fire.
 */
package app.aldavan;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import app.freight.ConfigKey;

public class FirmwareDownloader {
    private AsyncTask downloadTask;
    FirebaseRemoteConfig remoteConfig;

    DownloadListener listener;
    private String baseUrl;

    /**
     * Close errors are swallowed so cleanup in a finally block cannot replace the original
     * exception or return value.
     */
    private static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final IOException ignored) {
            }
        }
    }

    public void setListener(final DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * A second call on the same instance throws IllegalStateException, because the task has
     * already run.
     */
    public void download(String fileName) {
        // the raw task needs a String[] for its doInBackground(String...)
        downloadTask.execute(new String[]{fileName});
    }

    interface DownloadListener {
        void onProgress (final int value);
        void onStart();
        void onComplete(long fileSize);
    }


    public FirmwareDownloader(final File cacheDir) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The base URL is read once here, and the download uses it.
        this.baseUrl = remoteConfig.getString(ConfigKey.aldaVanFirmwareDownloadUrl.getKey());
        downloadTask = new AsyncTask<String, Integer, Long>() {

            @Override
            protected void onPreExecute() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            protected void 	onProgressUpdate(Integer... values) {
                // Only the first value is used; publishProgress always passes a single percentage.
                int progress = values[0];
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }

            @Override
            protected void 	onPostExecute(Long fileSize) {
                if (listener != null) {
                    listener.onComplete(fileSize);
                }
            }

            @Override
            protected Long doInBackground(String... strings) {
                try {
                    remoteConfig = FirebaseRemoteConfig.getInstance();
                    remoteConfig.getString(ConfigKey.aldaVanFirmwareDownloadUrl.getKey());
                    String fileName = strings[0];
                    // Names of five characters or fewer are skipped without a request, and the
                    // task returns 0. For example, "a.bin" (5 characters) is skipped, while
                    // "fw.bin" (6) is downloaded.
                    if (fileName != null && fileName.length() > 5) {
                        // The name is appended to baseUrl with no separator added.
                        URL url = new URL(baseUrl + fileName);
                        // instrument wraps the connection so the request is recorded by Firebase
                        // Performance Monitoring.
                        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        FileOutputStream fileOutput = null;
                        InputStream inputStream = null;
                        try {
                            connection.setRequestMethod("GET");
                            connection.setDoOutput(false);
                            connection.connect();

                            // FileOutputStream truncates any cached file of the same name, so an
                            // earlier copy is overwritten.
                            File file = new File(cacheDir, fileName);
                            fileOutput = new FileOutputStream(file);

                            inputStream = connection.getInputStream();

                            // getContentLength returns -1 when the server sends no length. In that
                            // case no progress is published, but the actual byte count is still
                            // returned.
                            long totalSize = connection.getContentLength();
                            long downloadedSize = 0;

                            byte[] buffer = new byte[1024];
                            int bufferLength = 0;

                            // read returns -1 at the end of the stream, which ends the loop.
                            while ((bufferLength = inputStream.read(buffer)) > 0 ) {
                                fileOutput.write(buffer, 0, bufferLength);
                                downloadedSize += bufferLength;
                                if (totalSize > 0) {
                                    // The multiplication comes before the division so integer
                                    // division keeps precision, and long arithmetic avoids
                                    // overflow. For example, 1024 of 4096 bytes gives 102400 /
                                    // 4096 = 25.
                                    publishProgress((int) (downloadedSize * 100L / totalSize));
                                }
                            }
                            // Closing here lets a failed final write surface as an IOException
                            // inside the try; the later closeQuietly is then a repeated close.
                            fileOutput.close();
                            return downloadedSize;
                        } finally {
                            closeQuietly(fileOutput);
                            closeQuietly(inputStream);
                            // The connection is released on every path out of the inner try.
                            connection.disconnect();
                        }
                    }
                } catch (final MalformedURLException e) {
                    e.printStackTrace();
                    return 0L;
                } catch (final UnknownHostException e) {
                    // UnknownHostException and FileNotFoundException both extend IOException, so
                    // their handlers must come before the IOException handler or the code would
                    // not compile.
                    Log.e("HTTPFileDownloader", "Download " + "FW error : Unknown host " + e.getLocalizedMessage());
                } catch (final FileNotFoundException e) {
                    String fileName = strings[0];
                    Log.e("HTTPFileDownloader", "Download FW error : file not found " + e.getLocalizedMessage() + "tried <" + fileName + ">");
                } catch (final IOException e) {
                    e.printStackTrace();
                    return 0L;

                }
                // Reached after the unknown-host and file-not-found handlers, and when the name
                // check skips the download. Every failure path therefore yields 0, the same value
                // an empty file gives.
                return 0L;
            }
        };

    }

}
