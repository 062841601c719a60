/*
 * Application class that prepares process-wide services before any screen runs. attachBaseContext
 * wraps the base context in an English locale and installs MultiDex. onCreate then registers a
 * connectivity receiver, sets a default font and a crash handler, records the singleton, opens the
 * Room database, deletes a leftover editing file and starts InitTask. InitTask fills the static
 * settingsManager on a background thread, so getSettingsManager returns null until that task has
 * finished. getDatabase keeps one static database, which onCreate creates eagerly but any caller
 * may also create lazily.
 */
package com.selronix.docucite;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.firebase.FirebaseApp;
import com.selronix.docucite.broadcast.ConnectionMonitor;
import com.selronix.docucite.database.room.SelroNixDataBase;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.CredentialStore;
import com.selronix.docucite.utils.FontUtils;
import com.selronix.docucite.utils.ImageCache;
import com.selronix.docucite.utils.PreferenceManager;
import com.cyvaren.kmc.kut.utilities.AppContextProvider;

import java.lang.ref.WeakReference;

public class SelronixApp extends AppContextProvider {

    /**
     * It is volatile because InitTask writes it off the main thread while getSettingsManager reads
     * it from other threads.
     */
    private static volatile CredentialStore settingsManager;
    private WeakReference<Context> appContext;
    /**
     * It is set in onCreate, so getInstance() returns null if called before then.
     */
    private static SelronixApp instance;
    private static SelroNixDataBase database;
    private String editingFilePath;
    private PreferenceManager preferences;
    private final ImageCache imageCache = new ImageCache();

    public static SelronixApp getInstance() {
        return instance;
    }

    public static SelronixApp getInstance(Context context) {
        return (SelronixApp) context.getApplicationContext();
    }

    public ImageCache getImageCache() {
        return imageCache;
    }


    /**
     * The database is built on the first call from the application context, so the static field
     * does not keep a passed-in activity alive. allowMainThreadQueries lets callers run queries on
     * the UI thread without Room throwing.
     */
    public static SelroNixDataBase getDatabase(Context context) {
        if (database == null) {
            RoomDatabase.Builder<SelroNixDataBase> builder= Room.databaseBuilder(context.getApplicationContext(), SelroNixDataBase.class, "APP_DB.db");

            builder.addMigrations(SelroNixDataBase.MIGRATION_2_3);
            builder.addMigrations(SelroNixDataBase.MIGRATION_2_4);
            builder.addMigrations(SelroNixDataBase.MIGRATION_3_4);
            builder.addMigrations(SelroNixDataBase.MIGRATION_4_5);
            builder.addMigrations(SelroNixDataBase.MIGRATION_5_6);
            builder.addMigrations(SelroNixDataBase.MIGRATION_6_7);
            builder.addMigrations(SelroNixDataBase.MIGRATION_7_8);
            builder.addMigrations(SelroNixDataBase.MIGRATION_8_9);
            builder.addMigrations(SelroNixDataBase.MIGRATION_9_10);

            
            builder.allowMainThreadQueries();
            database =  builder.build();

        }
        return database;
    }


    @Override
    protected void attachBaseContext(Context base) {
       super.attachBaseContext(LocaleContextWrapper.setLocale(base, "en"));//locale is always English
        // MultiDex.install comes after super.attachBaseContext so that the wrapped base context is
        // already attached.
        androidx.multidex.MultiDex.install(this);
    }

    public CredentialStore getSettingsManager() {

        if (settingsManager != null) {
            return settingsManager;
        }

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // From Android N, receivers declared in the manifest no longer get CONNECTIVITY_ACTION, so
        // this one is registered at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectionMonitor connectionReceiver = new ConnectionMonitor();
            registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }


        FontUtils.setDefaultFont(this.getApplicationContext(), "SERIF", "fonts/robotothin_light.ttf");

        // An uncaught exception on any thread prints its trace and ends the process with status 1.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                throwable.printStackTrace();
                System.exit(1);
            }
        });


        instance = this;
        appContext = new WeakReference<>(getApplicationContext());
        database = getDatabase(this);
        FirebaseApp.initializeApp(this);


        preferences = PreferenceManager.getInstance();
        preferences.init(this);
        // Reads the stored path, deletes that file, then clears the preference so the same path is
        // not deleted again on the next start.
        editingFilePath = preferences.getString("file_editing_path", "");
        AppUtils.deleteFile(editingFilePath);
        preferences.putString("file_editing_path", "");


        InitTask task = new InitTask(appContext);
        task.execute();
    }


    private static class InitTask extends AsyncTask<Void, Void, Void> {
        WeakReference<Context> appContext;

        InitTask(WeakReference<Context> appContext) {
            this.appContext = appContext;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // settingsManager becomes visible to getSettingsManager() only after init() has
            // returned.
            CredentialStore store = CredentialStore.getInstance();
            store.init(appContext.get());
            settingsManager = store;
            return null;
        }
    }


}
