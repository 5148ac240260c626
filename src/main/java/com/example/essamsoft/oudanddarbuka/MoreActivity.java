/*
 * A screen of round image buttons, each opening another screen of this app, a web page, a store
 * listing or a social profile. onCreate binds the views, writes versionName into the footer and
 * gives each button a listener that only calls one open method. It also queues resizeBtnsLayout on
 * the main thread, which swaps each button image for a rounded copy. Most link methods build an
 * ACTION_VIEW intent; some first aim it at one app package and fall back to an unpinned intent
 * when that app is missing.
 */
package com.example.essamsoft.oudanddarbuka;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class MoreActivity extends AppCompatActivity {
    ImageButton supportBtn;
    ImageButton octaveBtn;
    ImageButton instagramBtn;
    ImageButton snapchatBtn;
    ImageButton twitterBtn;
    LinearLayout leftCol;
    Button checkForUpdateBtn;
    ImageButton kalematBtn;
    ImageButton appPromo;


    /**
     * Only the footer text reads this; SplashScreen and about_us each hold their own copy of the
     * same value, so changing it here does not change theirs.
     */
    String versionName = "2.0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        supportBtn = findViewById(R.id.supportBtn);
        octaveBtn = findViewById(R.id.octaveBtn);
        instagramBtn = findViewById(R.id.instagramBtn);
        snapchatBtn = findViewById(R.id.snapchatBtn);
        twitterBtn = findViewById(R.id.twitterBtn);
        kalematBtn = findViewById(R.id.kalematBtn);
        appPromo = findViewById(R.id.appPromo);
        checkForUpdateBtn = findViewById(R.id.checkForUpdateBtn);
        TextView footerTxt = findViewById(R.id.footerTxt);
        footerTxt.setText("انت تستخدم النسخة v"+versionName);

        // A Handler built with no arguments uses the current thread's Looper, the main one in
        // onCreate, so the posted runnable runs on the UI thread. It runs after onCreate has
        // returned, not inside it, so the buttons show their layout images until then.
        final Handler handler = new Handler();
        final int delay = 10; //milliseconds
        handler.postDelayed(new Runnable() {
            public void run()
            {
                // This changes the button views, so it must stay on the UI thread this handler
                // posts to.
                resizeBtnsLayout();

            }
        }, delay);


        // Each listener only forwards to one open method, so the behaviour of a button lives in
        // that method.
        instagramBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openInsta();
            }
        });
        twitterBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openTwitter();
            }
        });
        snapchatBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openSnap();
            }
        });




        octaveBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openOctave();
            }
        });
        supportBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openSupport();
            }
        });

        kalematBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openKalemat();
            }
        });

        appPromo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openOAD();
            }
        });


        // The method opens a store listing and compares no version numbers itself.
        checkForUpdateBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
               checkForUpdate();
            }
        });
    }


    /**
     * Despite its name, this sets no sizes. It decodes seven drawables into bitmaps and shows each
     * on its button. It then wraps each bitmap in a RoundedBitmapDrawable and puts that on the
     * button instead, so the rounded image is what stays.
     */
    void resizeBtnsLayout()
    {
        Resources res = getResources();
        Bitmap src = BitmapFactory.decodeResource(res, R.drawable.support);

        Bitmap src2 = BitmapFactory.decodeResource(res, R.drawable.octave);
        Bitmap src3 = BitmapFactory.decodeResource(res, R.drawable.instagram);
        Bitmap src4 = BitmapFactory.decodeResource(res, R.drawable.snapchat);
        Bitmap src5 = BitmapFactory.decodeResource(res, R.drawable.twitter);
        Bitmap src6 = BitmapFactory.decodeResource(res, R.drawable.kalemat);
        Bitmap src7 = BitmapFactory.decodeResource(res, R.drawable.app);

        // These plain bitmaps are replaced a few lines below by the rounded drawables.
        supportBtn.setImageBitmap(src);
        octaveBtn.setImageBitmap(src2);
        instagramBtn.setImageBitmap(src3);
        snapchatBtn.setImageBitmap(src4);
        twitterBtn.setImageBitmap(src5);
        kalematBtn.setImageBitmap(src6);
        appPromo.setImageBitmap(src6);

        RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(res, src);
        RoundedBitmapDrawable dr2 = RoundedBitmapDrawableFactory.create(res, src2);
        RoundedBitmapDrawable dr3 = RoundedBitmapDrawableFactory.create(res, src3);
        RoundedBitmapDrawable dr4 = RoundedBitmapDrawableFactory.create(res, src4);
        RoundedBitmapDrawable dr5 = RoundedBitmapDrawableFactory.create(res, src5);
        RoundedBitmapDrawable dr6 = RoundedBitmapDrawableFactory.create(res, src6);
        RoundedBitmapDrawable dr7 = RoundedBitmapDrawableFactory.create(res, src7);

        // The radius is in pixels of the source bitmap. For a 200 by 200 bitmap, 100 is half the
        // side, so the image draws as a circle; for a 600 by 600 bitmap, only the corners are
        // rounded. Anti-aliasing smooths the curved edge.
        dr.setCornerRadius(100.0f);
        dr.setAntiAlias(true);
        dr2.setCornerRadius(100.0f);
        dr2.setAntiAlias(true);
        dr3.setCornerRadius(100.0f);
        dr3.setAntiAlias(true);
        dr4.setCornerRadius(100.0f);
        dr4.setAntiAlias(true);
        dr5.setCornerRadius(100.0f);
        dr5.setAntiAlias(true);
        dr6.setCornerRadius(100.0f);
        dr6.setAntiAlias(true);
        dr7.setCornerRadius(100.0f);
        dr7.setAntiAlias(true);

        supportBtn.setImageDrawable(dr);
        octaveBtn.setImageDrawable(dr2);
        instagramBtn.setImageDrawable(dr3);
        snapchatBtn.setImageDrawable(dr4);
        twitterBtn.setImageDrawable(dr5);
        kalematBtn.setImageDrawable(dr6);
        appPromo.setImageDrawable(dr7);
    }

    /**
     * This is an explicit intent to the about_us activity inside this app, so it needs no
     * fallback.
     */
    void openSupport()
    {
        Intent i= new Intent(this,about_us.class);
        startActivity(i);
    }
    /**
     * The intent names no package, so any app that views web links may handle it. There is no
     * try/catch here, so if no app can handle it, startActivity throws ActivityNotFoundException.
     */
    void openOctave()
    {
        Uri uri = Uri.parse("https://shop.example/");
        Intent i= new Intent(Intent.ACTION_VIEW,uri);
        startActivity(i);

    }
    /**
     * The first intent is limited to the Twitter app package. If that app is not installed,
     * startActivity throws ActivityNotFoundException, and the catch opens the same address with no
     * package so any viewer, such as a browser, can show it.
     */
    void openTwitter() {
        Uri uri = Uri.parse("http://twitter.com/exampleband");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        i.setPackage("com.twitter.android");
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://twitter.com/exampleband")));
        }
    }
    /**
     * This follows the same pinned-then-fallback pattern as openTwitter. The fallback address
     * drops the hl query parameter.
     */
    void openKalemat()
    {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.kalemat.essf&hl=en_US");
        Intent i= new Intent(Intent.ACTION_VIEW,uri);
        i.setPackage("com.kalemat.essf");
        try {
            startActivity(i);
        }catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.kalemat.essf")));
        }
    }

    /**
     * The pinned intent uses the _u path, while the browser fallback uses the plain profile path.
     */
    void openInsta()
    {
        Uri uri = Uri.parse("http://instagram.com/_u/exampleband");
        Intent i= new Intent(Intent.ACTION_VIEW,uri);
        i.setPackage("com.instagram.android");
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/exampleband")));
        }

    }
    /**
     * Rather than catching an exception, this asks the package manager first whether any activity
     * handles the snapchat scheme. When none does, it shows a short toast instead.
     */
    void openSnap() {
        Intent snapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("snapchat://add/exampledev"));
        if (snapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(snapIntent);
            snapIntent.setPackage("com.snapchat.android");
        } else {
            alert("تطبيق سناب شات غير محمل على جوالك");
        }
    }

    void checkForUpdate()
    {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.oudanddarbuka.lite");
        Intent i= new Intent(Intent.ACTION_VIEW,uri);
        startActivity(i);
    }
    void openOAD()
    {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.oudanddarbuka.oad");
        Intent i= new Intent(Intent.ACTION_VIEW,uri);
        startActivity(i);
    }

    /**
     * openSnap uses this short toast to report that no app can open its link.
     */
    public void alert(String st) {
        Toast.makeText(this, st, Toast.LENGTH_SHORT).show();
    }
    /**
     * Messages are logged at error level under the tag "log".
     */
    public void print(String st) {
        Log.e("log", st);
    }


    /**
     * This inflates the same menu resource as about_us.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();
        // The about item acts as a back button: onBackPressed closes this screen and opens nothing
        // new.
        if (id == R.id.about) {
            super.onBackPressed();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


}
