/*
 * Checks the three lists of the main screen as served by Loopback, the search box narrowing each
 * one, and the toast shown when a list can't be fetched.
 */
package com.drarenor.dreamdev;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.drarenor.dreamdev.adapter.MapsAdapter;
import com.drarenor.dreamdev.adapter.SkinAdapter;
import com.drarenor.dreamdev.adapter.WallpaperAdapter;
import com.drarenor.dreamdev.config.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends Loopback {

    /**
     * Reads the text of one view inside a laid-out row, so showsList must have run first.
     */
    String title(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void startListsSkinsWithoutPngAndOpensOne() {
        startMain();
        showsList(SkinAdapter.class, 2);
        // The served name "Steve.png" is shown without its extension.
        assertEquals("Steve", title(0, R.id.txt_title));
        assertEquals("Alex", title(1, R.id.txt_title));
        openRow(1, SkinActivity.class);
    }

    @Test
    public void mapsButtonListsMapsAndOpensOne() {
        startMain().findViewById(R.id.maps).performClick();
        showsList(MapsAdapter.class, 2);
        assertEquals("Castle", title(0, R.id.txt_title));
        // The txt_cat view of a map row shows the map's category.
        assertEquals("Minigame", title(1, R.id.txt_cat));
        openRow(1, MapActivity.class);
    }

    @Test
    public void wallpapersButtonListsWallpapersAndOpensOne() {
        startMain().findViewById(R.id.wallpapers).performClick();
        showsList(WallpaperAdapter.class, 2);
        assertEquals("Forest", title(1, R.id.username));
        openRow(1, WallpaperActivity.class);
    }

    @Test
    public void searchWithCapitalsNarrowsEachList() {
        startMain();
        showsList(SkinAdapter.class, 2);
        ((EditText) main.findViewById(R.id.search)).setText("Ale");
        // Filtering may not be immediate, so the test waits for the count. "Ale" matches only
        // Alex.
        until(() -> list.getAdapter().getItemCount() == 1);
        // The filtered list is static on the adapter and keeps the full served name, extension
        // included.
        assertEquals("Alex.png", SkinAdapter.mFilteredList.get(0).getName());

        main.findViewById(R.id.maps).performClick();
        showsList(MapsAdapter.class, 2);
        ((EditText) main.findViewById(R.id.search)).setText("Mini");
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Parkour", MapsAdapter.mFilteredList.get(0).getName());
    }

    @Test
    public void listThatCannotBeFetchedIsToldAndScreenStaysUsable() {
        // One URL gives a 404 and the other can't be parsed as a link, yet both must end in the
        // same toast.
        Settings.URL_DATA_SKIN = url("/missing.json");
        Settings.URL_DATA_WALL = "not a link";
        startMain();
        until(() -> "please activate internet !! ".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the last toast so the next wait can't pass on the one from the skins list.
        ShadowToast.reset();
        main.findViewById(R.id.wallpapers).performClick();
        until(() -> "please activate internet !! ".equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.maps).performClick();
        // The maps list, whose URL was left working, still loads after both failures.
        showsList(MapsAdapter.class, 2);
    }
}
