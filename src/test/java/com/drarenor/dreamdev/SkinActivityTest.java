/*
 * Tests the skin detail screen: webview2 loads the skin tool URL and webview is given load data
 * with the skin as a CSS url(), with switch1 choosing which one is visible. back and next step
 * through the list with wrap-around, and the viewer in use follows. download and install write the
 * served bytes to files, and when the fetch fails they show a toast and close the dialog.
 */
package com.drarenor.dreamdev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.drarenor.dreamdev.adapter.SkinAdapter;
import com.drarenor.dreamdev.config.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

public class SkinActivityTest extends Loopback {

    SkinActivity openSkin(int position) {
        startMain();
        showsList(SkinAdapter.class, 2);
        return openRow(position, SkinActivity.class);
    }

    String title(SkinActivity skin) {
        return ((TextView) skin.findViewById(R.id.toolbarTextView)).getText().toString();
    }

    static String cssViewer(WebView view) throws Exception {
        // The load data is URL-encoded, so it is decoded before the tests search it for the skin
        // URL.
        return URLDecoder.decode(shadowOf(view).getLastLoadData().data, "utf-8");
    }

    @Test
    public void skinToolShowsIn3DModeAndSwitchSwapsToCssViewer() throws Exception {
        SkinActivity skin = openSkin(0);
        Switch switch1 = skin.findViewById(R.id.switch1);
        WebView css = skin.findViewById(R.id.webview);
        WebView tool = skin.findViewById(R.id.webview2);
        assertEquals(View.VISIBLE, switch1.getVisibility());
        // The tool's URL is the tool prefix followed by the skin's install URL, here Steve's.
        assertEquals(Settings.URL_SKIN_TOOL + url("/steve.png"), tool.getUrl());

        // Unchecking the switch hides the tool and shows the CSS viewer, loaded with the same
        // skin.
        switch1.setChecked(false);
        assertEquals(View.VISIBLE, css.getVisibility());
        assertEquals(View.GONE, tool.getVisibility());
        assertTrue(cssViewer(css).contains("url('" + url("/steve.png") + "')"));

        switch1.setChecked(true);
        assertEquals(View.VISIBLE, tool.getVisibility());
        assertEquals(View.GONE, css.getVisibility());
    }

    @Test
    public void cssViewerOnlyWhen3DModeIsOff() throws Exception {
        // Set before the screen opens, because that is when the mode is read; "0" hides the switch
        // and the tool.
        Settings.MODE_3D_SKIN_VIEW = "0";
        SkinActivity skin = openSkin(1);
        assertEquals(View.GONE, skin.findViewById(R.id.switch1).getVisibility());
        assertEquals(View.GONE, skin.findViewById(R.id.webview2).getVisibility());
        assertTrue(cssViewer(skin.findViewById(R.id.webview)).contains(url("/alex.png")));
    }

    @Test
    public void backAndNextWrapAroundTheListAndTheViewerFollows() throws Exception {
        SkinActivity skin = openSkin(0);
        Switch switch1 = skin.findViewById(R.id.switch1);
        WebView tool = skin.findViewById(R.id.webview2);
        assertEquals("Steve", title(skin));
        skin.back(null);
        assertEquals("Alex", title(skin));
        assertEquals(Settings.URL_SKIN_TOOL + url("/alex.png"), tool.getUrl());
        switch1.setChecked(false);
        skin.next(null);
        assertEquals("Steve", title(skin));
        assertTrue(cssViewer(skin.findViewById(R.id.webview)).contains(url("/steve.png")));
        skin.next(null);
        skin.next(null);
        assertEquals("Steve", title(skin));
        skin.next(null);
        switch1.setChecked(true);
        assertEquals(Settings.URL_SKIN_TOOL + url("/alex.png"), tool.getUrl());
    }

    @Test
    public void downloadSavesTheSkinIntoTheAppFolder() throws Exception {
        SkinActivity skin = openSkin(1);
        skin.download(null);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Save Success to Folder DreamDev", ShadowToast.getTextOfLatestToast());
        // The test expects this download to be the only file in the folder, named with a ".png"
        // ending.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "DreamDev").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertArrayEquals(files.get("/alex.png"), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void installWritesCustomPngForMinecraft() throws Exception {
        SkinActivity skin = openSkin(0);
        skin.install(null);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Install Success skin Steve", ShadowToast.getTextOfLatestToast());
        // install writes the skin as custom.png under games/com.mojang/minecraftpe in the public
        // Documents folder.
        File custom = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "games/com.mojang/minecraftpe/custom.png");
        assertArrayEquals(files.get("/steve.png"), Files.readAllBytes(custom.toPath()));
    }

    @Test
    public void downloadAndInstallThatFailAreToldAndTheDialogCloses() {
        // Removed before the screen opens, so Steve's install URL answers 404.
        files.remove("/steve.png");
        SkinActivity skin = openSkin(0);
        // Both actions run on the same screen; the toast is reset before each so the wait can't
        // match the previous one.
        for (Runnable tap : new Runnable[]{() -> skin.install(null), () -> skin.download(null)}) {
            ShadowToast.reset();
            tap.run();
            until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("please activate internet !! ", ShadowToast.getTextOfLatestToast());
            // The newest dialog must be closed again after the failed fetch.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
