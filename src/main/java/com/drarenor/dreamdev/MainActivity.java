/*
 * Loads skins, maps or wallpapers as a JSON array from an address in Settings and shows them in a
 * RecyclerView, with a search box that filters the list on screen. onCreate wires the search box
 * and loads skins. The skins, maps and wallpapers handlers each call loadList with a type code.
 * loadList fetches and parses on a worker thread, then on the UI thread builds the matching
 * adapter and stores its Filter in the shared filter field, which the search box reads.
 */
package com.drarenor.dreamdev;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.dreamdev.adapter.MapsAdapter;
import com.drarenor.dreamdev.adapter.SkinAdapter;
import com.drarenor.dreamdev.adapter.WallpaperAdapter;
import com.drarenor.dreamdev.config.Settings;
import com.drarenor.dreamdev.model.Maps;
import com.drarenor.dreamdev.model.Skin;
import com.drarenor.dreamdev.model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Scanner;

public class MainActivity extends AppCompatActivity {

    /**
     * Passed to setReadTimeout in loadList, in milliseconds; the 30000 below is passed to
     * setConnectTimeout.
     */
    private final int TIMEOUT_CONNECTION = 15000;
    private final int TIMEOUT_SOCKET = 30000;
    RecyclerView recyclerView;
    /**
     * Filter of the adapter set most recently. It is null until the first load succeeds, and each
     * successful load replaces it.
     */
    Filter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (filter != null) {
                    // Runs with the whole current text on each change, against whichever list is
                    // on screen.
                    filter.filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The View argument is unused, so null is passed for the first load.
        skins(null);
    }

    /**
     * Takes a View only to fit the click-handler signature; the argument is ignored.
     */
    public void skins(View view) {
        loadList(Settings.URL_DATA_SKIN, 0);
    }

    public void maps(View view) {
        loadList(Settings.URL_DATA_MAP, 1);
    }

    public void wallpapers(View view) {
        loadList(Settings.URL_DATA_WALL, 2);
    }

    // type: 0 skins, 1 maps, 2 wallpapers
    private void loadList(final String link, final int type) {
        // Network access must stay off the main thread, so fetching and parsing run here and only
        // finished lists go to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All three lists are created, but only the one matching type gets filled.
                final ArrayList<Skin> skins = new ArrayList<>();
                final ArrayList<Maps> maps = new ArrayList<>();
                final ArrayList<Wallpaper> walls = new ArrayList<>();
                try {
                    URLConnection conection = new URL(link).openConnection();
                    conection.setReadTimeout(TIMEOUT_CONNECTION);
                    conection.setConnectTimeout(TIMEOUT_SOCKET);
                    // The "\\A" delimiter makes next() return the whole body as one token. An
                    // empty body gives "", which JSONArray rejects with a JSONException that the
                    // catch below handles.
                    Scanner scanner = new Scanner(conection.getInputStream(), "UTF-8").useDelimiter("\\A");
                    JSONArray array = new JSONArray(scanner.hasNext() ? scanner.next() : "");
                    scanner.close();
                    // If any entry lacks a key, getString throws, and the whole list is dropped,
                    // not just that entry.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        // Any type other than 0 or 1 is parsed as wallpapers.
                        if (type == 0) {
                            skins.add(new Skin(o.getString("name"), o.getString("install")));
                        } else if (type == 1) {
                            maps.add(new Maps(o.getString("name"), o.getString("category"), o.getString("image"),
                                    o.getString("download"), o.getString("description")));
                        } else {
                            walls.add(new Wallpaper(o.getString("html_url"), o.getString("avatar_url")));
                        }
                    }
                } catch (Exception exception) {
                    // Every failure, network or JSON, shows this same message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Returning here leaves the previous adapter and filter in place rather than
                    // showing a partial list.
                    return;
                }
                // The adapter and filter are swapped on the UI thread, the same thread the search
                // box's listener runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 0) {
                            SkinAdapter adapter = new SkinAdapter(skins, MainActivity.this);
                            filter = adapter.getFilter();
                            recyclerView.setAdapter(adapter);
                        } else if (type == 1) {
                            MapsAdapter adapter = new MapsAdapter(maps, MainActivity.this);
                            filter = adapter.getFilter();
                            recyclerView.setAdapter(adapter);
                        } else {
                            WallpaperAdapter adapter = new WallpaperAdapter(walls, MainActivity.this);
                            filter = adapter.getFilter();
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
            }
        }).start();
    }
}
