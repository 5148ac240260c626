/*
 * Hosts the loop player: it loads a category tree from a bundled JSON resource into three linked
 * lists, and hands raw audio resources to a native engine loaded from the PlayerEngine library. A
 * selection in the category list fills the drum or sub-drum list through setCategory and setDrums,
 * and setDrum loads the chosen loop by its resource offset and length. The tempo slider, the plus
 * and minus buttons and the reset button all work through the slider's progress, which the
 * listener turns into a speed ratio against RealTempo. Play and stop requests go to
 * ForegroundService. A 40 ms poll asks the engine whether it is playing and keeps the play icon in
 * step.
 */
package com.example.essamsoft.oudanddarbuka;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.essamsoft.oudanddarbuka.Adapters.CategoryAdapter;
import com.example.essamsoft.oudanddarbuka.Adapters.DrumsAdapter;
import com.example.essamsoft.oudanddarbuka.Adapters.SubDrumsAdapter;
import com.example.essamsoft.oudanddarbuka.Helpers.Global;
import com.example.essamsoft.oudanddarbuka.Helpers.StorePositions;
import com.example.essamsoft.oudanddarbuka.Objects.Category;
import com.example.essamsoft.oudanddarbuka.Objects.Drums;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Counts back presses inside a 3-second window; it is set back to 0 after 3 s.
     */
    int backButtonCount = 0;
    /**
     * Mirrors the engine's playing state as last polled by UI_update; TogglePlay reads it to
     * choose between stop and play.
     */
    protected static boolean playing;
    /**
     * Set by setDrum when the requested loop has no raw resource; while true, toggling play and
     * all three rate buttons do nothing.
     */
    boolean isFileNotFound = false;
    /**
     * Part of the first-run preference key, so each new value counts as a new first run.
     */
    int versionCode = 6;
    String value;
    /**
     * Title of the last loop requested, so a repeated request for the same title is ignored.
     */
    String lastTitle = null;
    String previousTitle = "O&D";

    /**
     * Base tempo of the loaded loop and the denominator of the speed ratio; 0 marks a loop whose
     * tempo cannot be changed.
     */
    int RealTempo = 130;

    int step = 1;
    /**
     * min and max are always recomputed as RealTempo ± 45, so the span stays 90 and the slider
     * maximum set once in onCreate stays valid.
     */
    int max = RealTempo + 45;
    int min = RealTempo - 45;
    //*****
    boolean isFirstRun = false;
    SharedPreferences firstRun = null;
    //*****
    @BindView(R.id.lvCategory)
    RecyclerView lvCategory;
    @BindView(R.id.lvDrums)
    RecyclerView lvDrums;
    @BindView(R.id.lvSubDrums)
    RecyclerView lvSubDrums;

    private DrumsAdapter drumsAdapter;
    private SubDrumsAdapter subDrumsAdapter;

    /**
     * Saved selection path split on commas: category key, then drum index, then sub-drum index.
     */
    private String[] positions;
    TextView rateTxt;

    // Buttons
    ImageButton playBtn,
            plusRate,
            minusRate,
            resetRate;

    //
    SeekBar RateSlider;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // check if application is first runs
        firstRun = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The flag defaults to true when absent, so it reads true once per versionCode and is then
        // stored as false.
        if (firstRun.getBoolean("isFirstRun" + versionCode, true)) {
            isFirstRun = true;
            firstRun.edit().putBoolean("isFirstRun" + versionCode, false).apply();
            Global.isNewUpdate = true;
        }

        // keep screen in on mode
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Get value from intent
        value = getIntent().getStringExtra("key");

        ButterKnife.bind(this);

        // load the json file to set categories
        InputStream is = getResources().openRawResource(R.raw.loops);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        // Gson reads the whole stream into a list of Category objects before the reader is closed.
        ArrayList<Category> list = new Gson().fromJson(reader, new TypeToken<ArrayList<Category>>() {
        }.getType());
        try {
            reader.close();
        } catch (java.io.IOException e) {
            Log.e("loops", "Close error.");
        }

        // Set Adapters
        lvCategory.setLayoutManager(new LinearLayoutManager(this));
        lvDrums.setLayoutManager(new LinearLayoutManager(this));
        lvSubDrums.setLayoutManager(new LinearLayoutManager(this));

        lvCategory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        lvDrums.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        lvSubDrums.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        drumsAdapter = new DrumsAdapter(MainActivity.this);
        subDrumsAdapter = new SubDrumsAdapter(MainActivity.this);
        CategoryAdapter categoryAdapter = new CategoryAdapter(MainActivity.this, list);
        lvCategory.setAdapter(categoryAdapter);
        lvDrums.setAdapter(drumsAdapter);
        lvSubDrums.setAdapter(subDrumsAdapter);


        // Rate Object
        rateTxt = findViewById(R.id.rateTxt);
        resetRate = findViewById(R.id.resetRate);
        playBtn = findViewById(R.id.playBtn);
        plusRate = findViewById(R.id.plusRate);
        minusRate = findViewById(R.id.minusRate);
        RateSlider = findViewById(R.id.rateBar);


        // OnClick Events
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TogglePlay();
            }
        });
        resetRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResetRateBtn();
            }
        });
        minusRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                minusRate();
            }
        });
        plusRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plusRate();
            }
        });

        // With step 1 and RealTempo 130 this is (175 − 85) / 1 = 90, so progress runs from 0 to
        // 90.
        RateSlider.setMax((max - min) / step);

        // seekbar update
        RateSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            float rateValue;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With RealTempo 146 (min 101), progress 50 gives tempo 151 and a ratio of 151 /
                // 146 ≈ 1.034.
                int tempo = min + (progress * step);
                rateValue = CalcRate(RealTempo, tempo);
                rateTxt.setText(tempo + "");
                // The label still follows the slider, but the engine is not told about the
                // change while no file is loaded, or for a base rate of 0, whose ratio is 0/0.
                if (isFileNotFound || RealTempo == 0)
                    return;
                onChangeTempo(rateValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Start the native audio engine with the device's output sample rate and buffer size
        String sampleRate_str = null;
        String frames_per_buffer_str = null;
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            sampleRate_str = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            frames_per_buffer_str = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        }

        // Used when the audio service or its properties are unavailable, so parseInt always gets a
        // number.
        if (frames_per_buffer_str == null) frames_per_buffer_str = "480";
        if (sampleRate_str == null) sampleRate_str = "48000";

        int sampleRate = Integer.parseInt(sampleRate_str);
        int framesPerBuffer = Integer.parseInt(frames_per_buffer_str);

        // Only the offset and length inside the package file are kept; the engine reads the loop
        // from the path returned by getPackageResourcePath, so the descriptor can be closed here.
        AssetFileDescriptor afd = this.getResources().openRawResourceFd(R.raw.romba);
        int assetOffset = (int) afd.getStartOffset();
        int assetLength = (int) afd.getLength();
        try {
            afd.getParcelFileDescriptor().close();
        } catch (java.io.IOException e) {
            Log.e("PlayerEngine", "Close error.");
        }
        String path = this.getPackageResourcePath();
        // The library must be loaded before any native method is called, and StartAudio has to run
        // before OpenFile.
        System.loadLibrary("PlayerEngine");
        StartAudio(sampleRate, framesPerBuffer, getCacheDir().getAbsolutePath());

        OpenFile(path, assetOffset, assetLength);

        // Tempo of the startup file. min and max are recomputed before ResetRateBtn so the slider
        // lands in the middle (progress 45).
        RealTempo = 146;
        max = RealTempo + 45;
        min = RealTempo - 45;


        ResetRateBtn();

        // Re-posts itself every 40 ms until onDestroy removes it; handler is assigned before the
        // first post, which the runnable relies on.
        Runnable poll = new Runnable() {
            @Override
            public void run() {
                UI_update();
                handler.postDelayed(this, 40);
            }
        };
        handler = new Handler();
        handler.postDelayed(poll, 40);
    }


    /**
     * Hides both child lists, then shows the one this category uses. If the category matches the
     * saved one, the list is opened with the saved index marked; otherwise it is opened without a
     * selection.
     */
    public void setCategory(Category category, String positionKey) {
        lvDrums.setVisibility(View.GONE);
        lvSubDrums.setVisibility(View.GONE);

        // get position saved in shared preferences
        positions = StorePositions.getPosition(MainActivity.this).split(",");

        // For a saved path "2,1,3" and positionKey "2": index 1 is marked among the drums, and
        // drum 1's sub-drums are shown with index 3 marked.
        if (positionKey.equals(positions[0])) { // if category selected is previous category when the app is closed
            if (positions.length >= 2) { // Level 2
                if (category.getDrums() != null) {
                    drumsAdapter.setList(category.getDrums(), positions[0], Integer.parseInt(positions[1]));
                    lvDrums.setVisibility(View.VISIBLE);
                } else {
                    subDrumsAdapter.setList(category.getSubDrums(), positionKey, Integer.parseInt(positions[1]));
                    lvSubDrums.setVisibility(View.VISIBLE);
                }
            }

            // This level reads category.getDrums(), so it assumes a three-part path belongs to a
            // category that has drums.
            if (positions.length == 3) { // Level 3
                subDrumsAdapter.setList(category.getDrums().get(Integer.parseInt(positions[1])).getSubDrums(), positions[0] + "," + positions[1], Integer.parseInt(positions[2]));
                lvSubDrums.setVisibility(View.VISIBLE);
            }
        } else {
            if (category.getDrums() != null) {
                drumsAdapter.setList(category.getDrums(), positionKey);
                lvDrums.setVisibility(View.VISIBLE);
            } else {
                subDrumsAdapter.setList(category.getSubDrums(), positionKey);
                lvSubDrums.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Shows the sub-drum list only when the drum has at least one sub-drum; otherwise the list
     * stays hidden.
     */
    public void setDrums(Drums drums, String positionKey) {
        lvSubDrums.setVisibility(View.GONE);
        if (drums.getSubDrums() != null) {
            if (drums.getSubDrums().size() > 0) {
                // The saved path begins with this drum's key and a comma, so "0,10,2" is not
                // taken for drum "0,1".
                if (StorePositions.getPosition(MainActivity.this).startsWith(positionKey + ",")) {
                    positions = StorePositions.getPosition(MainActivity.this).split(",");
                    if (positions.length > 2)
                        subDrumsAdapter.setList(drums.getSubDrums(), positionKey, Integer.parseInt(positions[2]));
                } else {
                    subDrumsAdapter.setList(drums.getSubDrums(), positionKey);
                }
                lvSubDrums.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null title counts as present; otherwise getIdentifier returns 0 when no raw resource has
     * that name.
     */
    public boolean isFileExist(String title) {
        if (title == null)
            return true;
        // check if the file is exist
        return (this.getResources().getIdentifier(title
                , "raw", this.getPackageName()) != 0);
    }

    /**
     * Stops playback, updates the tempo range, then loads and plays the raw resource named by
     * title and shows drumName in the action bar. lastTitle is set before the existence check, so
     * asking again for a missing title also returns early.
     */
    public void setDrum(String title, int mainRate, String drumName) {
        if (title.equals(lastTitle))
            return;
        lastTitle = title;

        onPlayPause(false);

        // A rate of 0 disables the slider and both step buttons, matching the RealTempo == 0
        // guards in the handlers.
        if (mainRate == 0) {
            RateSlider.setEnabled(false);
            plusRate.setEnabled(false);
            minusRate.setEnabled(false);
        } else {
            plusRate.setEnabled(true);
            minusRate.setEnabled(true);
            RateSlider.setEnabled(true);
        }

        RealTempo = mainRate;
        max = RealTempo + 45;
        min = RealTempo - 45;

        // check if the file is exist
        int res = this.getResources().getIdentifier(title,
                "raw", this.getPackageName());
        if (res == 0) {
            alert("هذا الإيقاع متوفر في النسخة الكاملة فقط");
            isFileNotFound = true;
            return;
        }
        isFileNotFound = false;

        AssetFileDescriptor afd = this.getResources().openRawResourceFd(res);
        // Runs before OpenFile, so the ratio is back to 1 and the slider is back in the middle
        // before the new loop is loaded.
        ResetRateBtn();

        // get resource infrmation
        int assetOffset = (int) afd.getStartOffset();
        int assetLength = (int) afd.getLength();

        try {
            afd.getParcelFileDescriptor().close();
        } catch (java.io.IOException e) {
            Log.d("", "Close error.");
        }
        String path = this.getPackageResourcePath();

        OpenFile(path, assetOffset, assetLength);
        onPlayPause(true);

        // A null drumName leaves the title as just "O&D".
        String dName = " - " + drumName;

        if (drumName == null) dName = "";
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("O&D" + dName);
            previousTitle = "O&D" + dName;
        }
    }


    /**
     * Playback is started and stopped only through the service, which receives the action name.
     */
    public void onPlayPause(Boolean b) {
        Intent intent = new Intent(this, ForegroundService.class);
        if (b)
            intent.setAction("ACTION_PLAY");
        else
            intent.setAction("ACTION_STOP");
        this.startService(intent);
    }

    // Move Rate Value One Step Up
    public void plusRate() {
        if (isFileNotFound)
            return;
        if (RealTempo == 0) return;
        // Each press moves one step, which is one tempo unit, and is held at the slider maximum;
        // the slider listener then sends the new ratio.
        int pro = RateSlider.getProgress() + 1;
        int maxValue = RateSlider.getMax();
        if (pro > maxValue) pro = maxValue;
        RateSlider.setProgress(pro);
    }

    // Move Rate Value One Step Down
    public void minusRate() {
        if (isFileNotFound)
            return;
        if (RealTempo == 0) return;
        int pro = RateSlider.getProgress() - 1;
        int minValue = RateSlider.getProgress() - 45;
        if (pro < minValue) pro = minValue;
        RateSlider.setProgress(pro);
    }

    // Set Rate To 100%
    public void ResetRateBtn() {
        if (isFileNotFound)
            return;
        onChangeTempo(1f);
        RateSlider.setProgress(RealTempo - min);
        rateTxt.setText(RealTempo + "");
    }

    // Play and Stop
    public void TogglePlay() {
        if (isFileNotFound)
            return;

        Intent intent = new Intent(this, ForegroundService.class);
        if (playing)
            intent.setAction("ACTION_STOP");
        else
            intent.setAction("ACTION_PLAY");

        this.startService(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_more) {
            Intent i = new Intent(MainActivity.this, MoreActivity.class);
            i.putExtra("key", value);
            startActivity(i);
            return true;
        }

        // Flips the shared dark-mode flag, then swaps the window background and the menu icon.
        if (id == R.id.darkMode) {
            Global.isDarkMode = !Global.isDarkMode;
            if (Global.isDarkMode) {
                getWindow().getDecorView().setBackgroundResource(R.color.colorPrimaryDark);
                item.setIcon(R.drawable.ic_sun_24dp);
            } else {
                getWindow().getDecorView().setBackgroundResource(R.color.whait);
                item.setIcon(R.drawable.ic_moon_24dp);
            }
            // Rebinds the rows of all three lists in the new colours. The branch has no return, so
            // the item also reaches super.
            lvCategory.getAdapter().notifyDataSetChanged();
            lvSubDrums.getAdapter().notifyDataSetChanged();
            lvDrums.getAdapter().notifyDataSetChanged();
            lvCategory.refreshDrawableState();
            lvSubDrums.refreshDrawableState();
            lvDrums.refreshDrawableState();
        }

        return super.onOptionsItemSelected(item);
    }

    public void alert(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called every 40 ms; the icon is changed only when the engine's state differs from the stored
     * one.
     */
    public void UI_update() {
        // Automatically update the state once to be playing or stopped
        boolean shouldBePlaying = this.onUserInterfaceUpdate();

        if (playing != shouldBePlaying) {
            playing = shouldBePlaying;
            if (playing) {
                playBtn.setImageResource(R.drawable.ic_pause_black_24dp);
            } else {
                playBtn.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            }
        }
    }

    /**
     * A first press shows a toast; a second press within 3 s stops playback through the service
     * and finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (backButtonCount >= 1) {
            onPlayPause(false);
            finish();
            super.onPause();
        } else {
            Toast.makeText(this, "اضغط مرة أخرى للخروج من البرنامج.", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backButtonCount = 0;
                }
            }, 3000);
            backButtonCount++;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The poll is stopped first, then the native engine is released, then the playback service
        // is stopped.
        handler.removeCallbacksAndMessages(null);
        this.Cleanup();


        stopService(new Intent(this, ForegroundService.class));
    }

    public void print(String s) {
        Log.e("log", s);
    }

    /**
     * For example, base 120 and tempo 150 give 1.25; the cast to float keeps the fraction.
     */
    private static float CalcRate(int baseTempo, int tempo) {
        return (float) tempo / baseTempo;
    }

    // Asks the native engine whether playback is running, to update the user interface
    private native boolean onUserInterfaceUpdate();

    // Change the playback tempo of the native engine
    private native void onChangeTempo(float rate);

    // Start the native audio engine
    private native void StartAudio(int sampleRate, int framesPerBuffer, String cacheDir);

    // Open an asset file for the native engine to play
    private native void OpenFile(String apkPath, int assetOffset, int assetLength);

    // Clean up the audio engine
    private native void Cleanup();


}
