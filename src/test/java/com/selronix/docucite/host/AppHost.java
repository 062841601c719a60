package com.selronix.docucite.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selronix.docucite.SelronixApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Random;

import backend.BackendServer;
import device.ShadowDeviceCamera;

/**
 * The app's host here, in place of a device: starts the replacement back end, launches the
 * manifest's launcher activity as the launcher would, runs the main looper and lets background
 * work run, follows the activities that the app starts (and hands results back to the ones that
 * asked for them), and writes out the screen that the app shows: its visible texts and a PNG.
 * The key store stand-in is installed by {@link AppHostRunner} before the application is created.
 */
public final class AppHost {
    /** The port that the app's settings asset points at. */
    public static final int PORT = 8765;

    private final BackendServer server;
    /** View tags (ids of the app's R.id range are not used) for a WebView's page. */
    private static final int PAGE_URL = 0x7f7f0001;
    private static final int PAGE_TEXT = 0x7f7f0002;
    /** The HTML and address of the page that a WebView shows (after a form, not the loaded URL). */
    private static final int PAGE_HTML = 0x7f7f0003;
    private static final int PAGE_AT = 0x7f7f0004;

    private final Deque<Entry> stack = new ArrayDeque<>();
    private ShadowActivity.PermissionsRequest lastAnswered;
    /** The screen of another app last opened for a result, and the activity that asked. */
    private Intent otherApp;
    private Activity otherAppCaller;

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private AppHost(BackendServer server) {
        this.server = server;
    }

    /**
     * Starts the replacement back end and gives the device its id, as a phone has one; the app is
     * launched by {@link #launch()}.
     */
    public static AppHost start() {
        return start(BackendServer.start(PORT));
    }

    /** As {@link #start()}, with a back end that the test made (listening on {@link #PORT}). */
    public static AppHost start(BackendServer server) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        // a phone's back camera, mounted as most are: its frames turned by 90 degrees
        Camera.CameraInfo backCamera = new Camera.CameraInfo();
        backCamera.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        backCamera.orientation = 90;
        ShadowCamera.addCameraInfo(0, backCamera);
        connectWifi();
        return new AppHost(server);
    }

    /**
     * The device is on Wi-Fi, as a phone is: Robolectric's network list names no network types
     * (the app looks for "WIFI" or "MOBILE" by name), so both are put there by name, Wi-Fi
     * connected and active, mobile data off.
     */
    private static void connectWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    public BackendServer server() {
        return server;
    }

    public void stop() {
        for (Entry e : stack) {
            try {
                // the screens below the front one are already paused and stopped
                if (e == stack.peek()) {
                    e.controller.pause().stop();
                }
                e.controller.destroy();
            } catch (RuntimeException ignored) {
                // an activity that the app already tore down
            }
        }
        stack.clear();
        server.stop();
        // the app's database outlives a test in this JVM: the next test starts without its orders
        SelronixApp.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /**
     * Closes all of the app's screens, as the user does by swiping the app away from the recent
     * apps; what the app stored (preferences, database) stays for its next launch.
     */
    public void closeApp() throws Exception {
        for (Entry e : stack) {
            e.controller.get().finish();
        }
        settle(200);
    }

    /** Launches the launcher activity of the manifest, as a tap on the app's icon does. */
    public Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return open(intent, -1);
    }

    /**
     * Answers the permission request of the screen in front, as the user does in the system's
     * permission dialog: Allow grants them all, Deny refuses them. False if nothing was asked.
     */
    public boolean answerPermissions(boolean allow) {
        Activity a = current();
        ShadowActivity.PermissionsRequest request = a == null ? null : shadowOf(a).getLastRequestedPermission();
        if (request == null || request == lastAnswered) {
            return false;
        }
        lastAnswered = request;
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /**
     * The user comes back from the screen of another app (system settings, ...) that the app
     * opened for a result: the screen that asked gets the result code. False if none was opened.
     */
    public boolean backFromOtherApp(int resultCode) {
        if (otherApp == null) {
            return false;
        }
        shadowOf(otherAppCaller).receiveResult(otherApp, resultCode, null);
        otherApp = null;
        return true;
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        Entry below = stack.peek();
        boolean coverBelow = below != null && !below.controller.get().isFinishing();
        if (coverBelow) {
            below.controller.pause();
        }
        stack.push(new Entry(c, requestCode));
        showTask();
        c.setup();
        if (coverBelow) {
            below.controller.stop();
        }
        return c.get();
    }

    /** The activity in front, or null once the app has closed all of its screens. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /**
     * Lets the app run for about {@code millis} of real time: runs what is due on the main looper
     * (advancing its clock as time passes), gives background threads (timers, AsyncTasks, HTTP)
     * time to work, and follows the screens that the app starts or finishes.
     */
    public Activity settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            loadWebPages();
            Thread.sleep(25);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return current();
    }

    /** Runs until the activity in front is of the given class, or the time is up. */
    public <T extends Activity> T waitFor(Class<T> cls, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle(100);
            if (cls.isInstance(current())) {
                return cls.cast(current());
            }
        }
        throw new AssertionError("expected " + cls.getSimpleName() + " in front, but it is "
                + (current() == null ? "nothing" : current().getClass().getSimpleName()) + "\n" + describe());
    }

    private void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean moved = true;
        while (moved) {
            moved = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                int requestCode = -1;
                ShadowActivity.IntentForResult forResult = current() == null ? null
                        : shadowOf(current()).peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(next)) {
                    shadowOf(current()).getNextStartedActivityForResult();
                    requestCode = forResult.requestCode;
                }
                // screens of other apps (system settings, a browser) are not run here
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next, requestCode);
                } else if (requestCode >= 0) {
                    otherApp = next;
                    otherAppCaller = current();
                }
                moved = true;
                continue;
            }
            // screens that finished: take them off, handing a result to the screen below that
            // asked for it, and resume the screen that comes to the front
            List<Entry> entries = new ArrayList<>(stack);
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                Activity finished = e.controller.get();
                if (!finished.isFinishing()) {
                    continue;
                }
                boolean wasTop = stack.peek() == e;
                stack.remove(e);
                showTask();
                ShadowActivity s = shadowOf(finished);
                e.controller.pause().stop().destroy();
                Entry below = i + 1 < entries.size() ? entries.get(i + 1) : null;
                if (below != null && e.requestCode >= 0) {
                    shadowOf(below.controller.get()).receiveResult(e.controller.getIntent(), s.getResultCode(), s.getResultIntent());
                }
                if (wasTop && stack.peek() != null && !stack.peek().controller.get().isFinishing()) {
                    stack.peek().controller.restart().resume();
                }
                moved = true;
                break;
            }
        }
    }

    /**
     * The system's list of tasks, which Robolectric keeps empty: the app's one task, with the
     * screen in front as its top activity and the first one as its base (none once all closed).
     */
    private void showTask() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = new ArrayList<>();
        List<ActivityManager.RunningTaskInfo> running = new ArrayList<>();
        if (!stack.isEmpty()) {
            ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
            ActivityManager.RunningTaskInfo runningInfo = new ActivityManager.RunningTaskInfo();
            info.topActivity = runningInfo.topActivity = stack.peek().controller.getIntent().getComponent();
            info.baseActivity = runningInfo.baseActivity = stack.peekLast().controller.getIntent().getComponent();
            ActivityManager.AppTask task = ShadowAppTask.newInstance();
            shadowOf(task).setTaskInfo(info);
            appTasks.add(task);
            running.add(runningInfo);
        }
        shadowOf(am).setAppTasks(appTasks);
        shadowOf(am).setTasks(running);
    }

    /**
     * The web engine's part, which Robolectric's WebView doesn't do: a page that the app asked a
     * WebView to load is fetched over HTTP with the WebView's cookies, the cookies that the page
     * sets are kept as the WebView keeps them, and the app's WebViewClient hears that the page
     * started and finished. The page's text is kept for {@link #describe()}.
     */
    private void loadWebPages() throws Exception {
        Activity a = current();
        if (a == null) {
            return;
        }
        List<WebView> views = new ArrayList<>();
        find(a.getWindow().getDecorView(), WebView.class, views);
        for (WebView view : views) {
            String url = shadowOf(view).getLastLoadedUrl();
            if (url == null || url.equals(view.getTag(PAGE_URL))) {
                continue;
            }
            view.setTag(PAGE_URL, url);
            WebViewClient client = shadowOf(view).getWebViewClient();
            if (client != null) {
                client.onPageStarted(view, url, null);
            }
            showPage(view, url, fetch(url, null));
            if (client != null) {
                client.onPageFinished(view, url);
            }
        }
    }

    private static void showPage(WebView view, String url, String html) {
        view.setTag(PAGE_AT, url);
        view.setTag(PAGE_HTML, html);
        view.setTag(PAGE_TEXT, text(html));
    }

    /**
     * What the user does on the page that a WebView of the screen in front shows: types the given
     * values into the fields of its form (the form's own fields keep their values) and taps its
     * submit button. The form is sent as a browser sends it, with the WebView's cookies, and the
     * app's WebViewClient hears that the answer page started and finished.
     */
    public void submitWebForm(java.util.Map<String, String> typed) throws Exception {
        List<WebView> views = new ArrayList<>();
        find(current().getWindow().getDecorView(), WebView.class, views);
        for (WebView view : views) {
            String html = (String) view.getTag(PAGE_HTML);
            java.util.regex.Matcher form = html == null ? null
                    : java.util.regex.Pattern.compile("(?is)<form([^>]*)>(.*?)</form>").matcher(html);
            if (form == null || !form.find()) {
                continue;
            }
            java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();
            java.util.regex.Matcher input = java.util.regex.Pattern.compile("(?is)<input([^>]*)>").matcher(form.group(2));
            while (input.find()) {
                fields.put(attribute(input.group(1), "name"), attribute(input.group(1), "value"));
            }
            fields.putAll(typed);
            StringBuilder body = new StringBuilder();
            for (java.util.Map.Entry<String, String> f : fields.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(java.net.URLEncoder.encode(f.getKey(), "UTF-8"))
                        .append('=').append(java.net.URLEncoder.encode(f.getValue(), "UTF-8"));
            }
            String action = new URL(new URL(((String) view.getTag(PAGE_AT)).replace(" ", "%20")),
                    attribute(form.group(1), "action").replace("&amp;", "&")).toString();
            WebViewClient client = shadowOf(view).getWebViewClient();
            if (client != null) {
                client.onPageStarted(view, action, null);
            }
            showPage(view, action, fetch(action, body.toString()));
            if (client != null) {
                client.onPageFinished(view, action);
            }
            return;
        }
        throw new AssertionError("no web page with a form in front\n" + describe());
    }

    private static String attribute(String tag, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(tag);
        return m.find() ? m.group(1) : "";
    }

    /** GET of a page as a browser does it, with and into the WebView cookie store; its text. */
    public static String fetchPage(String url) throws Exception {
        return text(fetch(url, null));
    }

    private static String text(String html) {
        return html.replaceAll("(?s)<(script|style)[^>]*>.*?</\\1>", " ")
                .replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
    }

    /** GET (or, with a form body, POST) of a page with and into the WebView cookie store; its HTML. */
    private static String fetch(String url, String form) throws Exception {
        CookieManager cookies = CookieManager.getInstance();
        HttpURLConnection c = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        String sent = cookies.getCookie(url);
        if (sent != null) {
            c.setRequestProperty("Cookie", sent);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // header names come as the server spells them (the JDK's server sends "Set-cookie")
        for (java.util.Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
            for (int i = 0; "Set-Cookie".equalsIgnoreCase(h.getKey()) && i < h.getValue().size(); i++) {
                cookies.setCookie(url, h.getValue().get(i));
            }
        }
        byte[] body;
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            body = in == null ? new byte[0] : in.readAllBytes();
        }
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * What a browser sends when the user submits a form of a page: a POST of the form's fields
     * (application/x-www-form-urlencoded) with the WebView's cookies; the answer page's text.
     */
    public static String postPage(String url, String form) throws Exception {
        return text(fetch(url, form));
    }

    /** The address of the page that the WebView of the screen in front shows, or null. */
    public String pageUrl() {
        List<WebView> views = new ArrayList<>();
        if (current() != null) {
            find(current().getWindow().getDecorView(), WebView.class, views);
        }
        return views.isEmpty() ? null : (String) views.get(0).getTag(PAGE_URL);
    }

    private static <T extends View> void find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /**
     * A push message (an FCM data message) as the device delivers it: the app's messaging service
     * (the manifest's MESSAGING_EVENT service) is created and hears onMessageReceived with the
     * data on a worker thread, as FCM calls it; what it hands to the main thread then runs.
     */
    @SuppressWarnings("unchecked")
    public void deliverPush(java.util.Map<String, String> data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveService(event, 0);
        if (info == null) {
            throw new AssertionError("the manifest names no messaging service");
        }
        final com.google.firebase.messaging.FirebaseMessagingService service = Robolectric.buildService(
                (Class<? extends com.google.firebase.messaging.FirebaseMessagingService>) Class.forName(info.serviceInfo.name))
                .create().get();
        final com.google.firebase.messaging.RemoteMessage message = new com.google.firebase.messaging.RemoteMessage.Builder(
                app.getPackageName() + "@fcm.googleapis.com").setData(data).build();
        Thread worker = new Thread(() -> service.onMessageReceived(message), "Firebase-Messaging-Intent-Handle");
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            worker.join(10);
        }
        settle(100);
    }

    /** The dialog in front, if one shows. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The visible texts of the screen in front, and of the dialog over it, one a line. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity a = current();
        out.append("screen: ").append(a == null ? "(none)" : a.getClass().getName()).append('\n');
        if (a != null) {
            texts(a.getWindow().getDecorView(), out);
        }
        Dialog d = dialog();
        if (d != null) {
            out.append("dialog:\n");
            texts(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof WebView && v.getTag(PAGE_TEXT) != null) {
            out.append("  web page: ").append(v.getTag(PAGE_TEXT)).append('\n');
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.append("  ").append(t.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            if (g instanceof AdapterView && g.getChildCount() == 0) {
                Adapter adapter = ((AdapterView<?>) g).getAdapter();
                for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                    out.append("  ").append(adapter.getItem(i)).append('\n');
                }
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    /** Writes the screen in front to target/screens/NAME.txt and NAME.png, and prints the texts. */
    public File writeScreen(String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        String text = describe();
        Files.write(new File(dir, name + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        System.out.print(text);
        Activity a = current();
        File png = new File(dir, name + ".png");
        if (a != null) {
            View root = a.getWindow().getDecorView();
            int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            Dialog d = dialog();
            if (d != null) {
                View dv = d.getWindow().getDecorView();
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
                dv.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream os = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("picture: " + png.getPath());
        }
        return png;
    }

    /** The preview size of the camera that the app opened (frames are NV21 of this size). */
    public Camera.Size cameraPreviewSize() {
        Camera camera = ShadowDeviceCamera.opened();
        if (camera == null) {
            throw new AssertionError("the app opened no camera\n" + describe());
        }
        return camera.getParameters().getPreviewSize();
    }

    /**
     * The camera that the app opened sees one preview frame (NV21, of {@link #cameraPreviewSize()},
     * as the sensor sees it: the back camera's frames are turned by 90 degrees); it reaches the
     * app's preview callback, and the app's work on it runs.
     */
    public void cameraSees(byte[] nv21) {
        cameraPreviewSize();
        shadowOf(ShadowDeviceCamera.opened()).invokePreviewCallback(nv21);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The system's job scheduler at work, which Robolectric's doesn't do: each job pending now is
     * taken off the schedule and started as the system starts it (its JobService created, then
     * onStartJob with the job's parameters). The number of jobs started.
     */
    public int runScheduledJobs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = new ArrayList<>(scheduler.getAllPendingJobs());
        for (JobInfo job : jobs) {
            scheduler.cancel(job.getId());
            @SuppressWarnings("unchecked")
            Class<? extends JobService> cls = (Class<? extends JobService>) Class.forName(job.getService().getClassName());
            JobService service = Robolectric.buildService(cls).create().get();
            service.onStartJob(jobParameters(job));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return jobs.size();
    }

    /** JobParameters as the system makes them (its constructor is hidden): the job's id and extras. */
    private static JobParameters jobParameters(JobInfo job) throws Exception {
        java.lang.reflect.Constructor<?> widest = null;
        for (java.lang.reflect.Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (widest == null || c.getParameterCount() > widest.getParameterCount()) {
                widest = c;
            }
        }
        Class<?>[] types = widest.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idGiven = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idGiven ? 0 : job.getId();
                idGiven = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == android.os.PersistableBundle.class) {
                args[i] = job.getExtras();
            }
        }
        widest.setAccessible(true);
        return (JobParameters) widest.newInstance(args);
    }

    /** Taps the app's notification that shows this text, as a user does in the notification shade. */
    public void tapNotification(String text) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder shown = new StringBuilder();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            String body = n.extras.getCharSequence(Notification.EXTRA_TEXT) + " " + n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
            if (body.contains(text)) {
                n.contentIntent.send();
                settle(200);
                return;
            }
            shown.append(body).append('\n');
        }
        throw new AssertionError("no notification shows " + text + ", only:\n" + shown);
    }
}
