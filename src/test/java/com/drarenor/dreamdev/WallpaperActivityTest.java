/*
 * Tests the wallpaper detail screen with real bitmaps: openWallpaper opens Sunset and waits until
 * its image is loaded into imgwall, keeping that bitmap in shown. wallscreen sets the home and
 * lock wallpapers scaled to the desired size, originalsize sets them at the image's own size, and
 * downloadwall saves a JPEG under Documents/Test. Forest, whose image is never served, checks the
 * error toasts, and the last test leaves the screen during the countdown.
 */
package com.drarenor.dreamdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarenor.dreamdev.adapter.WallpaperAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Native graphics give bitmaps real pixels and let BitmapFactory read the saved file's type and
 * size.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest extends Loopback {

    /**
     * The bitmap imgwall showed once loaded, which originalsize must set unscaled.
     */
    Bitmap shown;

    /** The host's wallpaper service answers 0 for the desired size: this one keeps what is suggested, as a device does. */
    @Implements(WallpaperManager.class)
    public static class DesiredSize extends ShadowWallpaperManager {
        /**
         * Static so that whichever shadow instance serves a call sees the size last suggested;
         * only the test that installs this shadow reads it.
         */
        static int width, height;

        @Implementation
        protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
            width = minimumWidth;
            height = minimumHeight;
        }

        @Implementation
        protected int getDesiredMinimumWidth() {
            return width;
        }

        @Implementation
        protected int getDesiredMinimumHeight() {
            return height;
        }
    }

    WallpaperActivity openWallpaper() {
        startMain().findViewById(R.id.wallpapers).performClick();
        showsList(WallpaperAdapter.class, 2);
        WallpaperActivity wall = openRow(0, WallpaperActivity.class);
        ImageView image = wall.findViewById(R.id.imgwall);
        // The drawable is not a BitmapDrawable until the loaded image arrives, so the wait ends on
        // that.
        until(() -> image.getDrawable() instanceof BitmapDrawable);
        shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return wall;
    }

    Bitmap wallpaper(int which) {
        // Gives the bitmap set for that flag, or null if none was set.
        return shadowOf(WallpaperManager.getInstance(main)).getBitmap(which);
    }

    @Test
    public void opensWithTheNameAndTheServedImage() {
        WallpaperActivity wall = openWallpaper();
        assertEquals("Sunset", ((TextView) wall.findViewById(R.id.toolbarTextView)).getText().toString());
    }

    @Test
    @Config(shadows = DesiredSize.class)
    public void wallscreenSetsHomeAndLockStretchedToTheDesiredSize() {
        WallpaperActivity wall = openWallpaper();
        // Suggested before wallscreen runs, so both wallpapers are expected scaled to 300 x 500
        // rather than the 40 x 30 image.
        WallpaperManager.getInstance(wall).suggestDesiredDimensions(300, 500);
        wall.wallscreen(null);
        // Waits for the lock wallpaper, then checks both home and lock.
        until(() -> wallpaper(WallpaperManager.FLAG_LOCK) != null);
        for (int which : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            assertEquals(300, wallpaper(which).getWidth());
            assertEquals(500, wallpaper(which).getHeight());
        }
        assertEquals("Wallpaper set Lock Screen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void originalsizeSetsHomeAndLockAsTheImageIs() {
        WallpaperActivity wall = openWallpaper();
        wall.originalsize(null);
        until(() -> wallpaper(WallpaperManager.FLAG_LOCK) != null);
        for (int which : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            assertEquals(shown.getWidth(), wallpaper(which).getWidth());
            assertEquals(shown.getHeight(), wallpaper(which).getHeight());
        }
        assertEquals("Wallpaper set Lock Screen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadwallSavesAJpegOfTheShownImage() throws Exception {
        WallpaperActivity wall = openWallpaper();
        wall.downloadwall(null);
        // No wait is needed: the toast must already be there when downloadwall returns.
        assertEquals("Saved successfully Sunset", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Test/Sunset.jpg");
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // The options are filled in while decoding, giving the file's type and width.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, jpeg);
        assertEquals("image/jpeg", jpeg.outMimeType);
        // The saved width must match the ImageView's width, not the served image's 40 px.
        assertEquals(wall.findViewById(R.id.imgwall).getWidth(), jpeg.outWidth);
    }

    @Test
    public void imageThatDidNotLoadIsToldAndNothingIsSetOrSaved() {
        startMain().findViewById(R.id.wallpapers).performClick();
        showsList(WallpaperAdapter.class, 2);
        // Row 1 is Forest, whose image URL answers 404, so nothing loads into imgwall.
        WallpaperActivity wall = openRow(1, WallpaperActivity.class);
        wall.wallscreen(null);
        until(() -> "Error setting wallpaper".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        wall.originalsize(null);
        until(() -> "Error setting wallpaper".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed action set a home wallpaper.
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        wall.downloadwall(null);
        assertEquals("Error saving wallpaper", ShadowToast.getTextOfLatestToast());
        // The failed save must leave no Forest.jpg behind.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Test/Forest.jpg").exists());
    }

    @Test
    public void leavingDuringTheCountdownClosesTheDialogAndDoesNothingMore() {
        WallpaperActivity wall = openWallpaper();
        wall.wallscreen(null);
        // screen is the controller from openRow; the screen is destroyed while the countdown runs.
        screen.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Four seconds of looper time run past the countdown, after which no wallpaper and no
        // toast may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(wallpaper(WallpaperManager.FLAG_SYSTEM));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
