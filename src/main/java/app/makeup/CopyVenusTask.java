/*
 * Prepares data files in the background, then tells the native side where they live.
 * doInBackground copies each asset named in selectedFiles to the venusFiles entry at the same
 * index and stops with false on the first failure. It then copies frontalface.xml into the
 * external files folder if the file is absent. onPostExecute closes exitDialog and sets that
 * folder as the native cache folder.
 */
package app.makeup;

import android.os.AsyncTask;
import android.util.Log;

import com.prinotra.android.YouFace.AppMain;
import com.prinotra.android.YouFace.NativeFunc;

import app.util.FilterLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyVenusTask extends AsyncTask<Void, Void, Boolean> {
    public final AppMain activity;
    public final String folder;

    public CopyVenusTask(AppMain appMain, String folder) {
        this.activity = appMain;
        this.folder = folder;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        int i = 0;
        // venusFiles needs at least as many entries as selectedFiles; a shorter array throws
        // inside the try and ends the task with false.
        while (i < this.activity.selectedFiles.size()) {
            try {
                this.activity.copyAssetFile(this.activity.selectedFiles.get(i), this.activity.venusFiles[i]);
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                return Boolean.valueOf(false);
            }
        }
        File file = new File(this.activity.getApplicationContext().getExternalFilesDir(""), "frontalface.xml");
        // An existing file is never replaced; a copy that fails is deleted, so the next run copies
        // it again.
        if (!file.exists()) {
            try {
                InputStream input = this.activity.getAssets().open("frontalface.xml");
                FileOutputStream output = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                // Copies in chunks of up to 1024 bytes until read returns -1.
                while (true) {
                    int count = input.read(buffer);
                    if (count != -1) {
                        output.write(buffer, 0, count);
                    } else {
                        output.close();
                        input.close();
                        break;
                    }
                }
            } catch (IOException e) {
                Log.e("copy error", FilterLoader.newBuilder("").append(e.getMessage()).toString());
                file.delete();
                return Boolean.valueOf(false);
            }
        }
        return Boolean.valueOf(true);
    }

    @Override
    public void onPostExecute(Boolean bool) {
        super.onPostExecute(bool);
        // The dialog is dismissed only if it exists and is still showing.
        if (this.activity.exitDialog != null && this.activity.exitDialog.isShowing()) {
            this.activity.exitDialog.dismiss();
        }
        // This runs whatever doInBackground returned, since the result is not checked.
        NativeFunc.setCacheFolder("" + this.activity.getApplicationContext().getExternalFilesDir(""));
        Log.e("AppMain", "# Preparing all facial files DONE!");
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
