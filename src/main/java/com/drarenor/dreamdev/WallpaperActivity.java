/*
 * Shows one wallpaper chosen elsewhere, whose title and image URL are read from static fields on
 * WallpaperAdapter. The user can apply it to the home and lock screens, either scaled to the
 * launcher's desired size or as loaded, or save it as a JPEG. onCreate fixes the storage
 * directory, loads the image into the ImageView with Glide and fills the banner slot. The two
 * wallpaper buttons start a three-second countdown under a progress dialog. The ImageView is then
 * read back as a bitmap, so every action depends on Glide having finished by the time it runs. An
 * interstitial ad, picked by the same Settings.SELECT_ADS string as the banner, follows a
 * successful home-screen set or a save.
 */
package com.drarenor.dreamdev;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;
import com.bumptech.glide.Glide;
import com.drarenor.dreamdev.adapter.WallpaperAdapter;
import com.drarenor.dreamdev.config.Settings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Every public method that takes a View is reached only as a click handler from the layout. The
 * timer and dialog fields keep the latest countdown so onDestroy can stop it.
 */
public class WallpaperActivity extends AppCompatActivity {

    TextView txt_title;
    /**
     * Glide fills this view; its drawable is the only source of the bitmap that is applied or
     * saved.
     */
    ImageView avatar_url;
    /**
     * Reassigned on each button press; the timer's onFinish dismisses whichever dialog is stored
     * here when it fires.
     */
    ProgressDialog progressDialog;
    CountDownTimer timer;
    /**
     * Static, so it is recomputed and shared on each onCreate; downloadwall writes into whatever
     * it points to at that moment.
     */
    public static File dir;
    public static FrameLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        // The permission request is asynchronous, so onCreate keeps running and builds the
        // directory before the user answers.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.
                            WRITE_EXTERNAL_STORAGE},
                    123);
        }

        //noinspection NewApi
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later the files go to a fixed "Test" folder under the public
            // Documents directory.
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/Test");
        } else {
            // On older versions the folder sits at the storage root and is named after the
            // app_name string resource.
            dir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }
        // mkdirs also creates any missing parents. Its boolean result is not checked, so a failure
        // shows up only later when downloadwall opens the file.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        avatar_url = findViewById(R.id.imgwall);
        txt_title = findViewById(R.id.toolbarTextView);

        // Title and URL come from statics that the adapter must set before this screen opens;
        // whatever they hold at creation is shown.
        txt_title.setText(WallpaperAdapter.NAME_IMAGE);

        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.SET_WALLPAPER)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.SET_WALLPAPER},
                    124);
        }

        // centerCrop fills the view, and loading happens off the UI thread. Until it finishes,
        // getDrawable is not a BitmapDrawable, which is why each action checks that type.
        Glide.with(this)
                .load(WallpaperAdapter.URL_IMAGE)
                .centerCrop()
                .into(avatar_url);


        //ads here

        RelativeLayout bannerLayout = findViewById(R.id.layAds);

        // Matches the exact provider strings. A value not listed leaves bannerLayout empty and
        // throws nothing, and a null value would throw from the string switch.
        switch (Settings.SELECT_ADS){
            case "MOPUB":
                AliendroidBanner.SmallBannerMopub(WallpaperActivity.this,bannerLayout,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK":
                AliendroidBanner.SmallBannerFAN(WallpaperActivity.this,bannerLayout,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                break;
            case "ADMOB":
                AliendroidBanner.SmallBannerAdmob(WallpaperActivity.this,bannerLayout,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER,
                        Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2,Settings.HIGH_PAYING_KEYWORD3,Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                break;
            case "IRON":
                AliendroidBanner.SmallBannerIron(WallpaperActivity.this,bannerLayout,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                break;
            case "STARTAPP":
                AliendroidBanner.SmallBannerStartApp(WallpaperActivity.this,bannerLayout,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(WallpaperActivity.this,bannerLayout,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
                AliendroidBanner.SmallBannerApplovinMax(WallpaperActivity.this,bannerLayout,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_BANNER,Settings.BACKUP_ADS_BANNER);
                break;
        }
        //end ads.

    }

    /**
     * Runs when the screen is torn down. It stops any pending countdown so onFinish cannot touch a
     * view or dialog that is gone, and it dismisses an open dialog so the window does not outlive
     * the activity.
     */
    @Override
    protected void onDestroy() {
        // the countdown must not set the wallpaper from a screen that is gone
        if (timer != null) {
            timer.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The delay gives the progress dialog three seconds on screen before the image is read.
     * Pressing again replaces the stored timer and dialog.
     */
    public void wallscreen(View view) {
        progressDialog = new ProgressDialog(WallpaperActivity.this);
        progressDialog.setMessage("Loading Progress...");
        progressDialog.show();

        // Total 3000 ms with 1000 ms ticks; onTick does nothing, so only onFinish matters, and it
        // runs on the main thread.
        timer = new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                Drawable drawable = avatar_url.getDrawable();
                // If Glide is still loading or failed, the drawable is a placeholder or null. The
                // instanceof test rejects both, and the dialog is closed before returning.
                if (!(drawable instanceof BitmapDrawable)) { // the image has not loaded
                    Toast.makeText(WallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    return;
                }
                Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                // Calls the override below, not the framework method, so the image is scaled to
                // the launcher's desired size.
                setWallpaper(bm);
                //stop the progressDialog
                progressDialog.dismiss();

            }
        }.start();

    }

    /**
     * Overrides Context.setWallpaper(Bitmap) but does not throw IOException. It sets home then
     * lock in two separate tries, so a failure on the first target does not prevent the second.
     */
    @Override
    public void setWallpaper(final Bitmap bitmp) {
        // Both values come from the launcher's hint and can exceed the screen size, for example
        // twice the width for scrolling home screens.
        int width = getWallpaperDesiredMinimumWidth();
        int height = getWallpaperDesiredMinimumHeight();
        try {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
            // The argument order matches the parameter order (height before width) of
            // getResizedBitmap.
            Bitmap resizedBitmap = getResizedBitmap(bitmp, height, width);
            // FLAG_SYSTEM/FLAG_LOCK targeting needs API 24. Below that neither block sets
            // anything, and no message or ad appears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                myWallpaperManager.setBitmap(resizedBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                Toast.makeText(WallpaperActivity.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();

                // The ad is reached only after setBitmap returns for the home screen; an
                // IOException there jumps to the catch and no interstitial is shown.
                switch (Settings.SELECT_ADS){
                    case "ADMOB":
                        AliendroidIntertitial.ShowIntertitialAdmob(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0,
                                Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2,Settings.HIGH_PAYING_KEYWORD3,Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                        break;
                    case "FACEBOOK":
                        AliendroidIntertitial.ShowIntertitialFAN(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                    case "MOPUB":
                        AliendroidIntertitial.ShowIntertitialMopub(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                    case "IRON":
                        AliendroidIntertitial.ShowIntertitialIron(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                    case "APPLOVIN-D":
                        AliendroidIntertitial.ShowIntertitialApplovinDis(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                    case "APPLOVIN-M":
                        AliendroidIntertitial.ShowIntertitialApplovinMax(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                    case "STARTAPP":
                        AliendroidIntertitial.ShowIntertitialSartApp(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                }
            }
        } catch (IOException e) {
            // A failure here only logs the trace; the user sees no toast for the home-screen
            // attempt.
            e.printStackTrace();
        }


        try {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
            // The same bitmap is rescaled a second time, producing a new copy for the lock-screen
            // call.
            Bitmap resizedBitmap = getResizedBitmap(bitmp, height, width);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                myWallpaperManager.setBitmap(resizedBitmap, null, true, WallpaperManager.FLAG_LOCK);
                Toast.makeText(WallpaperActivity.this, "Wallpaper set Lock Screen", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException e) {
            // This toast covers only the lock-screen attempt.
            Toast.makeText(WallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scales each axis on its own, so the aspect ratio changes. Example: a 1080x1920 source with
     * newWidth 2160 and newHeight 1920 gives scaleWidth 2.0 and scaleHeight 1.0, a 2160x1920
     * result. A zero width or height in bm would divide by zero to Infinity.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        // postScale on an identity matrix leaves a pure scale about the origin, so createBitmap's
        // output is exactly source size times scale.
        matrix.postScale(scaleWidth, scaleHeight);
        // filter is false, so enlarging uses nearest-neighbour sampling and looks blocky rather
        // than smoothed.
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }

    /**
     * Same countdown and dialog as wallscreen, but it applies the bitmap at its loaded size,
     * leaving the system to fit it.
     */
    public void originalsize(View view) {
        progressDialog = new ProgressDialog(WallpaperActivity.this);
        progressDialog.setMessage("Loading Progress...");
        progressDialog.show();

        timer = new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            // wallOriginal shows its own error toast and returns early, after which this line
            // still closes the dialog.
            public void onFinish() {
                wallOriginal();

                //stop the progressDialog
                progressDialog.dismiss();

            }
        }.start();
    }

    /**
     * Mirrors setWallpaper without scaling. Home and lock are still tried separately, and the ad
     * follows only a successful home set.
     */
    private void wallOriginal() {
        Drawable drawable = avatar_url.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) { // the image has not loaded
            Toast.makeText(WallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bm = ((BitmapDrawable) drawable).getBitmap();

        try {
            // The application context is used here, while setWallpaper uses the activity; toasts
            // still use the activity.
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                myWallpaperManager.setBitmap(bm, null, true, WallpaperManager.FLAG_SYSTEM);
                Toast.makeText(WallpaperActivity.this, "Wallpaper set Home Screen", Toast.LENGTH_SHORT).show();
                switch (Settings.SELECT_ADS){
                    case "ADMOB":
                        AliendroidIntertitial.ShowIntertitialAdmob(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0,
                                Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2,Settings.HIGH_PAYING_KEYWORD3,Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                        break;
                    case "FACEBOOK":
                        AliendroidIntertitial.ShowIntertitialFAN(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                    case "MOPUB":
                        AliendroidIntertitial.ShowIntertitialMopub(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                    case "IRON":
                        AliendroidIntertitial.ShowIntertitialIron(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                    case "APPLOVIN-D":
                        AliendroidIntertitial.ShowIntertitialApplovinDis(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                    case "APPLOVIN-M":
                        AliendroidIntertitial.ShowIntertitialApplovinMax(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                    case "STARTAPP":
                        AliendroidIntertitial.ShowIntertitialSartApp(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                        break;
                }
            }

        } catch (IOException e) {
            Toast.makeText(WallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }


        try {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The same unscaled bitmap object is reused for the lock screen, since nothing
                // here alters it.
                myWallpaperManager.setBitmap(bm, null, true, WallpaperManager.FLAG_LOCK);
                Toast.makeText(WallpaperActivity.this, "Wallpaper set Lock Screen", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException e) {
            Toast.makeText(WallpaperActivity.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Broadcasts the file's URI to the media scanner so that gallery apps can list the new JPEG
     * without waiting for a full rescan.
     */
    private static void scanFile(Context ctx, Uri uri) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(uri);
        ctx.sendBroadcast(scanFileIntent);
    }

    /**
     * Saves immediately, without the countdown used for wallpapers. It writes what the view draws
     * rather than the drawable's own bitmap.
     */
    public void downloadwall(View view) {
        // Only the drawable's type is checked; the bitmap actually written comes from the drawing
        // cache below.
        if (!(avatar_url.getDrawable() instanceof BitmapDrawable)) { // the image has not loaded
            Toast.makeText(this, "Error saving wallpaper", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cache holds the view as rendered, so the saved image has the view's size and its
        // centerCrop framing, not the source resolution.
        avatar_url.buildDrawingCache();
        Bitmap bm= avatar_url.getDrawingCache();

        // The title is used as the file name, so opening the same wallpaper again overwrites the
        // earlier file.
        File file = new File(dir, WallpaperAdapter.NAME_IMAGE+".jpg");
        try {
            // Opening the stream fails with FileNotFoundException if dir could not be created or
            // writing is not permitted, and then no toast or ad appears.
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The format is still lossy, and any
            // transparency is lost.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // The scan is requested only after close, so the scanner reads a complete file.
            scanFile(this, Uri.fromFile(file));
            Toast.makeText(this, "Saved successfully " + WallpaperAdapter.NAME_IMAGE, Toast.LENGTH_SHORT).show();

            // Like the wallpaper paths, the interstitial is shown only after the file has been
            // written and closed.
            switch (Settings.SELECT_ADS){
                case "ADMOB":
                    AliendroidIntertitial.ShowIntertitialAdmob(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0,
                            Settings.HIGH_PAYING_KEYWORD1,Settings.HIGH_PAYING_KEYWORD2,Settings.HIGH_PAYING_KEYWORD3,Settings.HIGH_PAYING_KEYWORD4,Settings.HIGH_PAYING_KEYWORD5);
                    break;
                case "FACEBOOK":
                    AliendroidIntertitial.ShowIntertitialFAN(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                    break;
                case "MOPUB":
                    AliendroidIntertitial.ShowIntertitialMopub(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                    break;
                case "IRON":
                    AliendroidIntertitial.ShowIntertitialIron(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                    break;
                case "APPLOVIN-D":
                    AliendroidIntertitial.ShowIntertitialApplovinDis(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                    break;
                case "APPLOVIN-M":
                    AliendroidIntertitial.ShowIntertitialApplovinMax(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                    break;
                case "STARTAPP":
                    AliendroidIntertitial.ShowIntertitialSartApp(WallpaperActivity.this,Settings.SELECT_BACKUP_ADS,Settings.MAIN_ADS_INTER,Settings.BACKUP_ADS_INTER,0);
                    break;
            }

        } catch (FileNotFoundException e) {
            // Both failures only print a trace, so a failed save gives the user no message.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}
