/*
 * Main screen of the video player. It shows the folder list fragment, switches it between list and
 * grid layout, opens a network-stream dialog and folder detail screens, and runs the storage
 * permission flow that ends in loading folders. On creation it starts three ad SDKs and fills one
 * banner slot through a fallback chain: an AdMob adaptive banner first, then an AppLovin MAX
 * banner if AdMob fails while the device is online, then an ironSource banner if MAX fails. Update
 * and ad settings come from a JSON fetch when connected, or from Firebase Remote Config when
 * offline or when that fetch fails. Both paths write the ad flags into Preferences, and the
 * "view_type_my_video" preference decides which layout icon is shown.
 */
package com.evrafen.videoplayer.activity;

import SE.AdSupportHelper;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.player.core.callback.RemoteFetchListener;
import app.player.core.config.Constants;
import app.player.core.task.UpdateChecker;
import app.player.core.util.FileSizeUtil;
import app.player.core.util.IntentExtras;
import app.player.core.util.Preferences;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.evrafen.videoplayer.R;
import com.evrafen.videoplayer.fragment.MainFragment;
import com.evrafen.videoplayer.model.Video;
import com.evrafen.videoplayer.player.PlayerActivity;
import com.supermods.aditya.StubLoaded;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.io.FilenameUtils;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * These views are assigned by MainActivity_ViewBinding when ButterKnife.bind runs in onCreate,
     * and are set back to null by unbind in onDestroy.
     */
    @BindView(R.id.bannerAds)
    LinearLayout bannerContainer;
    @BindView(R.id.more)
    ImageView imgMore;
    @BindView(R.id.imgViewType)
    ImageView imgViewType;

    private Unbinder unbinder;
    private Preferences preferences;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * The update fields are written by both config paths, fetchUpdateConfig and applyRemoteConfig;
     * a later successful path overwrites an earlier one.
     */
    private boolean updateForce;
    private String updateTitle = "";
    private String updateContent = "";
    private String updateLink = "";
    private String updateBuild = "";
    private String updateType = "";
    /**
     * These are filled only from Remote Config and copied to preferences only when both are
     * non-empty.
     */
    private String opensubtitleUsername, opensubtitlePassword;

    /**
     * Set once in showMainFragment. Several methods cast it to MainFragment directly, so it must
     * stay a MainFragment while the activity lives.
     */
    private Fragment currentFragment;
    private UpdateChecker configFetchTask;
    private AdView adMobBanner;
    /**
     * Kept so the dialog's own buttons and onStop can dismiss it; each showPermissionDialog call
     * replaces it with a new dialog.
     */
    private AlertDialog permissionDialog;
    private IronSourceBannerLayout ironSourceBanner;
    private MaxAdView maxBanner;
    private MaterialDialog networkUrlDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate, so it sees the activity before any saved view or
        // fragment state is restored.
        StubLoaded.aditya(MainActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Binding must follow setContentView, because imgViewType is used just below and
        // bannerContainer is used in loadAdMobBanner.
        unbinder = ButterKnife.bind(this);

        // The mediation provider is set before initializeSdk so that this initialization uses it.
        AppLovinSdk.getInstance(MainActivity.this).setMediationProvider("max");
        AppLovinSdk.getInstance(MainActivity.this).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // ironSource is started here because loadIronSourceBanner may later create its banner as
        // the last fallback.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");

        preferences = new Preferences(getApplicationContext());
        // A true preference means list mode, so the list icon is shown; otherwise the module
        // (grid) icon is shown. updateViewTypeIcon uses the same mapping.
        if (preferences.getBoolean("view_type_my_video")) {
            imgViewType.setImageResource(R.drawable.ic_view_list_white_24dp);
        } else {
            imgViewType.setImageResource(R.drawable.ic_view_module_white_24dp);
        }

        // The fragment is shown before any config work, so the video list does not wait on the
        // network.
        showMainFragment();
        // When there is no connection, Remote Config is used directly, since it can serve cached
        // values. When connected, the JSON file is tried first and Remote Config is used only if
        // that fetch fails.
        if (!FileSizeUtil.isConnected(getApplicationContext())) {
            initRemoteConfig();
        } else {
            fetchUpdateConfig();
        }
        // The banner chain starts on every path. The ad flags the config paths store are not read
        // in this class.
        loadAdMobBanner();

    }

    /**
     * Runs UpdateChecker on the thread pool executor, so it does not queue behind other
     * AsyncTasks. The result is parsed as one JSON object; the six update keys are read every
     * time, while the two ad flags are optional.
     */
    private void fetchUpdateConfig() {
        configFetchTask = new UpdateChecker(new RemoteFetchListener() {
            @Override
            public void onFetchSuccess(String result) {
                JsonObject jsonObject = new Gson().fromJson(result, JsonElement.class).getAsJsonObject();
                updateForce = jsonObject.get("update_force").getAsBoolean();
                updateTitle = jsonObject.get("update_title").getAsString();
                updateContent = jsonObject.get("update_content").getAsString();
                updateLink = jsonObject.get("update_link").getAsString();
                updateBuild = jsonObject.get("update_build").getAsString();
                updateType = jsonObject.get("update_type").getAsString();

                // An absent key leaves the stored flag unchanged, so a value from an earlier fetch
                // or from Remote Config survives.
                if (jsonObject.has("show_ads_full_am")) {
                    boolean isFullAm = jsonObject.get("show_ads_full_am").getAsBoolean();
                    preferences.putBoolean("show_ads_full_am", isFullAm);
                }

                if (jsonObject.has("show_ads_banner_am")) {
                    boolean isBannerAm = jsonObject.get("show_ads_banner_am").getAsBoolean();
                    preferences.putBoolean("show_ads_banner_am", isBannerAm);
                }
                checkUpdate();
            }

            @Override
            public void onFetchFailed() {
                // A failed fetch falls back to the same Remote Config path used when offline.
                initRemoteConfig();
            }
        });

        configFetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                "https://raw.githubusercontent.com/example-dev/app-config/main/config.json");
    }

    /**
     * Builds the first banner in the chain at full screen width. The view goes into the container
     * before its ad has loaded; a load failure hands over to loadMaxBanner through the listener.
     */
    private void loadAdMobBanner() {
        adMobBanner = new AdView(this);
        adMobBanner.setAdSize(getAdaptiveBannerSize());
        adMobBanner.setAdUnitId("uRvlQE2");
        adMobBanner.loadAd(new AdRequest.Builder().build());
        // The container is null only when the views are not bound; in that case the banner loads
        // but is never attached.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(adMobBanner);
        }

        adMobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (FileSizeUtil.isOnline(getApplicationContext())) {
                            loadMaxBanner();
                        }
                    }
                });
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        // Each of the three banner loaders ends with this call, so with fallbacks it can run up to
        // three times per onCreate.
        AdSupportHelper.onBannerPrepared();
    }

    /**
     * Second banner in the chain. It replaces the AdMob view in the container. Only onAdLoadFailed
     * acts, handing over to ironSource; the other callbacks are empty.
     */
    private void loadMaxBanner() {
        maxBanner = new MaxAdView(Constants.maxAdUnitId, this);
        maxBanner.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                loadIronSourceBanner();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            }
        });

        // Banner height is 90dp on tablets and 50dp on phones
        final boolean isTablet = AppLovinSdkUtils.isTablet(this);
        final int heightDp = isTablet ? 90 : 50;
        // dpToPx scales by screen density; for example, 50 dp on a density-2.0 phone gives 100 px.
        final int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);

        maxBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));

        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(maxBanner);
        }
        // The load starts only after the view is in the container, so the ad is shown in place
        // once it arrives.
        maxBanner.loadAd();

        AdSupportHelper.onBannerPrepared();
    }

    /**
     * Last banner in the chain. It uses the standard BANNER size and fills the container. Its
     * listener callbacks are all empty, so a failure here ends the chain with no further attempt.
     */
    private void loadIronSourceBanner() {
        ironSourceBanner = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        if (ironSourceBanner != null) {
            bannerContainer.removeAllViews();
            // After removeAllViews this is the only child, so index 0 simply places it first.
            bannerContainer.addView(ironSourceBanner, 0, layoutParams);
            ironSourceBanner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {}

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {}

                @Override
                public void onBannerAdClicked() {}

                @Override
                public void onBannerAdScreenPresented() {}

                @Override
                public void onBannerAdScreenDismissed() {}

                @Override
                public void onBannerAdLeftApplication() {}
            });
            IronSource.loadBanner(ironSourceBanner);
            AdSupportHelper.onBannerPrepared();
        }
    }

    /**
     * Opens the overflow menu with the PopupMenu style applied through a ContextThemeWrapper.
     * "settings" opens SettingActivity and "network" opens the stream dialog. Every item click
     * returns true, so the click is always consumed.
     */
    @OnClick(R.id.more)
    void clickMore(View view) {
        Context context = new ContextThemeWrapper(MainActivity.this, R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(context, imgMore);
        popupMenu.getMenuInflater().inflate(R.menu.menu_more, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.settings) {
                    Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                    startActivity(intent);
                }

                if (item.getItemId() == R.id.network) {
                    showNetworkUrlDialog();
                }

                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Builds the URL prompt and prefills it from the clipboard when the copied text starts with
     * "http". ClipboardManager.getText returns null when the clipboard holds no text; the catch
     * turns that case into an empty default.
     */
    private void showNetworkUrlDialog() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String defaultText = "";
        try {
            String copiedText = clipboard.getText().toString();
            if (copiedText.startsWith("http")) {
                defaultText = copiedText;
            }
        } catch (NullPointerException e) {}

        networkUrlDialog = new MaterialDialog.Builder(this)
                .title("Network stream")
                .content("Please enter a network URL:")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .titleColorRes(R.color.white)
                .backgroundColorRes(R.color.background_popup)
                .positiveColorRes(R.color.white)
                .contentColorRes(R.color.white)
                .widgetColorRes(R.color.white)
                .negativeColorRes(R.color.white)
                .positiveText("OK")
                .negativeText("CANCEL")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The name passed to the player is the part after the last slash; for
                        // example, an input ending in /videos/clip.mp4 gives "clip.mp4". The
                        // "http" prefix check also accepts https.
                        String url = dialog.getInputEditText().getText().toString();
                        String name = FilenameUtils.getName(url);
                        if (!TextUtils.isEmpty(url)) {
                            if (url.startsWith("http")) {
                                dialog.dismiss();
                                Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                                intent.putExtra(IntentExtras.URL, url);
                                intent.putExtra(IntentExtras.NAME, name);
                                startActivity(intent);
                            } else {
                                Toast.makeText(MainActivity.this, "Url not valid!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please submit a Url!", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .input("enter a network URL", defaultText, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                }).build();
        if (!networkUrlDialog.isShowing()) {
            networkUrlDialog.show();
            // Both buttons get the focus background and OK takes focus, so a D-pad user lands on
            // OK.
            TextView positiveBtn = networkUrlDialog.getActionButton(DialogAction.POSITIVE);
            TextView negativeBtn = networkUrlDialog.getActionButton(DialogAction.NEGATIVE);
            positiveBtn.setBackgroundResource(R.drawable.search_focus);
            negativeBtn.setBackgroundResource(R.drawable.search_focus);
            positiveBtn.requestFocus();
        }
    }

    /**
     * Toggles the layout based on the stored preference, not on the fragment's current mode, and
     * ignores the click if the fragment is not a MainFragment. This method does not write the
     * preference itself; each click reads it again.
     */
    @OnClick(R.id.imgViewType)
    void clickViewType(View view) {
        if (currentFragment != null && currentFragment instanceof MainFragment) {
            if (preferences.getBoolean("view_type_my_video")) {
                imgViewType.setImageResource(R.drawable.ic_view_module_white_24dp);
                ((MainFragment) currentFragment).setListViewMode(false);
            } else {
                imgViewType.setImageResource(R.drawable.ic_view_list_white_24dp);
                ((MainFragment) currentFragment).setListViewMode(true);
            }
            ((MainFragment) currentFragment).updateColumnCount();
        }
    }

    /**
     * Keeps D-pad focus within the two toolbar icons. Right moves from the view-type icon to the
     * more icon and is swallowed on the more icon; Left mirrors this. All other keys, and key-up
     * events, go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (imgViewType.isFocused()) {
                    imgMore.requestFocus();
                    return true;
                } else if (imgMore.isFocused()) {
                    return true;
                }
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (imgMore.isFocused()) {
                    imgViewType.requestFocus();
                    return true;
                } else if (imgViewType.isFocused()) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Replaces the "content" container with a new MainFragment under the tag "content_main" and
     * adds the change to the back stack.
     */
    private void showMainFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentFragment = MainFragment.newInstance();
        transaction.replace(R.id.content, currentFragment, "content_main");
        transaction.addToBackStack("content_main");
        transaction.commit();
    }

    /**
     * Request 102 is handled here only on Android 11 and later: if all-files access was granted,
     * folders reload. On older versions this result is ignored, and the grant arrives through
     * onRequestPermissionsResult instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 102) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    if (currentFragment != null) {
                        ((MainFragment) currentFragment).loadFolders();
                    }
                }
            }
        }
    }

    /**
     * Finishes directly without calling super, so Back never pops the fragment entry added in
     * showMainFragment.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void checkUpdate() {
        if (!TextUtils.isEmpty(updateType)) {
            if (!TextUtils.isEmpty(updateBuild)) {}
        }
    }

    /**
     * Reads the activated Remote Config values. Firebase returns an empty string or false for keys
     * it does not have, so unlike the JSON path, both ad flags are always overwritten, with false
     * when a key is missing.
     */
    private void applyRemoteConfig() {
        updateForce = remoteConfig.getBoolean("update_force");
        updateTitle = remoteConfig.getString("update_title");
        updateContent = remoteConfig.getString("update_content");
        updateLink = remoteConfig.getString("update_link");
        updateBuild = remoteConfig.getString("update_build");
        updateType = remoteConfig.getString("update_type");
        opensubtitleUsername = remoteConfig.getString("username_opensubtitle");
        opensubtitlePassword = remoteConfig.getString("password_opensubtitle");
        boolean isAdsFullAm = remoteConfig.getBoolean("show_ads_full_am");
        preferences.putBoolean("show_ads_full_am", isAdsFullAm);
        boolean isAdsBannerAm = remoteConfig.getBoolean("show_ads_banner_am");
        preferences.putBoolean("show_ads_banner_am", isAdsBannerAm);
        checkUpdate();
        // save to pref when has value from firebase
        if (!TextUtils.isEmpty(opensubtitleUsername) && !TextUtils.isEmpty(opensubtitlePassword)) {
            preferences.putString("username_opensubtitle_data", opensubtitleUsername);
            preferences.putString("password_opensubtitle_data", opensubtitlePassword);
        }
    }

    /**
     * Converts the screen width from pixels to dp and truncates it. For example, 1080 px at
     * density 2.625 is 411.43, which gives 411 dp, and that is passed to the anchored adaptive
     * size for the current orientation.
     */
    private AdSize getAdaptiveBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Releases whichever banners were created and clears the ButterKnife bindings; each one is
     * null-checked because the fallback chain may not have reached it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (maxBanner != null) {
            maxBanner.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
    }

    /**
     * Initializes Firebase explicitly before reading Remote Config. With a 3600-second minimum
     * interval, fetchAndActivate within an hour of the last fetch returns cached values without
     * going to the network. The listener is bound to this activity, so it is removed once the
     * activity stops.
     */
    private void initRemoteConfig() {
        FirebaseApp.initializeApp(MainActivity.this);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.fetchAndActivate().addOnCompleteListener(MainActivity.this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // values are applied whether the fetch succeeded or not
                applyRemoteConfig();
            }
        });
    }

    /**
     * Request 101 only reports a denial. Request 102 loads folders on a grant, and otherwise shows
     * the empty state plus a toast. Only the first result is checked, and an empty result array,
     * as from a cancelled request, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage permission denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (currentFragment != null) {
                    ((MainFragment) currentFragment).loadFolders();
                }
            } else {
                ((MainFragment) currentFragment)
                        .showEmptyState("Please accept storage permission to access your video.");
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Launches DetailFolderActivity through activityResultLauncher, so its return is handled in
     * that callback. The extras are "item", "name" and the parcelable "video" list.
     */
    public void openDetailFolder(String item, String name, ArrayList<Video> video) {
        Intent intent = new Intent(MainActivity.this, DetailFolderActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("name", name);
        intent.putParcelableArrayListExtra("video", video);
        activityResultLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer, which runs before onCreate; registerForActivityResult
     * must be called before the activity is started.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // On RESULT_OK, the stored preference is compared with the fragment's current
                    // mode. When they differ, as happens after the preference changed while the
                    // other screen was open, the column count and icon are refreshed.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        boolean viewType = preferences.getBoolean("view_type_my_video");
                        if (currentFragment != null && currentFragment instanceof MainFragment
                                && viewType != ((MainFragment) currentFragment).isListViewMode()) {
                            ((MainFragment) currentFragment).updateColumnCount();
                            updateViewTypeIcon();
                        }
                    }
                }
            });

    /**
     * Returns true when the context or the array is null, or when the array is empty. It returns
     * false at the first permission that is not granted.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The system answer arrives in onRequestPermissionsResult with the same request code.
     */
    public void requestStoragePermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Shows a custom explanation before the system prompt. Allow dismisses it and then requests
     * the permissions; Cancel dismisses it, shows the fragment's empty state and a toast. Only
     * touches outside are blocked, so the Back key can still close it without running either
     * action.
     */
    public void showPermissionDialog(final int requestCode, final String... permissions) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Dialog_Dark);
        final View v = layoutInflater.inflate(R.layout.dialog_permission_custom, null);
        TextView tvAllow = v.findViewById(R.id.tvAllow);
        TextView tvCancel = v.findViewById(R.id.tvCancel);
        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                requestStoragePermission(requestCode, permissions);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                if (currentFragment != null && currentFragment instanceof MainFragment) {
                    ((MainFragment) currentFragment)
                            .showEmptyState("Please accept storage permission to access your video.");
                }
                Toast.makeText(MainActivity.this, "Storage permission denied", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setView(v);
        permissionDialog = builder.create();
        permissionDialog.setCanceledOnTouchOutside(false);
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
            // Allow takes focus so a D-pad user starts on it.
            tvAllow.requestFocus();
        }
    }

    /**
     * Both dialogs are dismissed when the activity stops. Only the network dialog reference is
     * cleared; permissionDialog keeps its reference until the next showPermissionDialog call.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (networkUrlDialog != null && networkUrlDialog.isShowing()) {
            networkUrlDialog.dismiss();
            networkUrlDialog = null;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    /**
     * Uses the same preference-to-icon mapping as onCreate.
     */
    public void updateViewTypeIcon() {
        if (preferences.getBoolean("view_type_my_video")) {
            imgViewType.setImageResource(R.drawable.ic_view_list_white_24dp);
        } else {
            imgViewType.setImageResource(R.drawable.ic_view_module_white_24dp);
        }
    }

    /**
     * Entry point for the permission flow. Missing permissions lead to the explanation dialog.
     * When everything is already granted, only request code 102 loads folders right away; any
     * other code does nothing.
     */
    public void ensurePermissions(final int requestCode, final String... permissions) {
        if (!hasPermissions(MainActivity.this, permissions)) {
            showPermissionDialog(requestCode, permissions);
        } else if (requestCode == 102) {
            if (currentFragment != null) {
                ((MainFragment) currentFragment).loadFolders();
            }
        }
    }
}
