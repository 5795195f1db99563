/*
 * Shows one skin from SkinAdapter.mFilteredList, chosen by the index in position, and lets the
 * user step through the list, preview the skin, save a copy or install it. onCreate resolves the
 * index, creates two folders on external storage, sets the title, configures two WebViews and
 * picks a viewer by Settings.MODE_3D_SKIN_VIEW. mWebView renders an inline HTML page that uses the
 * skin image as a background, while mWebView2 loads Settings.URL_SKIN_TOOL followed by the skin
 * link. switchListener swaps between the two viewers, and back and next reuse it to reload
 * whichever one is visible. download and install stream the image into a file on a worker thread,
 * then, on the UI thread, dismiss a progress dialog, ask the media scanner to index the file and
 * show an interstitial chosen by Settings.SELECT_ADS.
 */
package com.drarenor.dreamdev;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;
import com.drarenor.dreamdev.adapter.SkinAdapter;
import com.drarenor.dreamdev.config.Settings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Random;

public class SkinActivity extends AppCompatActivity {

    public static FrameLayout mainLayout;
    /**
     * dirInstall receives the installed skin as custom.png and dirDown receives saved copies;
     * onCreate sets both and creates them if missing before any download can run.
     */
    File root, dirInstall, dirDown;
    TextView txt_title;
    /**
     * Progress Dialog type (0 - for Horizontal progress bar)
     */
    public static final int progress_bar_type = 0;
    /**
     * Milliseconds; both download threads pass this to setReadTimeout.
     */
    private final int TIMEOUT_CONNECTION = 15000;
    /**
     * Milliseconds; both download threads pass this to setConnectTimeout.
     */
    private final int TIMEOUT_SOCKET = 30000;
    private ProgressDialog pDialog;
    /**
     * Index into SkinAdapter.mFilteredList for the skin on screen; back and next wrap it so it
     * stays between 0 and size minus 1.
     */
    private int position = 0;
    /**
     * Static, so the worker thread's success callback in installFile reads the name last set by
     * onCreate, back or next.
     */
    public static String title;
    private long total = 0;
    private WebView mWebView;
    private WebView mWebView2;
    /**
     * Kept as a field so back and next can call it directly to reload the visible viewer, not only
     * when the switch toggles.
     */
    private CompoundButton.OnCheckedChangeListener switchListener;

    @Override
    public void onSaveInstanceState(Bundle saveInsBundleState) {
        super.onSaveInstanceState(saveInsBundleState);
        saveInsBundleState.putInt("position", position);
    }

    @Override
    protected void onCreate(Bundle saveInsBundleState) {

        super.onCreate(saveInsBundleState);
        setContentView(R.layout.activity_skin);
        // Intent extras win over the saved state; 1 is the fallback when neither exists, so a list
        // with a single entry fails at the first get(position).
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("position");
        } else if (saveInsBundleState != null) {
            position = saveInsBundleState.getInt("position");
        } else {
            position = 1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = Environment.getExternalStorageDirectory();
        }

        // On API 30 and above the install folder goes under the public Documents directory; on
        // older versions it goes under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dirInstall = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/games/com.mojang/minecraftpe/");
        } else {
            dirInstall = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftpe/");
        }

        // mkdirs also creates every missing parent, so the whole games path is built in one call;
        // its result is not checked.
        if (!dirInstall.exists()) {
            dirInstall.mkdirs();
        }
        // Same split as dirInstall: on API 30 and above, Documents/<app name>; otherwise <storage
        // root>/<app name>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dirDown = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
        } else {
            dirDown = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }

        if (!dirDown.exists()) {
            dirDown.mkdirs();
        }


        txt_title = findViewById(R.id.toolbarTextView);
        // Requires position to be a valid index into a non-empty mFilteredList, or get throws
        // IndexOutOfBoundsException. The replacements strip an image extension, for example "Red
        // Knight.png" becomes "Red Knight"; they match anywhere in the name, not only at the end.
        title = SkinAdapter.mFilteredList.get(position).getName();
        title = title.replace(".jpg", "");
        title = title.replace(".jpeg", "");
        title = title.replace(".png", "");
        title = title.replace(".webp", "");
        txt_title.setText(title);

        Switch skinViewSwitch = findViewById(R.id.switch1);
        // Both WebViews get the same setup: JavaScript for the page scripts, a transparent
        // background so the layout shows through, pinch zoom without the on-screen buttons, and
        // file access.
        mWebView2 = findViewById(R.id.webview2);
        // MyBrowser keeps link clicks inside the WebView, and ChromeClient handles full-screen
        // custom views.
        mWebView2.setWebViewClient(new MyBrowser());
        mWebView2.setWebChromeClient(new ChromeClient());
        WebSettings webSettings2 = mWebView2.getSettings();
        webSettings2.setJavaScriptEnabled(true);
        mWebView2.setBackgroundColor(Color.TRANSPARENT);
        mWebView2.getSettings().setBuiltInZoomControls(true);
        mWebView2.getSettings().setDisplayZoomControls(false);
        webSettings2.setAllowFileAccess(true);
        webSettings2.setAppCacheEnabled(true);

        mWebView = findViewById(R.id.webview);
        mWebView.setWebViewClient(new MyBrowser());
        mWebView.setWebChromeClient(new ChromeClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);


        // The install link is the skin image URL; it feeds both viewers and both file writers.
        String detailskin = (SkinAdapter.mFilteredList.get(position).getInstall());
        // Mode "0" shows only the inline CSS viewer and hides the switch. Any other value shows
        // the switch and starts with the remote tool in mWebView2.
        if (Settings.MODE_3D_SKIN_VIEW.equals("0")) {
            try {
                mWebView.setVisibility(View.VISIBLE);
                mWebView2.setVisibility(View.GONE);
                // These locals shadow the static title field, so the toolbar title is not changed
                // here.
                String title = "Minecraft 3D and 2D Skin Viewer in pure CSS";
                String author = "Alex Sample";
                String url = "https://skins.example/uploads/demo/skinmincraft/view.css";
                String highlightLibUrl = "https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js";
                String highlightLibCssUrl = "https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css";
                // The page head sets a fixed viewport, links the skin viewer stylesheet and the
                // highlighting stylesheet, and loads the highlighting script from a CDN.
                String data = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" +
                        title + "</title><meta name=\"author\" content=\"" + author + "\">" +
                        "<meta name=\"viewport\" content=\"width=device-width, "
                        + "height=device-height, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>"
                        + "<link rel=\"stylesheet\" href=\"" + url + "\">" +
                        "<link rel=\"stylesheet\" href=\"" + highlightLibCssUrl + "\">" +
                        "<script src=\"" + highlightLibUrl + "\"></script>" +
                        "<script>hljs.initHighlightingOnLoad();</script>" +
                        "<style>body { max-width: ;margin: 0 auto;}</style></head><body>";
                // The skin link is placed inside a CSS url('...'), so every element under
                // #skin-viewer gets the skin image as its background. The player markup gives the
                // head, body, two arms and two legs six faces each, plus an accessory set of six,
                // for the linked stylesheet to style.
                data = data + "<style>#skin-viewer *{ background-image: url('" + SkinAdapter.mFilteredList.get(position).getInstall() + "'); }</style>" +
                        "<div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\"><div class=\"player\"><div class=\"head\" ><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"body\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div></div></div></body></html>";
                // URLEncoder encodes spaces as '+', which loadData would keep as literal plus
                // signs, so each '+' is swapped for %20. A real '+' in the markup was already
                // encoded as %2B, so only spaces are affected.
                mWebView.loadData(URLEncoder.encode(data, "utf-8").
                        replaceAll("\\+", "%20"), "text/html", "utf-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("webview", "", e);
            }
            skinViewSwitch.setVisibility(View.GONE);
        } else {
            skinViewSwitch.setVisibility(View.VISIBLE);
            // The skin link is appended without encoding, so Settings.URL_SKIN_TOOL must end where
            // a raw URL can follow.
            mWebView2.loadUrl(Settings.URL_SKIN_TOOL + detailskin);
        }
        // The buttonView argument is never read, which lets back and next call this with null.
        switchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked: reload the remote tool for the current position and show it. Unchecked:
                // rebuild the inline page, the same as mode "0" in onCreate.
                if (isChecked) {
                    // Reads position at call time, not at creation, so after back or next it loads
                    // the new skin.
                    mWebView2.loadUrl(Settings.URL_SKIN_TOOL + SkinAdapter.mFilteredList.get(position).getInstall());
                    mWebView2.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);

                } else {
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView2.setVisibility(View.GONE);
                    try {
                        String title = "Minecraft 3D and 2D Skin Viewer in pure CSS";
                        String author = "Alex Sample";
                        String url = "https://skins.example/uploads/demo/skinmincraft/view.css";
                        String highlightLibUrl = "https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/highlight.min.js";
                        String highlightLibCssUrl = "https://cdnjs.cloudflare.com/ajax/libs/highlight.js/9.12.0/styles/default.min.css";
                        String data = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" +
                                title + "</title><meta name=\"author\" content=\"" + author + "\">" +
                                "<meta name=\"viewport\" content=\"width=device-width, "
                                + "height=device-height, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>"
                                + "<link rel=\"stylesheet\" href=\"" + url + "\">" +
                                "<link rel=\"stylesheet\" href=\"" + highlightLibCssUrl + "\">" +
                                "<script src=\"" + highlightLibUrl + "\"></script>" +
                                "<script>hljs.initHighlightingOnLoad();</script>" +
                                "<style>body { max-width: ;margin: 0 auto;}</style></head><body>";
                        // Same page as built in onCreate, rebuilt with the current entry's link.
                        data = data + "<style>#skin-viewer *{ background-image: url('" + SkinAdapter.mFilteredList.get(position).getInstall() + "'); }</style>" +
                                "<div id=\"skin-viewer\" class=\"mc-skin-viewer-11x spin\"><div class=\"player\"><div class=\"head\" ><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"body\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-arm\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"left-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div><div class=\"right-leg\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div><div class=\"accessory\"><div class=\"top\"></div><div class=\"left\"></div><div class=\"front\"></div><div class=\"right\"></div><div class=\"back\"></div><div class=\"bottom\"></div></div></div></div></div></body></html>";
                        mWebView.loadData(URLEncoder.encode(data, "utf-8").
                                replaceAll("\\+", "%20"), "text/html", "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        Log.e("webview", "", e);
                    }
                }
            }
        };
        skinViewSwitch.setOnCheckedChangeListener(switchListener);


        // The provider string in Settings.SELECT_ADS picks which banner call fills layAds; an
        // unknown value leaves the slot empty. Each call also gets the backup provider and both
        // banner unit ids.
        RelativeLayout layout = findViewById(R.id.layAds);
        switch (Settings.SELECT_ADS) {
            case "IRON":
                AliendroidBanner.SmallBannerIron(SkinActivity.this, layout, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                break;
            case "ADMOB":
                AliendroidBanner.SmallBannerAdmob(SkinActivity.this, layout, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER, Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4, Settings.HIGH_PAYING_KEYWORD5);
                break;
            case "MOPUB":
                AliendroidBanner.SmallBannerMopub(SkinActivity.this, layout, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK":
                AliendroidBanner.SmallBannerFAN(SkinActivity.this, layout, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                break;
            case "STARTAPP":
                AliendroidBanner.SmallBannerStartApp(SkinActivity.this, layout, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
                AliendroidBanner.SmallBannerApplovinMax(SkinActivity.this, layout, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(SkinActivity.this, layout, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_BANNER, Settings.BACKUP_ADS_BANNER);
                break;
            default:
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Load Data " + getString(R.string.app_name));
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(true);
                pDialog.show();
                return pDialog;
            default:
                return null;
        }
    }

    /**
     * Steps one entry back with wrap-around, updates the title and reloads the visible viewer.
     * Example: with 5 entries and position 0, it decrements to -1, and (-1 + 5) % 5 gives 4.
     */
    public void back(View view) {
        position--;
        // Adding the size before the modulo keeps the result non-negative, because Java's % keeps
        // the sign of the left operand.
        position = (position + SkinAdapter.mFilteredList.size()) % SkinAdapter.mFilteredList.size();
        title = SkinAdapter.mFilteredList.get(position).getName();
        title = title.replace(".jpg", "");
        title = title.replace(".jpeg", "");
        title = title.replace(".png", "");
        title = title.replace(".webp", "");
        txt_title.setText(title);
        // When mWebView2 is hidden, as it always is in mode "0", false is passed, so the inline
        // CSS page is rebuilt.
        switchListener.onCheckedChanged(null, mWebView2.getVisibility() == View.VISIBLE); // the shown viewer loads this skin
    }

    /**
     * Steps one entry forward with wrap-around. Example: with 5 entries and position 4, the
     * increment gives 5, and 5 % 5 gives 0.
     */
    public void next(View view) {
        position++;
        position = (position) % SkinAdapter.mFilteredList.size();
        title = SkinAdapter.mFilteredList.get(position).getName();
        title = title.replace(".jpg", "");
        title = title.replace(".jpeg", "");
        title = title.replace(".png", "");
        title = title.replace(".webp", "");
        txt_title.setText(title);
        switchListener.onCheckedChanged(null, mWebView2.getVisibility() == View.VISIBLE); // the shown viewer loads this skin
    }

    /**
     * Saves the current skin under dirDown and leaves the installed skin alone.
     */
    public void download(View view) {
        Random random = new Random();
        // A random value from 0 to 999 is appended to the name, so repeated saves of one skin
        // usually get different file names; if the value repeats, the existing file is
        // overwritten.
        int value = random.nextInt(1000);
        // The leading "/" is needed because saveFile joins dirDown and the name by plain string
        // concatenation.
        saveFile(SkinAdapter.mFilteredList.get(position).getInstall(), "/" + SkinAdapter.mFilteredList.get(position).getName() + value + ".png");
    }

    public void install(View view) {
        installFile(SkinAdapter.mFilteredList.get(position).getInstall());
    }

    /**
     * The dialog is shown on the UI thread before the worker starts, and every path out of the
     * worker dismisses it through runOnUiThread. Network I/O must stay off the main thread, where
     * Android throws NetworkOnMainThreadException.
     */
    private void installFile(final String download_link) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Install Skin...");
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(download_link);
                    URLConnection conection = url.openConnection();
                    conection.setReadTimeout(TIMEOUT_CONNECTION);
                    conection.setConnectTimeout(TIMEOUT_SOCKET);
                    InputStream is = conection.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(is, 1024 * 5);
                    // Always writes the same file, custom.png, so each install replaces the
                    // previous one.
                    FileOutputStream fos = new FileOutputStream(dirInstall + "/custom.png");
                    // Copies in 5 KB chunks until read returns -1 at end of stream, writing only
                    // the bytes actually read in each pass.
                    byte[] byteArr = new byte[1024 * 5];
                    int lenght = 0;
                    while ((lenght = bis.read(byteArr)) != -1) {
                        fos.write(byteArr, 0, lenght);
                    }
                    fos.flush();
                    fos.close();
                    bis.close();
                    // Toasts, the media scan and ads touch the UI, so they are posted back to the
                    // main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // Uses the static title, which holds the current entry's name without
                            // its extension.
                            Toast.makeText(SkinActivity.this, "Install Success skin " + title, Toast.LENGTH_LONG).show();
                            refreshAndroidGallery(Uri.fromFile(new File(dirInstall + "/custom.png")));
                            // Same provider switch as the banner, but for an interstitial; the
                            // trailing 0 is passed through to the library unchanged.
                            switch (Settings.SELECT_ADS) {
                                case "IRON":
                                    AliendroidIntertitial.ShowIntertitialIron(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                case "ADMOB":
                                    AliendroidIntertitial.ShowIntertitialAdmob(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0, Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4, Settings.HIGH_PAYING_KEYWORD5);
                                    break;
                                case "MOPUB":
                                    AliendroidIntertitial.ShowIntertitialMopub(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                case "FACEBOOK":
                                    AliendroidIntertitial.ShowIntertitialFAN(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                case "STARTAPP":
                                    AliendroidIntertitial.ShowIntertitialSartApp(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                case "APPLOVIN-M":
                                    AliendroidIntertitial.ShowIntertitialApplovinMax(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                case "APPLOVIN-D":
                                    AliendroidIntertitial.ShowIntertitialApplovinDis(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } catch (Exception exception) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(SkinActivity.this, "please activate internet !! ", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Same flow as installFile, but the target is dirDown plus name and the success toast names
     * the app folder.
     */
    private void saveFile(final String download_link, final String name) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Download Skin...");
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(download_link);
                    URLConnection conection = url.openConnection();
                    conection.setReadTimeout(TIMEOUT_CONNECTION);
                    conection.setConnectTimeout(TIMEOUT_SOCKET);
                    InputStream is = conection.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(is, 1024 * 5);
                    // Concatenation, not new File(parent, child), so name must start with a
                    // separator.
                    FileOutputStream fos = new FileOutputStream(dirDown + name);
                    byte[] byteArr = new byte[1024 * 5];
                    int lenght = 0;
                    while ((lenght = bis.read(byteArr)) != -1) {
                        fos.write(byteArr, 0, lenght);
                    }
                    fos.flush();
                    fos.close();
                    bis.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(SkinActivity.this, "Save Success to Folder " + getString(R.string.app_name), Toast.LENGTH_LONG).show();
                            // Scans the same path that was just written, so the saved image can
                            // appear in gallery apps.
                            refreshAndroidGallery(Uri.fromFile(new File(dirDown + name)));
                            switch (Settings.SELECT_ADS) {
                                case "IRON":
                                    AliendroidIntertitial.ShowIntertitialIron(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                case "ADMOB":
                                    AliendroidIntertitial.ShowIntertitialAdmob(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0, Settings.HIGH_PAYING_KEYWORD1, Settings.HIGH_PAYING_KEYWORD2, Settings.HIGH_PAYING_KEYWORD3, Settings.HIGH_PAYING_KEYWORD4, Settings.HIGH_PAYING_KEYWORD5);
                                    break;
                                case "MOPUB":
                                    AliendroidIntertitial.ShowIntertitialMopub(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                case "FACEBOOK":
                                    AliendroidIntertitial.ShowIntertitialFAN(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                case "STARTAPP":
                                    AliendroidIntertitial.ShowIntertitialSartApp(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                case "APPLOVIN-M":
                                    AliendroidIntertitial.ShowIntertitialApplovinMax(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                case "APPLOVIN-D":
                                    AliendroidIntertitial.ShowIntertitialApplovinDis(SkinActivity.this, Settings.SELECT_BACKUP_ADS, Settings.MAIN_ADS_INTER, Settings.BACKUP_ADS_INTER, 0);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } catch (Exception exception) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(SkinActivity.this, "please activate internet !! ", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the file URI so the media scanner indexes
     * that one file.
     */
    public void refreshAndroidGallery(Uri fileUri) {
        Intent refreshGallery = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        refreshGallery.setData(fileUri);
        sendBroadcast(refreshGallery);
    }


    // Prevent open app external browser
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * This overload takes the legacy error code, description and failing URL; it shows a toast
         * and blanks the page so no error page stays visible.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(SkinActivity.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }
    }


    /**
     * Implements the custom-view callbacks, which let web content, such as a video, take over the
     * whole window.
     */
    private class ChromeClient extends WebChromeClient {
        /**
         * Non-null only while a custom view is attached to the decor view.
         */
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalSystemUiVisibility;
        private int mOriginalOrientation;

        ChromeClient() {
        }

        /**
         * With no custom view showing it returns null, letting the WebView use its default poster;
         * otherwise it decodes R.drawable.video_poster.
         */
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.video_poster);
        }

        /**
         * Undoes onShowCustomView in reverse order: it detaches the view, restores the saved
         * system UI flags and orientation, then tells WebView the view is gone. It depends on
         * onShowCustomView having stored the callback first.
         */
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        /**
         * If a custom view is already up, this call only hides it and returns; the new view is not
         * shown.
         */
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // The current UI flags and orientation are saved before anything changes, so
            // onHideCustomView can restore them exactly.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Stable layout flags, hidden navigation and status bars, and immersive mode make the
            // custom view fill the screen until it is hidden.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

}
