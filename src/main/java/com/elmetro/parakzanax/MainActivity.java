/*
 * Runs the app's single home screen. On create it reads the login flag, language choice, points,
 * user id, name and referral number from default SharedPreferences and applies the language. It
 * then starts the push and ad SDKs and builds either the admin layout or the user layout,
 * depending on the stored user id. User actions open translucent dialogs, several of which are
 * filled later by Retrofit callbacks through RetroClient. Points live in the static gain_point and
 * are written back to preferences on each change, and gainupdate sends the unsent part (gain_point
 * minus server_point) from onPause, onDestroy and onActivityResult. Dialog and view fields are
 * shared and overwritten by each dialog build, so later callbacks act on whichever views were
 * built last.
 */
package com.elmetro.parakzanax;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.onesignal.OneSignal;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code for the broadcast PendingIntent built in setAlarm; it identifies that intent to
     * the platform when the same intent is looked up again.
     */
    static final int REQUEST_CODE = 1;
    /**
     * Static so the rewarded-video listener and other code can update the header; they are looked
     * up only in the user branch of onCreate, so they stay unset on the admin layout.
     */
    public static TextView txt_point, txt_name ;
    public Button suprisebutton, loginbutton, rankingbutton, giftbutton , camera, appbutton, ques , gamebutton;
    /**
     * btn_spinwin is the button the CountDown timer disables, relabels with the remaining time and
     * re-enables on finish; btn_payment is styled by payment and cleared by gain.
     */
    private Button  btn_payment, btn_spinwin , okey_btn;
    /**
     * Typeface loaded from the League.otf asset; each styling helper reloads it before applying
     * it, so the last helper called leaves its instance here.
     */
    private Typeface face;
    /**
     * Reassigned row by row while the gift dialog is built, so after the dialog opens they point
     * at the last row's three buttons only; each button keeps its own listener from buttonclick or
     * buttonclick2.
     */
    Button rewarbutton1, rewarbutton2, rewarbutton3 ;
    private Button btn_drawjoin;
    private TextView tv_username;
    private Toolbar mToolbar;
    private TextView mToolbar_title;
    /**
     * Static text that shows the point total after a JoinActivity result, or a login prompt once
     * gain() has styled it.
     */
    public static TextView tv_gain;
    /**
     * The running spin cooldown; a new CountDown replaces it in times and onActivityResult, and
     * the old one is not cancelled here.
     */
    CountDown timer;
    /**
     * Shared inflater reset at the start of most dialog builders; draw_count_text uses it without
     * resetting it, so some dialog must have set it first.
     */
    LayoutInflater inflater;
    private LinearLayout ln_tag;
    private int mLevel;
    LinearLayout linear_profile ;
    LinearLayout  layout_ranking;
    LinearLayout layout_null;
    View layout_text  , layout_button ,null_layout ,linear_text3;
    /**
     * The four "entries so far / 300" rows built by draw_count_text; each call replaces all four,
     * and draw_count writes into whichever set exists when its reply arrives.
     */
    View layout_text0, layout_text1, layout_text2, layout_text3;
    /**
     * dialog is the primary dialog currently in use; dialog2 opens on top of it after dialog is
     * dismissed, and closing dialog2 with its title icon shows dialog again with its contents
     * intact.
     */
    Dialog dialog , dialog2;
    /**
     * Static editor over the default preferences; every points change is written through it and
     * committed at once, so a restart reads the latest total.
     */
    public static SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * Language choice stored as a string under "controllanguage": 0 means not chosen yet (the
     * chooser dialog opens), 1 is set by the Turkish button and 2 switches resources to English.
     */
    public static int kontrollanguage;
    /**
     * In-memory point total, stored as a decimal string under "gain_point"; rewards, downloads and
     * JoinActivity results add to it locally before the server is told.
     */
    public static int gain_point;
    // the part of gain_point that the server already holds: gain.php adds only what is past it
    public static int server_point;
    /**
     * Referral number from the login reply, stored as a string and parsed back to int; it is shown
     * on the profile dialog.
     */
    public static int referans;
    public static  String userid , name ;
    public Button button_user , button_app;
    Button button_app_star , button_app_add,button_uyg, button_uyg0, button_english, button_turkish  ;
    View view_button , view_app , view_app_add,view_layout , admin_button , admin_edittext ;
    EditText app_down_price , app_name, app_image_url, edittext ,  app_down_count, app_url ;
    ImageView widget_title_icon, img_app;
    TextView txt_appdown_count , txt_pay0 , txt_pay1, txt_pay2, txt_pay3, txt_names, txt_tl_tutar  , txt_layout_text ,txt_layout_text0,txt_layout_text1 ,txt_layout_text2 , txt_layout_text3 ;
    /**
     * Display size in pixels, taken from the default display in onCreate.
     */
    int width, height;
    /**
     * cekilisN is this user's own entries in draw N, capped at 3 by the click checks;
     * cekilisN_count is the draw's total entries, shown out of 300.
     */
    public int cekilis1, cekilis1_count;
    public int cekilis2, cekilis2_count;
    public int cekilis3 , cekilis3_count ;
    public int cekilis4, cekilis4_count;
    /**
     * btn_spinn_time is the remaining cooldown in milliseconds; spin_time_exit_App is the epoch
     * millisecond at which it was last saved, and 0 means no elapsed time should be subtracted.
     */
    Long btn_spinn_time , spin_time_exit_App ;
    /**
     * Epoch millisecond at which the current countdown ends, recomputed on every tick; it stays
     * null until the first tick.
     */
    Long endTime ;
    Calendar currentTime ;
    AlarmManager alarmManager;
    PendingIntent pendingIntent;
    InterstitialAd interstitialAd;
    EditText reg_name , reg_email , reg_password , reg_ref ;
    Button btn_kaydet, btn_login, btn_register;
    Dialog dialoglogin;
    EditText login_email, login_password;
    LinearLayout ln_login , ln_register;

    public TextView txt_ref;
    Boolean login = false;
    /**
     * Row views of the download dialog, indexed like the server reply so each click handler can
     * remove its own row; a reply with more than 500 apps would index past the end.
     */
    View[] view_apps = new View[500];
    TextView txt_rank, txt_personname , txt_personpoint;
    View view_ranking ;
    /**
     * Login flag read from "control"; login(String, String) stores true after a successful login,
     * which decides whether onCreate shows the login button or the profile header.
     */
    boolean kontrol =  false;
    /**
     * Stored as "bool"; for the admin account it lets onCreate restart the activity exactly once,
     * and for other users it is only set in memory.
     */
    Boolean admin_restarted = false;
    /**
     * Rewarded-video ad shared by the camera dialog and the lifecycle methods, which resume, pause
     * and destroy it with the activity.
     */
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Reads stored state, prepares locale, push and ads, then picks the admin or user layout and
     * wires every user-screen button to its dialog; the order matters because resources must be
     * localised before setContentView inflates any text.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every stored number is kept as a string, so the parseInt calls below throw
        // NumberFormatException if a non-numeric value was ever saved.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        kontrol = preferences.getBoolean("control" , false);
        kontrollanguage = Integer.parseInt(preferences.getString("controllanguage" , "0"));
        gain_point = Integer.parseInt(preferences.getString("gain_point" , "0"));
        // Both totals start equal, so only points earned during this session count as unsent: with
        // 5,000 stored and a 300-point reward, onPause sends 300.
        server_point = gain_point;
        userid = preferences.getString("userid", "");
        name = preferences.getString("name", "");
        referans = Integer.parseInt(preferences.getString("referans" , "0"));
        admin_restarted = preferences.getBoolean("bool" , false);
        // Only choice 2 changes the configuration here; choices 0 and 1 leave the device's current
        // locale, and this must run before setContentView for the layout to inflate English
        // strings.
        if(kontrollanguage == 2)
        {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);

            Configuration config = new Configuration();
            config.locale = locale;

            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        // Notifications that arrive while the app is in the foreground are shown as system
        // notifications, and the device is unsubscribed when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // The rewarded video is requested now so it has time to load before the camera dialog's
        // watch button is pressed.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.loadAd(getString(R.string.ad_unit_id)  ,
                new AdRequest.Builder().build());
        // Only onRewarded acts; the other callbacks are required by the interface.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewarded(RewardItem reward) {
                // Reward points go into the local total and preferences only; the server hears of
                // them through gainupdate, because they widen the gap between gain_point and
                // server_point.
                gain_point += reward.getAmount();
                editor.putString("gain_point" , String.valueOf(gain_point));
                txt_point.setText(gain_point + " Puan");
                editor.commit();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
        // The status bar colour is set only when the platform version check passes; the
        // SuppressLint on onCreate covers this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_1));
        }
        // Reads the physical display size into width and height through the window manager.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y ;
        // First run, no language chosen yet: the chooser opens before the layout is set, and
        // either of its buttons restarts this activity.
        if(kontrollanguage == 0) {
            maindialog();
        }

        // user id "11" is the admin account
        if(userid.equals("11"))
        {
            setContentView(R.layout.activity_admin);
            adminpanel();
        }
        else
        {
            // Regular users get the main layout and a banner ad request with no targeting extras.
            setContentView(R.layout.activity_main);
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
        // For the admin account the stored "bool" flag must be committed before finish and
        // restart, so the recreated activity reads true and does not restart again.
        if(userid.equals("11"))
        {
            if(!admin_restarted)
            {
                editor.putBoolean("bool" , true);
                setContentView(R.layout.activity_admin);
                adminpanel();
                editor.commit();
                // Restarting with the same intent re-runs onCreate from the beginning, now with
                // admin_restarted true.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        }
        else
        {
            admin_restarted=true;

            giftbutton = (Button) findViewById(R.id.giftbutton);
            rankingbutton = (Button) findViewById(R.id.ranking_button);
            appbutton = (Button) findViewById(R.id.app_button);
            camera = (Button) findViewById(R.id.button_camera);
            ques = (Button) findViewById(R.id.button_ques);
            suprisebutton = (Button) findViewById(R.id.suprisebutton);
            loginbutton = (Button) findViewById(R.id.btn_login);
            gamebutton = (Button) findViewById(R.id.btn_game);
            // Hidden first, then shown only if the stored login flag below is true.
            gamebutton.setVisibility(View.GONE);
            btn_drawjoin = (Button) findViewById(R.id.btn_drawjoin);
            // Styles btn_drawjoin and makes it open JoinActivity for a result; it must run after
            // the findViewById just above.
            draw_join();
            linear_profile = (LinearLayout) findViewById(R.id.linear_profile);
            // One listener is shared by the profile area, the name and the point text, so tapping
            // any of them opens the profile dialog.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    profile();
                }
            };
            linear_profile.setOnClickListener(clickListener);
            txt_name = (TextView) findViewById(R.id.txt_name);
            txt_name.setOnClickListener(clickListener);
            txt_point = (TextView) findViewById(R.id.txt_point);
            txt_point.setOnClickListener(clickListener);

            // Logged out: only the login button shows. Logged in: the cached name and points
            // appear at once, and user_select_point then replaces the points with the server's
            // figure.
            if(!kontrol) {
                loginbutton.setVisibility(View.VISIBLE);
                gamebutton.setVisibility(View.GONE);
                linear_profile.setVisibility(View.GONE);
            }
            else
            {
                loginbutton.setVisibility(View.GONE);
                gamebutton.setVisibility(View.VISIBLE);
                linear_profile.setVisibility(View.VISIBLE);
                txt_name.setText(name);
                txt_point.setText(gain_point + " Puan");
                user_select_point(userid);
            }
            // A local listener named login that hides the Boolean field of the same name inside
            // onCreate; it only opens the login dialog.
            View.OnClickListener login = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    login();
                }
            };
            loginbutton.setOnClickListener(login);

            gamebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.this, SpinActivity.class);
                    startActivity(intent);
                }
            });
            // Opens the rewarded-video dialog; earning happens in the onRewarded callback set up
            // earlier, not in this handler.
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_rewards2);
                    TextView textView = (TextView) dialog.findViewById(R.id.dialogtv);
                    widget_title_icon = (ImageView) dialog.findViewById(R.id.widget_title_icon);
                    widget_title_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    textView.setText(R.string.video_win);
                    inflater = LayoutInflater.from(MainActivity.this);
                    LinearLayout dialoglinear = (LinearLayout) dialog.findViewById(R.id.dialoglinear);
                    view_button = inflater.inflate(R.layout.button, null);
                    button_app_star = (Button) view_button.findViewById(R.id.button_app_star);
                    button_app_star.setText(R.string.video_watch);
                    button_app_star.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If no ad has loaded yet the tap shows nothing, but a new load is
                            // requested in every case so a later tap can succeed.
                            if (mRewardedVideoAd.isLoaded()) {
                                mRewardedVideoAd.show();
                            }
                            mRewardedVideoAd.loadAd(getString(R.string.ad_unit_id) ,
                                    new AdRequest.Builder().build());
                        }
                    });
                    // The watch button is added before the explanatory text, so it appears at the
                    // top of the dialog list.
                    dialoglinear.addView(view_button);
                    layout_text = inflater.inflate(R.layout.layout_text, null);
                    txt_layout_text = (TextView) layout_text.findViewById(R.id.txt_layout);
                    txt_layout_text.setTextSize(28);
                    txt_layout_text.setText(R.string.video_add);
                    dialoglinear.addView(layout_text);
                    dialog.show();
                }
            });
            // Opens the help dialog, whose body is the static layout_text3 view.
            ques.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_rewards2);
                    TextView textView = (TextView) dialog.findViewById(R.id.dialogtv);
                    widget_title_icon = (ImageView) dialog.findViewById(R.id.widget_title_icon);
                    widget_title_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    textView.setText(R.string.how_tos);
                    inflater = LayoutInflater.from(MainActivity.this);
                    LinearLayout dialoglinear = (LinearLayout) dialog.findViewById(R.id.dialoglinear);
                    linear_text3 = inflater.inflate(R.layout.layout_text3, null);
                    dialoglinear.addView(linear_text3);
                    dialog.show();
                }
            });
            // Builds the rewards dialog: the current value in lira, then three titled rows of
            // payout buttons and a final row, with spacers before it.
            giftbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_rewards2);
                    TextView textView = (TextView) dialog.findViewById(R.id.dialogtv);
                    widget_title_icon = (ImageView) dialog.findViewById(R.id.widget_title_icon);
                    widget_title_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    textView.setText(R.string.rewards);
                    inflater = LayoutInflater.from(MainActivity.this);
                    LinearLayout dialoglinear = (LinearLayout) dialog.findViewById(R.id.dialoglinear);
                    view_layout = inflater.inflate(R.layout.layout_tle, null);
                    txt_tl_tutar = (TextView) view_layout.findViewById(R.id.txt_tl_tutar);
                    // 250 points make one kuruş; shown as lira,kuruş
                    int tutar = gain_point / 250;
                    // Example: 312,750 points give 1,251 kuruş, so lira 12 and kuruş 51, shown as
                    // "12,51 TL"; integer division drops leftovers, so 499 points count as 1
                    // kuruş.
                    int lira = tutar / 100;
                    int kurus = tutar - lira * 100;
                    // A kuruş value below 10 needs a leading zero: 1,250 points give 5 kuruş,
                    // shown as "0,05 TL" rather than "0,5 TL".
                    if (kurus < 10) {
                        txt_tl_tutar.setText(lira + ",0" + kurus + " TL");
                    } else
                        txt_tl_tutar.setText(lira + "," + kurus + " TL");
                    dialoglinear.addView(view_layout);
                    // This row gets no text, so it only adds vertical space above the first
                    // heading.
                    layout_text = inflater.inflate(R.layout.layout_text, null);
                    dialoglinear.addView(layout_text);
                    layout_text = inflater.inflate(R.layout.layout_text, null);
                    txt_layout_text = (TextView) layout_text.findViewById(R.id.txt_layout);
                    txt_layout_text.setTextSize(28);
                    txt_layout_text.setText(R.string.mobile_payment);
                    dialoglinear.addView(layout_text);

                    // Buttons wired with buttonclick need 1,250,000 points, which is 5,000 kuruş
                    // or 50 TL at 250 points per kuruş.
                    layout_button = inflater.inflate(R.layout.layout_button, null);
                    rewarbutton1 = (Button) layout_button.findViewById(R.id.reward_button1);
                    buttonclick(rewarbutton1);
                    rewarbutton2 = (Button) layout_button.findViewById(R.id.reward_button2);
                    buttonclick(rewarbutton2);
                    rewarbutton3 = (Button) layout_button.findViewById(R.id.reward_button3);
                    buttonclick(rewarbutton3);
                    dialoglinear.addView(layout_button);

                    layout_text = inflater.inflate(R.layout.layout_text, null);
                    txt_layout_text = (TextView) layout_text.findViewById(R.id.txt_layout);
                    txt_layout_text.setTextSize(28);
                    txt_layout_text.setText(R.string.reward_payment);
                    dialoglinear.addView(layout_text);

                    layout_button = inflater.inflate(R.layout.layout_button, null);
                    rewarbutton1 = (Button) layout_button.findViewById(R.id.reward_button1);
                    rewarbutton1.setBackground(getResources().getDrawable(R.drawable.tunnes));
                    buttonclick(rewarbutton1);
                    rewarbutton2 = (Button) layout_button.findViewById(R.id.reward_button2);
                    rewarbutton2.setBackground(getResources().getDrawable(R.drawable.steam));
                    buttonclick(rewarbutton2);
                    rewarbutton3 = (Button) layout_button.findViewById(R.id.reward_button3);
                    rewarbutton3.setBackground(getResources().getDrawable(R.drawable.zula));
                    buttonclick(rewarbutton3);
                    dialoglinear.addView(layout_button);

                    layout_text = inflater.inflate(R.layout.layout_text, null);
                    txt_layout_text = (TextView) layout_text.findViewById(R.id.txt_layout);
                    txt_layout_text.setTextSize(28);
                    txt_layout_text.setText(R.string.other_payment);
                    dialoglinear.addView(layout_text);

                    layout_button = inflater.inflate(R.layout.layout_button, null);
                    rewarbutton1 = (Button) layout_button.findViewById(R.id.reward_button1);
                    rewarbutton1.setBackground(getResources().getDrawable(R.drawable.googlekar));
                    buttonclick(rewarbutton1);

                    rewarbutton2 = (Button) layout_button.findViewById(R.id.reward_button2);
                    rewarbutton2.setBackground(getResources().getDrawable(R.drawable.wordcraft));
                    buttonclick(rewarbutton2);
                    rewarbutton3 = (Button) layout_button.findViewById(R.id.reward_button3);
                    rewarbutton3.setBackground(getResources().getDrawable(R.drawable.bynogame));
                    buttonclick(rewarbutton3);
                    dialoglinear.addView(layout_button);

                    /* spacers */
                    null_layout = inflater.inflate(R.layout.null_layout, null);
                    layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                    dialoglinear.addView(null_layout);

                    null_layout = inflater.inflate(R.layout.null_layout, null);
                    layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                    dialoglinear.addView(null_layout);

                    null_layout = inflater.inflate(R.layout.null_layout, null);
                    layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                    dialoglinear.addView(null_layout);

                    null_layout = inflater.inflate(R.layout.null_layout, null);
                    layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                    dialoglinear.addView(null_layout);

                    null_layout = inflater.inflate(R.layout.null_layout, null);
                    layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                    dialoglinear.addView(null_layout);

                    null_layout = inflater.inflate(R.layout.null_layout, null);
                    layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                    dialoglinear.addView(null_layout);

                    layout_button = inflater.inflate(R.layout.layout_button, null);
                    rewarbutton1 = (Button) layout_button.findViewById(R.id.reward_button1);
                    rewarbutton1.setBackground(getResources().getDrawable(R.drawable.innial));
                    buttonclick(rewarbutton1);
                    rewarbutton2 = (Button) layout_button.findViewById(R.id.reward_button2);
                    rewarbutton2.setBackground(getResources().getDrawable(R.drawable.instagram));
                    // Only this middle button of the last row uses buttonclick2, with the lower
                    // 125,000-point (5 TL) threshold.
                    buttonclick2(rewarbutton2);
                    rewarbutton3 = (Button) layout_button.findViewById(R.id.reward_button3);
                    rewarbutton3.setBackground(getResources().getDrawable(R.drawable.papara));
                    buttonclick(rewarbutton3);
                    dialoglinear.addView(layout_button);
                    dialog.show();
                }
            });

            // Opens the ranking dialog and shows it at once; rankinglastlist fills it when the
            // reply arrives, reading the dialog field at that time.
            rankingbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_rewards);
                    widget_title_icon = (ImageView) dialog.findViewById(R.id.widget_title_icon);
                    widget_title_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TextView textView = (TextView) dialog.findViewById(R.id.dialogtv);
                    textView.setText(R.string.ranking);
                    rankinglastlist();
                    dialog.show();
                }
            });

            // Builds the draw dialog with four rows in fixed order for draws 1 to 4; txt_pay0 to
            // txt_pay3 are bound to those rows in that order, which is how draw_count and suprise
            // address them.
            suprisebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_rewards);
                    widget_title_icon = (ImageView) dialog.findViewById(R.id.widget_title_icon);
                    widget_title_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TextView textView = (TextView) dialog.findViewById(R.id.dialogtv);
                    textView.setText(R.string.draw);
                    inflater = LayoutInflater.from(MainActivity.this);
                    LinearLayout dialoglay = (LinearLayout) dialog.findViewById(R.id.dialoglay);
                    layout_text = inflater.inflate(R.layout.layout_text2, null);
                    dialoglay.addView(layout_text);
                    view_app = inflater.inflate(R.layout.layout_draw, null);
                    view_app.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A row opens the join dialog only if this user has fewer than 3
                            // entries in that draw and at least 200,000 points; the cap is checked
                            // first, so a full draw reports the cap even when points are short.
                            if (cekilis1 < 3) {
                                if (gain_point >= 200000) {
                                    dialog.dismiss();
                                    // The draw list is dismissed, not discarded; the join dialog's
                                    // close icon shows it again.
                                    dialog2 = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog2.setCancelable(true);
                                    dialog2.setContentView(R.layout.dialog_draw_join);
                                    widget_title_icon = (ImageView) dialog2.findViewById(R.id.widget_title_icon);
                                    widget_title_icon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog2.dismiss();
                                            dialog.show();
                                        }
                                    });
                                    TextView textView = (TextView) dialog2.findViewById(R.id.dialogtv);
                                    textView.setText(R.string.draw_join);
                                    LinearLayout dialoglay = (LinearLayout) dialog2.findViewById(R.id.dialoglay);
                                    layout_text = inflater.inflate(R.layout.layout_text4, null);
                                    dialoglay.addView(layout_text);
                                    // Rebuilds all four count rows from the current counts, then
                                    // adds only the row for draw 1; txt_layout_text0 now points at
                                    // this dialog's view.
                                    draw_count_text();
                                    dialoglay.addView(layout_text0);
                                    view_button = inflater.inflate(R.layout.button, null);
                                    button_app_star = (Button) view_button.findViewById(R.id.button_app_star);
                                    button_app_star.setBackground(getResources().getDrawable(R.drawable.green_button));
                                    button_app_star.setText(R.string.join);
                                    button_app_star.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Checked again at tap time because suprise raises
                                            // cekilis1 only after its reply, so repeated taps
                                            // after the third entry get the cap message instead of
                                            // another request.
                                            if (cekilis1 < 3) {
                                                suprise(1);
                                            } else {
                                                Toast.makeText(MainActivity.this, "Bir çekilişe 3 katılım hakkınız bulunmaktadır.", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                    dialoglay.addView(view_button);
                                    dialog2.show();
                                } else {
                                    Toast.makeText(MainActivity.this, "Çekilişe katılmak için 200.000 puan olmalıdır.", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(MainActivity.this, "Bir çekilişe 3 katılım hakkınız bulunmaktadır.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    txt_names = (TextView) view_app.findViewById(R.id.txt_name);
                    txt_names.setText("İnnial (100TL)");
                    txt_pay0 = (TextView) view_app.findViewById(R.id.txt_pay);
                    // Starts at "0/3" and is replaced by the user's real entry count when
                    // draw_count replies.
                    txt_pay0.setText("0" + "/" + "3");
                    img_app = (ImageView) view_app.findViewById(R.id.img_app);
                    img_app.setImageDrawable(getResources().getDrawable(R.drawable.innial));
                    dialoglay.addView(view_app);

                    null_layout = inflater.inflate(R.layout.null_layout, null);
                    layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                    dialoglay.addView(null_layout);

                    view_app = inflater.inflate(R.layout.layout_draw, null);
                    view_app.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same checks as draw 1, against draw 2's own counter.
                            if (cekilis2 < 3) {
                                if (gain_point >= 200000) {
                                    dialog.dismiss();
                                    dialog2 = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog2.setCancelable(true);
                                    dialog2.setContentView(R.layout.dialog_draw_join);
                                    widget_title_icon = (ImageView) dialog2.findViewById(R.id.widget_title_icon);
                                    widget_title_icon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog2.dismiss();
                                            dialog.show();
                                        }
                                    });
                                    TextView textView = (TextView) dialog2.findViewById(R.id.dialogtv);
                                    textView.setText("Çekilişe katıl");
                                    LinearLayout dialoglay = (LinearLayout) dialog2.findViewById(R.id.dialoglay);
                                    layout_text = inflater.inflate(R.layout.layout_text4, null);
                                    dialoglay.addView(layout_text);
                                    draw_count_text();
                                    dialoglay.addView(layout_text1);
                                    view_button = inflater.inflate(R.layout.button, null);
                                    button_app_star = (Button) view_button.findViewById(R.id.button_app_star);
                                    button_app_star.setBackground(getResources().getDrawable(R.drawable.green_button));
                                    button_app_star.setText("KATIL");
                                    button_app_star.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (cekilis2 < 3) {
                                                suprise(2);
                                            } else {
                                                Toast.makeText(MainActivity.this, "Bir çekilişe 3 katılım hakkınız bulunmaktadır.", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });

                                    dialoglay.addView(view_button);
                                    dialog2.show();
                                } else {
                                    Toast.makeText(MainActivity.this, "Çekilişe katılmak için 200.000 puan olmalıdır.", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(MainActivity.this, "Bir çekilişe 3 katılım hakkınız bulunmaktadır.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    txt_names = (TextView) view_app.findViewById(R.id.txt_name);
                    txt_names.setText("Google Play Card Çekilişi(100TL)");
                    txt_pay1 = (TextView) view_app.findViewById(R.id.txt_pay);
                    txt_pay1.setText("0" + "/" + "3");
                    img_app = (ImageView) view_app.findViewById(R.id.img_app);
                    img_app.setImageDrawable(getResources().getDrawable(R.drawable.googlekar));
                    dialoglay.addView(view_app);

                    null_layout = inflater.inflate(R.layout.null_layout, null);
                    layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                    dialoglay.addView(null_layout);

                    view_app = inflater.inflate(R.layout.layout_draw, null);
                    view_app.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same checks as draw 1, against draw 3's own counter.
                            if (cekilis3 < 3) {
                                if (gain_point >= 200000) {
                                    dialog.dismiss();
                                    dialog2 = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog2.setCancelable(true);
                                    dialog2.setContentView(R.layout.dialog_draw_join);
                                    widget_title_icon = (ImageView) dialog2.findViewById(R.id.widget_title_icon);
                                    widget_title_icon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog2.dismiss();
                                            dialog.show();
                                        }
                                    });
                                    TextView textView = (TextView) dialog2.findViewById(R.id.dialogtv);
                                    textView.setText("Çekilişe katıl");
                                    LinearLayout dialoglay = (LinearLayout) dialog2.findViewById(R.id.dialoglay);
                                    layout_text = inflater.inflate(R.layout.layout_text4, null);
                                    dialoglay.addView(layout_text);
                                    draw_count_text();
                                    dialoglay.addView(layout_text2);
                                    view_button = inflater.inflate(R.layout.button, null);
                                    button_app_star = (Button) view_button.findViewById(R.id.button_app_star);
                                    button_app_star.setBackground(getResources().getDrawable(R.drawable.green_button));
                                    button_app_star.setText("KATIL");
                                    button_app_star.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (cekilis3 < 3) {
                                                suprise(3);
                                            } else {
                                                Toast.makeText(MainActivity.this, "Bir çekilişe 3 katılım hakkınız bulunmaktadır.", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });

                                    dialoglay.addView(view_button);
                                    dialog2.show();
                                } else {
                                    Toast.makeText(MainActivity.this, "Çekilişe katılmak için 200.000 puan olmalıdır.", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(MainActivity.this, "Bir çekilişe 3 katılım hakkınız bulunmaktadır.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    txt_names = (TextView) view_app.findViewById(R.id.txt_name);
                    txt_names.setText("Steam(100TL)");
                    txt_pay2 = (TextView) view_app.findViewById(R.id.txt_pay);
                    txt_pay2.setText("0" + "/" + "3");
                    img_app = (ImageView) view_app.findViewById(R.id.img_app);
                    img_app.setImageDrawable(getResources().getDrawable(R.drawable.steam));
                    dialoglay.addView(view_app);

                    null_layout = inflater.inflate(R.layout.null_layout, null);
                    layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                    dialoglay.addView(null_layout);

                    view_app = inflater.inflate(R.layout.layout_draw, null);
                    view_app.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same checks as draw 1, against draw 4's own counter.
                            if (cekilis4 < 3) {
                                if (gain_point >= 200000) {
                                    dialog.dismiss();
                                    dialog2 = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog2.setCancelable(true);
                                    dialog2.setContentView(R.layout.dialog_draw_join);
                                    widget_title_icon = (ImageView) dialog2.findViewById(R.id.widget_title_icon);
                                    widget_title_icon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog2.dismiss();
                                            dialog.show();
                                        }
                                    });
                                    TextView textView = (TextView) dialog2.findViewById(R.id.dialogtv);
                                    textView.setText("Çekilişe katıl");
                                    LinearLayout dialoglay = (LinearLayout) dialog2.findViewById(R.id.dialoglay);
                                    layout_text = inflater.inflate(R.layout.layout_text4, null);
                                    dialoglay.addView(layout_text);
                                    draw_count_text();
                                    dialoglay.addView(layout_text3);
                                    view_button = inflater.inflate(R.layout.button, null);
                                    button_app_star = (Button) view_button.findViewById(R.id.button_app_star);
                                    button_app_star.setBackground(getResources().getDrawable(R.drawable.green_button));
                                    button_app_star.setText("KATIL");
                                    button_app_star.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (cekilis4 < 3) {
                                                suprise(4);
                                            } else {
                                                Toast.makeText(MainActivity.this, "Bir çekilişe 3 katılım hakkınız bulunmaktadır.", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });

                                    dialoglay.addView(view_button);
                                    dialog2.show();
                                } else {
                                    Toast.makeText(MainActivity.this, "Çekilişe katılmak için 200.000 puan olmalıdır.", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(MainActivity.this, "Bir çekilişe 3 katılım hakkınız bulunmaktadır.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    txt_names = (TextView) view_app.findViewById(R.id.txt_name);
                    txt_names.setText("Zula(100TL)");
                    txt_pay3 = (TextView) view_app.findViewById(R.id.txt_pay);
                    txt_pay3.setText("0" + "/" + "3");
                    img_app = (ImageView) view_app.findViewById(R.id.img_app);
                    img_app.setImageDrawable(getResources().getDrawable(R.drawable.zula));
                    dialoglay.addView(view_app);

                    // The count rows are built before the request, so draw_count's callback has
                    // text views to write into; the request then fills both the row labels and the
                    // counters.
                    dialog.show();
                    draw_count_text();
                    draw_count();
                }
            });

            // Opens the download-and-earn dialog; app_download fills it asynchronously after it is
            // shown.
            appbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_rewards);
                    widget_title_icon = (ImageView) dialog.findViewById(R.id.widget_title_icon);
                    widget_title_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    TextView textView = (TextView) dialog.findViewById(R.id.dialogtv);
                    textView.setText(R.string.download_win);
                    app_download(dialog);
                    dialog.show();
                }
            });
        }
    }
    /**
     * Wires the admin layout's two buttons. The people button offers point updates and deletions
     * over the ranking list, opening an editor or a confirmation in dialog2 for a tapped row. The
     * app button offers an add form, or a list of apps where a tapped row can be deleted. Every
     * server call goes through RetroClient, and results are reported by toast or log.
     */
    public void adminpanel() {
        button_user = (Button) findViewById(R.id.button_user);
        button_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.admin_dialog_app);
                TextView textView = (TextView) dialog.findViewById(R.id.dialogtv);
                widget_title_icon = (ImageView) dialog.findViewById(R.id.widget_title_icon);
                widget_title_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                textView.setText("Kişiler");
                inflater = LayoutInflater.from(MainActivity.this);
                LinearLayout dialoglinear = (LinearLayout) dialog.findViewById(R.id.dialoglinear);
                admin_button = inflater.inflate(R.layout.admin_button, null);
                button_uyg = (Button) admin_button.findViewById(R.id.button_uyg);
                button_uyg.setText("Puan Güncelle");
                button_uyg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RetroClient.getApiService().rankinglist()
                                .enqueue(new Callback<Result[]>() {
                                    @Override
                                    public void onResponse(Call<Result[]> call, final Response<Result[]> response) {
                                        // The action buttons are removed when the reply arrives,
                                        // whether or not it succeeded, so a failed HTTP status
                                        // leaves an empty dialog.
                                        dialoglinear.removeAllViews();
                                        if (response.isSuccessful()) {
                                            for (int i = 0; i < response.body().length; i++) {
                                                view_ranking = inflater.inflate(R.layout.layout_ranking, null);
                                                // The row index and the final response are captured
                                                // so each row's handler later reads the matching
                                                // user from the same reply.
                                                final int finalI = i;
                                                view_ranking.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        dialog2 = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                                                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog2.setCancelable(true);
                                                        dialog2.setContentView(R.layout.dialog_draw_join);
                                                        widget_title_icon = (ImageView) dialog2.findViewById(R.id.widget_title_icon);
                                                        widget_title_icon.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog2.dismiss();
                                                                dialog.show();
                                                            }
                                                        });
                                                        TextView textView = (TextView) dialog2.findViewById(R.id.dialogtv);
                                                        textView.setText("Puan Güncelle");
                                                        LinearLayout dialoglay = (LinearLayout) dialog2.findViewById(R.id.dialoglay);
                                                        admin_edittext = inflater.inflate(R.layout.admin_edittext, null);
                                                        edittext = (EditText) admin_edittext.findViewById(R.id.user_point_update);
                                                        dialoglay.addView(admin_edittext);
                                                        view_button = inflater.inflate(R.layout.button, null);
                                                        button_app = (Button) view_button.findViewById(R.id.button_app_star);
                                                        button_app.setText("Güncelle");
                                                        button_app.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // The entered text must parse as an int; empty or
                                                                // non-numeric input shows a toast and sends nothing,
                                                                // otherwise the user id and the new value go to
                                                                // user_point_update.
                                                                try {
                                                                    user_point_update(dialog2, response.body()[finalI].getUserid(), Integer.parseInt(edittext.getText().toString()));
                                                                } catch (NumberFormatException e) {
                                                                    Toast.makeText(getApplicationContext(), "Geçerli bir puan girin!", Toast.LENGTH_LONG).show();
                                                                }
                                                            }
                                                        });
                                                        dialoglay.addView(view_button);
                                                        dialog2.show();
                                                    }
                                                });
                                                txt_rank = (TextView) view_ranking.findViewById(R.id.txt_rank);
                                                txt_personname = (TextView) view_ranking.findViewById(R.id.txt_personname);
                                                txt_personpoint = (TextView) view_ranking.findViewById(R.id.txt_personpoint);
                                                txt_rank.setText("" + (i + 1));
                                                txt_personname.setText(response.body()[i].getName());
                                                txt_personpoint.setText("" + response.body()[i].getPoint());
                                                null_layout = inflater.inflate(R.layout.null_layout, null);
                                                layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                                                dialoglinear.addView(view_ranking);
                                                dialoglinear.addView(null_layout);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Result[]> call, Throwable t) {
                                    }
                                });
                    }
                });
                dialoglinear.addView(admin_button);
                admin_button = inflater.inflate(R.layout.admin_button, null);
                button_uyg = (Button) admin_button.findViewById(R.id.button_uyg);
                button_uyg.setText("Kişi Sil");
                button_uyg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RetroClient.getApiService().rankinglist()
                                .enqueue(new Callback<Result[]>() {
                                    @Override
                                    public void onResponse(Call<Result[]> call, final Response<Result[]> response) {
                                        // Same list as the point update above; each row opens a
                                        // delete confirmation instead of an editor.
                                        dialoglinear.removeAllViews();
                                        if (response.isSuccessful()) {
                                            for (int i = 0; i < response.body().length; i++) {
                                                view_ranking = inflater.inflate(R.layout.layout_ranking, null);
                                                final  int finalI = i;
                                                view_ranking.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        dialog2 = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                                                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog2.setCancelable(true);
                                                        dialog2.setContentView(R.layout.dialog_draw_join);
                                                        widget_title_icon = (ImageView) dialog2.findViewById(R.id.widget_title_icon);
                                                        widget_title_icon.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog2.dismiss();
                                                                dialog.show();
                                                            }
                                                        });
                                                        TextView textView = (TextView) dialog2.findViewById(R.id.dialogtv);
                                                        textView.setText("Silmek istermisin?");
                                                        LinearLayout dialoglay = (LinearLayout) dialog2.findViewById(R.id.dialoglay);
                                                        view_button = inflater.inflate(R.layout.button, null);
                                                        button_app = (Button) view_button.findViewById(R.id.button_app_star);
                                                        button_app.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Deletes the user captured for this row; dialog2
                                                                // closes only after a successful reply.
                                                                user_delete(dialog2 , response.body()[finalI].getUserid());
                                                            }
                                                        });
                                                        button_app.setText("Sil");
                                                        dialoglay.addView(view_button);
                                                        dialog2.show();
                                                    }
                                                });
                                                txt_rank = (TextView) view_ranking.findViewById(R.id.txt_rank);
                                                txt_personname = (TextView) view_ranking.findViewById(R.id.txt_personname);
                                                txt_personpoint = (TextView) view_ranking.findViewById(R.id.txt_personpoint);
                                                txt_rank.setText("" + (i + 1));
                                                txt_personname.setText(response.body()[i].getName());
                                                txt_personpoint.setText("" + response.body()[i].getPoint());
                                                null_layout = inflater.inflate(R.layout.null_layout, null);
                                                layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                                                dialoglinear.addView(view_ranking);
                                                dialoglinear.addView(null_layout);
                                            }
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<Result[]> call, Throwable t) {
                                    }
                                });
                    }
                });
                dialoglinear.addView(admin_button);

                dialog.show();
            }
        });

        button_app = (Button) findViewById(R.id.button_app);
        button_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.admin_dialog_app);
                TextView textView = (TextView) dialog.findViewById(R.id.dialogtv);
                widget_title_icon = (ImageView) dialog.findViewById(R.id.widget_title_icon);
                widget_title_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                textView.setText("Uygulama Ekle");
                inflater = LayoutInflater.from(MainActivity.this);
                LinearLayout dialoglinear = (LinearLayout) dialog.findViewById(R.id.dialoglinear);
                admin_button = inflater.inflate(R.layout.admin_button, null);
                button_uyg = (Button) admin_button.findViewById(R.id.button_uyg);
                button_uyg.setText("Uygulama ekle");
                button_uyg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces the two action buttons with the add-app form, so the dialog has
                        // to be reopened to reach the delete list.
                        dialoglinear.removeAllViews();
                        view_app_add = inflater.inflate(R.layout.app_add, null);
                        app_down_count = (EditText) view_app_add.findViewById(R.id.app_down_count);
                        app_url = (EditText) view_app_add.findViewById(R.id.app_url);
                        app_down_price = (EditText) view_app_add.findViewById(R.id.app_down_price);
                        app_name = (EditText) view_app_add.findViewById(R.id.app_name);
                        app_image_url = (EditText) view_app_add.findViewById(R.id.app_image_url);
                        button_app_add = (Button) view_app_add.findViewById(R.id.button_app_add);

                        button_app_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both numeric fields must parse, or a toast appears and no
                                // request is made; the name and both URLs are sent exactly as
                                // typed.
                                try {
                                    view_app_add(dialog,
                                            Integer.parseInt(app_down_count.getText().toString()),
                                            app_url.getText().toString(),
                                            Integer.parseInt(app_down_price.getText().toString()),
                                            app_name.getText().toString(),
                                            app_image_url.getText().toString());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(getApplicationContext(), "Geçerli bir indirme sayısı ve fiyat girin!", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                        dialoglinear.addView(view_app_add);
                    }
                });
                dialoglinear.addView(admin_button);
                admin_button = inflater.inflate(R.layout.admin_button, null);
                button_uyg0 = (Button) admin_button.findViewById(R.id.button_uyg);
                button_uyg0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the people lists, the buttons are cleared before the request, so
                        // the dialog stays empty if the call fails.
                        dialoglinear.removeAllViews();
                        // Lists apps using the admin's own user id, the same call the user
                        // download dialog makes.
                        RetroClient.getApiService().app_down_select(userid)
                                .enqueue(new Callback<Result_app[]>() {
                                    @Override
                                    public void onResponse(Call<Result_app[]> call, final Response<Result_app[]> response) {
                                        if (response.isSuccessful()) {
                                            for (int i = 0; i < response.body().length; i++) {
                                                inflater = LayoutInflater.from(MainActivity.this);
                                                view_app = inflater.inflate(R.layout.layout_appdown, null);
                                                final int finalI = i;
                                                view_app.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        dialog2 = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
                                                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog2.setCancelable(true);
                                                        dialog2.setContentView(R.layout.dialog_draw_join);
                                                        widget_title_icon = (ImageView) dialog2.findViewById(R.id.widget_title_icon);
                                                        widget_title_icon.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog2.dismiss();
                                                                dialog.show();
                                                            }
                                                        });
                                                        TextView textView = (TextView) dialog2.findViewById(R.id.dialogtv);
                                                        textView.setText("Silmek istermisin?");
                                                        LinearLayout dialoglay = (LinearLayout) dialog2.findViewById(R.id.dialoglay);
                                                        view_button = inflater.inflate(R.layout.button, null);
                                                        button_app = (Button) view_button.findViewById(R.id.button_app_star);
                                                        button_app.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Deletes by the app's id from the captured reply;
                                                                // the list itself is not refreshed afterwards.
                                                                app_delete(dialog2 , response.body()[finalI].getId());
                                                            }
                                                        });
                                                        button_app.setText("Sil");
                                                        dialoglay.addView(view_button);
                                                        dialog2.show();
                                                    }
                                                });
                                                txt_names = (TextView) view_app.findViewById(R.id.txt_name);
                                                txt_pay0 = (TextView) view_app.findViewById(R.id.txt_pay);
                                                txt_appdown_count = (TextView) view_app.findViewById(R.id.txt_appdown_count);
                                                img_app = (ImageView) view_app.findViewById(R.id.img_app);
                                                txt_names.setText("" + response.body()[i].getApp_name());
                                                txt_pay0.setText("" + response.body()[i].getDown_price());
                                                txt_appdown_count.setText("" + response.body()[i].getDown_count());
                                                // Glide loads the image asynchronously, shows a
                                                // half-size thumbnail first and caches both source
                                                // and resized images on disk.
                                                Glide.with(MainActivity.this).load(response.body()[i].getApp_image_url()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(img_app);
                                                dialoglinear.addView(view_app);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Result_app[]> call, Throwable t) {
                                        Log.d("heyy", "hata");
                                    }
                                });
                    }
                });
                button_uyg0.setText("Uygulama sil");
                dialoglinear.addView(admin_button);

                dialog.show();
            }
        });
    }
    /**
     * Replaces the local total with the server's point value and sets server_point to match, so
     * after this reply gain_point minus server_point is 0 and onPause sends nothing until new
     * points arrive.
     */
    public  void user_select_point(String userid) {
        RetroClient.getApiService().user_select_point(userid)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful())
                        {
                            gain_point = response.body().getPoint();
                            server_point = gain_point;
                            editor.putString("gain_point" , String.valueOf(response.body().getPoint()));
                            txt_point.setText(gain_point + " Puan");
                            editor.commit();
                        }
                    }
                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        Log.d("hasao","t" + t.toString());
                    }
                });
    }
    /**
     * Requests an interstitial with an empty ad request; interstitialAd must already refer to an
     * ad instance when this runs.
     */
    private void reklamiYukle() {
        AdRequest reklamiste = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(reklamiste);
    }
    /**
     * Sends the user id and the new point value (the int parameter here named id); the dialog
     * closes and a toast shows only on an HTTP success, and failures are only logged.
     */
    public void user_point_update(final  Dialog dialog , String userid , int id)
    {
        RetroClient.getApiService().user_point_update(userid , id)
                .enqueue(new Callback<Result_app>() {
                    @Override
                    public void onResponse(Call<Result_app> call, Response<Result_app> response) {
                        if (response.isSuccessful())
                        {
                            dialog.dismiss();
                            Toast.makeText(MainActivity.this , "Kullanıcı Puanı Güncellendi" , Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result_app> call, Throwable t) {
                        Log.d("heyy", "hata");
                    }
                });
    }
    /**
     * Logs the id, then asks the server to delete that user; on success the confirmation dialog
     * closes.
     */
    public  void  user_delete(final  Dialog dialog , String userid)
    {
        Log.d("hyuuu" , "" + userid);
        RetroClient.getApiService().user_delete(userid)
                .enqueue(new Callback<Result_app>() {
                    @Override
                    public void onResponse(Call<Result_app> call, Response<Result_app> response) {
                        if (response.isSuccessful())
                        {
                            dialog.dismiss();
                            Toast.makeText(MainActivity.this , "Kullanıcı Silindi." , Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result_app> call, Throwable t) {
                        Log.d("heyy", "hata");
                    }
                });
    }
    /**
     * Deletes an app by its numeric id, with the same close-on-success handling as user_delete.
     */
    public  void  app_delete(final  Dialog dialog , int id)
    {
        RetroClient.getApiService().app_delete(id)
                .enqueue(new Callback<Result_app>() {
                    @Override
                    public void onResponse(Call<Result_app> call, Response<Result_app> response) {
                        if (response.isSuccessful())
                        {
                            dialog.dismiss();
                            Toast.makeText(MainActivity.this , "Uygulama Silindi." , Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result_app> call, Throwable t) {
                        Log.d("heyy", "hata");
                    }
                });
    }
    /**
     * Sends the five form values to insert_app and closes the given dialog on an HTTP success; a
     * network failure is only logged and leaves the form open.
     */
    public void view_app_add(final Dialog dialog , int app_down_count, String app_url, int app_down_price, String app_name , String app_image_url) {
        RetroClient.getApiService().insert_app(app_down_count, app_url, app_down_price, app_name, app_image_url)
                .enqueue(new Callback<Result_app>() {
                    @Override
                    public void onResponse(Call<Result_app> call, Response<Result_app> response) {
                        if (response.isSuccessful()) {
                            dialog.dismiss();
                            Toast.makeText(MainActivity.this, "Uygulama Eklendi." , Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<Result_app> call, Throwable t) {
                        Log.d("heyy", "hata");
                    }
                });
    }
    /**
     * Fills the given dialog with one row per app from the server. Tapping a row removes it,
     * reports the download, adds the app's price to the local points and opens the app's URL.
     * Those points reach the server later, through the gain_point minus server_point difference
     * that onPause sends.
     */
    public void app_download(final Dialog dialog2) {
        RetroClient.getApiService().app_down_select(userid)
                .enqueue(new Callback<Result_app[]>() {
                    @Override
                    public void onResponse(Call<Result_app[]> call, final Response<Result_app[]> response) {
                        final LinearLayout dialoglay = (LinearLayout) dialog2.findViewById(R.id.dialoglay);
                        if (response.isSuccessful()) {
                            for (int i = 0; i < response.body().length; i++) {
                                inflater = LayoutInflater.from(MainActivity.this);
                                view_apps[i] = inflater.inflate(R.layout.layout_appdown, null);
                                final int finalI = i;
                                view_apps[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Removing the row stops a second tap in the same dialog;
                                        // reopening the dialog reloads the list from the server.
                                        dialoglay.removeView(view_apps[finalI]);
                                        app_down_click(response.body()[finalI].getId());
                                        // Example: a price of 5,000 turns a 20,000 total into
                                        // 25,000, which is saved at once and shown in the header.
                                        gain_point += response.body()[finalI].getDown_price();
                                        editor.putString("gain_point", "" + gain_point);
                                        txt_point.setText(gain_point + " Puan");
                                        editor.commit();
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        // The URL is parsed as given; if no installed app handles
                                        // it, startActivity throws ActivityNotFoundException.
                                        i.setData(Uri.parse(response.body()[finalI].getApp_url()));
                                        startActivity(i);
                                    }
                                });
                                txt_names = (TextView) view_apps[i].findViewById(R.id.txt_name);
                                txt_pay0 = (TextView) view_apps[i].findViewById(R.id.txt_pay);
                                txt_appdown_count = (TextView) view_apps[i].findViewById(R.id.txt_appdown_count);
                                img_app = (ImageView) view_apps[i].findViewById(R.id.img_app);
                                txt_names.setText("" + response.body()[i].getApp_name());
                                txt_pay0.setText("" + response.body()[i].getDown_price());
                                // The price text set just above is replaced by its lira value: a
                                // 5,000-point price is 20 kuruş, shown as "0,20 TL".
                                int tutar = response.body()[i].getDown_price() / 250;
                                int lira = tutar / 100;
                                int kurus = tutar - lira * 100;
                                if (kurus < 10) {
                                    txt_pay0.setText(lira + ",0" + kurus + " TL");
                                } else
                                    txt_pay0.setText(lira + "," + kurus + " TL");
                                txt_appdown_count.setText("" + response.body()[i].getDown_count());
                                Glide.with(MainActivity.this).load(response.body()[i].getApp_image_url()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(img_app);
                                dialoglay.addView(view_apps[i]);
                                /* spacers */
                                null_layout = inflater.inflate(R.layout.null_layout, null);
                                layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                                dialoglay.addView(null_layout);
                                null_layout = inflater.inflate(R.layout.null_layout, null);
                                layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                                dialoglay.addView(null_layout);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result_app[]> call, Throwable t) {
                        Log.d("heyy", "hata");
                    }
                });
    }
    /**
     * Inflates four fresh count rows reading "prefix + total/300", one per draw, without attaching
     * them; callers add the one they need, and draw_count later writes into whichever set exists.
     */
    public void draw_count_text() {
        layout_text0 = inflater.inflate(R.layout.layout_text4, null);
        txt_layout_text0 = (TextView) layout_text0.findViewById(R.id.txt_layout);
        txt_layout_text0.setText(getString(R.string.count_draw) + cekilis1_count + "/300");
        layout_text1 = inflater.inflate(R.layout.layout_text4, null);
        txt_layout_text1 = (TextView) layout_text1.findViewById(R.id.txt_layout);
        txt_layout_text1.setText(getString(R.string.count_draw) + cekilis2_count + "/300");
        layout_text2 = inflater.inflate(R.layout.layout_text4, null);
        txt_layout_text2 = (TextView) layout_text2.findViewById(R.id.txt_layout);
        txt_layout_text2.setText(getString(R.string.count_draw) + cekilis3_count + "/300");
        layout_text3 = inflater.inflate(R.layout.layout_text4, null);
        txt_layout_text3 = (TextView) layout_text3.findViewById(R.id.txt_layout);
        txt_layout_text3.setText(getString(R.string.count_draw) + cekilis4_count + "/300");
    }
    /**
     * Tells the server this user opened app id; the reply is not used and failures are only
     * logged.
     */
    public void app_down_click(int id) {
        RetroClient.getApiService().app_down_click(userid , id)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful()) {
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        Log.d("heyy", "hata");
                    }
                });
    }
    /**
     * Reply element i maps to draw i+1: its result string is parsed as this user's entry count and
     * its count is the draw total. Elements past the fourth are ignored, and a shorter reply
     * leaves the remaining draws unchanged.
     */
    public void draw_count() {
        RetroClient.getApiService().draw_count(userid)
                .enqueue(new Callback<Result[]>() {
                    @Override
                    public void onResponse(Call<Result[]> call, final Response<Result[]> response) {
                        if (response.isSuccessful()) {
                            for (int i = 0; i < response.body().length; i++) {
                                if (i == 0) {
                                    // A result string that is not a number makes parseInt throw
                                    // inside the callback.
                                    cekilis1 = Integer.parseInt(response.body()[i].getResult());
                                    cekilis1_count = response.body()[i].getCount();
                                    txt_pay0.setText(response.body()[i].getResult() + "/" + "3");
                                    txt_layout_text0.setText("Çekilişe katılım sayısı:" + response.body()[i].getCount() + "/300");
                                }
                                if (i == 1) {
                                    cekilis2 = Integer.parseInt(response.body()[i].getResult());
                                    cekilis2_count = response.body()[i].getCount();
                                    txt_pay1.setText(response.body()[i].getResult() + "/" + "3");
                                    txt_layout_text1.setText("Çekilişe katılım sayısı:" + response.body()[i].getCount() + "/300");
                                }
                                if (i == 2) {
                                    cekilis3 = Integer.parseInt(response.body()[i].getResult());
                                    cekilis3_count = response.body()[i].getCount();
                                    txt_pay2.setText(response.body()[i].getResult() + "/" + "3");
                                    txt_layout_text2.setText("Çekilişe katılım sayısı:" + response.body()[i].getCount() + "/300");
                                }
                                if (i == 3) {
                                    cekilis4 = Integer.parseInt(response.body()[i].getResult());
                                    cekilis4_count = response.body()[i].getCount();
                                    txt_pay3.setText(response.body()[i].getResult() + "/" + "3");
                                    txt_layout_text3.setText("Çekilişe katılım sayısı:" + response.body()[i].getCount() + "/300");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result[]> call, Throwable t) {
                        Log.d("heyy", "hata");
                    }
                });
    }
    /**
     * Opens a fixed external page when the user has at least 125,000 points, which is 500 kuruş or
     * 5 TL at 250 points per kuruş; otherwise it shows the 5 TL minimum message.
     */
    public void buttonclick2(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gain_point >= 125000) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.facebook.com/example-page/"));
                    startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, "En az 5 TL niz OLMALIDIR.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Same as buttonclick2 but with a 1,250,000-point threshold: 1,250,000 / 250 is 5,000 kuruş,
     * or 50 TL.
     */
    public void buttonclick(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gain_point >= 1250000) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.facebook.com/example-page/"));
                    startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, "En az 50 TL niz OLMALIDIR.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Shows the first-run language chooser. Each button saves its choice, sets the default locale,
     * updates the base resources and restarts the activity, so onCreate rebuilds every view with
     * the new strings and skips the chooser from then on.
     */
    public void maindialog() {
        dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_main);
        TextView textView = (TextView) dialog.findViewById(R.id.dialogtv);
        widget_title_icon = (ImageView) dialog.findViewById(R.id.widget_title_icon);
        widget_title_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textView.setText("");
        inflater = LayoutInflater.from(MainActivity.this);
        LinearLayout ln = (LinearLayout) dialog.findViewById(R.id.dialoglinear);
        button_turkish = (Button) dialog.findViewById(R.id.button_turkish);
        button_turkish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kontrollanguage = 1;
                editor.putString("controllanguage", "1");
                editor.commit();
                Locale locale = new Locale("");
                Locale.setDefault(locale);

                Configuration config = new Configuration();
                config.locale = locale;

                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                // Finishing and restarting with the same intent recreates the screen; the choice
                // was committed first, so the new instance reads it.
                MainActivity.this.finish();
                MainActivity.this.startActivity(MainActivity.this.getIntent());
            }
        });
        button_english = (Button) dialog.findViewById(R.id.button_english);
        button_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 2, the value onCreate checks to apply the English locale on later starts.
                kontrollanguage = 2;
                editor.putString("controllanguage", "2");
                editor.commit();
                Locale locale = new Locale("en");
                Locale.setDefault(locale);

                Configuration config = new Configuration();
                config.locale = locale;

                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                MainActivity.this.finish();
                MainActivity.this.startActivity(MainActivity.this.getIntent());
            }
        });
        dialog.show();
    }
    /**
     * Builds the profile dialog with the name, the points converted to lira as in the gift dialog,
     * the referral number, an invite note and a button that opens the app's store page.
     */
    public void profile() {
        dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rewards2);
        TextView textView = (TextView) dialog.findViewById(R.id.dialogtv);
        widget_title_icon = (ImageView) dialog.findViewById(R.id.widget_title_icon);
        widget_title_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textView.setText("Profile");
        inflater = LayoutInflater.from(MainActivity.this);
        LinearLayout dialoglinear = (LinearLayout) dialog.findViewById(R.id.dialoglinear);
        layout_text = inflater.inflate(R.layout.layout_text, null);
        txt_layout_text = (TextView) layout_text.findViewById(R.id.txt_layout);
        txt_layout_text.setTextSize(18);
        txt_layout_text.setText(name);
        dialoglinear.addView(layout_text);
        view_layout = inflater.inflate(R.layout.layout_tle, null);
        txt_tl_tutar = (TextView) view_layout.findViewById(R.id.txt_tl_tutar);
        // Example: 62,500 points give 250 kuruş, so lira 2 and kuruş 50, shown as "2,50 TL".
        int tutar = gain_point / 250;
        int lira = tutar / 100;
        int kurus = tutar - lira * 100;
        if (kurus < 10) {
            txt_tl_tutar.setText(lira + ",0" + kurus + " TL");
        } else
            txt_tl_tutar.setText(lira + "," + kurus + " TL");
        dialoglinear.addView(view_layout);
        layout_text = inflater.inflate(R.layout.layout_text, null);
        txt_layout_text = (TextView) layout_text.findViewById(R.id.txt_layout);
        txt_layout_text.setTextSize(18);
        txt_layout_text.setText("Referans No: " + referans);
        dialoglinear.addView(layout_text);
        layout_text = inflater.inflate(R.layout.layout_texts, null);
        txt_layout_text = (TextView) layout_text.findViewById(R.id.txt_layout);
        txt_layout_text.setTextColor(txt_layout_text.getResources().getColor(R.color.rr));
        txt_layout_text.setTextSize(18);
        txt_layout_text.setText("* Davet Ettiğiniz Her  Kullanıcı İçin  15 Kuruş Siz Kazanırsınız Gelen Kullanıcı İse 20 kuruş  Kazanır Yoruma Referans Kodunu Yazarak Para Kazanabilirsin.");
        dialoglinear.addView(layout_text);
        view_button = inflater.inflate(R.layout.button, null);
        button_app_star = (Button) view_button.findViewById(R.id.button_app_star);
        button_app_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.elmetro.parakzanax&hl=tr"));
                startActivity(intent);
            }
        });
        dialoglinear.addView(view_button);
        dialog.show();
    }
    /**
     * Asks the server to add this user to draw id. On an HTTP success the user's entry count and
     * the draw total both go up by one locally, whatever the result text says. The row label is
     * updated, dialog2 closes and the draw list shows again.
     */
    public void suprise(final int id) {

        RetroClient.getApiService().draw_join(id, userid)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful()) {
                            if (id == 1) {
                                // Example: cekilis1 going from 2 to 3 makes the label "3/3", and
                                // from then on every tap on draw 1 shows the cap message.
                                cekilis1 = cekilis1 + 1;
                                cekilis1_count = cekilis1_count + 1;
                                txt_pay0.setText(cekilis1 + "/" + "3");
                            }
                            if (id == 2) {
                                cekilis2 = cekilis2 + 1;
                                cekilis2_count = cekilis2_count + 1;
                                txt_pay1.setText(cekilis2 + "/" + "3");
                            }
                            if (id == 3) {
                                cekilis3 = cekilis3 + 1;
                                cekilis3_count = cekilis3_count + 1;
                                txt_pay2.setText(cekilis3 + "/" + "3");
                            }
                            if (id == 4) {
                                cekilis4 = cekilis4 + 1;
                                cekilis4_count = cekilis4_count + 1;
                                txt_pay3.setText(cekilis4 + "/" + "3");
                            }
                            dialog2.dismiss();
                            dialog.show();
                            if (response.body().getResult().equals("Success")) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        Log.d("heyy", "hata");
                    }
                });
    }
    /**
     * Adds one ranking row per reply entry, numbered from 1 in the order the server returns them,
     * to the dialog field as it stands when the reply arrives.
     */
    public void rankinglastlist() {
        RetroClient.getApiService().rankinglist()
                .enqueue(new Callback<Result[]>() {
                    @Override
                    public void onResponse(Call<Result[]> call, Response<Result[]> response) {
                        inflater = LayoutInflater.from(MainActivity.this);
                        LinearLayout dialoglay = (LinearLayout) dialog.findViewById(R.id.dialoglay);
                        if (response.isSuccessful()) {
                            for (int i = 0; i < response.body().length; i++) {
                                view_ranking = inflater.inflate(R.layout.layout_ranking, null);
                                txt_rank = (TextView) view_ranking.findViewById(R.id.txt_rank);
                                txt_personname = (TextView) view_ranking.findViewById(R.id.txt_personname);
                                txt_personpoint = (TextView) view_ranking.findViewById(R.id.txt_personpoint);
                                txt_rank.setText("" + (i + 1));
                                txt_personname.setText(response.body()[i].getName());
                                txt_personpoint.setText("" + response.body()[i].getPoint());
                                null_layout = inflater.inflate(R.layout.null_layout, null);
                                layout_null = (LinearLayout) null_layout.findViewById(R.id.layout_null);
                                dialoglay.addView(view_ranking);
                                dialoglay.addView(null_layout);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result[]> call, Throwable t) {
                    }
                });
    }
    /**
     * Sets the most recently inflated spacer's height to a quarter of the action bar height; for
     * example, a 168-pixel action bar gives a 42-pixel spacer.
     */
    public void layout_null() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout_null.getLayoutParams();
        linearParams.height = getActionBarSize() / 4;
        layout_null.requestLayout();
    }
    /**
     * Reads the theme's actionBarSize attribute in pixels, returning 0 if the theme does not
     * define it.
     */
    public int getActionBarSize() {
        final TypedArray styledAttributes = getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        return (int) styledAttributes.getDimension(0, 0);
    }
    /**
     * Returns true only when the connectivity service exists, reports an active network and that
     * network is connected; every other case returns false.
     */
    public static boolean isNetworkStatusAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfos = connectivityManager.getActiveNetworkInfo();
            if (netInfos != null) {

                if (netInfos.isConnected())
                    return true;
            }
        }
        return false;
    }
    /**
     * Builds the broadcast PendingIntent for AlarmReceiver and gets the AlarmManager; it schedules
     * nothing itself.
     */
    private void setAlarm() {
        Intent intent = new Intent(getBaseContext(), AlarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(getBaseContext(), REQUEST_CODE, intent, 0);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }
    /**
     * Resumes the spin cooldown. Example: 600,000 ms were left when the app closed at time T; if
     * it is now T+120,000, the timer restarts at 480,000 ms. Both Long fields must be set before
     * this is called, or unboxing them fails.
     */
    private void times() {
        if (spin_time_exit_App != 0) {
            currentTime = Calendar.getInstance();
            btn_spinn_time = btn_spinn_time - (currentTime.getTimeInMillis() - spin_time_exit_App);
        }
        timer = new CountDown(btn_spinn_time, 1000);
        btn_spinwin.setEnabled(false);
        timer.start();
    }
    /**
     * Applies the League font, text colour and a black 2-pixel shadow to the user name label.
     */
    private void username(String name) {
        face = Typeface.createFromAsset(getAssets(), "League.otf");
        tv_username.setTypeface(face);
        tv_username.setText(name);
        tv_username.setTextColor(getResources().getColor(R.color.text_color));
        tv_username.setShadowLayer(2, 1, 1, Color.BLACK);
    }
    /**
     * Turns tv_gain into a login button with the same font styling and clears btn_payment's
     * background.
     */
    private void gain() {
        face = Typeface.createFromAsset(getAssets(), "League.otf");
        tv_gain.setTypeface(face);
        tv_gain.setTextColor(getResources().getColor(R.color.text_color));
        tv_gain.setShadowLayer(2, 1, 1, Color.BLACK);
        tv_gain.setBackground(getResources().getDrawable(R.drawable.green_button));
        tv_gain.setText(R.string.login);
        View.OnClickListener gainlistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        };
        tv_gain.setOnClickListener(gainlistener);
        btn_payment.setBackground(null);
    }
    /**
     * Opens the login dialog with the register form hidden; the register button swaps the two
     * forms, and the two submit buttons call login(String, String) and add.
     */
    public void login() {
        dialoglogin = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
        dialoglogin.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoglogin.setCancelable(true);
        dialoglogin.setContentView(R.layout.dialog_login);
        ln_login = (LinearLayout) dialoglogin.findViewById(R.id.dialoglayout);
        ln_register = (LinearLayout) dialoglogin.findViewById(R.id.dialoglayoutregister);
        ln_register.setVisibility(View.GONE);
        widget_title_icon = (ImageView) dialoglogin.findViewById(R.id.widget_title_icon);
        widget_title_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoglogin.dismiss();
            }
        });
        login_email = (EditText) dialoglogin.findViewById(R.id.login_email);
        login_password = (EditText) dialoglogin.findViewById(R.id.login_password);
        btn_login = (Button) dialoglogin.findViewById(R.id.btn_login);
        btn_register = (Button) dialoglogin.findViewById(R.id.btn_register);
        reg_name = (EditText) dialoglogin.findViewById(R.id.reg_name);
        reg_email = (EditText) dialoglogin.findViewById(R.id.reg_email);
        reg_password = (EditText) dialoglogin.findViewById(R.id.reg_password);
        reg_ref = (EditText) dialoglogin.findViewById(R.id.reg_ref);
        btn_kaydet = (Button) dialoglogin.findViewById(R.id.btn_kaydet);
        dialoglogin.show();
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so input of only spaces counts as empty and shows the
                // missing-parameters toast.
                String email = login_email.getText().toString().trim();
                String pass = login_password.getText().toString().trim();
                if (!email.isEmpty() && !pass.isEmpty()) {
                    //Login method
                    login(email, pass);
                } else {
                    Toast.makeText(getApplicationContext(), "Gerekli parametreler (e-posta veya şifre) eksik!", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ln_login.setVisibility(View.GONE);
                ln_register.setVisibility(View.VISIBLE);
            }
        });
        // Name, e-mail and password are required; the referral field may be empty and is sent as
        // it is.
        btn_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = reg_name.getText().toString().trim();
                String email = reg_email.getText().toString().trim();
                String password = reg_password.getText().toString().trim();
                String ref = reg_ref.getText().toString().trim();
                if (!name.isEmpty() &&
                        !email.isEmpty() && !password.isEmpty()
                        ) {
                    //Register method
                    add(name, email, password, ref);
                } else {
                    Toast.makeText(getApplicationContext(), "Gerekli parametreler (ad, e-posta veya şifre) eksik!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Receives the register form's name, e-mail, password and referral in that order and passes
     * them on in the same order. Only the exact result "Success" switches back to the login form;
     * any other result text is shown as a toast.
     */
    public void add(String reg_name, String reg_familyname, String reg_username, String reg_ref) {
        RetroClient.getApiService().reg(reg_name, reg_familyname, reg_username, reg_ref)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getResult().equals("Success")) {
                                Toast.makeText(getApplication(), "Başarılı bir şekilde kayıt edildi.", Toast.LENGTH_SHORT).show();
                                ln_login.setVisibility(View.VISIBLE);
                                ln_register.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(getApplication(), response.body().getResult(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        Log.d("heyy", "hata");
                    }
                });
    }
    /**
     * On the result "Success" it closes the dialog, switches the header to the profile and saves
     * the user id, name, points, referral and login flag. It then reads them back from
     * preferences, so the statics match the stored strings exactly.
     */
    public void login(String username, String password) {
        RetroClient.getApiService().login(username, password)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getResult().equals("Success")) {
                                dialoglogin.dismiss();
                                linear_profile.setVisibility(View.VISIBLE);
                                txt_name.setText(response.body().getName());
                                loginbutton.setVisibility(View.GONE);
                                gamebutton.setVisibility(View.VISIBLE);
                                editor.putString("userid" , response.body().getUserid());
                                editor.putString("name" , response.body().getName());
                                editor.putString("gain_point" , String.valueOf(response.body().getPoint()));
                                editor.putString("referans" , response.body().getReferans());
                                editor.putBoolean("control" , true);
                                editor.commit();
                                userid = preferences.getString("userid", "");
                                name = preferences.getString("name", "");
                                gain_point = Integer.parseInt(preferences.getString("gain_point" , "0"));
                                // The login reply sets the new baseline, so gain_point minus
                                // server_point is 0 and onPause sends nothing for points the
                                // server already counted.
                                server_point = gain_point;
                                referans = Integer.parseInt(preferences.getString("referans" , "0"));
                                txt_point.setText(gain_point + " Puan");
                                txt_point.setBackground(null);
                                // After login the point text is disabled, so tapping it no longer
                                // opens the profile, although the name and profile area still do.
                                txt_point.setEnabled(false);
                            } else {
                                Toast.makeText(getApplication(), response.body().getResult(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        Toast.makeText(getApplication(), "İnternet bağlantınızı kontrol edin", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Styles btn_payment as a green payment-notice button using the League font.
     */
    private void payment() {
        face = Typeface.createFromAsset(getAssets(), "League.otf");
        btn_payment.setTypeface(face);
        btn_payment.setText("Ödeme bildirimi");
        btn_payment.setTextColor(getResources().getColor(R.color.text_color));
        btn_payment.setShadowLayer(2, 1, 1, Color.BLACK);
        btn_payment.setBackground(getResources().getDrawable(R.drawable.green_button));
    }
    /**
     * Styles the draw-join button and launches JoinActivity with request code 0, which
     * onActivityResult matches to credit the returned points.
     */
    private void draw_join() {
        face = Typeface.createFromAsset(getAssets(), "League.otf");
        btn_drawjoin.setTypeface(face);
        btn_drawjoin.setTextColor(getResources().getColor(R.color.text_color));
        btn_drawjoin.setShadowLayer(2, 1, 1, Color.BLACK);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, JoinActivity.class);
                startActivityForResult(intent, 0);
            }
        };
        btn_drawjoin.setOnClickListener(listener);
    }
    /**
     * Styles the spin button and leaves it disabled with an empty click listener;
     * CountDown.onFinish is what enables it.
     */
    private void spin_win() {
        face = Typeface.createFromAsset(getAssets(), "League.otf");
        btn_spinwin.setTypeface(face);
        btn_spinwin.setTextColor(getResources().getColor(R.color.text_color));
        btn_spinwin.setShadowLayer(2, 1, 1, Color.BLACK);
        btn_spinwin.setEnabled(false);
        View.OnClickListener spinlistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        btn_spinwin.setOnClickListener(spinlistener);
    }
    @Override
    protected void onResume() {
        Log.d("resume", "few");
        mRewardedVideoAd.resume(this);
        super.onResume();
    }
    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        // Sends the unsent difference; because gainupdate raises server_point before the call, a
        // later onDestroy sends 0 unless that call fails.
        gainupdate(gain_point - server_point , userid);
        super.onPause();
    }
    @Override
    protected void onStop() {
        Log.d("stop", "few");
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        mRewardedVideoAd.destroy(this);
        // Second attempt at the same difference, which is non-zero only if the onPause request
        // failed and its amount was restored.
        gainupdate(gain_point - server_point , userid);
        super.onDestroy();
    }

    /**
     * Handles JoinActivity's result. A successful return adds the "point" extra to the total,
     * resets the spin cooldown to 1,200,000 ms (20 minutes) and sends the earned amount to the
     * server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // Reads extras without checks, so a RESULT_OK with no intent or no extras would
                // throw here.
                int gain = data.getExtras().getInt("point");
                gain_point = gain_point + gain;
                editor.putString("gain_point", "" + gain_point);
                editor.putString("btn_time" , "1200000");
                editor.putString("btn_time_exit_app" , "" + 0);
                editor.commit();
                tv_gain.setText(gain_point + " Puan");
                btn_spinn_time = 1200000L;
                spin_time_exit_App = 0L;
                timer = new CountDown(btn_spinn_time, 1000);
                btn_spinwin.setEnabled(false);
                btn_spinwin.setHeight((int) getResources().getDimension(R.dimen.buttonspinheightimage));
                timer.start();
                // Sending gain directly also raises server_point by gain, so the gain_point minus
                // server_point difference is unchanged and onPause will not send these points
                // again.
                gainupdate(gain , userid);
            }
        }
    }
    /**
     * Records the amount as sent before the request and removes it again only on a network
     * failure, so a failed amount is picked up by the next gainupdate. Example: 5,300 local and
     * 5,000 server sends 300 and makes server_point 5,300, or 5,000 again if the call fails.
     */
    public void gainupdate(final int gain, String userid) {
        server_point += gain;
        RetroClient.getApiService().gain(gain, userid)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful()) {
                            // Any reply text other than lowercase "success" is shown as a toast,
                            // but server_point keeps the amount in that case.
                            if (!response.body().getResult().equals("success")) {
                                Toast.makeText(getApplication(), response.body().getResult(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        server_point -= gain;
                    }
                });
    }
    /**
     * Fixes the ranking layout's width at 100 pixels; layout_ranking must refer to an attached
     * view first.
     */
    public void layout_ranking() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout_ranking.getLayoutParams();
        linearParams.width = 100;
        layout_ranking.requestLayout();
    }
    public void showRewardedVideo() {


    }
    /* Count Down */
    class CountDown extends CountDownTimer {
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        /**
         * Runs when the cooldown ends: it enables the spin button, restores its label, removes the
         * alarm icon and returns it to the normal height.
         */
        @Override
        public void onFinish() {
            btn_spinwin.setEnabled(true);
            btn_spinwin.setText("Döndür Kazan");
            btn_spinwin.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btn_spinwin.setHeight((int) getResources().getDimension(R.dimen.buttonspinheight));
        }
        /**
         * Called about once a second. It shows the remaining minutes and seconds on the button and
         * saves that remainder with the current time, so times() can resume the countdown after
         * the app is closed.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Hours are stripped from both parts: 1,199,000 ms shows as 19' 59", and 3,725,000 ms
            // (one hour, two minutes, five seconds) shows as 02' 05".
            String hms = String.format("%02d' %02d\"",

                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            Long min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
            Long sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
            // Rebuilt from the displayed minutes and seconds only, so sub-second remainders and
            // whole hours are dropped: 3,725,400 ms is saved as 125,000.
            Long convert = min * 60 * 1000L + sec * 1000L;
            btn_spinwin.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_alarm_black_24dp, 0, 0);
            btn_spinwin.setHeight((int) getResources().getDimension(R.dimen.buttonspinheightimage));
            currentTime = Calendar.getInstance();
            editor.putString("btn_time", "" + convert);
            editor.putString("btn_time_exit_app", "" + currentTime.getTimeInMillis());
            editor.commit();
            endTime = currentTime.getTimeInMillis() + convert;
            btn_spinwin.setText(hms);
            btn_spinwin.setEnabled(false);
        }
        /**
         * Unboxes endTime, so calling it before the first tick throws a NullPointerException.
         */
        public long getEndTime() {
            return endTime ;
        }
    }
}
