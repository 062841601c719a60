/*
 * Sends usage data to the App Center service. startAppCenter starts its analytics and crash
 * modules for the application, and the two tracking methods build string-keyed property maps and
 * pass them to Analytics.trackEvent. trackUserProfile does not send at once: it attaches a
 * lifecycle-bound observer to the activity's RecordViewModel and sends an event each time the
 * profile list is delivered. Every method prints and swallows exceptions instead of passing them
 * to the caller.
 */
package com.selronix.docucite.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.viewmodel.RecordViewModel;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityHelper {
    public static void startAppCenter(Activity activity) {
        try {
            // Starts the SDK on the application, not the activity, so reporting outlives this
            // screen; EnvironmentConfig.clientId is passed in the app-secret position of
            // AppCenter.start.
            AppCenter.start(activity.getApplication(),
                    EnvironmentConfig.clientId,
                    Analytics.class,
                    Crashes.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String eventId, String userId, String refId, String refValue) {
        try {

            Map<String, String> dd = new HashMap<String, String>();
            dd.put("User", userId);
            dd.put("Name", refId);
            dd.put("Detail", refValue);

            Analytics.trackEvent(eventId, dd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackUserProfile(String eventId, AppCompatActivity activity) {
        try {
            // The view model is scoped to the activity, so other components of the same activity
            // share this instance and its items.
            RecordViewModel mRecordViewModel = ViewModelProviders.of(activity).get(RecordViewModel.class);
            // The observer stays attached while the activity lives, so an event goes out on each
            // delivery of the list, not once. The try block covers only this registration, since
            // onChanged runs later outside it.
            mRecordViewModel.getItems().observe(activity, new Observer<List<ProfileEntity>>() {
                @Override
                public void onChanged(List<ProfileEntity> profiles) {
                    Map<String, String> dd = new HashMap<String, String>();
                    // With a null or empty list the map stays empty and the event is still sent,
                    // without properties; otherwise only the first profile is reported.
                    if ((profiles != null) &&
                            (profiles.size() > 0)) {
                        ProfileEntity profile = profiles.get(0);

                        dd.put("SalesCode", profile.getSalesCode());
                        dd.put("EmailAddress", profile.getEmailAddress());
                        dd.put("DefaultLanguage", profile.getDefaultLanguage());
                        dd.put("IsDistributor", String.valueOf(profile.getIsDistributor()));
                        dd.put("GivenName", profile.getGivenName());
                        dd.put("JvSponsor", profile.getJvSponsor());
                        dd.put("IsJv", String.valueOf(profile.getIsjv()));
                        dd.put("IsTd", String.valueOf(profile.getIstd()));
                    }

                    Analytics.trackEvent(eventId, dd);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
