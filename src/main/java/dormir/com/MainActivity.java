/*
 * Runs the app's only screen. A side menu of rotated labels swaps the content area between four
 * screens: looping sound tiles played through one SoundPool, a list of the device's music played
 * with one MediaPlayer per track, four tone generators driven by sliders, and a sleep-timer
 * dialog. Playback state is kept in maps keyed by each tile's content description or each track's
 * file path, so reopening a screen inflates fresh views and then restores highlights and volumes
 * from those maps. onCreate creates the maps, the pool and the tone players that every handler
 * uses, and onDestroy releases them. The first launch shows an onboarding pager and later launches
 * show a splash screen.
 */
package dormir.com;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import dormir.com.AdsFadeInFadeOut.QuiereSerPremium;
import dormir.com.AdsFadeInFadeOut.VideoPublicidad;
import dormir.com.Frecuencias.PerfectTune;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Menu labels and their counters. numNaturaleza, numChimes, numRuido and numMusica show how
     * many items of each category are on; they are blanked instead of showing 0, and the code that
     * changes them parses their text as an integer.
     */
    TextView
            menuNaturaleza,
            menuChimes,
            menuRuido,
            menuMusica,
            muteAll,
            numNaturaleza,
            numChimes,
            numRuido,
            numMusica,
            sleep,
            yourAccount,
            contactUs;

    TextView soundTherapistsMap;

    /**
     * Shared by all three sound categories and capped at 10 streams in onCreate, which matches the
     * 10-sound check in XSolvingOnOff.
     */
    private SoundPool soundPool;
    Context context;
    Integer[] sonActivos;
    private Boolean mapasAbiertos;

    /**
     * Screen size in pixels, read once in onCreate; AlertD sizes the timer dialog from ancho and
     * alto.
     */
    Display display;
    int ancho,alto;

    /**
     * Tile content description to the SoundPool sample ID returned by load. A tile's entry is
     * written each time its category is opened and is never removed, so it also covers tiles that
     * are not playing.
     */
    HashMap<String, Integer> sonidosCargados;
    /**
     * Tile content description to the stream ID returned by play. A key is present only while that
     * sound is on, and the size of this map is what the 10-sound limit counts.
     */
    HashMap<String, Integer> sonidosAFijios;
    HashMap<String, Integer> actualVolSonidos;
    /**
     * Tile content description to the slider volume from 0 to 100 for each playing sound. It is
     * read back when a category is reopened, and Mute All walks its keys.
     */
    HashMap<String, Integer> volumenSonidosAFijos;

    /**
     * All eight menu labels. XSolvingMenus resets every label in this array except the one chosen.
     */
    TextView[] menus;
    TextView[] numMenus;

    public MainActivity() {
    }

    /**
     * Content descriptions of the sound tiles that are on, across all categories.
     * ActivarMarcoAlInicio matches newly inflated tiles against it, and cambiandoStatusOnOff reads
     * it to decide whether a tap turns a tile on or off.
     */
    ArrayList<String> frameLayoutsActivos;
    AudioAttributes audioAttributes;
    Activity activity;

    /**
     * rewardedAdFrecuencias is replaced by a new RewardedAd on each watchAd click.
     */
    RewardedAd rewardedAdSonidoPpal;
    RewardedAd rewardedAdFrecuencias;

    /**
     * Preference storage. Whether it exists decides between the first-run pager and the splash
     * screen in onCreate. It also holds the Premium flag, the Account string and the pending off
     * time under the key offhour.
     */
    SharedPreferencesAdapter sp;

    LayoutInflater mInflater;
    /**
     * layoutPpal hosts the sound, frequency, permission and start screens, and layoutPpal2 hosts
     * the music list. Each screen switch clears both, so only one screen shows at a time.
     */
    LinearLayout layoutPpal,layoutPpal2;

    /**
     * The last inflated screen. Each menu handler replaces it.
     */
    View layout;
    int contador;

    /**
     * One rotate animation shared by all menu labels. Fill-after keeps them in the rotated pose
     * after it ends.
     */
    RotateAnimation ranim;


    Cursor cursor;

    ArrayList<Uri> musicaActiva;
    ArrayList<MediaPlayer> musicaActivaMP;

    /**
     * File path from the MediaStore DATA column to the MediaPlayer of each playing track. A track
     * is on exactly when it has an entry here.
     */
    HashMap<String, MediaPlayer> musicaActivaHM;
    /**
     * Track title to volume from 0 to 100. It is keyed by title text, not by path, so
     * ActivarMarcoAlInicioEnMusica has to look it up by title.
     */
    HashMap<String, Integer> volumenMusicaActiva;

    /**
     * Last frequency for each tone slot f1 to f4. A value of 0.0 means no saved slider position.
     * The frequencies screen reads it to put the sliders back when the screen is rebuilt.
     */
    private HashMap<String, Double> frecuencias;

    /**
     * One tone player per slider. They are created once and kept across screen switches, so a tone
     * keeps playing while another menu is shown. onDestroy stops all four.
     */
    private PerfectTune perfectTune1 ,perfectTune2 ,perfectTune3 ,perfectTune4;

    /**
     * The sleep timer set last. Setting a new time cancels it, so only the latest time applies.
     */
    private Timer timer;

    /**
     * Binds the views, creates every map and player, chooses the first-run or splash screen and
     * wires each menu label. Nothing is loaded into the SoundPool here; samples are loaded only
     * when a category screen is opened.
     */
    @Override

    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_main);
        context = this;
        activity = this;
        menuNaturaleza = findViewById(R.id.menuNaturaleza);
        menuChimes = findViewById(R.id.menuChimes);
        menuRuido = findViewById(R.id.menuRuido);
        menuMusica = findViewById(R.id.menuMusica);
        muteAll = findViewById(R.id.muteAll);
        numNaturaleza = findViewById(R.id.numNaturaleza);
        numChimes = findViewById(R.id.numChimes);
        numRuido = findViewById(R.id.numRuido);
        numMusica = findViewById(R.id.numMusica);
        sleep = findViewById(R.id.sleep);
        yourAccount = findViewById(R.id.yourAccount);
        contactUs = findViewById(R.id.contactUs);
        mapasAbiertos = false;

        // The same Animation instance is attached to all twelve labels below, so they rotate with
        // one shared timing.
        ranim=(RotateAnimation)AnimationUtils.loadAnimation(this, R.anim.myanim);

        ranim.setFillAfter(true);

        menuNaturaleza.setAnimation(ranim);
        menuChimes.setAnimation(ranim);
        menuRuido.setAnimation(ranim);
        menuMusica.setAnimation(ranim);
        muteAll.setAnimation(ranim);
        numNaturaleza.setAnimation(ranim);
        numChimes.setAnimation(ranim);
        numRuido.setAnimation(ranim);
        numMusica.setAnimation(ranim);
        yourAccount.setAnimation(ranim);
        sleep.setAnimation(ranim);
        contactUs.setAnimation(ranim);

        layoutPpal = findViewById(R.id.layoutPpal);
        layoutPpal2 = findViewById(R.id.layoutPpal2);
        mInflater = LayoutInflater.from(context);
        frameLayoutsActivos = new ArrayList<>();
        musicaActiva = new ArrayList<>();
        musicaActivaMP = new ArrayList<>();
        musicaActivaHM = new HashMap<>();
        volumenMusicaActiva = new HashMap<>();
        sonidosCargados = new HashMap<>();
        sonidosAFijios = new HashMap<>();
        actualVolSonidos = new HashMap<>();
        volumenSonidosAFijos = new HashMap<>();
        frecuencias = new HashMap<>();
        // Each slot starts at 0.0, the value the frequencies screen treats as having no slider
        // position to restore.
        frecuencias.put("f1", 0.0);
        frecuencias.put("f2", 0.0);
        frecuencias.put("f3", 0.0);
        frecuencias.put("f4", 0.0);

        sonActivos = new Integer[10];
        numMenus = new TextView[7];

        menus = new TextView[8];
        menus[0] = menuNaturaleza;
        menus[1] = menuChimes;
        menus[2] = menuRuido;
        menus[3] = menuMusica;
        menus[4] = muteAll;
        menus[5] = sleep;
        menus[6] = contactUs;
        menus[7] = yourAccount;

        numMenus[0] = numNaturaleza;
        numMenus[1] = numChimes;
        numMenus[2] = numRuido;
        numMenus[3] = menuMusica;

        // The size is read once here and not updated later.
        display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ancho = size.x;
        alto = size.y;
        sp = new SharedPreferencesAdapter(context, activity);
        //Test Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from the listed device are marked as test requests by the Mobile Ads SDK.
        List<String> testDeviceIds = Arrays.asList("DAEED1E194C3FA597B43E2588ADE65E9");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        rewardedAdSonidoPpal = new RewardedAd(this, "ca-app-pub-3940256099942544/5224354917");

        // Media usage with music content, so the pool plays on the media stream and the device's
        // media volume scales it.
        audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        // Ten streams at most. The tile handlers never ask for an 11th, because XSolvingOnOff
        // refuses a new sound once sonidosAFijios holds 10.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(audioAttributes)
                .build();

        // primeraVez creates the store, so on later launches this check is expected to take the
        // splash branch.
        if (!sp.existsSharedPreferences(context)) {
            primeraVez();
        } else {
            segundaVez();
        }

        // Each opening of a category inflates the layout again and loads every sample into the
        // SoundPool again. The key's entry in sonidosCargados is replaced by the new sample ID.
        // Tiles are keyed by content description, which is also passed to SacandoRaws.deRaw to find
        // the raw resource.
        menuNaturaleza.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
         // Highlights this label and resets the others before the screen is rebuilt.
         XSolvingMenus(menuNaturaleza);
                layout = mInflater.inflate(R.layout.sss_nature_sounds, null, false);
                // Both hosts are cleared because the music list sits in layoutPpal2 and would
                // otherwise stay under the tiles.
                layoutPpal2.removeAllViews();
                layoutPpal.removeAllViews();
                layoutPpal.addView(layout);
                final LinearLayout layout2 = gettingLayoutSonidos(layout);
                // Runs before the loop, so tiles that were already on get back their highlight,
                // saved volume and slider listener. The loop then loads each tile's sample and
                // sets its click handler.
                ActivarMarcoAlInicio(layout2);
                // gettingNumberOfChilds walks the same path as gettingLayoutSonidos, so i indexes
                // the tiles of layout2. The loop expects each child to be a FrameLayout with a
                // LinearLayout at index 0.
                for (int i = 0; i < gettingNumberOfChilds(layout); i++) {
                    final FrameLayout frameLayout = (FrameLayout) layout2.getChildAt(i);
                    final LinearLayout linearLayout = (LinearLayout) frameLayout.getChildAt(0);
                    coloreando(linearLayout);
                    try {
                        // deRaw turns the tile's description into a raw resource ID and can throw
                        // IllegalAccessException. In that case no new sample ID is stored for this
                        // tile.
                        sonidosCargados.put(frameLayout.getContentDescription().toString(), soundPool.load(context, new SacandoRaws(context).deRaw(frameLayout.getContentDescription().toString()),1));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                   frameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The category's counter label is passed along so XSolvingOnOff can
                            // raise or lower it.
                            cambiandoStatusOnOff(frameLayout,numNaturaleza);
                        }
                    });
                }
            }
        });

        menuChimes.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Follows the same steps as the nature menu, using the bells layout and counting
                // into numChimes.
                XSolvingMenus(menuChimes);
                layout = mInflater.inflate(R.layout.sss_angel_callers_and_bells, null, false);
                layoutPpal2.removeAllViews();
                layoutPpal.removeAllViews();
                layoutPpal.addView(layout);
                final LinearLayout layout2 = gettingLayoutSonidos(layout);
                ActivarMarcoAlInicio(layout2);
                for (int i = 0; i < gettingNumberOfChilds(layout); i++) {
                    final FrameLayout frameLayout = (FrameLayout) layout2.getChildAt(i);
                    final LinearLayout linearLayout = (LinearLayout) frameLayout.getChildAt(0);
                    coloreando(linearLayout);
                    try {
                        sonidosCargados.put(frameLayout.getContentDescription().toString(), soundPool.load(context, new SacandoRaws(context).deRaw(frameLayout.getContentDescription().toString()),1));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    frameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cambiandoStatusOnOff(frameLayout,numChimes);
                        }
                    });
                }
            }
        });

        menuRuido.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Follows the same steps as the nature menu, using the noise layout and counting
                // into numRuido.
                XSolvingMenus(menuRuido);
                layout = mInflater.inflate(R.layout.sss_ruidos, null, false);
                layoutPpal2.removeAllViews();
                layoutPpal.removeAllViews();
                layoutPpal.addView(layout);
                final LinearLayout layout2 = gettingLayoutSonidos(layout);
                ActivarMarcoAlInicio(layout2);
                for (int i = 0; i < gettingNumberOfChilds(layout); i++) {
                    final FrameLayout frameLayout = (FrameLayout) layout2.getChildAt(i);
                    final LinearLayout linearLayout = (LinearLayout) frameLayout.getChildAt(0);
                    coloreando(linearLayout);
                    try {
                        sonidosCargados.put(frameLayout.getContentDescription().toString(), soundPool.load(context, new SacandoRaws(context).deRaw(frameLayout.getContentDescription().toString()),1));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    frameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cambiandoStatusOnOff(frameLayout,numRuido);
                        }
                    });
                }
            }
        });

        menuMusica.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Both hosts are cleared first, so without permission only the request prompt
                // stays on screen.
                layoutPpal.removeAllViews();
                layoutPpal2.removeAllViews();
                XSolvingMenus(menuMusica);
                // The list can't be queried without read access, so an inline prompt is built in
                // its place. Only the Ok button gets a listener; Not now has none and leaves the
                // prompt shown.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    TextView textoQuePideAcceder = new TextView(context);
                    textoQuePideAcceder.setText(R.string.permiso);
                    textoQuePideAcceder.setTextSize(33);
                    Button botonQueAcepta = new Button(context);
                    Button botonQueNoAcepta = new Button(context);
                    LinearLayout linearButton = new LinearLayout(context);
                    linearButton.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams tParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    tParam.gravity = Gravity.CENTER_HORIZONTAL;
                    tParam.setMargins(22, 52, 22, 0);
                    botonQueAcepta.setText("Ok");
                    botonQueNoAcepta.setText("Not now");
                    botonQueAcepta.setLayoutParams(tParam);
                    botonQueNoAcepta.setLayoutParams(tParam);
                    linearButton.addView(botonQueAcepta);
                    linearButton.addView(botonQueNoAcepta);
                    linearButton.setLayoutParams(tParam);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    layoutParams.setMargins(58, 200, 22, 80);
                    textoQuePideAcceder.setLayoutParams(layoutParams);
                    layoutPpal.addView(textoQuePideAcceder);
                    layoutPpal.addView(linearButton);
                    botonQueAcepta.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Request code 2 is the code onRequestPermissionsResult checks before
                            // it builds the list.
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE}, 2);
                        }
                    });
                } else {
                    poblarMusica();
                }
            }
        });

        muteAll.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // The label text holds the toggle state. "Mute All" means pause everything; any
                // other text means resume everything.
                XSolvingMenus(muteAll);
                if (muteAll.getText().toString().equals("Mute All")) {
                    // Keys come from volumenSonidosAFijos, but the stream IDs come from
                    // sonidosAFijios. XSolvingOnOff adds a key to both maps together when a sound
                    // turns on, so each key here has a stream ID.
                    if (volumenSonidosAFijos.size() > 0) {
                        for (String key : volumenSonidosAFijos.keySet()) {
                            Log.i("xxx", key + ":" + volumenSonidosAFijos.get(key));
                            soundPool.pause(sonidosAFijios.get(key));
                        }
                    }
                    if (musicaActivaHM.size() > 0) {
                        for (String key : musicaActivaHM.keySet()) {
                            // Pausing a player also ends its avance loop, because that loop runs
                            // only while the player is playing, and resuming does not start the
                            // loop again.
                            musicaActivaHM.get(key).pause();
                        }
                    }
                    // The label flips only when something was paused, so pressing it with nothing
                    // on leaves it at "Mute All".
                    if (musicaActivaHM.size() > 0 || volumenSonidosAFijos.size() > 0) {
                        muteAll.setText("Unmute All");
                    }
                } else {
                    for (String key : volumenSonidosAFijos.keySet()) {
                        Log.i("xxx", key + ":" + volumenSonidosAFijos.get(key));
                        soundPool.resume(sonidosAFijios.get(key));
                    }
                    if (musicaActivaHM.size() > 0) {
                        for (String key : musicaActivaHM.keySet()) {
                            // Each paused player starts again from the position it held when it
                            // was muted.
                            musicaActivaHM.get(key).seekTo(musicaActivaHM.get(key).getCurrentPosition());
                            musicaActivaHM.get(key).start();
                        }
                    }
                    muteAll.setText("Mute All");
                }
            }
        });
        sleep.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                XSolvingMenus(sleep);
                // This only opens the dialog. The timer itself starts when the dialog's Set button
                // is pressed.
                AlertD();
            }
        });

        perfectTune1 = new PerfectTune();
        perfectTune2 = new PerfectTune();
        perfectTune3 = new PerfectTune();
        perfectTune4 = new PerfectTune();

        yourAccount.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Rebuilds the frequencies screen. The four tone players persist across rebuilds,
                // so a tone started earlier keeps sounding while these views are replaced.
                XSolvingMenus(yourAccount);
                layout = mInflater.inflate(R.layout.sss_frecuencias, null, false);
                layoutPpal2.removeAllViews();
                layoutPpal.removeAllViews();
                layoutPpal.addView(layout);

                final SeekBar mSlider_1 = layout.findViewById(R.id.freq_1_sb);
                final SeekBar mSlider_2 = layout.findViewById(R.id.freq_2_sb);
                final SeekBar mSlider_3 = layout.findViewById(R.id.freq_3_sb);
                final SeekBar mSlider_4 = layout.findViewById(R.id.freq_4_sb);

                final TextView tune2 = layout.findViewById(R.id.tune2tv);
                final TextView tune1 = layout.findViewById(R.id.tune1tv);
                final TextView tune3 = layout.findViewById(R.id.tune3tv);
                final TextView tune4 = layout.findViewById(R.id.tune4tv);

                final Button play_1 = layout.findViewById(R.id.play_1_btn);
                final Button play_2 = layout.findViewById(R.id.play_2_btn);
                final Button play_3 = layout.findViewById(R.id.play_3_btn);
                final Button play_4 = layout.findViewById(R.id.play_4_btn);

                // Invisible, not gone, so the play buttons still take up their space in the layout.
                play_1.setVisibility(View.INVISIBLE);
                play_2.setVisibility(View.INVISIBLE);
                play_3.setVisibility(View.INVISIBLE);
                play_4.setVisibility(View.INVISIBLE);

                final Button stop_1 = layout.findViewById(R.id.stop_1_btn);
                final Button stop_2 = layout.findViewById(R.id.stop_2_btn);
                final Button stop_3 = layout.findViewById(R.id.stop_3_btn);
                final Button stop_4 = layout.findViewById(R.id.stop_4_btn);

                final Button freqci = layout.findViewById(R.id.freqci);
                final Button stopall = layout.findViewById(R.id.stopall);

                final ImageButton sunpitch = layout.findViewById(R.id.sunpitch);
                final ImageButton earthpitch = layout.findViewById(R.id.earthpitch);
                final ImageButton hearthpitch = layout.findViewById(R.id.hearthpitch);
                final ImageButton thirdeyepitch = layout.findViewById(R.id.thirdeyepitch);

                final LinearLayout frLayout = layout.findViewById(R.id.fl_placeholder_frequencies);
                // tune is only used for the log line.
                final String tune = String.valueOf(frecuencias.get("f1"));
                Log.i("tune al entrar",tune);
                // Each slot's saved value puts its slider back, using the part of the number
                // before the dot. For example, 21.9 becomes "21_9", splits to "21", and the slider
                // shows 21. This runs before the slider listeners are attached, so restoring a
                // position does not retune the player.
                if (String.valueOf(frecuencias.get("f1")).equals("0.0")) {
                    stop_1.setEnabled(true);
                } else {
                    stop_1.setEnabled(true);
                    String valor = String.valueOf(frecuencias.get("f1"));
                    String[] tuneSpliteado = null;
                    if (valor.contains(".")) {
                        valor = valor.replace(".","_");
                        Log.i("tune a ver",valor);
                        tuneSpliteado = valor.split("_");
                    }
                    mSlider_1.setProgress(Integer.parseInt(tuneSpliteado[0]));
                }
                if (String.valueOf(frecuencias.get("f2")).equals("0.0")) {
                    stop_2.setEnabled(true);
                } else {
                    stop_2.setEnabled(true);
                    String valor = String.valueOf(frecuencias.get("f2"));
                    String[] tuneSpliteado = null;
                    if (valor.contains(".")) {
                        valor = valor.replace(".","_");
                        Log.i("tune a ver",valor);
                        tuneSpliteado = valor.split("_");
                    }
                    mSlider_2.setProgress(Integer.parseInt(tuneSpliteado[0]));
                }
                if (String.valueOf(frecuencias.get("f3")).equals("0.0")) {
                    stop_3.setEnabled(true);
                } else {
                    stop_3.setEnabled(true);
                    String valor = String.valueOf(frecuencias.get("f3"));
                    String[] tuneSpliteado = null;
                    if (valor.contains(".")) {
                        valor = valor.replace(".","_");
                        Log.i("tune a ver",valor);
                        tuneSpliteado = valor.split("_");
                    }
                    mSlider_3.setProgress(Integer.parseInt(tuneSpliteado[0]));
                }
                if (String.valueOf(frecuencias.get("f4")).equals("0.0")) {
                    stop_4.setEnabled(true);
                } else {
                    stop_4.setEnabled(true);
                    String valor = String.valueOf(frecuencias.get("f4"));
                    String[] tuneSpliteado = null;
                    if (valor.contains(".")) {
                        valor = valor.replace(".","_");
                        Log.i("tune a ver",valor);
                        tuneSpliteado = valor.split("_");
                    }
                    mSlider_4.setProgress(Integer.parseInt(tuneSpliteado[0]));
                }


                // Dragging retunes the player continuously through onProgressChanged. Releasing
                // the thumb starts playback, saves the value in frecuencias and updates the label.
                // setProgress called from code also fires onProgressChanged, so the stop buttons
                // retune the player as well.
                mSlider_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        perfectTune1.setTuneFreq(mSlider_1.getProgress());
                        stop_1.setEnabled(true);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                        perfectTune1.playTune();
                        Log.i("tune", String.valueOf(seekBar.getProgress()));
                        frecuencias.put("f1", (double) seekBar.getProgress());
                        // The text shows 10000·sin(2π·f/44100) truncated to a short. For example,
                        // f = 441 gives a phase of about 0.0628 and the label shows 627.
                        double phase = 2 * Math.PI * seekBar.getProgress() / PerfectTune.SAMPLE_RATE;
                        short result = (short) (10000 * Math.sin(phase));
                        tune1.setText(String.valueOf(result));
                    }

                });

                // Stops the tone. setProgress(0) then fires onProgressChanged, which sets the
                // frequency to 0, but frecuencias keeps the value saved on the last release, so
                // reopening the screen moves the slider back to it.
                stop_1.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        perfectTune1.stopTune();
                        tune1.setText("0");
                        mSlider_1.setProgress(0);
                    }
                });

                // Slot 2 repeats the wiring of slot 1, using perfectTune2, tune2 and the key f2.
                mSlider_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        perfectTune2.setTuneFreq(mSlider_2.getProgress());
                        stop_2.setEnabled(true);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        perfectTune2.playTune();
                        Log.i("tune", String.valueOf(seekBar.getProgress()));
                        frecuencias.put("f2", (double) seekBar.getProgress());
                        double phase = 2 * Math.PI * seekBar.getProgress() / PerfectTune.SAMPLE_RATE;
                        short result = (short) (10000 * Math.sin(phase));
                        tune2.setText(String.valueOf(result));
                    }
                });

                stop_2.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        perfectTune2.stopTune();
                        tune2.setText("0");
                        mSlider_2.setProgress(0);
                    }
                });

                // Slot 3 repeats the wiring of slot 1, using perfectTune3, tune3 and the key f3.
                mSlider_3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        perfectTune3.setTuneFreq(mSlider_3.getProgress());
                        stop_3.setEnabled(true);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        perfectTune3.playTune();
                        Log.i("tune", String.valueOf(seekBar.getProgress()));
                        frecuencias.put("f3", (double) seekBar.getProgress());
                        double phase = 2 * Math.PI * seekBar.getProgress() / PerfectTune.SAMPLE_RATE;
                        short result = (short) (10000 * Math.sin(phase));
                        tune3.setText(String.valueOf(result));
                    }
                });

                stop_3.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        perfectTune3.stopTune();
                        tune3.setText("0");
                        mSlider_3.setProgress(0);
                    }
                });

                // Slot 4 repeats the wiring of slot 1, using perfectTune4, tune4 and the key f4.
                mSlider_4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        perfectTune4.setTuneFreq(mSlider_4.getProgress());
                        stop_4.setEnabled(true);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        perfectTune4.playTune();
                        Log.i("tune", String.valueOf(seekBar.getProgress()));
                        frecuencias.put("f4", (double) seekBar.getProgress());
                        double phase = 2 * Math.PI * seekBar.getProgress() / PerfectTune.SAMPLE_RATE;
                        short result = (short) (10000 * Math.sin(phase));
                        tune4.setText(String.valueOf(result));
                    }
                });

                stop_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        perfectTune4.stopTune();
                        tune4.setText("0");
                        mSlider_4.setProgress(0);
                    }
                });

                final Button watchAd = layout.findViewById(R.id.watchAd);
                final Button wantPremium = layout.findViewById(R.id.wantPremium);
                // Both buttons start as GONE, so their click handlers below can't be reached until
                // something makes the buttons visible.
                watchAd.setVisibility(View.GONE);
                wantPremium.setVisibility(View.GONE);

                watchAd.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        rewardedAdFrecuencias = new RewardedAd(context, "ca-app-pub-3940256099942544/5224354917");
                        VideoPublicidad videoPublicidad = new VideoPublicidad(context, activity, "Frecuencias");
                        // VideoPublicidad is given the placeholder layout and the first two
                        // sliders, along with the new RewardedAd.
                        videoPublicidad.videoPublicidad(rewardedAdFrecuencias, frLayout, mSlider_1, mSlider_2);
                    }
                });

                wantPremium.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        QuiereSerPremium quiereSerPremium = new QuiereSerPremium();
                    }
                });


                freqci.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        // Each setProgress call below fires onProgressChanged whenever the value
                        // differs from the current one, and that listener passes the slider's
                        // integer value to setTuneFreq, so the exact frequency is set after it.
                        frecuencias.put("f1", 2.7);
                        mSlider_1.setProgress(2);
                        perfectTune1.setTuneFreq(2.7);
                        stop_1.setEnabled(true);
                        perfectTune1.playTune();
                        // Each label is emptied instead of showing the sine value that
                        // onStopTrackingTouch would write for a dragged slider.
                        tune1.setText("");
                        frecuencias.put("f2", 21.9);
                        mSlider_2.setProgress(22);
                        perfectTune2.setTuneFreq(21.9);
                        stop_2.setEnabled(true);
                        perfectTune2.playTune();
                        tune2.setText("");
                        frecuencias.put("f3", 42.7);
                        mSlider_3.setProgress(43);
                        perfectTune3.setTuneFreq(42.7);
                        stop_3.setEnabled(true);
                        perfectTune3.playTune();
                        tune3.setText("");
                        frecuencias.put("f4", 48.9);
                        mSlider_4.setProgress(49);
                        perfectTune4.setTuneFreq(48.9);
                        stop_4.setEnabled(true);
                        perfectTune4.playTune();
                        tune4.setText("");
                    }
                });

                // Works like pressing all four stop buttons. Each setProgress(0) also sets its
                // player's frequency to 0 through onProgressChanged, unless that slider is already
                // at 0.
                stopall.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        perfectTune1.stopTune();
                        tune1.setText("0");
                        mSlider_1.setProgress(0);
                        perfectTune2.stopTune();
                        tune2.setText("0");
                        mSlider_2.setProgress(0);
                        perfectTune3.stopTune();
                        tune3.setText("0");
                        mSlider_3.setProgress(0);
                        perfectTune4.stopTune();
                        tune4.setText("0");
                        mSlider_4.setProgress(0);
                    }
                });

                // Heart pitch starts highlighted. Each pitch button below highlights itself, dims
                // the other three and writes its name into pitchSelected. These buttons change
                // only what is shown and do not touch any tone player.
                sunpitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                earthpitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                hearthpitch.setBackground(getResources().getDrawable(R.drawable.botonactivo));
                thirdeyepitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                final TextView pitchSelected = layout.findViewById(R.id.selectedPitch);

                ImageButton aEntender = layout.findViewById(R.id.imageButton);
                aEntender.setBackground(getResources().getDrawable(R.drawable.botonactivo));

                sunpitch.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        sunpitch.setBackground(getResources().getDrawable(R.drawable.botonactivo));
                        earthpitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        hearthpitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        thirdeyepitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        pitchSelected.setText(getResources().getString(R.string.SunPitch));
                    }
                });

                earthpitch.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        earthpitch.setBackground(getResources().getDrawable(R.drawable.botonactivo));
                        sunpitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        hearthpitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        thirdeyepitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        pitchSelected.setText(getResources().getString(R.string.EarthPitch));
                    }
                });

                hearthpitch.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        hearthpitch.setBackground(getResources().getDrawable(R.drawable.botonactivo));
                        earthpitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        sunpitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        thirdeyepitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        pitchSelected.setText(getResources().getString(R.string.HeartPitch));
                    }
                });

                thirdeyepitch.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {
                        thirdeyepitch.setBackground(getResources().getDrawable(R.drawable.botonactivo));
                        earthpitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        hearthpitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        sunpitch.setBackground(getResources().getDrawable(R.drawable.botoninactivo));
                        pitchSelected.setText(getResources().getString(R.string.ThirdEyePitch));
                    }

                });
            }
        });

        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // This only moves the menu highlight; no screen is shown and the current content
                // stays.
                XSolvingMenus(contactUs);
            }
        });
    }


    /**
     * Expects the screen root to be a LinearLayout whose first child is a ScrollView wrapping the
     * LinearLayout of tiles; any other shape throws ClassCastException. Returns the child count of
     * that inner layout.
     */
    private int gettingNumberOfChilds(View layout) {
        final LinearLayout layout2 = ((LinearLayout) ((ScrollView) ((LinearLayout) layout).getChildAt(0)).getChildAt(0));
        return layout2.getChildCount();
    }

    /**
     * Follows the same path as gettingNumberOfChilds and returns the tile container itself, so
     * both methods need the same layout shape.
     */
    private LinearLayout gettingLayoutSonidos(View layout) {
        return ((LinearLayout) ((ScrollView) ((LinearLayout) layout).getChildAt(0)).getChildAt(0));
    }

    /**
     * Returns the second "_"-separated part of the content description. For example, "x_red_y"
     * gives "red". A description without "_" throws ArrayIndexOutOfBoundsException.
     */
    private String getColor(LinearLayout linearLayout) {
        String color = linearLayout.getContentDescription().toString();
        color = color.split("_")[1];
        return color;
    }

    /**
     * Decides whether the tile is already on by scanning frameLayoutsActivos for its description.
     * The scan runs only when the list holds 1 to 10 entries, and with an empty list the tile
     * counts as off. The current list size is passed along for the append in XSolvingOnOff.
     */
    private void cambiandoStatusOnOff(FrameLayout frameLayout,TextView numero){
        final String actual = frameLayout.getContentDescription().toString();
        boolean estaActivado = false;
        if (frameLayoutsActivos.size() > 0 && frameLayoutsActivos.size() < 11) {
            for (int i2 = 0; i2 < frameLayoutsActivos.size(); i2++) {
                if (frameLayoutsActivos.get(i2).equals(actual)) {
                    estaActivado = true;
                }
            }
        }
        XSolvingOnOff(frameLayout,estaActivado,frameLayoutsActivos.size(),numero);
    }

    /**
     * Gives the "on" look and the saved volume back to tiles in a newly inflated category whose
     * descriptions are in frameLayoutsActivos. The new SeekBar needs its listener set again
     * because the views that had it were discarded. Each matching key must have a
     * volumenSonidosAFijos entry, because unboxing a missing one throws.
     */
    private void ActivarMarcoAlInicio(LinearLayout layout2) {
        if (frameLayoutsActivos.size() > 0) {
            for (int i2 = 0; i2 < layout2.getChildCount(); i2++) {
                for (int i3 = 0; i3 < frameLayoutsActivos.size(); i3++) {
                    final FrameLayout frameLayout = (FrameLayout) layout2.getChildAt(i2);
                    if (frameLayout.getContentDescription().toString().equals(frameLayoutsActivos.get(i3))) {
                        final LinearLayout linearLayout = (LinearLayout) frameLayout.getChildAt(0);
                        linearLayout.setBackgroundResource(R.drawable.borders2);
                        layout2.setAlpha(.99f);
                        final SeekBar seekBar = (SeekBar) linearLayout.getChildAt(1);
                        int num = volumenSonidosAFijos.get(frameLayout.getContentDescription().toString());
                        Log.i("xxx", seekBar.getContentDescription().toString());
                        // setProgress runs before the listener is attached, so restoring the value
                        // does not call setVolume.
                        seekBar.setProgress(num);
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                try {
                                    // Progress maps to volume by dividing by 100; for example, 45
                                    // gives 0.45 on both channels. If the stream ID is gone, the
                                    // NullPointerException from unboxing it is caught and the
                                    // slider has no effect.
                                    soundPool.setVolume(sonidosAFijios.get(frameLayout.getContentDescription().toString()), ((float) seekBar.getProgress() / 100), ((float) seekBar.getProgress() / 100));
                                    volumenSonidosAFijos.remove(frameLayout.getContentDescription().toString());
                                    volumenSonidosAFijos.put(frameLayout.getContentDescription().toString(), seekBar.getProgress());
                                } catch (NullPointerException e) {
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }

                        });
                    }
                }
            }
        }
    }

    /**
     * Music version of ActivarMarcoAlInicio. Rows whose description, a file path, is in
     * musicaActivaHM get the playing colours, their saved volume and a new volume listener. The
     * rows must have the shape poblarMusica builds: ImageView at index 0, and a details layout at
     * index 1 with title, artist and volume SeekBar at indexes 0, 1 and 2.
     */
    private void ActivarMarcoAlInicioEnMusica(LinearLayout layoutMusica) {
        if (musicaActivaHM.size() > 0) {
            Log.i("yyy", String.valueOf(musicaActivaHM.size()));
            for (int i = 0; i < layoutMusica.getChildCount(); i++) {
                if (musicaActivaHM.containsKey(layoutMusica.getChildAt(i).getContentDescription().toString())) {
                    final LinearLayout linearLayout = (LinearLayout) layoutMusica.getChildAt(i);
                    ImageView imageView = (ImageView) linearLayout.getChildAt(0);
                    final LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(1);
                    final TextView textView = (TextView) linearLayout1.getChildAt(0);
                    TextView textView1 = (TextView) linearLayout1.getChildAt(1);

                    linearLayout.setBackgroundColor(getResources().getColor(R.color.negro));
                    textView.setTextColor(getResources().getColor(R.color.blanco));
                    textView1.setTextColor(getResources().getColor(R.color.blanco));

                    final SeekBar seekBar = (SeekBar) linearLayout1.getChildAt(2);
                    // The volume is looked up by title text, matching how poblarMusica stores it.
                    // A title with no entry throws when unboxed.
                    seekBar.setProgress(volumenMusicaActiva.get(textView.getText().toString()));
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                            try {
                                volumenMusicaActiva.remove(textView.getText().toString());
                                volumenMusicaActiva.put(textView.getText().toString(), seekBar.getProgress());
                                musicaActivaHM.get(textView.getContentDescription().toString()).setVolume(((float) seekBar.getProgress() / 100), ((float) seekBar.getProgress() / 100));
                            } catch (NullPointerException e) {
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(final SeekBar seekBar) {

                        }
                    });
                    imageView.setColorFilter(getResources().getColor(R.color.yellow));
                }
            }
        }
    }
    /**
     * Switches a sound tile. The tile's content description is the key into sonidosCargados,
     * sonidosAFijios, volumenSonidosAFijos and frameLayoutsActivos, and all four must stay in
     * step. The description must contain at least one "_", because part [1] is logged. The tile
     * must hold a LinearLayout at child 0 (ImageView at 0, SeekBar at 1) and a
     * FloatingActionButton at child 1.
     */
    private void XSolvingOnOff(final FrameLayout frameLayout, boolean estaActivado, int size, TextView numero){
        // The casts fix the tile shape this method relies on; a tile laid out differently throws
        // ClassCastException here.
        final LinearLayout linearLayout = (LinearLayout) frameLayout.getChildAt(0);
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        final SeekBar seekBar = (SeekBar) linearLayout.getChildAt(1);
        FloatingActionButton floatingActionButton = (FloatingActionButton) frameLayout.getChildAt(1);
        String[] partes = frameLayout.getContentDescription().toString().split("_");
        if (estaActivado == false) {
            // Allows at most 10 sounds at once. With 9 playing, the check passes and the 10th
            // starts; with 10 playing, the toast shows and nothing changes.
            if (sonidosAFijios.size() < 10) {
                Log.i("xxx", "lo voy a encender el sonido "+ partes[1]);
                linearLayout.setBackgroundResource(R.drawable.borders2);
                linearLayout.setAlpha(.99f);
                // The arguments are volume 0.3 on both channels, priority 1, loop -1 (repeat until
                // stopped or paused) and rate 1. The stream ID that play returns is what stop, pause,
                // resume and setVolume need, so it is kept separately from the sample ID in
                // sonidosCargados.
                sonidosAFijios.put(frameLayout.getContentDescription().toString(), soundPool.play(sonidosCargados.get(frameLayout.getContentDescription().toString()), .3f, .3f, 1, -1, 1f));
                // Progress 30 of 100 matches the 0.3 volume passed to play, and it becomes the
                // stored volume for this key.
                seekBar.setMax(100);
                seekBar.setProgress(30);
                volumenSonidosAFijos.put(frameLayout.getContentDescription().toString(), seekBar.getProgress());

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        try {
                            // Moving the slider changes this stream's volume and saves the new
                            // value for the key. A stream ID that has been removed makes unboxing
                            // throw, and the catch ignores it.
                            soundPool.setVolume(sonidosAFijios.get(frameLayout.getContentDescription().toString()), ((float) seekBar.getProgress() / 100), ((float) seekBar.getProgress() / 100));
                            volumenSonidosAFijos.remove(frameLayout.getContentDescription().toString());
                            volumenSonidosAFijos.put(frameLayout.getContentDescription().toString(), seekBar.getProgress());
                        } catch (NullPointerException e) {
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // size is the list size taken before the change, so this appends at the end.
                frameLayoutsActivos.add(size, frameLayout.getContentDescription().toString());
                try {
                    // The counter text is empty while nothing in the category is on. Parsing fails
                    // in that case, and the catch writes "1".
                    numero.setText(String.valueOf(Integer.valueOf(numero.getText().toString()) + 1));
                } catch (NumberFormatException e) {
                    numero.setText("1");
                }
            } else {
                Toast toast = Toast.makeText(context, "You can have only 10 sounds activated", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            //Quito
            linearLayout.setBackgroundResource(R.drawable.borders4);
            linearLayout.setAlpha(.7f);
            try {
                // The removals follow stop inside one try block, so a missing stream ID makes
                // unboxing throw and skips all of them.
                soundPool.stop(sonidosAFijios.get(frameLayout.getContentDescription().toString()));
                sonidosAFijios.remove(frameLayout.getContentDescription().toString());
                // setProgress(0) fires the listener set when the tile was turned on. That listener
                // finds no stream ID now, and its own catch swallows the NullPointerException.
                seekBar.setProgress(0);
                volumenSonidosAFijos.remove(frameLayout.getContentDescription().toString());
            } catch (NullPointerException e) {
            }
            for (int i = 0; i < frameLayoutsActivos.size(); i++) {
                if (frameLayoutsActivos.get(i).equals(frameLayout.getContentDescription().toString())) {
                    frameLayoutsActivos.remove(i);
                }
            }
            try {
                // Lowers the counter and blanks it at zero; for example, "1" becomes "0" and then
                // "". An empty or non-numeric text lands in the catch, which writes "1".
                numero.setText(String.valueOf(Integer.valueOf(numero.getText().toString()) - 1));
                if (numero.getText().toString().equals("0")) {
                    numero.setText("");
                }
            } catch (NumberFormatException e) {
                numero.setText("1");
            }
        }
    }

    /**
     * Marks the chosen label with the vertical border and yellow text, and resets each other label
     * in menus to borders4 and white text. Labels are compared by reference.
     */
    private void XSolvingMenus(final TextView textView){
        textView.setBackground(getResources().getDrawable(R.drawable.bordersparatextovertical));
        textView.setTextColor(getResources().getColor(R.color.amarillo));
        try {
            for (int i2 = 0; i2 <= menus.length; i2++) {
                if (menus[i2] != textView) {
                    menus[i2].setBackground(getResources().getDrawable(R.drawable.borders4));
                    menus[i2].setTextColor(getResources().getColor(R.color.blanco));
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }



    private void coloreando(LinearLayout linearLayout) {
     }

    /**
     * Moves the position bar once a second while the player is playing and has not reached its
     * duration, and seeks the player when the user releases the bar. It blocks the calling thread
     * until playback ends, which is why poblarMusica calls it from a new thread.
     */
    private void avance(final MediaPlayer mediaPlayer,final SeekBar seekBar){

        Runnable notification = new Runnable() {

            @Override
            public void run() {
                int time = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                // The loop ends when playback stops, when the position reaches the duration, or
                // when sleep or getCurrentPosition throws, which returns at once.
                while (mediaPlayer.isPlaying() && time < duration) {
                    try {
                        Thread.sleep(1000);
                        time = mediaPlayer.getCurrentPosition();
                    } catch (Exception e) {
                        return;
                    }

                    // Progress is the position in milliseconds, matching posicion's max, which was
                    // set to the duration.
                    seekBar.setProgress(time);

                }

            }
               };
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i("pfff","xxx"+String.valueOf(seekBar.getProgress()));
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });
        // run is called directly, so the loop runs on the thread that called avance and no new
        // thread is started here.
        notification.run();
    }

    /**
     * Builds one row for each music file in MediaStore: a play icon, title, artist, a volume bar
     * and a position bar. The row and its title carry the file path from the DATA column, which is
     * the key in musicaActivaHM and the Uri that gets played. Tapping a row starts or stops that
     * track. Once all rows exist, ActivarMarcoAlInicioEnMusica marks the ones already playing.
     */
    private void poblarMusica(){
        layoutPpal.removeAllViews();
        layoutPpal2.removeAllViews();
        layout = mInflater.inflate(R.layout.sss_musica, null, false);
        LinearLayout linearLayout = layout.findViewById(R.id.layoutMusica);
        layoutPpal2.addView(layout);
        String[] projeccion = new String[]{
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,
        };
        // IS_MUSIC != 0 keeps only files flagged as music. No sort order is given, so rows follow
        // the provider's default order.
        cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projeccion, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);
        List<String> rep = new ArrayList<>();
        while (cursor.moveToNext()){
            // Column indexes follow the projection: 0 ID, 1 artist, 2 title, 3 data path, 4
            // display name and 5 duration.
            rep.add(cursor.getString(0) + "||" + cursor.getString(1) + "||" + cursor.getString(2) + "||" + cursor.getString(3) + "||" + cursor.getString(4) + "||" + cursor.getString(5));

            linearLayout.setBackgroundColor(getResources().getColor(R.color.gris_claro));
            final LinearLayout linearLayoutMusica = new LinearLayout(context);
            LinearLayout linearLayoutDetalles = new LinearLayout(context);
            linearLayoutDetalles.setOrientation(LinearLayout.VERTICAL);
            linearLayoutMusica.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutMusica.setBackground(getResources().getDrawable(R.drawable.borders));
            final TextView nombreDelMusiquito = new TextView(context);
            final TextView artista = new TextView(context);
            final SeekBar volumen = new SeekBar(context);
            final SeekBar posicion = new SeekBar(context);
            nombreDelMusiquito.setText(cursor.getString(2));
            nombreDelMusiquito.setContentDescription(cursor.getString(3));
            artista.setText(cursor.getString(1));
            artista.setTextColor(getResources().getColor(R.color.negro));
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.setMargins(85, 1, 10, 10);
            linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            nombreDelMusiquito.setLayoutParams(linearLayoutParams);
            artista.setLayoutParams(linearLayoutParams);
            nombreDelMusiquito.setTextColor(getResources().getColor(R.color.negro));
            LinearLayout.LayoutParams imageViewparams = new LinearLayout.LayoutParams(90, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageViewparams.gravity = Gravity.CENTER_VERTICAL;
            imageViewparams.setMargins(22, 2, 2, 2);
            final ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.ic_play_circle_filled_black_24dp);
            imageView.setColorFilter(getResources().getColor(R.color.darkgray));
            imageView.setLayoutParams(imageViewparams);

            linearLayoutDetalles.setLayoutParams(linearLayoutParams);

            linearLayoutMusica.addView(imageView);
            linearLayoutDetalles.addView(nombreDelMusiquito);
            linearLayoutDetalles.addView(artista);
            linearLayoutDetalles.addView(volumen);
            linearLayoutDetalles.addView(posicion);
            linearLayoutMusica.addView(linearLayoutDetalles);
            // ActivarMarcoAlInicioEnMusica matches rows by this path against the keys of
            // musicaActivaHM.
            linearLayoutMusica.setContentDescription(cursor.getString(3));

            LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            seekBarParams.setMargins(20, 22, 20, 122);
            seekBarParams.gravity = Gravity.CENTER;
            // volumen is the 0–100 volume control. posicion shows the playback position in
            // milliseconds.
            volumen.setLayoutParams(seekBarParams);
            volumen.setContentDescription(cursor.getString(3));
            posicion.setLayoutParams(seekBarParams);
            linearLayout.addView(linearLayoutMusica);
            // Any NullPointerException raised inside the toggle is caught by the outer catch and
            // ignored.
            linearLayoutMusica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // A path found in musicaActivaHM means the track is on. This branch stops
                        // and releases its player, removes the entry and restores the idle
                        // colours. The title's volume entry stays in volumenMusicaActiva.
                        if (musicaActivaHM.containsKey(nombreDelMusiquito.getContentDescription().toString())) {
                            volumen.setProgress(0);
                            musicaActivaHM.get(nombreDelMusiquito.getContentDescription().toString()).stop();
                            musicaActivaHM.get(nombreDelMusiquito.getContentDescription().toString()).release();
                            musicaActivaHM.remove(nombreDelMusiquito.getContentDescription().toString());
                            linearLayoutMusica.setBackgroundColor(getResources().getColor(R.color.gris_claro));
                            nombreDelMusiquito.setTextColor(getResources().getColor(R.color.negro));
                            artista.setTextColor(getResources().getColor(R.color.negro));
                            linearLayoutMusica.setBackground(getResources().getDrawable(R.drawable.borders));
                            imageView.setColorFilter(getResources().getColor(R.color.darkgray));
                            try {
                                // A count of "1" is blanked instead of being set to 0, so the
                                // counter is empty when no track plays.
                                if (!numMusica.getText().toString().equals("1")) {
                                    numMusica.setText(String.valueOf(Integer.valueOf(numMusica.getText().toString()) - 1));
                                } else {
                                    numMusica.setText("");
                                }
                            } catch (NumberFormatException e) {
                                numMusica.setText("1");
                            }
                        } else {
                            Uri uri = Uri.parse(nombreDelMusiquito.getContentDescription().toString());
                            final MediaPlayer mediaPlayer = MediaPlayer.create(context, uri);
                            // Starts at volume 0.3, matching the bar progress of 30 set further
                            // down.
                            mediaPlayer.setVolume(.3f, .3f);
                            // The position bar spans the duration in milliseconds, the same unit
                            // avance writes and seekTo reads.
                            posicion.setMax(mediaPlayer.getDuration());
                            posicion.setProgress(2000);
                            Log.i("abc","abc:"+String.valueOf(mediaPlayer.getDuration()));
                            mediaPlayer.start();
                            // avance sleeps in a loop until playback ends, so it runs on its own
                            // thread instead of blocking the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    avance(mediaPlayer, posicion);
                                }
                            }).start();
                            // Stored once playback has started. The key is the file path, while
                            // the volume stored below is keyed by title.
                            musicaActivaHM.put(nombreDelMusiquito.getContentDescription().toString(), mediaPlayer);
                            linearLayoutMusica.setBackgroundColor(getResources().getColor(R.color.negro));
                            nombreDelMusiquito.setTextColor(getResources().getColor(R.color.blanco));
                            artista.setTextColor(getResources().getColor(R.color.blanco));
                            imageView.setColorFilter(getResources().getColor(R.color.yellow));
                            volumen.setMax(100);
                            volumen.setProgress(30);
                            // Stored by title; ActivarMarcoAlInicioEnMusica reads it back by
                            // title.
                            volumenMusicaActiva.put(nombreDelMusiquito.getText().toString(), volumen.getProgress());
                            volumen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                    try {
                                        musicaActivaHM.get(nombreDelMusiquito.getContentDescription().toString()).setVolume(((float) seekBar.getProgress() / 100), ((float) seekBar.getProgress() / 100));
                                        volumenMusicaActiva.remove(nombreDelMusiquito.getText().toString());
                                        volumenMusicaActiva.put(nombreDelMusiquito.getText().toString(), seekBar.getProgress());
                                    } catch (NullPointerException e) {
                                    }
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {

                                }

                            });

                            try {
                                numMusica.setText(String.valueOf(Integer.valueOf(numMusica.getText().toString()) + 1));
                            } catch (NumberFormatException e) {
                                numMusica.setText("1");
                            }
                        }
                    } catch (NullPointerException e) {
                    }
                }
            });
         }
        // Closed after the loop; the rows hold only the strings that were read from it.
        cursor.close();
        ActivarMarcoAlInicioEnMusica(linearLayout);
     }

    /**
     * Shows a 24-hour TimePicker in a dialog 200 px narrower and 50 px shorter than the screen, at
     * 93% opacity. Set turns the picked time into a delay with SetTimer. If the delay is nonzero,
     * Set saves the time under offhour and schedules the shutdown warning, replacing any earlier
     * timer.
     */
    public void AlertD() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width=(ancho-200);
        layoutParams.height=(alto-50);
        layoutParams.alpha=.93f;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.NO_GRAVITY);
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        layoutParams.buttonBrightness = 1.0f;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Set Timer:");
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        linearLayout.addView(timePicker);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
                // Each change of the picker shows a toast with the picked hour and minute; nothing
                // is scheduled until Set is pressed.
                Toast.makeText(context, "Timer set :"+String.valueOf(hour)+" Hrs "+String.valueOf(minute)+" Mins.", Toast.LENGTH_LONG).show();
            }
        });
        builder.setNegativeButton("Cancel ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Log.i("el timer se puso a :",String.valueOf(timePicker.getDrawingTime()));
                // The current hour and minute come from the device clock in 24-hour form, the same
                // scale the picker uses.
                String currentHour = new SimpleDateFormat("HH", Locale.getDefault()).format(new Date());
                String currentMinute = new SimpleDateFormat("mm", Locale.getDefault()).format(new Date());
                final int pickedHour, pickedMinute;

                // TimePicker.getHour/getMinute only exist from API 23, so older releases use the
                // deprecated getters.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    pickedHour = timePicker.getCurrentHour();
                    pickedMinute = timePicker.getCurrentMinute();
                } else {
                    pickedHour = timePicker.getHour();
                    pickedMinute = timePicker.getMinute();
                }
                // A result of 0 means no timer, so the preference and both timers are skipped.
                // This also happens for a time picked in the current hour at or before the current
                // minute.
                final int delay = SetTimer(Integer.valueOf(currentHour), Integer.valueOf(currentMinute), pickedHour, pickedMinute);
                if(delay!=0) {
                    // Saved as hour:minute without zero padding; for example, 23 and 5 give
                    // "23:5".
                    sp.writeSharedPreference(context, "offhour", String.valueOf(pickedHour) + ":" + String.valueOf(pickedMinute));
                    if (timer != null) {
                        timer.cancel();
                    }
                    // A Timer runs its tasks on its own background thread, not on the UI thread.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The saved off time is deleted once the delay has passed and the
                            // warning is about to show.
                            sp.deleteSharedPreferencieKey(context, "offhour");
                            Snackbar mySnackbar = Snackbar.make(layoutPpal, "La app se apagara en 1 Minuto", Snackbar.LENGTH_INDEFINITE);
                            // A one-element use of an array lets the anonymous listener change the
                            // flag. Tapping Cancelar sets slot 0.
                            final boolean[] desactivo = {false, true};
                            mySnackbar.setAction("Cancelar", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    desactivo[0] = true;
                                    mySnackbar.dismiss();
                                }
                            });

                            // Closes the app unless the user cancelled from the snackbar
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (!desactivo[0]) {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(1);
                                    }
                                }
                            }, 36000);

                            mySnackbar.show();
                        }
                    }, delay);
                }
            }
        });
        builder.setView(linearLayout);
        try {
            // Window attributes are applied after show, because the dialog's window is only
            // available from the shown dialog.
            builder.show().getWindow().setAttributes(layoutParams);

        }catch (Exception e){
            builder.show().getWindow();
            e.printStackTrace();
        }
    }

    /**
     * Converts the current clock time (hour1:min1) and the picked time (hour2:min2) into a delay
     * in milliseconds. Hours use the 24-hour clock, matching the picker and the "HH" format. The
     * result is 0 when the picked hour is earlier than the current hour, or the picked minute is not
     * later than the current one within the same hour, and the caller treats 0 as "no timer". For
     * example, 22:10 to 23:40 gives hourDif 1 with min1 <= min2, so 3600 + 30*60 = 5400 s,
     * returned as 5,400,000 ms.
     */
    public int SetTimer(int hour1,int min1,int hour2,int min2) {

        int hourDif = hour2-hour1;
        int seconds = 0;
        if (hourDif>1){
            if (min1>min2){
                int u = hourDif-1;
                u=u*60*60;
                int tot1 =60-min1;
                int tot2 =60-min2;
                int tot3=Math.abs(tot1-tot2);
                int tot4 =(60-tot3)*60;
                seconds = u+tot4;
            }else{
                hourDif=hourDif*60*60;
                min2=min2-min1;
                min2=min2*60;
                seconds = hourDif+min2;
            }
        }else if (hourDif==1){
            // Example with a minute borrow: 22:50 to 23:10 gives u = 0, tot1 = 10, tot2 = 50, tot3
            // = 40 and tot4 = (60 − 40) × 60 = 1200 s, which is 20 minutes.
            if (min1>min2){
                int u = hourDif-1;
                u=u*60*60;
                int tot1 =60-min1;
                int tot2 =60-min2;
                int tot3=Math.abs(tot1-tot2);
                int tot4 =(60-tot3)*60;
                seconds = u+tot4;
            }else{
                hourDif=hourDif*60*60;
                min2=min2-min1;
                min2=min2*60;
                seconds = hourDif+min2;
            }
        }else if (hourDif==0){
            // tot1 − tot2 equals min2 − min1. For example, 22:10 to 22:25 gives 15 × 60 = 900 s,
            // while 22:25 to 22:10 is clamped to 0.
            int tot1 =60-min1;
            int tot2 =60-min2;
            int tot3=Math.max(tot1-tot2, 0);
            seconds =tot3*60;
        }else{
            // A picked hour earlier than the current one, such as 01:00 picked at 23:00, ends up
            // here and returns 0.
            Log.i("Jugando con elsistema?","mmmm!");
            return 0;
        }

        // The largest result stays under 24 hours, below 86,400,000 ms, which fits in an int.
        return seconds*1000;
    }

    /**
     * Checks READ_EXTERNAL_STORAGE again instead of reading grantResults, so the list is built
     * only when that one permission is granted after request 2.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                poblarMusica();
            }
        }
    }

    /**
     * Returns a unchanged. When a is true, a visible layout is hidden only if layoutOnOff is
     * false, and a layout that is not visible is shown only if layoutOnOff is true. In the other
     * two cases its visibility stays the same.
     */
    protected Boolean MapasAbiertos(Boolean a,View layout,Boolean layoutOnOff){
        if (a==true){
            if(layout.getVisibility()==View.VISIBLE){
                if (layoutOnOff==false){

                    layout.setVisibility(View.GONE);

                }
            }else{
                if (layoutOnOff==true){
                layout.setVisibility(View.VISIBLE);


                }

            }
            return true;
        }else{
            return false;
        }

    }

    /**
     * Creates the preference store, shows the onboarding pager, and records Premium as false along
     * with an Account string. The current pager step, 1 to 6, is held in texto's content
     * description, and next and back each move it by one step while setting the matching title and
     * text.
     */
    private void primeraVez() {
        sp.createSharedPreferences(context);
        layout = mInflater.inflate(R.layout.sss_pantalla_primera_vez, null, false);
        layoutPpal2.removeAllViews();
        layoutPpal.removeAllViews();
        layoutPpal.setBackground(getResources().getDrawable(R.drawable.portada));
        layoutPpal.addView(layout);
        final TextView next = layout.findViewById(R.id.textoNext);
        final TextView tit = layout.findViewById(R.id.Tit1);
        final ImageView arrowdown = layout.findViewById(R.id.imageView);
        final TextView back = layout.findViewById(R.id.textoBack);
        back.setVisibility(View.INVISIBLE);
        arrowdown.setVisibility(View.INVISIBLE);
        final TextView texto = layout.findViewById(R.id.texto);
        // Next advances through steps 1 to 5 and hides itself on reaching 6, so there is no step
        // past 6. The down arrow is visible only on step 2.
        next.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                String val = texto.getContentDescription().toString();
                switch (val) {
                    case "1":
                        tit.setText(R.string.Tit2);
                        texto.setText(R.string.Texto2);
                        texto.setContentDescription("2");
                        arrowdown.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tit.setText(R.string.Tit3);
                        texto.setText(R.string.Texto3);
                        texto.setContentDescription("3");
                        arrowdown.setVisibility(View.INVISIBLE);
                        break;
                    case "3":
                        tit.setText(R.string.Tit4);
                        texto.setText(R.string.Texto4);
                        texto.setContentDescription("4");
                        break;
                    case "4":
                        tit.setText(R.string.Tit5);
                        texto.setText(R.string.Texto5);
                        texto.setContentDescription("5");
                        break;
                    case "5":
                        tit.setText(R.string.Tit6);
                        texto.setText(R.string.Texto6);
                        next.setVisibility(View.INVISIBLE);
                        texto.setContentDescription("6");
                        break;
                }
            }
        });

        // Back moves down to step 1, where it hides itself. Both switches match only the
        // descriptions "1" to "6", so the layout's initial description has to be "1" for the pager
        // to start.
        back.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                String val = texto.getContentDescription().toString();
                switch (val) {
                    case "6":
                        tit.setText(R.string.Tit5);
                        texto.setText(R.string.Texto5);
                        texto.setContentDescription("5");
                        next.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        tit.setText(R.string.Tit4);
                        texto.setText(R.string.Texto4);
                        texto.setContentDescription("4");
                        break;
                    case "4":
                        tit.setText(R.string.Tit3);
                        texto.setText(R.string.Texto3);
                        texto.setContentDescription("3");
                        arrowdown.setVisibility(View.INVISIBLE);
                        break;
                    case "3":
                        tit.setText(R.string.Tit2);
                        texto.setText(R.string.Texto2);
                        texto.setContentDescription("2");
                        arrowdown.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tit.setText(R.string.Tit1En);
                        texto.setText(R.string.Texto1);
                        texto.setContentDescription("1");
                        back.setVisibility(View.INVISIBLE);
                        arrowdown.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });
        sp.writeSharedPreferencesBoolean(context,"Premium",false);
        String id = Settings.Secure.getString(this.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String mel  = Build.MODEL ;
        String man  = Build.MANUFACTURER;
        String idd  = Build.ID ;
        String u     = Build.USER ;
        String devi = Build.DEVICE;
        // Fields are joined with "|" in this order: model, manufacturer, build ID, build user,
        // device, ANDROID_ID.
        String ma = mel+"|"+man+"|"+idd+"|"+u+"|"+devi+"|"+id;
        sp.writeSharedPreference(context,"Account",ma);
    }

    /**
     * Shows the splash layout on the cover background. It also writes Premium as false, so the
     * flag is reset on every launch.
     */
    private void segundaVez() {
        layoutPpal2.removeAllViews();
        layoutPpal.removeAllViews();
        layoutPpal.setBackground(getResources().getDrawable(R.drawable.portada));
        layout = mInflater.inflate(R.layout.sss_pantalla_splash, null, false);
        layoutPpal.addView(layout);
        sp.writeSharedPreferencesBoolean(context,"Premium",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Portrait orientation is requested on every resume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        // Releases the SoundPool and each playing MediaPlayer, and stops the four tone players,
        // before calling the superclass.
        soundPool.release();
        for (MediaPlayer mediaPlayer : musicaActivaHM.values()) {
            mediaPlayer.release();
        }
        perfectTune1.stopTune();
        perfectTune2.stopTune();
        perfectTune3.stopTune();
        perfectTune4.stopTune();
        super.onDestroy();
    }
}
