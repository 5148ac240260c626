/*
 * A support chat screen that hides a Crisp container behind a status text until a countdown ends.
 * If the device is online when the screen opens, it sets Crisp session data with device details
 * and starts a 34 s timer. Each tick writes the seconds left into the status text. When the timer
 * ends, the data is set again, with a different app value, and the network is checked once more
 * before the chat is shown. If the device is offline at first, only the offline message appears
 * and no timer is created.
 */
package com.example.essamsoft.oudanddarbuka;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import im.crisp.sdk.Crisp;

public class about_us extends AppCompatActivity {

    FrameLayout crispView;
    TextView webStatus;
    String VersionName = "2.0";
    CountDownTimer checkConnection;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);


        crispView = findViewById(R.id.fl_crisp_container);
        webStatus = findViewById(R.id.webStatus);


        // Both branches below start from this state: chat hidden, status shown.
        crispView.setVisibility(View.GONE);
        webStatus.setVisibility(View.VISIBLE);


        // These are declared final so the anonymous timer class can read them in onFinish.
        final String deviceModel = Build.MODEL;
        final int deviceSdk = android.os.Build.VERSION.SDK_INT;
        final String deviceName = android.os.Build.BRAND;

        if(isNetworkAvailable()) {

            // Each call sets a string key and value; the SDK level is made a string by adding "".
            Crisp.Session.setData("app", "O&D Android Free");
            Crisp.Session.setData("version", VersionName);
            Crisp.Session.setData("system", "android");
            Crisp.Session.setData("sdk", deviceSdk + "");
            Crisp.Session.setData("model", deviceModel);
            Crisp.Session.setData("device", deviceName);

            // The timer runs 34000 ms with a tick every 1000 ms. onTick uses integer division, so
            // 33999 ms left shows 33.
            checkConnection = new CountDownTimer(34000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    webStatus.setText("جاري تحميل الصفحة (" + millisUntilFinished / 1000 + ") ... \n قد يستغرق الرد على رسالتك بعض الوقت");
                }
                @Override
                public void onFinish() {
                    // The same keys are written again, and only "app" gets a different value from
                    // the first set.
                    Crisp.Session.setData("app", "O&D Android");
                    Crisp.Session.setData("version", VersionName);
                    Crisp.Session.setData("system", "android");
                    Crisp.Session.setData("sdk", deviceSdk + "");
                    Crisp.Session.setData("model", deviceModel);
                    Crisp.Session.setData("device", deviceName);

                    // The network is checked again here because the connection can change during
                    // the 34 s wait.
                    doneWithCheckConnection();
                    }
            };
            checkConnection.start();
        }

        else
        {
            crispView.setVisibility(View.GONE);
            webStatus.setVisibility(View.VISIBLE);
            webStatus.setText("انت غير متصل بالإنترنت");
        }
    }

    // The countdown ends with the screen, so a closed screen is neither kept nor updated.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // checkConnection stays null when the screen opened offline, because no timer was created
        // then.
        if (checkConnection != null)
            checkConnection.cancel();
    }

    public void alert(String st){
        Toast.makeText(this,st,Toast.LENGTH_SHORT).show();
    }
    /**
     * Called only from onFinish: it shows the chat when online, or the offline message otherwise.
     */
    private void doneWithCheckConnection(){
        if(isNetworkAvailable()) {
            crispView.setVisibility(View.VISIBLE);
            webStatus.setVisibility(View.GONE);
        }else{
            crispView.setVisibility(View.GONE);
            webStatus.setVisibility(View.VISIBLE);
            webStatus.setText("انت غير متصل بالإنترنت");
        }
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();
        // As in MoreActivity, the about item only goes back.
        if (id == R.id.about) {
            super.onBackPressed();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false when the ConnectivityManager is null or there is no active network. It returns
     * true only when the active network reports that it is connected.
     */
    private boolean  isNetworkAvailable() {
        ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=null;
        if (connectivityManager!=null)
            networkInfo=connectivityManager.getActiveNetworkInfo();

        return  networkInfo!=null && networkInfo.isConnected();
    }
}
