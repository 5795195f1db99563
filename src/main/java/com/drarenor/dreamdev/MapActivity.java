/*
 * Shows the map whose details sit in static fields of MapsAdapter, and saves its file into a
 * folder named after the app. onCreate picks and creates that folder and fills the views.
 * download, a click handler, streams the map's link into "<title>.mcworld" on a worker thread
 * while a progress dialog is shown. Both methods read MapsAdapter's static fields, so these must
 * be set before this activity opens.
 */
package com.drarenor.dreamdev;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.drarenor.dreamdev.adapter.MapsAdapter;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MapActivity extends AppCompatActivity {

    File dirDown;
    private final int TIMEOUT_CONNECTION = 15000;
    private final int TIMEOUT_SOCKET = 30000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // On Android 11 (API R) and later, the folder goes under the public Documents directory;
        // earlier versions use the root of external storage. With app name "X", that is
        // Documents/X or /X.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dirDown = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
        } else {
            dirDown = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }
        if (!dirDown.exists()) {
            // The result of mkdirs is not checked. If the folder is missing, the copy in download
            // throws and the user sees the network message.
            dirDown.mkdirs();
        }

        ((TextView) findViewById(R.id.toolbarTextView)).setText(MapsAdapter.title);
        ((TextView) findViewById(R.id.txt_cat)).setText(MapsAdapter.cat);
        ((TextView) findViewById(R.id.txt_des)).setText(MapsAdapter.des);
        Glide.with(this).load(MapsAdapter.img).centerCrop().into((ImageView) findViewById(R.id.imgmaps));
    }

    public void download(View view) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Download Map...");
        progressDialog.show();
        // The link and target file are read on the UI thread before the worker starts. A title
        // "Castle" gives Castle.mcworld.
        final String download_link = MapsAdapter.down;
        final File file = new File(dirDown, MapsAdapter.title + ".mcworld");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as the success text and is replaced only if something throws.
                String message = "Save Success to Folder " + getString(R.string.app_name);
                try {
                    URLConnection conection = new URL(download_link).openConnection();
                    conection.setReadTimeout(TIMEOUT_CONNECTION);
                    conection.setConnectTimeout(TIMEOUT_SOCKET);
                    try (InputStream is = conection.getInputStream()) {
                        // REPLACE_EXISTING overwrites an earlier download of the same title. The
                        // try-with-resources closes the stream even if the copy fails.
                        Files.copy(is, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (Exception exception) {
                    message = "please activate internet !! ";
                }
                // A final copy is needed because message is reassigned and the inner Runnable can
                // only capture effectively final values.
                final String toast = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed after either outcome, on the UI thread that
                        // created it.
                        progressDialog.dismiss();
                        Toast.makeText(MapActivity.this, toast, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }
}
