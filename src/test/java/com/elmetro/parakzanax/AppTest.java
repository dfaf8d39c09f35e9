package com.elmetro.parakzanax;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.ApiServer;

/** Starts the backend stand-in on a free port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String ADMIN_EMAIL = "admin@example.com";
    static final String ADMIN_PASSWORD = "admin";
    HttpServer server;

    @Before
    public void startBackend() throws Exception {
        server = ApiServer.start(0, ADMIN_EMAIL, ADMIN_PASSWORD);
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopBackend() {
        server.stop(0);
        System.clearProperty("api.url");
    }

    /** Runs the main looper until the condition holds, as Retrofit's answers arrive on it. */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Registers a user on the backend with the given points and returns its id. */
    static String user(String name, int points) throws Exception {
        ApiService api = RetroClient.getApiService();
        api.reg(name, name + "@example.com", "secret", "").execute();
        String id = api.login(name + "@example.com", "secret").execute().body().getUserid();
        api.user_point_update(id, points).execute();
        return id;
    }

    /** Stores a logged-in user in the preferences, as login does, with the language chosen. */
    static void loggedIn(String userid, String name, int points) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("controllanguage", "1").putBoolean("control", true).putString("userid", userid)
                .putString("name", name).putString("gain_point", "" + points).putString("referans", userid)
                .commit();
    }

    /** The main screen of a logged-in user, once its points have come from the server. */
    static MainActivity launchAs(String userid, String name, int points) throws Exception {
        loggedIn(userid, name, points);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> MainActivity.gain_point == points);
        return activity;
    }
}
