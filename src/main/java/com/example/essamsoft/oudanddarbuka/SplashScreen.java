/*
 * A full-screen splash with no action bar that shows the version text and plays a bundled video.
 * After a fixed wait on a background thread, it starts MainActivity and finishes itself. onDestroy
 * interrupts the wait, so a splash closed early launches nothing.
 */
package com.example.essamsoft.oudanddarbuka;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {
    /**
     * This value is formatted into the current_version string resource for display.
     */
    String VersionName = "2.0";
    TextView VersionTextOnSplashScreen;
    Thread timerThread;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // getSupportActionBar returns null when the theme has no action bar; the check avoids
        // calling hide on null.
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        setContentView(R.layout.activity_splash_screen);
        VersionTextOnSplashScreen=findViewById(R.id.VersionTextOnSplashScreen);
        VersionTextOnSplashScreen.setText(getString(R.string.current_version,VersionName));

        VideoView videoView =findViewById(R.id.videoViewID);
        // The android.resource URI is built from the package name and the raw resource id, so
        // VideoView can play the file bundled in the app.
        Uri uri =Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.ddvideo);
        videoView.setVideoURI(uri);
        videoView.start();
        // The timer starts as soon as playback starts and does not wait for the video, so the
        // video and the 2.7 s wait run independently.
        startApp();
    }

    private void startApp()
    {
        // The sleep runs on its own thread so the UI thread stays free to play the video.
        timerThread = new Thread() {
            public void run() {
                try {
                    sleep(2700);
                    Intent intent = new Intent(getApplicationContext(),
                            MainActivity.class);
                    startActivity(intent);
                    // finish removes the splash from the back stack, so pressing Back in
                    // MainActivity does not return to it.
                    finish();

                }catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        timerThread.start();
    }

    // A splash destroyed before the wait ends (Back, or a rotation that starts a new timer) opens
    // nothing: the interrupted sleep skips the launch.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerThread.interrupt();
    }
}
