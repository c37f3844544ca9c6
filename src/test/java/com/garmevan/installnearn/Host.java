package com.garmevan.installnearn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.AppData;
import unnamed.OffersFragment;

/**
 * The host's part for the start and the tests: the backend stand-in on this machine, and a phone
 * with a device id, a SIM operator and a Gmail account.
 */
final class Host {
    static final String DEVICE_ID = "356938035643809";
    static final String ACCOUNT = "tester@gmail.com";
    private static BackendServer backend;

    static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            // As on Android, URL.getContent() gives the body's stream whatever its type; the
            // JVM's own handlers would turn an image into an AWT image producer.
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
            backend = new BackendServer(Paths.get("stubs/backend/data").toAbsolutePath(), 80);
            backend.start();
        }
        return backend;
    }

    static void phone(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId(DEVICE_ID);
        shadowOf(telephony).setSimOperatorName("SampleTel");
        shadowOf(AccountManager.get(app)).addAccount(new Account(ACCOUNT, "com.google"));
    }

    /**
     * A phone with a network and the backend: launches MainActivity as its launcher does and
     * waits until the offers have loaded. The app's static state starts as on a new process.
     */
    static MainActivity startMain() throws Exception {
        backend();
        phone(RuntimeEnvironment.getApplication());
        AppData.offerList = null;
        AppData.currentBalance = "0";
        OffersFragment.loadTask = null;
        MainActivity.userLeftApp = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> AppData.offerList != null);
        return activity;
    }

    static void noNetwork(Application app) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The push service that a phone with Google's services has. */
    static void pushService(Application app) {
        PackageInfo gsf = new PackageInfo();
        gsf.packageName = "com.google.android.gsf";
        shadowOf(app.getPackageManager()).installPackage(gsf);
    }

    /** A private field of the app's, as the program holds it. */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Calls a lifecycle method that the host calls on the activity. */
    static void call(Object owner, String name, Bundle argument) throws Exception {
        java.lang.reflect.Method method = argument == null ? MainActivity.class.getDeclaredMethod(name)
                : MainActivity.class.getDeclaredMethod(name, Bundle.class);
        method.setAccessible(true);
        if (argument == null) {
            method.invoke(owner);
        } else {
            method.invoke(owner, argument);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
