package com.example.essamsoft.oudanddarbuka;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import com.onesignal.OneSignal;

import im.crisp.sdk.Crisp;

/**
 * Application subclass that sets up process-wide preferences, a static context and the chat and
 * push SDKs before any activity starts.
 */
public class MainApp extends Application {


    // Global Variable
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    /**
     * Application context set in onCreate. It is null before that.
     */
    public static Context context;

    String VersionName = "2.0";


    public static Context getContext() {
        return context;
    }

    // Called when the application is starting, before any activity, service,
    // or receiver objects (excluding content providers) have been created.
    // Implementations should be as quick as possible (for example using
    // lazy initialization of state) since the time spent in this function
    // directly impacts the performance of starting the first activity,
    // service, or receiver in a process.
    // If you override this method, be sure to call super.onCreate().
    @Override
    public void onCreate() {
        super.onCreate();

        // app is now in foreground
        MainApp.pref = getApplicationContext().getSharedPreferences("activity_state", MODE_PRIVATE);
        MainApp.editor = MainApp.pref.edit();
        // Records the app as in the foreground in "activity_state" each time the process starts.
        MainApp.editor.putBoolean("foreground", true);
        MainApp.editor.apply();

// initialize static fields
        context = getApplicationContext();


        // Initialize Crisp chat
        Crisp.initialize(this);
        Crisp.getInstance().setWebsiteId("YOUR_CRISP_WEBSITE_ID");

        // Get system Specification
        String deviceModel = Build.MODEL;
        int osVersion = Build.VERSION.SDK_INT;
        String device = Build.BRAND;

        // Set data to crisp.chat
        Crisp.Session.setSegments("O&D Android");
        // Session data lets chat conversations show the app version and the device's model, brand
        // and SDK level.
        Crisp.Session.setData("app", "O&D Android");
        Crisp.Session.setData("version", VersionName);
        Crisp.Session.setData("system", "android");
        // The SDK level is passed as text, like the other values.
        Crisp.Session.setData("sdk", osVersion+"");
        Crisp.Session.setData("model", deviceModel);
        Crisp.Session.setData("device", device);


        // Connect to OneSignal for Notification Service
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true).init();


    }

    // Called by the system when the device configuration changes while your
    // component is running.  Note that, unlike activities, other components
    // are never restarted when a configuration changes: they must always deal
    // with the results of the change, by content providers holding onto their
    // own contexts, broadcast receivers simply filtering on the configuration
    // and pulling out what values they need.
    // If you override this method, be sure to call super.onConfigurationChanged().
    // <em>Note:</em> At the time that this function has been called, your
    //       Resources object will have been updated to return resource values
    //       matching the new configuration.
    // @param newConfig The new device configuration.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // This is called when the overall system is running low on
    // memory, and would like actively running processes to tighten their belts.
    // If you override this method, be sure to call super.onLowMemory().

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    // This method is for use in emulated process environments.
    // It will never be called on a production Android device, where
    // processes are removed by simply killing them; no user code
    //  (including this callback) is executed when doing so.
    // If you override this method, be sure to call super.onTerminate().
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
