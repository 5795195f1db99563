/*
 * Serves fixed JSON lists and files from an in-memory map over a local HTTP server, points the
 * app's static data URLs at it, and drives MainActivity through Robolectric. A test calls
 * startMain, then showsList to wait for the wanted adapter and lay its rows out, then openRow to
 * click a row and build the detail activity from the intent it sent. The server thread reads files
 * while tests may change it, and startMain and openRow leave the screen they built in main, list
 * and screen for later steps. url only works once startServer has created the server.
 */
package com.drarenor.dreamdev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.dreamdev.config.Settings;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Test helper: a loopback HTTP server in place of the data host, and MainActivity started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class Loopback {

    /**
     * Keyed by request path. A path with no entry gets a 404 with no body, so a test can remove an
     * entry to make that fetch fail.
     */
    final Map<String, byte[]> files = new HashMap<>();
    HttpServer server;
    MainActivity main;
    RecyclerView list;
    ActivityController<? extends Activity> screen;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back from the server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends the 404 with no body; a length of 0 would mean a chunked body
            // of any size.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // Settings fields are static, so they are set again before every test; a test may
        // overwrite them after this to break one list.
        Settings.URL_DATA_SKIN = url("/skins.json");
        Settings.URL_DATA_MAP = url("/maps.json");
        Settings.URL_DATA_WALL = url("/walls.json");
        Settings.MODE_3D_SKIN_VIEW = "1";
        // Names keep their ".png" so tests can check that the list shows them without it.
        serve("/skins.json", "[{'name':'Steve.png','install':'" + url("/steve.png") + "'},"
                + "{'name':'Alex.png','install':'" + url("/alex.png") + "'}]");
        // Parkour has an empty image and download, so only Castle can be downloaded.
        serve("/maps.json", "[{'name':'Castle','category':'Adventure','image':'" + url("/castle.png") + "',"
                + "'download':'" + url("/castle.mcworld") + "','description':'A castle on a hill'},"
                + "{'name':'Parkour','category':'Minigame','image':'','download':'','description':'Jump'}]");
        // Only /sunset.png is put in files below, so Forest's image gets a 404.
        serve("/walls.json", "[{'html_url':'Sunset','avatar_url':'" + url("/sunset.png") + "'},"
                + "{'html_url':'Forest','avatar_url':'" + url("/forest.png") + "'}]");
        files.put("/steve.png", "steve skin".getBytes());
        files.put("/alex.png", "alex skin".getBytes());
        files.put("/castle.mcworld", "castle world".getBytes());
        // A real 40 x 30 PNG, so the image loader can decode the Sunset image.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        files.put("/sunset.png", png.toByteArray());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    void serve(String path, String json) {
        // Single quotes stand in for double quotes to keep the Java literals readable, so served
        // values can't contain an apostrophe.
        files.put(path, json.replace('\'', '"').getBytes());
    }

    MainActivity startMain() {
        // setup takes the activity through create, start and resume, as a launch does.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recyclerView);
        return main;
    }

    /** Runs the main looper until done holds (background threads, Glide, timers). */
    static void until(BooleanSupplier done) {
        // At most 500 rounds of 20 ms of looper time plus 10 ms of real sleep, so background
        // threads get real time to finish, giving roughly 5 s of wall time and 10 s of looper
        // time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Waits for the list of that adapter type to show count rows, and lays them out. */
    void showsList(Class<? extends RecyclerView.Adapter> type, int count) {
        // Both the adapter type and the count are checked because the same RecyclerView switches
        // adapters between lists.
        until(() -> type.isInstance(list.getAdapter()) && list.getAdapter().getItemCount() == count);
        // Without measure and layout the RecyclerView creates no view holders, and row would find
        // none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so this
        // throws if showsList hasn't run.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a row of the shown list and starts the detail screen from the intent it sent. */
    <T extends Activity> T openRow(int position, Class<T> detail) {
        row(position).performClick();
        // getNextStartedActivity takes the intent off the queue, so each click can be checked only
        // once.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(detail.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("position", -1));
        // Built from the sent intent so its extras, such as position, reach the detail screen. The
        // controller is kept in screen so a test can drive its lifecycle.
        ActivityController<T> controller = Robolectric.buildActivity(detail, intent).setup();
        screen = controller;
        return controller.get();
    }
}
