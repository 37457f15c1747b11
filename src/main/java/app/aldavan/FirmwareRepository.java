/*
 * Singleton that fills the local firmware table for a device from a JSON list file fetched over
 * HTTP. getFirmwareList() returns the DAO's LiveData query. downloadFirmwareList() fetches
 * "AldaVanFwList_<id>.json" into the cache directory with FirmwareDownloader, then on completion
 * parses its "fw" array on a background AsyncTask and inserts each entry through the DAO. Because
 * the query LiveData is invalidation-tracked, observers receive the new list after the inserts
 * without any further call.
 */
package app.aldavan;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;

import de.caldetix.aldaVan.AldaVanParts.AldaVanDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareRepository {
    /**
     * volatile is required for the double-checked locking in getInstance(), so that other threads
     * see a fully constructed instance.
     */
    private static volatile FirmwareRepository instance;
    /**
     * The first caller's context is kept for the singleton's lifetime, and contexts passed on
     * later calls are ignored.
     */
    protected FirmwareRepository(final Context context) {
        this.context = context;
        this.database = AldaVanDatabase.getInstance(context);
        AldaVanDatabase.getInstance(context);
        dao = database.getFwItemDao();
    }

    private FirmwareDao dao;
    private AldaVanDatabase database;
    private Context context;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static FirmwareRepository getInstance(final Context context) {
        if (instance == null) {
            synchronized (FirmwareRepository.class) {
                if (instance == null) {
                    instance = new FirmwareRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Decodes the whole file as UTF-8, using the size reported by available() for the buffer. It
     * returns null on any IOException, which the caller treats as nothing to import.
     */
    private String readFile(final File file)
    {
        try (final FileInputStream stream = new FileInputStream(file)) {
            byte[] data = new byte[stream.available()];
            stream.read(data);
            return new String(data, "UTF-8");
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public LiveData<List<FirmwareEntry>> getFirmwareList(String deviceId) {
        return database.getFwItemDao().queryByDevice(deviceId);
    }

    public void downloadFirmwareList(String deviceId) {
        // Device IDs must be exactly four characters. For example, "1234" gives
        // AldaVanFwList_1234.json.
        if (deviceId == null || deviceId.length() !=4) {
            Log.e("AldaVanDbRepository", "device ID " + deviceId + " is invalid");
            return;
        }
        String fileName = "AldaVanFwList_" + deviceId + ".json";
        // A new downloader is created for each call, because each one holds a task that can run
        // only once. It writes to getCacheDir(), the same directory the completion handler reads
        // from.
        FirmwareDownloader downloader = new FirmwareDownloader(context.getCacheDir());
        downloader.setListener(new FirmwareDownloader.DownloadListener() {
            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(long fileSize) {
                // onComplete runs on the main thread, so parsing and the blocking DAO inserts move
                // to another AsyncTask. The cached file is read whatever fileSize reports.
                new AsyncTask<String, Void, Void>() {

                    @Override
                    protected Void doInBackground(String... strings) {
                        String fileName = strings[0];
                        File file = new File(context.getCacheDir(), fileName);
                        final String fileContent = readFile(file);
                        if (fileContent == null) {
                            return null;
                        }
                        try {
                            final JSONObject obj = new JSONObject(fileContent);
                            final JSONArray array = obj.getJSONArray("fw");

                            // Each entry is inserted in its own transaction. A JSONException, for
                            // example a missing field, ends the loop while keeping earlier
                            // inserts: an error at i = 2 keeps entries 0 and 1.
                            for (int i = 0; i < array.length(); i++) {
                                final FirmwareEntry item = new FirmwareEntry();
                                final JSONObject fwObj = array.getJSONObject(i);
                                item.key = fwObj.getInt("key");
                                item.versionNr = fwObj.getString("versionNr");
                                // The JSON key is "deviceID" with an upper-case "ID", which
                                // matches the table column rather than the Java field.
                                item.deviceId = fwObj.getString("deviceID");
                                item.releaseDate = fwObj.getString("releaseDate");
                                item.releaseTitle = fwObj.getString("releaseTitle");
                                item.releaseNote = fwObj.getString("releaseNote");
                                item.fileName = fwObj.getString("fileName");
                                dao.insert(item);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }.execute(fileName);
            }
        });
        downloader.download(fileName);
    }
}
