/*
 * Lets the user pick an app language from a sorted list in a sliding panel, saves the choice in
 * preferences and moves on to the menu screen. onCreate builds the list, preselects an entry and
 * opens the panel by itself until a language has been confirmed once. Taps on the list only move
 * the highlight and selectedLanguage; confirm, one of the PreviewActions callbacks, is the step
 * that saves, applies the locale and leaves. panelOpen records whether the panel is shown, so
 * showPanel and confirm act only in the matching state, while dismiss hides the panel without
 * saving.
 */
package com.selronix.docucite.language.selection.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.filter.adapter.FilterItemAdapter;
import com.selronix.docucite.R;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;
import com.selronix.docucite.preview.actions.PreviewActions;
import com.selronix.docucite.preview.binding.PreviewActionsBinding;
import com.selronix.docucite.databinding.SlidingFilterBinding;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.utils.SlidingPanelLayout;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/**
 * Activity for enabling user to select preferred language
 */
public class ChangeLanguageActivity extends Activity implements PreviewActions {
    /**
     * Shared preference store, read in onCreate and written in confirm under the keys "lang",
     * "lang_picker" and "change_language_key".
     */
    private PreferenceManager preferences = null;

    private SlidingPanelLayout popUpPanel;

    private ListView listView;

    private ArrayList<String> languageList;

    private Animation showAnimation;

    private Animation hideAnimation;

    private TextView languageText;

    private LinearLayout languageLayout;
    private ImageView arrowImage;
    /**
     * True while the popup panel is shown; showPanel checks it so the show animation is not
     * replayed, and confirm checks it so nothing is saved while the panel is closed.
     */
    private boolean panelOpen = false;
    /**
     * Display name of the highlighted row, copied from languageList by selectLanguage; confirm
     * compares it against the names in its switch.
     */
    private String selectedLanguage;
    private FilterItemAdapter languageAdapter;
    /**
     * Default row highlighted when no saved language sets another; it indexes the sorted
     * languageList, so it points at the second name in alphabetical order.
     */
    private int selectedIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(ChangeLanguageActivity.this, true);
            SlidingFilterBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_change_language);
            binding.setViewModel(new PreviewActionsBinding(ChangeLanguageActivity.this));
            binding.executePendingBindings();
            ActivityHelper.startAppCenter(this);
            preferences = PreferenceManager.getInstance();
            // init must run before the getString below, as every later read and write goes through
            // the same instance.
            preferences.init(this);
            String currentLanguage = preferences.getString("lang", "");

            languageLayout = findViewById(R.id.change_lang_ll2);
            arrowImage = findViewById(R.id.change_lang_arrow);
            languageText = findViewById(R.id.change_lang_text);
            arrowImage.setBackgroundResource(R.mipmap.picker_arrow_right);

            findViewById(R.id.sliding_panel_layout_done_button).setVisibility(View.VISIBLE);
            findViewById(R.id.headerImgHelp).setVisibility(View.INVISIBLE);
            ((ImageView) findViewById(R.id.headerImgIcon)).setBackgroundResource(R.drawable.v3_header_language_selection);
            ((TextView) findViewById(R.id.headerTextTitle)).setText(getResources().getString(R.string.select_language));
            findViewById(R.id.sliding_panel_layout_cancel_button).setVisibility(View.GONE);

            popUpPanel = findViewById(R.id.change_lang_popUpWindow);
            // The panel starts hidden; showPanel is the only path that makes it visible.
            popUpPanel.setVisibility(View.GONE);

            // Show and Hide animations
            showAnimation = AnimationUtils.loadAnimation(ChangeLanguageActivity.this, R.anim.popup_show);
            hideAnimation = AnimationUtils.loadAnimation(ChangeLanguageActivity.this, R.anim.popup_hide);

            // List of languages for selection
            String[] languages = getResources().getStringArray(R.array.languages_array);
            languageList = new ArrayList<>(Arrays.asList(languages));
            // Sorting gives an alphabetical picker; from here on, positions passed to
            // selectLanguage refer to this sorted list, not to the resource order.
            Collections.sort(languageList);

            listView = findViewById(R.id.change_lang_list_view);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // The click handler is attached before the adapter is created, so this check
                    // skips clicks that arrive while no adapter exists.
                    if (languageAdapter != null) {
                        selectLanguage(position);
                    }
                }
            });

            languageAdapter = new FilterItemAdapter(languageList, ChangeLanguageActivity.this);
            listView.setAdapter(languageAdapter);

            // If no language was saved, the loop is skipped and selectedIndex keeps its default of
            // 1.
            if (!TextUtils.isEmpty(currentLanguage)) {
                for (int i = 0; i < languages.length; i++) {
                    if (languages[i].equals(currentLanguage)) {
                        selectedIndex = i;
                    }
                }
            }
            // Runs in every case, so languageText and selectedLanguage always hold a value before
            // the user can press Done.
            selectLanguage(selectedIndex);

            // "lang_picker" is only set to true in confirm, so the panel opens on its own each
            // time until a language has been confirmed once.
            if (!(preferences.getBoolean("lang_picker", false))) {
                showPanel();
            }

        } catch (Exception e) {
            // Any failure while building the screen sends the user to the error screen, tagged as
            // coming from language selection.
            e.printStackTrace();
            // Start Error Screen Activity
            Intent intent = new Intent(this, ErrorScreenActivity.class);
            intent.putExtra("error_screen_from_type", "language_selection");
            startActivity(intent);
        }
    }

    /**
     * Keeps the list, the adapter highlight and the summary text in step for one position, which
     * must be within languageList's range or get throws.
     */
    private void selectLanguage(int position) {
        listView.smoothScrollToPosition(position);
        listView.setSelection(position);
        languageAdapter.setSelectedPosition(position);
        languageAdapter.notifyDataSetChanged();
        selectedLanguage = languageList.get(position);
        languageText.setText(selectedLanguage);
    }

    @Override
    public void onResume() {
        super.onResume();
        String authToken = AppUtils.getValidAuthToken(ChangeLanguageActivity.this);
        boolean connected = AppUtils.isOnWifiOrMobile(getApplicationContext());
        // A login is started only when no valid token exists and the device is online; while
        // offline the screen stays usable without a token.
        if (TextUtils.isEmpty(authToken) && connected) {
            Intent loginIntent = new Intent(ChangeLanguageActivity.this, LoginMVVMActivity.class);
            loginIntent.putExtra("From ChangeLanguageActivity", true);
            startActivityForResult(loginIntent, 446);
        }
    }

    private void showPanel() {
        if (!panelOpen) {
            panelOpen = true;
            popUpPanel.setVisibility(View.VISIBLE);
            popUpPanel.startAnimation(showAnimation);
            languageLayout.setBackgroundResource(R.drawable.lang_bg_corners);
            arrowImage.setBackgroundResource(R.mipmap.picker_arrow_bottom);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The wrapped context is what this activity's resources resolve against, so its strings
        // follow the language saved in settings.
        Context newContext = LocaleContextWrapper.applySettingsLanguage(base);
        super.attachBaseContext(newContext);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API 21 through 25, the locale of the current resources is copied into the
        // override configuration before it is applied, so the override carries the language
        // already in use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= 25) {
            Locale locale = getResources().getConfiguration().locale;
            overrideConfiguration.setLocale(locale);
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void retry() {
        // PreviewActions callback that reopens the panel; it does nothing if the panel is already
        // open.
        showPanel();
    }

    @Override
    public void dismiss() {
        // Puts back the closed look of the picker row and drops the panel without writing
        // preferences, so the pending selection is not saved.
        languageLayout.setBackgroundColor(Color.BLACK);
        arrowImage.setBackgroundResource(R.mipmap.picker_arrow_right);
        panelOpen = false;
        popUpPanel.startAnimation(hideAnimation);
        popUpPanel.setVisibility(View.GONE);
    }

    @Override
    public void confirm() {
        // Acts only while the panel is open and a name is selected; otherwise the Done press is
        // ignored.
        if (panelOpen && !TextUtils.isEmpty(selectedLanguage)) {
            languageLayout.setBackgroundColor(Color.BLACK);
            arrowImage.setBackgroundResource(R.mipmap.picker_arrow_right);
            panelOpen = false;
            popUpPanel.startAnimation(hideAnimation);

            popUpPanel.setVisibility(View.GONE);
            languageText.setText(selectedLanguage);

            preferences.putString("lang", selectedLanguage);
            // Marks the picker as completed, so later launches of this screen no longer open the
            // panel automatically.
            preferences.putBoolean("lang_picker", true);
            preferences.putBoolean("change_language_key", true);

            String languageCode;
            // Maps the three known display names to language codes; a name matching no case still
            // gets saved and leads to the menu, but setLocale is not called.
            switch (selectedLanguage) {
                case "English":
                    languageCode = "en";
                    LocaleContextWrapper.setLocale(this, languageCode);
                    break;
                case "Español":
                    languageCode = "es";
                    LocaleContextWrapper.setLocale(this, languageCode);
                    break;
                case "Português":
                    languageCode = "pt";
                    LocaleContextWrapper.setLocale(this, languageCode);
                    break;
            }
            navigateToMenu();
        }
    }

    private void navigateToMenu() {
        Intent menuIntent = new Intent(ChangeLanguageActivity.this, MenuScreenActivity.class);
        // With CLEAR_TOP, an existing menu screen in the task is brought forward and the
        // activities above it are closed, and finish then removes this screen.
        menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(menuIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Do nothing
    }
}
