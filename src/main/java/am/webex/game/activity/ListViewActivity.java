/*
 * Runs the main screen of the course app: a list of courses, then the lessons of the chosen
 * course, each lesson locked or unlocked according to the user's progress on the server. onCreate
 * reads the stored identity and starts ConfigLoadTask. That task's onPostExecute reads per-course
 * level counts from a remote config, builds both lists and wires their click handlers. A course
 * click fetches headers and progress, then fills the lesson list. A lesson click either opens the
 * level in GameSelectActivity or asks the user to pay in coins or diamonds through dialogs, and
 * each payment request inserts an unlocked row and opens the level when it succeeds. Most steps
 * are Volley POSTs whose callbacks share mutable fields such as selectedCourseIndex, levelSize,
 * coins and userCoins. The navigation drawer, a rewarded video ad that grants diamonds, and the
 * profile header are handled alongside.
 */
package am.webex.game.activity;

import am.webex.game.R;
import am.webex.game.app.AppController;
import am.webex.game.fragment.SettingsFragment;
import am.webex.game.unity.UnityPlayerActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import app.countries.IconCatalog;
import app.countries.LevelListAdapter;
import app.countries.LevelStats;
import app.countries.LocaleHelper;
import app.countries.ResultsAdapter;
import app.countries.ScoreItem;
import app.binding.DrawerBindingBase;
import app.game.core.model.CourseStatus;
import app.game.core.user.UserIdProvider;
import app.game.util.AppFlags;
import app.game.util.CircleTransformation;
import app.game.util.ConnectionChecker;
import app.game.util.SessionManager;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.navigation.NavigationView;
import com.hbb20.CountryCodePicker;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.caverock.androidsvg.SVG;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class ListViewActivity extends BaseActivity implements RewardedVideoAdListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Adapter over courseItems for the course list; created in ConfigLoadTask.onPostExecute, so it
     * is null until the config response has been handled.
     */
    protected ResultsAdapter courseAdapter;
    /**
     * Adapter over lessonItems and levelHeaders; rows are appended by addLessonItems and inserted
     * by the unlock and payment callbacks, each followed by notifyDataSetChanged.
     */
    protected LevelListAdapter lessonAdapter;
    private IconCatalog courseCatalog;
    private ProgressDialog progressDialog;
    private RewardedVideoAd rewardedAd;
    private DrawerBindingBase dataBinding;
    /**
     * selectedCourseIndex and selectedLevelIndex are zero-based list positions, and server course
     * ids and level numbers are these plus one. levelSize is the count of progress records
     * returned by loadLevelsForCourse. coins is the coin price of the next level from
     * loadUserCoins and stays 0 until that response arrives. serverCoins is taken from the
     * unlock_first_level response.
     */
    private int selectedCourseIndex,selectedLevelIndex, levelSize, coins, serverCoins;
    private boolean showingLessons, boughtPackage;
    private SessionManager userPreferences;
    private SessionManager loginState;
    /**
     * uniqueId is overwritten in onCreate from the "User" preferences and is the id sent by most
     * progress requests; the diamond requests use UserIdProvider.getUniqueId() instead, which is
     * read from other preference files.
     */
    private String firstName, surname,lastName,languageCode, facebookImageUrl, uniqueId = "g",accountCreatedAt, facebookUid,
            courseName, userName, userLastName,countryCode, countryFlagUrl,countryName;
    private Bundle intentExtras;
    /**
     * A boxed Boolean set from the "login_with_fb" intent extra; initUser and onCreate reset it to
     * false before parsing, so later unboxing reads a definite value.
     */
    private Boolean loginWithFacebook;
    /**
     * Static, so the avatar URL set by initUser or fetchUserData is shared by every instance of
     * this activity and read by showSettingsFragment.
     */
    public static String profileImageUrl;
    private DrawerLayout drawerLayout;
    private LinearLayout timeLayout;
    private android.widget.RelativeLayout allContentLayout, navigationLayout;
    private ImageView getDiamondsIcon, upgradeProIcon, drawerOpenIcon, countryFlagImage;
    private TextView coinsText, diamondsText, packageNameText, packageDataText, levelCoinsCostText, levelDiamondsCostText, countryNameText, upgradeToProText;
    private LinearLayout acceptLayout, cancelLayout;
    private AdView bannerAdView;
    /**
     * userCoins and userDiamonds are the balances from loadUserProfile and drive the coin or
     * diamond choice in the unlock flow. diamondCount is the balance returned by
     * payLevelWithDiamonds and is forwarded to PurchaseActivity.
     */
    private int levelCount, courseImageRes, levelImageRes, lockedIconRes, userDiamonds,userCoins,diamondCount;
    /**
     * Number of course rows built by loadCourses; replaced with the config's courses_count before
     * the list is filled.
     */
    protected int courseCount = 2;
    private TextView hoursText, secondsText, minutesText;
    private ProgressBar coinsProgressBar, diamondProgressBar, coursesProgressBar;
    private ListView courseListView;
    private ListView lessonsListView;
    private String[] courseTitles;
    /**
     * Sized 20 in onCreate, but only slots 0 to 9 are filled, in the same order as courseTitles
     * and the IconCatalog arrays.
     */
    private int[] courseLevelCounts;
    private FrameLayout fragmentContainer;
    private SettingsFragment settingsFragment;
    private ArrayList<String> levelHeaders;
    protected ArrayList<ScoreItem> courseItems, lessonItems;
    /**
     * Progress records for the selected course, indexed by level order; their count is what marks
     * how many lessons show as unlocked.
     */
    private ArrayList<LevelStats> levelInfos;
    private CircularProgressView loadingView;
    private Handler handler = new Handler();
    private Runnable refreshRunnable;
    /**
     * Holds the "error" flag of the last checkPreviousLevels response; the unlock dialog is shown
     * only when it is false.
     */
    private boolean lastResponseFailedFlag = true;
    /**
     * Filled asynchronously by loadCourseStatuses, which runs in onCreate, so the list exists
     * before loadCourses logs its size.
     */
    private ArrayList<CourseStatus> courseStatuses;
    private CourseStatus currentCourseStatus;
    private Long daysUntilProExpiry;
    private View navigationHeaderView;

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
        // Starts loading the next rewarded video as soon as the current one closes, so the
        // get-diamonds icon can show it again later.
        loadRewardedAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Each call sends its own operation-7 request, so one reward produces two requests, two
        // balance refreshes and up to two toasts.
        addDiamondsBonus();
        addDiamondsBonus();
    }

    /**
     * Posts operation "7" with the UserIdProvider id to the diamonds endpoint. The response body
     * is not read; any success reloads the shown balance through loadDiamondCount, and errors are
     * ignored.
     */
    private void addDiamondsBonus() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/android_test/manageDiamonds.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadDiamondCount();
                Toast.makeText(ListViewActivity.this, "+2 diamonds", Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", UserIdProvider.getUniqueId());
                Log.i("UserIdDd", UserIdProvider.getUniqueId());
                params.put("operation", "7");
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request);
    }


    // Loads the course configuration and sets up the course and lesson lists
    @SuppressLint("StaticFieldLeak")
    public class ConfigLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Starts as the text "false", so if the download fails, new JSONObject("false") throws
         * JSONException and onPostExecute shows the error toast instead of building the lists.
         */
        String configText = "false";

        /**
         * Runs off the main thread; Jsoup parses the response as HTML, and text() returns the
         * page's visible text, which is expected to be the JSON config.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            Log.i("ChekkER", "doInBackground");
            try {
                configText = Jsoup.connect("http://config.example/android_test/config.txt").get().text();
            } catch (IOException e) {
                Log.i("exceptioN", e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the main thread, and AsyncTask posts it through the main looper, so it cannot
         * run before onCreate has returned and allocated courseTitles and courseLevelCounts.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                Log.i("ChekkER", "onPostExecute");
                JSONObject jsonObject = new JSONObject(configText);
                int versionCode = Integer.parseInt(jsonObject.get("version_code").toString());
                int coursesCount = Integer.parseInt(jsonObject.get("all_courses").toString());
                int html_count = Integer.parseInt(jsonObject.get("html").toString());
                int css_count = Integer.parseInt(jsonObject.get("css").toString());
                int bootstrap_count = Integer.parseInt(jsonObject.get("bootstrap").toString());
                int java_script_count = Integer.parseInt(jsonObject.get("java_script").toString());
                int react_js_count = Integer.parseInt(jsonObject.get("react").toString());
                int jquery_js_count = Integer.parseInt(jsonObject.getString("jquery"));
                int php_count = Integer.parseInt(jsonObject.getString("php"));
                int mysql_count = Integer.parseInt(jsonObject.get("mysql").toString());
                int wordpress_count = Integer.parseInt(jsonObject.get("wordpress").toString());
                int angular_js_count = Integer.parseInt(jsonObject.get("angular_js").toString());

                // The counts are written to the "VERSION" preferences first and then read back
                // into courseLevelCounts, so the stored values and the array always agree after a
                // successful parse.
                SharedPreferences sharedPreferences = getSharedPreferences("VERSION", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("version_code", versionCode);
                editor.putInt("courses_count", coursesCount);
                editor.putInt("html", html_count);
                editor.putInt("css", css_count);
                editor.putInt("bootstrap", bootstrap_count);
                editor.putInt("java_script", java_script_count);
                editor.putInt("react", react_js_count);
                editor.putInt("jquery", jquery_js_count);
                editor.putInt("php", php_count);
                editor.putInt("myqsl", mysql_count);
                editor.putInt("wordpress", wordpress_count);
                editor.putInt("angular_js", angular_js_count);
                editor.apply();
                // Titles must be in place before loadCourses, which reads courseTitles by index.
                fillCourseTitles();
                loadUserProfile();
                courseCount = sharedPreferences.getInt("courses_count", 0);

                // Array order differs from the JSON key order: index 4 is jquery and index 7 is
                // react, matching the title order set in fillCourseTitles.
                courseLevelCounts[0] = sharedPreferences.getInt("html", 3);
                courseLevelCounts[1] = sharedPreferences.getInt("css", 3);
                courseLevelCounts[2] = sharedPreferences.getInt("bootstrap", 3);
                courseLevelCounts[3] = sharedPreferences.getInt("java_script", 3);
                courseLevelCounts[4] = sharedPreferences.getInt("jquery", 3);
                courseLevelCounts[5] = sharedPreferences.getInt("php", 3);
                courseLevelCounts[6] = sharedPreferences.getInt("myqsl", 3);
                courseLevelCounts[7] = sharedPreferences.getInt("react", 3);
                courseLevelCounts[8] = sharedPreferences.getInt("wordpress", 3);
                courseLevelCounts[9] = sharedPreferences.getInt("angular_js", 3);
                levelInfos = new ArrayList<LevelStats>();
                courseListView = findViewById(R.id.lv2);
                courseListView.setVerticalScrollBarEnabled(false);

                courseItems = new ArrayList<ScoreItem>();
                courseAdapter = new ResultsAdapter(ListViewActivity.this, courseItems);
                attachCourseAdapter();

                lessonsListView = findViewById(R.id.lessonslv);
                lessonsListView.setVerticalScrollBarEnabled(false);
                lessonsListView.setVisibility(View.GONE);
                lessonItems = new ArrayList<ScoreItem>();
                levelHeaders = new ArrayList<String>();
                lessonAdapter = new LevelListAdapter(ListViewActivity.this, lessonItems, levelHeaders, true);
                lessonsListView.setAdapter(lessonAdapter);

                // The per-course level counts are passed in the same index order as
                // courseLevelCounts.
                courseCatalog = IconCatalog.getInstance(courseLevelCounts[0], courseLevelCounts[1], courseLevelCounts[2], courseLevelCounts[3],
                        courseLevelCounts[4], courseLevelCounts[5], courseLevelCounts[6], courseLevelCounts[7], courseLevelCounts[8], courseLevelCounts[9]);

                loadCourses();

                courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                        // The course list is hidden and the spinner shown until
                        // loadLevelsForCourse answers and reveals the lesson list.
                        courseListView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.startAnimation();

                        ScoreItem o = (ScoreItem) parent.getAdapter().getItem(position);

                        // Maps the two display titles to the names the server uses. This mutates
                        // the list item itself, so its row text changes as well.
                        if (o.getName().equals("JavaScript")) {
                            o.setName("java_script");
                        }
                        if (o.getName().equals("React JS")) {
                            o.setName("reactjs");
                        }
                        courseName = o.getName();
                        Log.i("cHEck", courseName);
                        // Marks the lesson view as active, so onBackPressed restarts the activity
                        // with the course list instead of finishing.
                        showingLessons = false;

                        // Background icons are indexed by list position, so
                        // IconCatalog.backgroundIcons must follow the same order as courseTitles.
                        courseImageRes = IconCatalog.backgroundIcons[position];
                        levelImageRes = o.backgroundRes;
                        lockedIconRes = o.getLockLogoRes();
                        // The item's full mark was set to the course's level count in loadCourses,
                        // so it becomes the number of lesson rows to build.
                        levelCount = o.getFullMark();
                        Log.i("numberOfLevelsSS", "" + levelCount);
                        selectedCourseIndex = position;

                        // languageCode must be set before loadCourseHeaders and openLevel, because
                        // both send it as the "lang" parameter.
                        loadLanguage();

                        loadCourseHeaders(selectedCourseIndex + 1);

                        String course_name = ListViewActivity.this.courseName;
                        // Server course names are lowercase with underscores, so "Angular JS"
                        // becomes "angular_js", while "java_script" and "reactjs" pass through
                        // unchanged.
                        course_name = course_name.toLowerCase().trim();

                        try {
                            course_name = course_name.replace(' ', '_');
                            ListViewActivity.this.courseName = course_name;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        loadLevelsForCourse(uniqueId, course_name);
                    }

                });
                lessonsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Decides between opening the level and one of the unlock dialogs, using
                        // the previous row, the progress count levelSize and the coin balance.
                        ScoreItem o = (ScoreItem) parent.getAdapter().getItem(position);
                        Log.i("lvlLL", o.getName());
                        ScoreItem levelBefore;
                        if (position != 0) {
                            levelBefore = (ScoreItem) parent.getAdapter().getItem((position - 1));
                        } else {
                            levelBefore = null;
                        }
                        selectedLevelIndex = position;
                        if (o.isLocked()) {
                            if (levelBefore != null) {
                                // Acts only on the first locked row after the unlocked ones. With
                                // levelSize 2, tapping position 2 (level 3) passes, because its
                                // previous row was built unlocked with setBonus(true). A tap on
                                // position 3, whose previous row is locked, shows nothing.
                                if ((position + 1) > levelSize && levelBefore.isBonus()) {
                                    if (userCoins >= coins) {
                                        Log.i("checkK_k", "Mtav 1");
                                        showUnlockWithCoinsDialog(view , false);
                                    } else {
                                        // Diamond cost is the full coin price divided by 300,
                                        // truncated: a 900-coin level costs 3 diamonds and a
                                        // 250-coin level costs 0.
                                        int cost = coins / 300;
                                        showUnlockDiamondsDialog(view, cost, userCoins);
                                        Log.i("checkK_k", "Mtav 2");
                                    }
                                }
                            } else {
                                // When the first level of any course after the first is locked,
                                // the server is asked via checkPreviousLevels before a dialog is
                                // offered. The first course's first level goes straight to the
                                // first-level unlock dialog.
                                if (selectedCourseIndex > 0) {
                                    Log.i("checkK_k", "Mtav 5");
                                    checkPreviousLevels(view);
                                } else {
                                    Log.i("checkK_k", "Mtav 3");
                                    showUnlockWithCoinsDialog(view , true);
                                }
                            }
                        } else {
                            // Unlocked rows open directly; both arguments are converted to the
                            // server's one-based numbering.
                            openLevel(selectedCourseIndex + 1, position + 1);
                        }
                    }

                });

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(ListViewActivity.this, getString(R.string.error_please_try), Toast.LENGTH_SHORT).show();
            }
            // Runs after both the success and the JSON-error paths, so the spinner is hidden
            // either way.
            coursesProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Builds one row per configured course with ids starting at 1 and the course's level count as
     * full mark. It relies on courseCount not exceeding the filled slots of courseTitles and
     * courseLevelCounts.
     */
    protected void loadCourses() {
        for (int i = 0; i < courseCount; i++) {
            ScoreItem o = new ScoreItem(i + 1, courseLevelCounts[i], 0, courseTitles[i], IconCatalog.icons[i]);
            courseItems.add(i, o);
            Log.i("count_coursesss", "" + courseCount);
            Log.i("arrayOfcourseRatingSize", "" + courseStatuses.size());
        }
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * Builds size lesson rows after a 600 ms delay. The first levelScores.size() rows are
     * unlocked, show their server mark and are flagged bonus; the rest are locked with the lock
     * icon. Example: size 5 with 2 records gives levels 1 and 2 unlocked and levels 3 to 5 locked.
     */
    protected void addLessonItems(final int image, final String title, final int size, final ArrayList<LevelStats> levelScores) {

        new android.os.Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.i("levelsSizeE", "" + size);
                for (int i = 0; i < size; i++) {
                    ScoreItem o;
                    // Rows beyond the number of progress records are treated as locked, so the
                    // progress records are assumed to cover a prefix of the levels in order.
                    if (i < levelScores.size()) {
                        o = new ScoreItem(i + 1, 3, levelScores.get(i).getMark(), title + " " + (i + 1), image);
                        o.setImage(levelImageRes);
                        o.setLocked(false);
                        o.setBonus(true);
                        Log.i("activeLevelSize", "" + levelScores.get(i).getLevel());
                    } else {
                        o = new ScoreItem(i + 1, 3, 0, title + " " + (i + 1), image);
                        o.setImage(lockedIconRes);
                        o.setLocked(true);
                    }
                    lessonItems.add(i, o);
                    Log.i("lessonsS", lessonItems.get(i).getName());
                }
                lessonAdapter.notifyDataSetChanged();
            }
        }, 600);

    }

    protected void attachCourseAdapter() {
        courseListView.setAdapter(courseAdapter);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int position) {

    }

    @Override
    public void onBackPressed() {
        // showingLessons is true on the course list and false once a course is opened. From the
        // course list, Back either closes the settings fragment by restarting the activity or
        // finishes; from the lessons it starts a fresh copy, which shows the course list again.
        if (showingLessons) {
            Log.i("chEEEck", "1");

            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                restartActivity();
                fragmentContainer.setVisibility(View.GONE);
                allContentLayout.setVisibility(View.VISIBLE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                getSupportFragmentManager().popBackStack();
            } else {
                Log.i("fragmentIsOn", "Fragment is on");
                finish();
            }

        } else {
            Log.i("chEEEck", "2");
            startActivity(new Intent(ListViewActivity.this, ListViewActivity.class));
            finish();
        }

        // Set after every branch; each branch has already finished or restarted the activity.
        showingLessons = true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDK and ads are initialised before the layout is inflated, since the layout contains the
        // banner AdView.
        com.facebook.FacebookSdk.sdkInitialize(this);
        MobileAds.initialize(this, getString(R.string.app_id));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Data binding inflates the layout; bindViews and setupClickListeners must come after it,
        // because they look up and use these views.
        dataBinding = DataBindingUtil.setContentView(this,R.layout.activity_list_view);

        bindViews();
        setupClickListeners();
        fetchTestPhotos();
        Log.i("getCurrenTimEE", getTodayDate());
        // Started before courseTitles is allocated below; this works only because onPostExecute is
        // delivered later on the main thread.
        new ConfigLoadTask().execute();
        settingsFragment = new SettingsFragment();
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            try {
                // A missing extra yields null, and unboxing it throws; the empty catch turns that
                // into "not a Facebook login".
                if ((Boolean) intentExtras.get("login_with_fb")) {
                    loginWithFacebook = (Boolean) intentExtras.get("login_with_fb");
                }
            } catch (Exception e) {

            }
        }
        // initUser creates userPreferences and loginState, which the non-Facebook branch further
        // down relies on.
        initUser();
        dataBinding.navigationView.setNavigationItemSelectedListener(this);
        initRewardedAd();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // These static flags are reset on each creation so later screens see that the user came
        // from the course list and not from a diamond purchase.
        AppFlags.buyDiamonds = false;
        AppFlags.fromCourseList = true;
        courseTitles = new String[20];
        courseLevelCounts = new int[20];
        SharedPreferences userPrefs = getSharedPreferences("User", MODE_PRIVATE);
        SharedPreferences userIdPrefs = getSharedPreferences("user_id", MODE_PRIVATE);
        SharedPreferences myUserPrefs = getSharedPreferences("MyUser", MODE_PRIVATE);
        String savedEmail = myUserPrefs.getString("email", "");
        String savedPassword = myUserPrefs.getString("password", "");
        userName = myUserPrefs.getString("name", "");
        userLastName = myUserPrefs.getString("lastName", "");
        String uuid = myUserPrefs.getString("uniqueId", "");


        UserIdProvider.setEmail(savedEmail);
        UserIdProvider.setPassword(savedPassword);
        UserIdProvider.setUserName(userName + " " + userLastName);
        UserIdProvider.setUniqueId(uuid);

        // After a successful login the id stored under "user_id" replaces the one from "MyUser"
        // for UserIdProvider; the uniqueId field is read separately from the "User" preferences
        // below.
        if (AppFlags.loginSucceeded) {
            uuid = userIdPrefs.getString("user_id", "");
            UserIdProvider.setUniqueId(uuid);
            Log.i("ddsdasddd", "Mtav");
        }
        loadCourseStatuses();
        Log.i("userdataaaa", UserIdProvider.getUserName());
        Log.i("userdataaaa", UserIdProvider.getUniqueId());
        Log.i("userdataaaa", UserIdProvider.getEmail());

        showingLessons = true;
        uniqueId = userPrefs.getString("user_id", "thisIsNotWork");

        Log.i("userUnique_id", UserIdProvider.getUniqueId());
        loginWithFacebook = false;
        Bundle b = getIntent().getExtras();
        try {
            if ((Boolean) b.get("login_with_fb")) {
                loginWithFacebook = (Boolean) b.get("login_with_fb");
            }
        } catch (Exception e) {

        }
        // The Facebook path builds the drawer header from intent extras and registers the user.
        // The other path sends a logged-out user to login and seeds the default preferences only
        // when "user_id" is still absent, detected through the default "nothing".
        if (loginWithFacebook) {
            firstName = b.getString("name");
            surname = b.getString("surname");
            facebookImageUrl = b.getString("imageUrl");
            facebookUid = b.getString("fb_uid");
            Log.i("fb_mtav", "Fb mtav");
            setupFacebookMenu(firstName, surname, facebookImageUrl, facebookUid);
            registerFacebookUser();
        } else {
            if (!loginState.isLoggedIn()) {
                logout();
            }
            HashMap<String, String> user = userPreferences.getUserDetails();
            firstName = user.get("name");
            String last_name = user.get("last_name");
            String email = user.get("email");
            String unique_Id = user.get("uid");

            if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("user_id", "nothing").equals("nothing")) {
                PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("user_id", unique_Id).apply();
                PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("first_name", firstName).apply();
                PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("last_name", user.get("last_name")).apply();
                PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("email", email).apply();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the rewarded ad and drops any pending runnable on handler when the activity
        // goes away.
        rewardedAd.destroy(this);
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Records on every pause that the screen has been visited at least once.
        SharedPreferences sharedPreferences = getSharedPreferences("VISIT", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirst", false);
        editor.apply();
        // The rewarded ad is paused and resumed with the activity lifecycle.
        rewardedAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        rewardedAd.resume(this);
        super.onResume();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Unhandled items return true without closing the drawer; handled ones fall through to
        // closeDrawers below.
        switch (menuItem.getItemId()) {

            case R.id.menu_job_suggestions:
                Intent jobs = new Intent(this, JobsActivity.class);
                startActivity(jobs);
                break;

            case R.id.menu_logout:
                // The two branches are exclusive: a non-Facebook user goes through logout(), and a
                // Facebook user is logged out of the SDK, has "user_id" cleared and is sent to
                // login.
                if (!loginWithFacebook) {
                    logout();
                }
                if (loginWithFacebook) {
                    com.facebook.login.LoginManager.getInstance().logOut();
                    PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("user_id", null).apply();
                    Intent login = new Intent(this, LoginActivity.class);
                    startActivity(login);
                    finish();
                }
                break;

            case R.id.menu_action_game:

                openJavaScriptGame();

                break;
            case R.id.menu_rating:
                Intent rating = new Intent(this, RatingActivity.class);

                // Only Facebook logins set facebookImageUrl, so for other users this extra is
                // null.
                rating.putExtra("imageUrl",facebookImageUrl);
                startActivity(rating);
                break;
            case R.id.menu_settings:
                // Hides the main content and locks the drawer while the settings fragment is
                // shown; onBackPressed restores both by restarting the activity.
                allContentLayout.setVisibility(View.GONE);
                navigationLayout.setVisibility(View.GONE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                fragmentContainer.setVisibility(View.VISIBLE);
                showSettingsFragment();
                break;

            case R.id.menu_about_us:
                showAboutDialog();
                break;

            default:
                return true;
        }
        drawerLayout.closeDrawers();
        return true;
    }

    private void bindCountdownViews() {
        hoursText = findViewById(R.id.hours_txt);
        minutesText = findViewById(R.id.minuts_txt);
        secondsText = findViewById(R.id.seconds_txt);
    }

    @Override
    protected void onStart() {
        // The saved locale is applied before super.onStart so resources resolved from here on use
        // it.
        LocaleHelper.loadSavedLocale(this);
        super.onStart();
        // The countdown text views are looked up again on every start.
        bindCountdownViews();
        ConnectionChecker.check(this, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void bindViews() {
        upgradeToProText = findViewById(R.id.upgrade_to_pro_txt);
        coursesProgressBar = findViewById(R.id.courses_progress_bar);
        navigationLayout = findViewById(R.id.navigation_relative);
        allContentLayout = findViewById(R.id.all_relative);
        fragmentContainer = findViewById(R.id.fragment_items_container);
        timeLayout = findViewById(R.id.time_linear_layout);
        bannerAdView = findViewById(R.id.banner_adview);
        getDiamondsIcon = findViewById(R.id.get_diamonds_img);
        coinsProgressBar = findViewById(R.id.coins_progress_bar);
        diamondProgressBar = findViewById(R.id.diamond_progress_bar);
        drawerOpenIcon = findViewById(R.id.drawer_open_icon_img);
        coinsText = findViewById(R.id.coins_text_view);
        diamondsText = findViewById(R.id.diamonds_txt);
        drawerLayout = findViewById(R.id.drawer_layout);
        loadingView = findViewById(R.id.progress_view);
        upgradeProIcon = findViewById(R.id.upgrade_to_pro_img);
    }

    /**
     * Picks "arm" when the stored Armenian flag is true and "eng" otherwise, including when it was
     * never set.
     */
    private void loadLanguage() {
        SharedPreferences languagePrefs = getSharedPreferences("choose_languages", MODE_PRIVATE);
        boolean language = languagePrefs.getBoolean("armenian_language", false);
        if (language) {
            languageCode = "arm";
        } else {
            languageCode = "eng";
        }
    }

    /**
     * Formats today's date in the default time zone with the same pattern the subscription dates
     * use, so both parse to midnight values.
     */
    private String getTodayDate() {

        final String DATE_FORMAT_NOW = "yyyy-MM-dd";

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        return sdf.format(new Date());
    }

    /**
     * Posts the user's id to the login endpoint and fills the drawer header's package name and
     * days left from the "user" object in the response.
     */
    private void loadUserSubscription(final TextView subscriptionName) {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/login.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject obj = new JSONObject(response);
                    Log.i("js_response", obj.toString());
                    JSONObject user = obj.getJSONObject("user");
                    String status = user.getString("status");
                    String date = user.getString("pro_date");
                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date subscriptionEndDate = null, today = null;
                    try {
                        subscriptionEndDate = myFormat.parse(date);
                        today = myFormat.parse(getTodayDate());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Both dates are parsed at day precision, so the difference is a whole number
                    // of days; an end date ten days after today gives 10. If the end date cannot
                    // be parsed the count is 0 and nothing is shown.
                    daysUntilProExpiry = subscriptionEndDate == null ? 0L : TimeUnit.DAYS.convert(subscriptionEndDate.getTime() - today.getTime(), TimeUnit.MILLISECONDS);
                    if (daysUntilProExpiry > 0) {
                        packageDataText.setText(String.valueOf(daysUntilProExpiry));
                    }
                    Log.i("dataTimee", date);
                    Log.i("mnacacJamanak", daysUntilProExpiry.toString());
                    // Status "0" leaves the label untouched, "1" to "3" map to the package names,
                    // and any other value returns without setting a label.
                    if (!status.equals("0")) {
                        String versionName;
                        switch (status) {
                            case "1":
                                versionName = "Basic";
                                break;
                            case "2":
                                versionName = "Standard";
                                break;
                            case "3":
                                versionName = "Premium";
                                break;
                            default:
                                return;
                        }
                        subscriptionName.setText(versionName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unique_id", UserIdProvider.getUniqueId());
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Posts the stored email and password to the login endpoint and, when "error" is false, shows
     * the user's country name and an SVG flag built from the lowercased country code.
     */
    private void loadCountryFlag() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/login.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject obj = new JSONObject(response);
                    Log.i("responsEE", obj.toString());
                    boolean error = obj.getBoolean("error");
                    if (!error) {
                        //Updating User Flag

                        JSONObject user = obj.getJSONObject("user");
                        JSONObject selectedCountryData = user.getJSONObject("country_data");
                        countryName = selectedCountryData.getString("country_name");
                        // Lowercasing the code matches the flag file names, so a code such as "AM"
                        // resolves to am.svg.
                        countryCode = selectedCountryData.getString("country_code").toLowerCase();
                        countryNameText.setText(countryName);
                        countryFlagUrl = "https://backend.example/android_test/images/flags/4x3/" + countryCode + ".svg";
                        UserIdProvider.setCountry(countryName);
                        Log.i("checckk", (countryNameText.getText().toString() + "   Sovorakan ....."));

                        UserIdProvider.setFlagUrl(countryFlagUrl);
                        Log.i("asdvsavdasv", countryFlagUrl);
                        // The flag is an SVG image, so it is decoded and rendered as a PictureDrawable
                        GenericRequestBuilder requestBuilder = Glide.with(ListViewActivity.this)
                                .using(Glide.buildStreamModelLoader(Uri.class, ListViewActivity.this), InputStream.class)
                                .from(Uri.class)
                                .as(SVG.class)
                                .transcode(new com.bumptech.svgsample.app.SvgDrawableTranscoder(), PictureDrawable.class)
                                .sourceEncoder(new StreamEncoder())
                                .cacheDecoder(new FileToStreamDecoder<>(new com.bumptech.svgsample.app.SvgDecoder()))
                                .decoder(new com.bumptech.svgsample.app.SvgDecoder())
                                .listener(new com.bumptech.svgsample.app.SvgSoftwareLayerSetter<>());
                        Uri uri = Uri.parse(countryFlagUrl);
                        // SOURCE caching stores the raw SVG bytes, which is why a cache decoder
                        // reading back from a file is supplied above.
                        requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .load(uri)
                                .into(countryFlagImage);
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> userData = new HashMap<String, String>();
                userData.put("email", UserIdProvider.getEmail());
                // Appending "" turns a null password into the text "null" instead of placing a
                // null value in the parameter map.
                userData.put("password", UserIdProvider.getPassword() + "");
                Log.i("userDataA", userData.keySet().toString());
                return userData;
            }

        };

        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Takes the SDK's shared rewarded-video instance, registers this activity for its callbacks
     * and starts the first load.
     */
    private void initRewardedAd() {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        loadRewardedAd();
    }

    private void setupClickListeners() {
        drawerOpenIcon.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        // Routes to PurchaseActivity in diamond mode for users with a package and in package mode
        // otherwise; boughtPackage is only set once loadUserProfile reports a non-zero status.
        upgradeProIcon.setOnClickListener(v -> {
            Log.i("isUserRpro", boughtPackage + "");
            if (boughtPackage) {
                AppFlags.buyDiamonds = true;
                AppFlags.buyPackage = false;
            } else {
                AppFlags.buyPackage = true;
                AppFlags.buyDiamonds = false;
            }
            Intent goToPurchase = new Intent(this, PurchaseActivity.class);
            goToPurchase.putExtra("unique_id", uniqueId);
            startActivity(goToPurchase);
        });
        getDiamondsIcon.setOnClickListener(v -> {
            // A tap before the ad has loaded only shows a toast; loading is started in
            // initRewardedAd and again after each close.
            if (rewardedAd.isLoaded()) {
                rewardedAd.show();
            } else {
                Toast.makeText(ListViewActivity.this, "Try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for the coin price of the level right after the user's progress: with levelSize 2 it
     * requests level 3 of the selected course.
     */
    private void loadUserCoins() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/userProgressManager.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.i("bbb", jObj.toString());
                    try {
                        // A non-numeric value leaves coins at its previous value.
                        coins = Integer.parseInt(jObj.getString("coins"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    Log.i("taaaagss", String.valueOf(coins));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("coins2", "sdsd");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Parameters are built when Volley sends the request, so they use the field values
                // of that moment.
                params.put("level", "" + (levelSize + 1));
                params.put("course_id", "" + (selectedCourseIndex + 1));
                params.put("operation", "get_coins");
                Log.i("params1", params.toString());
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Asks the server about the levels before the current one and, only when it answers with
     * "error" false, offers a coin unlock if the balance covers the price or a diamond unlock
     * otherwise.
     */
    private void checkPreviousLevels(View view) {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/userProgressManager.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.i("bbb", jObj.toString());
                    lastResponseFailedFlag = jObj.getBoolean("error");
                    Log.i("error", String.valueOf(lastResponseFailedFlag));
                    if (!lastResponseFailedFlag) {
                        if (userCoins >= coins) {
                            showUnlockWithCoinsDialog(view, false);
                        } else {
                            // Diamond cost here is the coin shortfall divided by 300 and rounded
                            // up: price 900 with 250 coins gives (650 + 299) / 300 = 3.
                            int cost = (coins - userCoins + 299) / 300;
                            showUnlockDiamondsDialog(view, cost, userCoins);
                            Log.i("checkK_k", "Mtav 6");
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Both spellings of the JavaScript course are sent as "java_script".
                if (courseName.equals("javascript") || courseName.equals("java_script")) {
                    params.put("unique_id", uniqueId);
                    params.put("level", "1");
                    params.put("operation", "get_info_previous_levels");
                    params.put("course_name", "java_script");
                } else {
                    params.put("unique_id", uniqueId);
                    params.put("level", "1");
                    params.put("operation", "get_info_previous_levels");
                    params.put("course_name", courseName);
                }
                params.put("course_id", (selectedCourseIndex + 1) + "");
                Log.i("paramsik", params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Posts operation "9" and shows the returned balance. The first and last characters of the
     * body are removed, so a two-character or shorter body throws and is caught, leaving the old
     * text.
     */
    private void loadDiamondCount() {
        String userUniqueId = UserIdProvider.getUniqueId();
        Log.i("OurUnique_id", userUniqueId);
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/manageDiamonds.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("result", response);

                try {
                    String diamondsCount = response.substring(1, response.length() - 1);
                    // Both "0" and "comes_zero" display as 0; any other text is shown as it
                    // stands.
                    if (!diamondsCount.equals("0") && !diamondsCount.equals("comes_zero")) {
                        Log.i("diamonddsssddeee", "Mtav else " + diamondsCount);
                        diamondsText.setText(diamondsCount);
                    } else {
                        Log.i("diamonddsssddeee", "Mtav if");
                        diamondsText.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }

        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", userUniqueId);
                Log.i("UserId", userUniqueId);
                params.put("operation", "9");
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Requests the lesson descriptions for a one-based course id and appends them to levelHeaders,
     * which the lesson adapter reads.
     */
    private void loadCourseHeaders(final int course_id) {

        String tag_string_req = "req_headers";
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/index.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.i("aaa", jObj.toString());
                    Log.i("headers", jObj.toString());
                    int rowCount = jObj.getInt("rows");
                    Log.i("rowsCount", String.valueOf(response));
                    for (int i = 0; i < rowCount; i++) {
                        // Rows are stored under "video1" to "videoN", where N is the "rows" value;
                        // a missing key stops the loop through JSONException, leaving the headers
                        // read so far.
                        JSONObject currentLevel = jObj.getJSONObject("video" + String.valueOf(i + 1));
                        String header = currentLevel.getString("description");
                        levelHeaders.add(header);
                        Log.i("levelHeadersS", String.valueOf(levelHeaders.get(i)));
                    }
                    Log.i("course_nameE", courseName + " 4");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("course_id", "" + course_id);
                params.put("lang", languageCode);
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }


    /**
     * Index order here must match courseLevelCounts, the IconCatalog arrays and the server's
     * course ids, which are index plus one.
     */
    private void fillCourseTitles() {
        courseTitles[0] = "HTML";
        courseTitles[1] = "CSS";
        courseTitles[2] = "BootStrap";
        courseTitles[3] = "JavaScript";
        courseTitles[4] = "jQuery";
        courseTitles[5] = "PHP";
        courseTitles[6] = "MySQL";
        courseTitles[7] = "React JS";
        courseTitles[8] = "Wordpres";
        courseTitles[9] = "Angular JS";
    }

    /**
     * Posts uniqueId to the login endpoint and uses the "user" object for the coin and diamond
     * balances, the promo flag and the package status.
     */
    private void loadUserProfile() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/login.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);

                    Log.i("responseRespp", obj.toString());
                    JSONObject user = obj.getJSONObject("user");
                    String promoCode = user.getString("have_prom_code");
                    Log.i("proMOCode", promoCode);
                    Log.i("ooooo", String.valueOf(obj));
                    String coins = user.getString("coins");
                    accountCreatedAt = user.getString("created_at_full");
                    String hintsTime = user.getString("time");
                    Log.i("tIIme", "created_at_full = " + accountCreatedAt);
                    String status = user.getString("status");
                    // The balances and their spinners are only updated when coins is not the text
                    // "null"; otherwise the spinners keep turning.
                    if (!coins.equals("null")) {
                        userCoins = Integer.parseInt(user.getString("coins"));
                        coinsText.setText(String.valueOf(userCoins));

                        Log.i("coinsik", String.valueOf(userCoins));
                        userDiamonds = Integer.parseInt(user.getString("diamonds"));
                        diamondsText.setText(String.valueOf(userDiamonds));
                        Log.i("diamondik", String.valueOf(userDiamonds));
                        coinsProgressBar.setVisibility(View.GONE);
                        diamondProgressBar.setVisibility(View.GONE);
                    }
                    Log.i("CheckKK", (promoCode.equals("NULL") || promoCode.equals("null") || promoCode.equals("Null")) ? "mtav if..." : "mtav else...");
                    // Only the three listed spellings of null count as no promo code; any other
                    // value, even empty, sets promoActive.
                    if (promoCode.equals("NULL") || promoCode.equals("null") || promoCode.equals("Null")) {

                        AppFlags.promoActive = false;
                    } else {

                        AppFlags.promoActive = true;
                    }
                    // A non-zero status stores bought_package true and relabels the upgrade
                    // button; status "0" stores false.
                    if (!status.equals("0")) {
                        Log.i("userStatusSS", status);
                        markPackageBought();
                    } else {
                        SharedPreferences sharedPreferences = getSharedPreferences("package", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("bought_package", false);
                        editor.apply();
                        Log.i("tIIme", "Pro chi");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unique_id", uniqueId);
                Log.i("uniqueIDD", uniqueId);
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Replaces courseStatuses with a fresh list, then fills it from the "course_status" array of
     * the login response and refreshes the stored user name.
     */
    private void loadCourseStatuses() {
        courseStatuses = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/login.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    Log.i("JsonResponse1", obj.toString());
                    JSONObject userObj = obj.getJSONObject("user");
                    String nameUser = userObj.getString("name");
                    String lastname = userObj.getString("last_name");
                    UserIdProvider.setUserName(nameUser + " " + lastname);
                    Log.i("userNameee", UserIdProvider.getUserName());
                    JSONArray jsonArray = userObj.getJSONArray("course_status");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        currentCourseStatus = new CourseStatus();
                        currentCourseStatus.setCourseName(jsonObject.getString("course_name"));
                        currentCourseStatus.setSum(jsonObject.getString("sum"));
                        courseStatuses.add(currentCourseStatus);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", UserIdProvider.getEmail());
                params.put("password", UserIdProvider.getPassword());
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Dismisses only when showing, so it can be called from both the success and the error
     * callbacks.
     */
    private void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Queries the JavaScript progress with operation "2" and opens the office game only when the
     * body is longer than two characters; an empty array "[]" has exactly two and shows the unlock
     * message.
     */
    private void openJavaScriptGame() {

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/userProgressManager.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("JsonResponse1_1", response);

                if (response.length() > 2) {

                    openOfficeGame();
                } else {

                    Toast.makeText(ListViewActivity.this, "You need to unlock JavaScript lesson", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> navParams = new HashMap<String, String>();
                navParams.put("unique_id", UserIdProvider.getUniqueId());
                navParams.put("operation", "2");
                navParams.put("course_name", "java_script");
                Log.i("paramSS", navParams.toString());
                return navParams;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Shows the spinner, fetches the level's video link, full code and up to four game values,
     * then starts GameSelectActivity and finishes this activity.
     */
    private void openLevel(final int course_id, final int level) {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation();
        lessonsListView.setVisibility(View.GONE);
        String tag_string_req = "req_login";

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/index.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("mmmm1", response);
                JSONObject jObjInfo;
                String infoLink = "", fullCode="", possibleGame1="", possibleGame2="", possibleGame3="", possibleGame4="";
                try {
                    jObjInfo = new JSONObject(response);
                    Log.i("mmmmm2", response);
                    Log.i("jObjInfo", jObjInfo.toString());
                    infoLink = jObjInfo.getString("video_link");
                    // The game fields sit in their own try, so a missing game key keeps the video
                    // link already read; a failure of the outer parse leaves every value empty.
                    try {
                        fullCode = jObjInfo.getString("full_code");
                        possibleGame1 = jObjInfo.getString("game1");
                        possibleGame2 = jObjInfo.getString("game2");
                        possibleGame3 = jObjInfo.getString("game3");
                        possibleGame4 = jObjInfo.getString("game4");
                        Log.i("gameInfo", "" + possibleGame1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The next screen is started even when the response could not be parsed, with
                // empty strings in place of the missing values.
                Intent viewVideo = new Intent(ListViewActivity.this, GameSelectActivity.class);
                // level_size is never below the opened level: with levelSize 2, opening level 3
                // passes 3 and opening level 1 passes 2.
                viewVideo.putExtra("level_size", Math.max(levelSize, level));
                viewVideo.putExtra("course_id", course_id);
                viewVideo.putExtra("level", level);
                viewVideo.putExtra("video_link", infoLink);
                viewVideo.putExtra("unique_id", uniqueId);
                viewVideo.putExtra("course_name", courseName.toLowerCase());
                viewVideo.putExtra("full_code", fullCode);
                viewVideo.putExtra("game1", possibleGame1);
                viewVideo.putExtra("game2", possibleGame2);
                viewVideo.putExtra("game3", possibleGame3);
                viewVideo.putExtra("game4", possibleGame4);
                startActivity(viewVideo);
                Log.i("course_nameE", courseName + " 3");
                // The activity finishes, so returning from the level goes to whatever is below
                // this screen rather than back to this list.
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("course_id", "" + course_id);
                params.put("level", "" + level);
                params.put("lang", languageCode);
                Log.i("levelss", String.valueOf(level));
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Fetches the user's progress for one course as a JSON array, stores each record in
     * levelInfos, then requests the next level's price and builds the lesson rows.
     */
    public void loadLevelsForCourse(final String user_id, final String course_name) {

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/userProgressManager.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.i("java_script_response", response);
                    JSONArray userArray = new JSONArray(response);
                    LevelStats levelStats;
                    Log.i("bbb", userArray.toString());
                    for (int i = 0; i < userArray.length(); i++) {
                        JSONObject levelStatus = userArray.getJSONObject(i);
                        Log.i("jsonObjectT", levelStatus.toString());
                        levelStats = new LevelStats(levelStatus);
                        Log.i("temp_level", levelStats.getLevel() + "");
                        levelInfos.add(i, levelStats);
                        Log.i("levels", "" + levelInfos.size());
                        // Set inside the loop, so for an empty array levelSize keeps its previous
                        // value.
                        levelSize = levelInfos.size();
                        Log.i("levelsSize", String.valueOf(levelSize));
                    }
                    Log.i("numberOfLevelsS", levelCount + "");
                    loadUserCoins();
                    addLessonItems(courseImageRes, courseName, levelCount, levelInfos);
                    // The spinner is stopped and the list shown at once, while addLessonItems adds
                    // its rows about 600 ms later.
                    loadingView.stopAnimation();
                    loadingView.setVisibility(View.GONE);
                    lessonAdapter.notifyDataSetChanged();
                    lessonsListView.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("unique_id", user_id);
                params.put("course_name", course_name);
                params.put("operation", "2");
                Log.i("params3", params.toString());
                return params;
            }

        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq);
    }

    private void openOfficeGame() {
        Log.i("dvsa", "Mtav office");
        // Launches the Unity game screen with a fixed game id and scene name along with the user's
        // id.
        Intent officeScene = new Intent(ListViewActivity.this, UnityPlayerActivity.class);
        officeScene.putExtra("unique_id", uniqueId);
        officeScene.putExtra("game_id", "7");
        officeScene.putExtra("game_name", "LoadOffise");
        startActivity(officeScene);
    }

    private void loadRewardedAd() {
        // Skips the request when an ad is already loaded.
        if (!rewardedAd.isLoaded()) {
            rewardedAd.loadAd(getString(R.string.rewarded_video), new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the coin price and, on confirm, sends either the first-level unlock or the coin
     * payment. The dialog closes right away; the level opens later from that request's callback.
     */
    public void showUnlockWithCoinsDialog(View view, boolean unlockFirstLevel) {
        final Dialog unlockWithCoinsDialog = new Dialog(view.getContext());
        LayoutInflater inflater = getLayoutInflater();
        View unlockWithCoinView = inflater.inflate(R.layout.unlock_with_coin, null);
        TextView levelCoinsCost2 = unlockWithCoinView.findViewById(R.id.level_coins_cost_txt2);
        LinearLayout unlockLayout2 = unlockWithCoinView.findViewById(R.id.unlock_linear_layout2);
        LinearLayout cancelLayout2 = unlockWithCoinView.findViewById(R.id.cancel_linear_layout2);
        Log.i("mtav_v", "Mtav showDialogs");
        levelCoinsCost2.setText(String.valueOf(coins));
        unlockWithCoinsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unlockWithCoinsDialog.setContentView(unlockWithCoinView);
        unlockWithCoinsDialog.show();
        cancelLayout2.setOnClickListener(view1 -> {
            unlockWithCoinsDialog.dismiss();
        });
        unlockLayout2.setOnClickListener(v -> {
            String mtav = " ";
            if (unlockFirstLevel) {
                unlockFirstLevel();
                mtav = "if......";
            } else {
                payLevelWithCoins();
                mtav = "else......";
            }
            Log.i("mtaVVV", mtav);
            unlockWithCoinsDialog.dismiss();
        });
    }

    /**
     * Reuses the unlock layout but hides the cost texts, shows the need-to-buy text and relabels
     * the button. Confirming starts PurchaseActivity with NEW_TASK and CLEAR_TASK, which removes
     * this activity from the task.
     */
    public void showDialogsForAcceptingPurchaseDiamonds(View view1) {
        final Dialog unlockDialogs = new Dialog(view1.getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialogsLayout = inflater.inflate(R.layout.unlock_layout, null);
        levelCoinsCostText = dialogsLayout.findViewById(R.id.level_coins_cost_txt);
        levelDiamondsCostText = dialogsLayout.findViewById(R.id.level_diamonds_cost_txt);
        acceptLayout = dialogsLayout.findViewById(R.id.accept_linear_layout);
        TextView youDoNotHaveDiamonds = dialogsLayout.findViewById(R.id.you_need_to_buy_diamonds_text);
        LinearLayout textContent = dialogsLayout.findViewById(R.id.text_content_linear_layout);
        cancelLayout = dialogsLayout.findViewById(R.id.cancel_linear_layout);
        TextView accept_txt = dialogsLayout.findViewById(R.id.accpet_txt);
        textContent.setVisibility(View.GONE);
        youDoNotHaveDiamonds.setVisibility(View.VISIBLE);
        accept_txt.setText("Purchase");
        unlockDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unlockDialogs.setContentView(dialogsLayout);
        unlockDialogs.show();
        acceptLayout.setOnClickListener(v -> {
            Intent purchase = new Intent(this, PurchaseActivity.class);
            // diamondCount is the last balance from payLevelWithDiamonds, 0 if no diamond payment
            // was made in this instance.
            startActivity(purchase.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("unique_id", uniqueId).putExtra("diamond_count", diamondCount));
        });
        cancelLayout.setOnClickListener(v -> {
            unlockDialogs.dismiss();
        });
    }

    /**
     * Shows both the coin price and the diamond cost. Confirming pays with diamonds when
     * userDiamonds covers the cost and otherwise opens the purchase dialog; coinsCount is not used
     * here.
     */
    public void showUnlockDiamondsDialog(View view1, final int diamondCost, int coinsCount) {
        // Set as soon as the dialog opens, whether or not the user goes on to buy.
        AppFlags.buyDiamonds = true;
        final Dialog unlockDialogs = new Dialog(view1.getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialogsLayout = inflater.inflate(R.layout.unlock_layout, null);
        levelCoinsCostText = dialogsLayout.findViewById(R.id.level_coins_cost_txt);
        levelDiamondsCostText = dialogsLayout.findViewById(R.id.level_diamonds_cost_txt);
        acceptLayout = dialogsLayout.findViewById(R.id.accept_linear_layout);
        cancelLayout = dialogsLayout.findViewById(R.id.cancel_linear_layout);
        levelCoinsCostText.setText(String.valueOf(coins));
        levelDiamondsCostText.setText(String.valueOf(diamondCost));
        unlockDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unlockDialogs.setContentView(dialogsLayout);
        unlockDialogs.show();
        acceptLayout.setOnClickListener(v -> {
            String checkKer = " ";
            if (userDiamonds >= diamondCost) {
                checkKer = "Unes diamond";
                payLevelWithDiamonds(diamondCost);
                unlockDialogs.dismiss();
            } else {
                checkKer = "Chunes diamond";
                showDialogsForAcceptingPurchaseDiamonds(view1);
                unlockDialogs.dismiss();
            }
            Log.i("chec_kk", checkKer);
        });
        cancelLayout.setOnClickListener(v -> {
            unlockDialogs.dismiss();
        });
    }

    /**
     * Both paths clear "user_id" in the default preferences and return to LoginActivity; the
     * non-Facebook path also clears the stored session, and the activity always finishes.
     */
    private void logout() {
        if (loginWithFacebook) {
            com.facebook.login.LoginManager.getInstance().logOut();
            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("user_id", null).apply();
            Intent login = new Intent(this, LoginActivity.class);
            startActivity(login);
        } else {
            loginState.setLoggedIn(false);
            userPreferences.clearUser();
            PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("user_id", null).apply();
            Intent login = new Intent(this, LoginActivity.class);
            startActivity(login);
        }
        finish();
    }

    /**
     * Finishing first and starting the same intent rebuilds the screen with its original extras.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Posts the credentials stored in "MyUser" to the login endpoint and builds the drawer header
     * with the server's profile picture, or a default avatar when there is none or the login
     * fails.
     */
    private void fetchUserData() {
        // Tag used to cancel the request
        String tag_string_req = "request";

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/login.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Log.d("reqQQq", "Login Response: " + response);

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    // Check for error node in json
                    if (!error) {
                        Log.i("test_data", "!error ");

                        JSONObject user = jObj.getJSONObject("user");
                        String url = user.getString("profile_pic");
                        String last_name = user.getString("last_name");
                        Log.i("test_data", "url from response " + url);
                        // The server sends the text "null" when there is no picture; otherwise the
                        // file name is appended to the server's image folder.
                        if (url.equals("null")) {
                            profileImageUrl = "https://backend.example/android_test/user-54.png";
                            setupUserMenu("https://backend.example/android_test/user-54.png", firstName, last_name);
                        } else {
                            profileImageUrl = "https://backend.example/android_test/tmp/" + url;
                            setupUserMenu(profileImageUrl, firstName, last_name);
                        }
                        Log.i("test_dataA", "link + url from response " + "https://backend.example/android_test/tmp/");
                        Log.i("tets_dataAB", "" + profileImageUrl);
                    } else {
                        Log.i("test_data", "error");

                        // Error in login. Get the error message
                        String errorMsg = jObj.getString("error_msg");
                        profileImageUrl = "https://backend.example/android_test/user-54.png";
                        // The error path uses the lastName field from the stored session, while
                        // the success path uses the last name from the response.
                        setupUserMenu("https://backend.example/android_test/user-54.png", firstName, lastName);

                    }
                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("req", "Login Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                //get user email from SharedPreferences
                SharedPreferences myUserPrefs = getSharedPreferences("MyUser", MODE_PRIVATE);
                String email = myUserPrefs.getString("email", "");
                Log.i("test_data", "email " + email);
                String password = myUserPrefs.getString("password", "");
                params.put("email", email);
                params.put("password", password);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Fills the drawer header for a non-Facebook user and starts the subscription request. The
     * country flag and avatar are only loaded when AppFlags.loginSucceeded is false.
     */
    private void setupUserMenu(String imageUrl, String first_name, String last_name) {
        Log.i("mtavAVv", "Sovorakan.......");
        navigationHeaderView = dataBinding.navigationView.getHeaderView(0);

        TextView profileFirstNameLastName = navigationHeaderView.findViewById(R.id.user_name_txt);
        packageNameText = navigationHeaderView.findViewById(R.id.package_name_txt);
        packageDataText = navigationHeaderView.findViewById(R.id.package_data_txt);
        ImageView profileImagePhotoView = navigationHeaderView.findViewById(R.id.ivMenuUserProfilePhoto);
        loadUserSubscription(packageNameText);
        profileFirstNameLastName.setText(String.format("%s %s", first_name, last_name));
        final int avatarSize = getResources().getDimensionPixelSize(R.dimen.global_menu_avatar_size);

        //Init Country flag views
        countryNameText = navigationHeaderView.findViewById(R.id.country_name_txt);
        countryFlagImage = navigationHeaderView.findViewById(R.id.user_country_flag_img);
        if (!AppFlags.loginSucceeded) {
            Log.i("cheKer", "Facebook chi");
            loadCountryFlag();
            // The avatar is cropped to a square of the menu avatar size and drawn as a circle,
            // with a placeholder shown until it loads.
            Picasso.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.img_circle_placeholder)
                    .resize(avatarSize, avatarSize)
                    .centerCrop()
                    .transform(new CircleTransformation())
                    .into(profileImagePhotoView);
        }

        Log.i("urlL", imageUrl + "   2");

    }

    @SuppressLint("SetTextI18n")
    private void setupFacebookMenu(String first_name, String last_name, String imageurl, String fb_uid) {
        Log.i("mtavAVv", "Facebook.......");
        navigationHeaderView = dataBinding.navigationView.getHeaderView(0);

        TextView profileFirstNameLastName = navigationHeaderView.findViewById(R.id.user_name_txt);
        profileFirstNameLastName.setText(first_name + " " + last_name);
        ImageView profileImagePhotoView = navigationHeaderView.findViewById(R.id.ivMenuUserProfilePhoto);
        packageNameText = navigationHeaderView.findViewById(R.id.package_name_txt);
        packageDataText = navigationHeaderView.findViewById(R.id.package_data_txt);
        loadUserSubscription(packageNameText);
        int avatarSize = getResources().getDimensionPixelSize(R.dimen.global_menu_avatar_size);

        Picasso.with(this)
                .load(imageurl)
                .placeholder(R.drawable.img_circle_placeholder)
                .resize(avatarSize, avatarSize)
                .centerCrop()
                .transform(new CircleTransformation())
                .into(profileImagePhotoView);

        Log.i("userPicT", imageurl + "     44444");
        //Init Country Flag views
        CountryCodePicker ccp = navigationHeaderView.findViewById(R.id.ccp_2);
        countryNameText = navigationHeaderView.findViewById(R.id.country_name_txt);
        // A local variable, so the countryFlagImage field stays unset on this path.
        ImageView countryFlagImage = navigationHeaderView.findViewById(R.id.user_country_flag_img);
        String selectedCountryNicename = ccp.getSelectedCountryName();
        countryNameText.setText(selectedCountryNicename);
        countryFlagImage.setImageDrawable(ccp.getImageViewFlag().getDrawable());
        UserIdProvider.setCountry(selectedCountryNicename);
        Log.i("checckk", (countryNameText.getText().toString() + "  facebook....."));
        Log.i("checckk", "facebook mtav");

    }

    /**
     * Posts the id, email, phone number and stored country to the registration endpoint with
     * other_params set to "true"; the response is only logged.
     */
    private void registerWithPhone(String number, String email) {

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/free_register.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("JsonResponse1_1", response);
                Toast.makeText(ListViewActivity.this, "", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("other_params", "true");
                params.put("uid", UserIdProvider.getUniqueId());
                params.put("email", email);
                params.put("phone_num", number);
                params.put("country", UserIdProvider.getCountry());
                Log.i("paramSS", params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * apply() updates the in-memory preferences at once, so reading bought_package back right away
     * yields true and sets boughtPackage.
     */
    private void markPackageBought() {
        SharedPreferences sharedPreferences = getSharedPreferences("package", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("bought_package", true);
        editor.apply();
        boughtPackage = getSharedPreferences("package", Context.MODE_PRIVATE).getBoolean("bought_package", false);
        upgradeToProText.setText(getString(R.string.buy_diamonds));
        Log.i("dasvavvv", "" + boughtPackage);
    }

    /**
     * Passes the id and the matching avatar URL to the settings fragment; the Facebook flag is
     * only added for Facebook logins.
     */
    private void showSettingsFragment() {
        Bundle arguments = new Bundle();
        arguments.putString("unique_id", uniqueId);
        if (loginWithFacebook) {
            arguments.putString("url", facebookImageUrl);
            arguments.putBoolean("isLogInFacebook", true);
        } else {
            arguments.putString("url", profileImageUrl);
        }
        settingsFragment.setArguments(arguments);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_items_container, settingsFragment);
        // The back-stack entry is what onBackPressed checks to tell that settings is open.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void showAboutDialog() {
        Dialog aboutDialog = new Dialog(this);
        LayoutInflater inflater = getLayoutInflater();
        View aboutLayout = inflater.inflate(R.layout.info_dialog_layout, null);
        aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        aboutDialog.setContentView(aboutLayout);
        aboutDialog.show();
    }

    /**
     * Sends the picture URL and the Facebook id as query parameters of a GET on a request queue
     * created just for this call; the response is only parsed for logging.
     */
    private void uploadFacebookPicture(String image, String fb_uid) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = "https://backend.example/android_test/uploadpicture.php?fb_img1=" + image + "&fb_uid=" + fb_uid;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("userImgResponse", response);
                        try {
                            new JSONObject(response);
                            Log.i("userImgResponse3", response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        requestQueue.add(stringRequest);
    }

    /**
     * Registers the Facebook user by name, surname and id. When the answer has no error and its
     * country is the text "null", the phone dialog asks for contact data.
     */
    private void registerFacebookUser() {

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/free_register.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.i("resPonse", jObj.toString());
                    boolean error = jObj.getBoolean("error");
                    String country = "";
                    // An error response leaves country empty, so the phone dialog is not shown in
                    // that case.
                    if (!error) {
                        country = jObj.getString("country");
                    }
                    if (country.equals("null")) {
                        showPhoneNumberDialog();
                    }
                } catch (JSONException e) {

                    // JSON error
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", firstName);
                params.put("last_name", surname);
                params.put("fb_uid", facebookUid);
                Log.i("paramsik", params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Checks whether the email is free. If it is, the user is registered with the phone number and
     * the email is saved; a taken email shows a toast and reopens the phone dialog.
     */
    private void checkEmailAndRegister(final String userEmail, final String phoneNumber) {
        showProgress();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/mailcheckfor_register.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissProgress();
                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        registerWithPhone(phoneNumber, userEmail);
                        PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("email", userEmail).apply();
                    } else if (error) {
                        Toast.makeText(ListViewActivity.this, getString(R.string.this_mail_already_exists), Toast.LENGTH_SHORT).show();
                        showPhoneNumberDialog();
                    }
                } catch (JSONException e) {
                    // JSON error
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", userEmail);
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Shows the dialog only if it is not already visible.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage("Checking ...");
            progressDialog.show();
        }
    }

    /**
     * Non-cancelable dialog that collects an email and a phone number; it closes only after both
     * pass the checks below.
     */
    private void showPhoneNumberDialog() {
        final Dialog phoneNumberDialog = new Dialog(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogsLayout = inflater.inflate(R.layout.enter_phone_number, null);
        phoneNumberDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        phoneNumberDialog.setContentView(dialogsLayout);
        phoneNumberDialog.setCancelable(false);
        phoneNumberDialog.show();
        final TextView userFirstName = dialogsLayout.findViewById(R.id.user_name_dialog_txt);
        Button confirmBtn = dialogsLayout.findViewById(R.id.confirm_btn);
        final EditText emailEdt = dialogsLayout.findViewById(R.id.email_edt);
        final EditText phoneNumberEdt = dialogsLayout.findViewById(R.id.user_phone_number_edt);
        final CountryCodePicker ccp = dialogsLayout.findViewById(R.id.ccp3);
        userFirstName.setText(userName);
        confirmBtn.setOnClickListener(v -> {
            String usersEmail = emailEdt.getText().toString();
            // The number is "+" followed by the picker's calling code and the typed digits, so its
            // length includes the code.
            String usersPhoneNumber = "+" + ccp.getSelectedCountryCode() + phoneNumberEdt.getText().toString().trim();
            if (!usersEmail.isEmpty()) {
                if (usersEmail.contains("@") && usersEmail.contains(".") && usersEmail.length() >= 9) {
                    // A length of exactly 4 is read as an empty number, which fits a three-digit
                    // calling code with nothing typed; over 10 characters is required, so "+44"
                    // with 8 digits (11 characters) passes.
                    if (!(usersPhoneNumber.length() == 4)) {
                        if (usersPhoneNumber.length() > 10) {
                            checkEmailAndRegister(usersEmail, usersPhoneNumber);
                            if (phoneNumberDialog.isShowing()) {
                                phoneNumberDialog.dismiss();
                            }
                        } else {
                            Toast.makeText(ListViewActivity.this, getString(R.string.incorrect_phone_number), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.please_enter_your_phone), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.enter_valid_email), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(ListViewActivity.this, getString(R.string.please_enter_your_email), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Creates the two session managers, reads the Facebook flag from the extras and sets up the
     * drawer header either from the Facebook extras or from the stored session plus fetchUserData.
     */
    private void initUser() {

        loginWithFacebook = false;
        intentExtras = getIntent().getExtras();
        userPreferences = new SessionManager(getApplicationContext());
        loginState = new SessionManager(getApplicationContext());

        try {
            // Missing or null extras throw here, and the empty catch leaves loginWithFacebook
            // false.
            if ((Boolean) intentExtras.get("login_with_fb")) {
                loginWithFacebook = (Boolean) intentExtras.get("login_with_fb");
            }
        } catch (Exception e) {

        }

        if (loginWithFacebook) {
            firstName = intentExtras.getString("name");
            surname = intentExtras.getString("surname");
            String fbUid = intentExtras.getString("fb_uid");
            profileImageUrl = intentExtras.getString("imageUrl");
            // Each "&" in the picture URL becomes "++", so it cannot split the query string built
            // in uploadFacebookPicture; "a&b" is sent as "a++b".
            String image = profileImageUrl.replace("&", "++");
            Log.i("imgGG", "fb_img1=" + image + "&fb_uid=" + fbUid);
            uploadFacebookPicture(image, fbUid);
            Log.i("urlL", profileImageUrl + "   1");
            Log.i("fbUserId", fbUid);
            setupFacebookMenu(firstName, surname, profileImageUrl, fbUid);
        } else {
            // A logged-out user is sent to login, but the method continues and still reads the
            // session and requests the profile.
            if (!loginState.isLoggedIn()) {
                logout();
            }
            HashMap<String, String> user = userPreferences.getUserDetails();
            firstName = user.get("name");
            String email = user.get("email");
            lastName = user.get("last_name");
            Log.i("test_data", "last_name " + lastName);

            fetchUserData();

        }
    }

    /**
     * Posts the unlock_first_level operation with the current coin price. On success it inserts an
     * unlocked row at the chosen position and opens that level.
     */
    private void unlockFirstLevel() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/userProgressManager.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("responsik", String.valueOf(response));

                try {
                    JSONObject jObj = new JSONObject(response);
                    Log.i("bbb", jObj.toString());
                    serverCoins = Integer.parseInt(jObj.getString("coins"));
                    Log.i("coinsFromHtml", String.valueOf(serverCoins));
                    boolean error = Boolean.parseBoolean(jObj.getString("error"));

                    if (!error) {
                        // The title joins the index and "1" as text: index 0 of html gives "html
                        // 01".
                        ScoreItem o = new ScoreItem(selectedLevelIndex, 3, 0, courseName + " " + selectedLevelIndex + "1", courseImageRes);
                        o.setImage(levelImageRes);
                        o.setLocked(false);
                        // Inserting at the index shifts the locked row one place down instead of
                        // replacing it; openLevel then finishes the activity.
                        lessonItems.add(selectedLevelIndex, o);
                        lessonAdapter.notifyDataSetChanged();
                        openLevel(selectedCourseIndex + 1, selectedLevelIndex + 1);
                        Log.i("course_nameE", courseName + " 5");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("operation", "unlock_first_level");
                params.put("coins", "" + coins);
                params.put("unique_id", "" + uniqueId);
                Log.i("params1", params.toString());
                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Posts operation "0" to spend properDiamondCount diamonds on the selected level. The returned
     * balance is stored before the error check, and a success inserts an unlocked row and opens
     * the level.
     */
    private void payLevelWithDiamonds(final int properDiamondCount) {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/manageDiamonds.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.i("resik3", response);
                    JSONObject jObj = new JSONObject(response);
                    Log.i("resPonse", jObj.toString());
                    boolean error = jObj.getBoolean("error");
                    diamondCount = jObj.getInt("diamonds");
                    if (!error) {
                        ScoreItem o = new ScoreItem(selectedLevelIndex, 3, 0, courseName + " " + selectedLevelIndex + "1", courseImageRes);
                        o.setImage(levelImageRes);
                        o.setLocked(false);
                        lessonItems.add(selectedLevelIndex, o);
                        lessonAdapter.notifyDataSetChanged();
                        openLevel(selectedCourseIndex + 1, selectedLevelIndex + 1);
                        Log.i("course_nameE", courseName + " 7");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("coins2", "sdsd");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                if (courseName.equals("javascript") || courseName.equals("java_script")) {
                    Log.i("javaCheck", "Diamonds if");
                    params.put("user_id", "" + uniqueId);
                    params.put("operation", "0");
                    params.put("count", "" + (properDiamondCount));
                    params.put("course_name", "java_script");
                    // The level is sent one-based, matching openLevel's numbering.
                    params.put("level", (selectedLevelIndex + 1) + "");
                } else {
                    Log.i("javaCheck", "Diamonds else");
                    params.put("user_id", "" + uniqueId);
                    params.put("operation", "0");
                    params.put("count", "" + (properDiamondCount));
                    params.put("course_name", "" + courseName);
                    params.put("level", (selectedLevelIndex + 1) + "");
                }
                Log.i("params2", params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Posts pay_with_coins with the current coin price for the selected level. A success
     * normalises courseName for JavaScript and React, inserts an unlocked row and opens the level.
     */
    private void payLevelWithCoins() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://backend.example/android_test/manageDiamonds.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.i("resik2", response);
                    JSONObject jObj = new JSONObject(response);
                    Log.i("resPonSe", jObj.toString());
                    boolean error = jObj.getBoolean("error");
                    if (!error) {
                        String course;
                        if (courseName.equals("javascript") || courseName.equals("java_script")) {
                            course = "java_script";
                            courseName = course;
                        } else if (courseName.equals("reactjs") || courseName.equals("react_js")) {
                            course = "reactjs";
                            courseName = course;
                        }
                        ScoreItem o = new ScoreItem(selectedLevelIndex, 3, 0, courseName + " " + selectedLevelIndex + "1", courseImageRes);
                        o.setImage(levelImageRes);
                        o.setLocked(false);
                        lessonItems.add(selectedLevelIndex, o);
                        lessonAdapter.notifyDataSetChanged();
                        openLevel(selectedCourseIndex + 1, selectedLevelIndex + 1);
                        Log.i("course_nameE", courseName + " 6");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("coins2", "sdsd");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                String mtav = " ";
                // The JavaScript and React spellings are sent as "java_script" and "reactjs"; any
                // other course name is sent as it stands.
                if (courseName.equals("javascript") || courseName.equals("java_script")) {
                    params.put("user_id", "" + uniqueId);
                    params.put("course_name", "java_script");
                    params.put("level", "" + (selectedLevelIndex + 1));
                    params.put("count", "" + coins);
                    params.put("operation", "pay_with_coins");
                    mtav = "Mtav 1";
                    Log.i("MtaVVv", mtav);
                } else if (courseName.equals("reactjs") || courseName.equals("react_js")) {
                    params.put("user_id", "" + uniqueId);
                    params.put("course_name", "reactjs");
                    params.put("level", "" + (selectedLevelIndex + 1));
                    params.put("count", "" + coins);
                    params.put("operation", "pay_with_coins");
                } else {
                    params.put("user_id", "" + uniqueId);
                    params.put("course_name", courseName);
                    params.put("level", "" + (selectedLevelIndex + 1));
                    params.put("count", "" + coins);
                    params.put("operation", "pay_with_coins");
                    mtav = "Mtav 2";
                    Log.i("MtaVVv", mtav);
                }
                Log.i("params2", params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Fetches a JSON array of photos from a public sample API on a request queue created for this
     * call and only logs each title; nothing on screen depends on it.
     */
    private void fetchTestPhotos() {
        String url = "https://jsonplaceholder.typicode.com/photos";
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest
                = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("testResponse", response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            Log.i("ourArray", jsonArray.toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                Log.i("myOBJ", jsonObject.toString());
                                String title = jsonObject.getString("title");
                                Log.i("myTittle", title);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        requestQueue.add(stringRequest);
    }

}
