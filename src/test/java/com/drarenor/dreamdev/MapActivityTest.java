/*
 * Opens a map's detail screen through the main list and checks its texts and that download saves
 * the served world file.
 */
package com.drarenor.dreamdev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.TextView;

import com.drarenor.dreamdev.adapter.MapsAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class MapActivityTest extends Loopback {

    MapActivity openMap(int position) {
        startMain().findViewById(R.id.maps).performClick();
        showsList(MapsAdapter.class, 2);
        // openRow also checks that the intent names MapActivity and carries this position.
        return openRow(position, MapActivity.class);
    }

    String text(MapActivity map, int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    @Test
    public void rowClickShowsThatMap() {
        MapActivity map = openMap(1);
        assertEquals("Parkour", text(map, R.id.toolbarTextView));
        assertEquals("Minigame", text(map, R.id.txt_cat));
        assertEquals("Jump", text(map, R.id.txt_des));
    }

    @Test
    public void downloadSavesTheMapFileIntoTheAppFolder() throws Exception {
        MapActivity map = openMap(0);
        // The button handler takes a View, which this path doesn't need, so null is passed.
        map.download(null);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Save Success to Folder DreamDev", ShadowToast.getTextOfLatestToast());
        // The file is named after the map name plus ".mcworld", in DreamDev under the public
        // Documents folder.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "DreamDev/Castle.mcworld");
        assertArrayEquals(files.get("/castle.mcworld"), Files.readAllBytes(saved.toPath()));
    }
}
