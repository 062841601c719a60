/*
 * Runs a camera capture screen in which mode changes pass through the auto/manual toggle. After
 * onCreate builds the views, the view finder's initialization callback creates the capture
 * experience and posts startAutoCapture. Its configureViewFinder step can set the toggle to the
 * saved mode, so the change listener re-arms auto or manual capture. Camera captures reach
 * onImageCaptured and gallery picks reach onActivityResult; both save a cache JPEG and open the
 * preview screen with the order extras. An idle CountDownTimer posts to timeoutHandler near its
 * end, and onPause and onResume stop and resume both countdowns through shared fields.
 */
package com.selronix.docucite.document.capture.screen.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.R;
import com.selronix.docucite.text.holder.TextHolder;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.quick.preview.process.screen.view.QuickPreviewAndProcessActivity;
import com.selronix.docucite.viewmodel.RecordViewModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.ScreenWatcher;
import com.selronix.docucite.utils.ScreenWatcherListener;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kui.uicontrols.AutoFocusResultEvent;
import com.cyvaren.kmc.kui.uicontrols.AutoFocusResultListener;
import com.cyvaren.kmc.kui.uicontrols.CameraInitializationEvent;
import com.cyvaren.kmc.kui.uicontrols.CameraInitializationFailedEvent;
import com.cyvaren.kmc.kui.uicontrols.CameraInitializationFailedListener;
import com.cyvaren.kmc.kui.uicontrols.CameraInitializationListener;
import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedEvent;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedListener;
import com.cyvaren.kmc.kui.uicontrols.LevelnessEvent;
import com.cyvaren.kmc.kui.uicontrols.LevelnessListener;
import com.cyvaren.kmc.kui.uicontrols.StabilityDelayEvent;
import com.cyvaren.kmc.kui.uicontrols.StabilityDelayListener;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.DocumentCaptureExperienceCriteriaHolder;
import com.cyvaren.kmc.kui.uicontrols.data.Flash;
import com.cyvaren.kmc.kut.utilities.error.KmcException;

import java.util.Date;
import java.util.List;

/**
 * Capture screen built on the Cyvaren capture view: runs auto or manual document capture, or picks
 * an image from the gallery, saves it to a timestamped JPEG and hands the path to the preview
 * screen. An idle timer finishes the screen with result 0 when the user does nothing.
 */
public class DocumentCaptureActivity extends AppCompatActivity implements ImageCapturedListener, CameraInitializationListener, CameraInitializationFailedListener, StabilityDelayListener, LevelnessListener, AutoFocusResultListener, View.OnClickListener {
    /**
     * Created once in onCameraInitialized and released in onDestroy. While it is null, the auto
     * and manual starters skip all of its setup. onImageCaptured is registered on this object by
     * addCaptureListeners and addImageCapturedListener, not on the view finder.
     */
    private com.cyvaren.kmc.kui.uicontrols.captureanimations.DocumentCaptureExperience captureExperience;
    /**
     * Criteria object handed to captureExperience when it is created. startAutoCapture switches
     * its stability, pitch, roll and focus checks on, and stopCaptureExperience switches them off,
     * so this one instance carries the on/off state for both modes.
     */
    private DocumentCaptureExperienceCriteriaHolder criteriaHolder;
    private ImageCaptureView viewFinder;
    /**
     * Only DOCUMENT_MODE is ever assigned in this class; addCaptureListeners reads it to decide
     * whether the autofocus listener is added.
     */
    private CaptureMode captureMode = CaptureMode.DOCUMENT_MODE;
    /**
     * Created in onCameraInitialized; configureCaptureExperience styles it only when it already
     * exists.
     */
    private CaptureMessage distanceMessage = null;
    private ImageView captureButton, galleryButton, backButton;
    private ImageView helpButton;
    /**
     * Read from the launching intent in initViews and forwarded unchanged to the preview screen by
     * both the camera and the gallery paths.
     */
    private int orderId = 0;
    /**
     * Holds "AUTO", "MANUAL" or "GALLERY". startSelectedCapture only tests for "MANUAL", and the
     * value travels to the preview screen as the captureMode extra, which is why the gallery path
     * switches it to "GALLERY" just before launching.
     */
    private String captureModeName = "AUTO";
    private RelativeLayout processingLayout;
    /**
     * Set once in onCreate; onImageCaptured subtracts it from the capture moment to report the
     * capture time in seconds.
     */
    private Long startTime;
    /**
     * Sales code of the first profile delivered by RecordViewModel. It stays null until the
     * observer receives a non-empty list, and it is passed to trackEvent after a camera capture.
     */
    private String documentId;
    private PreferenceManager preferences;
    private Context activityContext;
    /**
     * True while a toggle change after the first one is being handled. For a tap, the framework
     * runs onCheckedChanged, which sets it, before the click listener, which clears it. So
     * configureViewFinder, reached from startAutoCapture inside that change, does not force the
     * saved mode back. applyCaptureMode also reads it: true selects auto, false selects manual.
     */
    private boolean userToggled = false;
    /**
     * Cleared when openGallery starts the picker and set when applyCaptureMode runs.
     * onActivityResult checks it before each restore, so one picker result restores the capture
     * mode at most once.
     */
    private boolean galleryPending = false;
    /**
     * Dialog shown when camera initialization fails; onDestroy dismisses and drops it.
     */
    private AlertDialog initFailedDialog;
    /**
     * Counts onCheckedChanged calls, so the first change leaves userToggled as it is and only
     * later changes set it.
     */
    private int toggleCount = 0;
    /**
     * A value of "Returned" gives the capture border the red background in initViews; the value is
     * also forwarded to the preview screen.
     */
    private String orderType;
    /**
     * One-shot guard. Each catch that opens ErrorScreenActivity checks and sets it, so a burst of
     * failures opens the error screen once for this activity instance.
     */
    private boolean errorShown = false;


    // Session time-out handling

    private CountDownTimer idleTimer;
    /**
     * Counts down the timeout dialog, rewriting its text every second and finishing the screen
     * with result 0 when it ends.
     */
    private CountDownTimer alertTimer;
    private AlertDialog timeoutDialog;
    /**
     * Last millisUntilFinished seen by the idle timer's onTick. onResume restarts the idle timer
     * from it; 0 means no tick has happened since the last reset.
     */
    private long remainingIdleTime;
    /**
     * Last millisUntilFinished seen by alertTimer's onTick; onResume reshows the dialog with this
     * many milliseconds left.
     */
    private long lastAlertTime;
    /**
     * Set in onPause and cleared only by resetIdleState; onResume resumes the countdowns only
     * while it is set.
     */
    private boolean paused;
    /**
     * Set by startIdleTimer and cleared by resetIdleState and onResume. It stays true after the
     * alert has taken over, which is why onResume also checks timeoutShown before restarting the
     * idle timer.
     */
    private boolean idleTimerRunning;
    /**
     * True from the moment timeoutHandler handles a message until Stay, a reset, or onResume
     * clears it.
     */
    private boolean timeoutShown;
    /**
     * Receives messages posted by the idle timer's onTick and by onResume, each carrying the
     * countdown length in milliseconds under "diff". The no-argument Handler binds to the looper
     * of the thread that constructs the activity. Cancelling the idle timer first stops further
     * ticks, so normally one message reaches this handler per timeout.
     */
    private final Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer = null;
            }
            timeoutShown = true;
            // Alert countdown length in milliseconds; a missing key reads as 0.
            final long diff = msg.getData().getLong("diff");

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DocumentCaptureActivity.this);
            dialogBuilder.setCancelable(false);
            // diff / 1000 shows whole seconds, so a diff of 30000 shows 30 between the two message
            // strings.
            dialogBuilder.setMessage(DocumentCaptureActivity.this.getString(R.string.capture_alert_msg_1) + " " + (diff / 1000) + " " + DocumentCaptureActivity.this.getString(R.string.capture_alert_msg_2));
            dialogBuilder.setPositiveButton(DocumentCaptureActivity.this.getString(R.string.stay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (timeoutDialog.isShowing())
                        timeoutDialog.dismiss();
                    if (alertTimer != null) {
                        alertTimer.cancel();
                        alertTimer = null;
                    }
                    // Staying restarts the idle countdown from timeoutMillis and re-arms the
                    // selected capture mode. Capture listeners were removed when the alert fired.
                    timeoutShown = false;
                    startIdleTimer();
                    startSelectedCapture();
                }
            });
            dialogBuilder.setNegativeButton(DocumentCaptureActivity.this.getString(R.string.go_back_message), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    try {
                        if (alertTimer != null) {
                            alertTimer.cancel();
                            alertTimer = null;
                        }
                        // Result 0 equals Activity.RESULT_CANCELED, and the empty intent carries
                        // no extras.
                        Intent captureActivity = new Intent();
                        setResult(0, captureActivity);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                            // Failures in the timeout dialog report the "message_inbox" screen
                            // type; the other catches in this class report "capture_screen".
                            i.putExtra("error_screen_from_type", "message_inbox");
                            startActivity(i);
                        }
                    }
                }
            });
            timeoutDialog = dialogBuilder.create();
            // activityContext is this activity (set in onCreate), so the check asks whether this
            // screen is already finishing, in which case no dialog or alert countdown is started.
            if (!((Activity) activityContext).isFinishing()) {
                // Guards against BadTokenException from dialog.show() while this activity is paused.
                try {
                    timeoutDialog.show();
                    // The alert countdown runs for diff milliseconds with one-second ticks. Each
                    // onTick rewrites the dialog text with the seconds left, and onFinish ends the
                    // screen exactly as the Go back button does.
                    alertTimer = new CountDownTimer(diff, 1000) {
                        @Override
                        public void onFinish() {
                            try {
                                if (timeoutDialog.isShowing())
                                    timeoutDialog.dismiss();
                                if (alertTimer != null) {
                                    alertTimer.cancel();
                                    alertTimer = null;
                                }
                                Intent captureActivity = new Intent();
                                setResult(0, captureActivity);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (!errorShown) {
                                    errorShown = true;
                                    Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                                    i.putExtra("error_screen_from_type", "message_inbox");
                                    startActivity(i);
                                }
                            }
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // android.R.id.message is the text view that AlertDialog creates for
                            // setMessage, so the countdown updates the dialog's existing text.
                            TextView txt = (TextView) timeoutDialog.findViewById(android.R.id.message);
                            // Remembered so onResume can reshow the dialog with the time that was
                            // left when the screen paused.
                            lastAlertTime = millisUntilFinished;
                            txt.setText(DocumentCaptureActivity.this.getString(R.string.capture_alert_msg_1) + " " + (millisUntilFinished / 1000) + " " + DocumentCaptureActivity.this.getString(R.string.capture_alert_msg_2));
                        }
                    };
                    alertTimer.start();
                } catch (WindowManager.BadTokenException e) {
                    Log.e("BadTokenException", e.toString());
                }
            }
        }
    };

    /**
     * The idle period is 5 minutes. onResume starts the timer with the time that was left and then
     * restores this value, so later full restarts use the whole period.
     */
    private long timeoutMillis = 300000L;

    /**
     * Starts a fresh countdown of timeoutMillis with one-second ticks and marks it running. The
     * new timer replaces the field without cancelling an older one. The shown callers clear it
     * first, through resetIdleState, timeoutHandler or onPause, or call it while the field is
     * still null.
     */
    private void startIdleTimer() {
        idleTimerRunning = true;
        idleTimer = new CountDownTimer(timeoutMillis, 1000) {

            public void onFinish() {
                // Clears the field so onPause and resetIdleState see no timer to cancel.
                if (idleTimer != null) {
                    idleTimer.cancel();
                    idleTimer = null;
                }
            }

            public void onTick(long millisUntilFinished) {

                // Saved on every tick so onResume can continue from here after a pause.
                remainingIdleTime = millisUntilFinished;
                // Splits the remaining time into clock fields. For example, 95400 ms gives seconds
                // 35 and minutes 1, while 28700 ms gives seconds 28 and minutes 0.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                long hour = (millisUntilFinished / (1000 * 60 * 60)) % 24;
                long millis = (millisUntilFinished) % 1000;
                Log.e("minutes", "" + minutes);
                // In the last 30 seconds show the time-out AlertDialog
                if (minutes <= 0 && seconds <= 30) {
                    Bundle timerBundle;
                    Message timerBundleMsg;
                    timerBundle = new Bundle();
                    // diff is (60 - seconds) seconds. At about 30400 ms left, seconds is 30 and
                    // minutes 0, giving a 30000 ms alert countdown.
                    timerBundle.putLong("diff", (60 - seconds) * 1000);
                    timerBundleMsg = new Message();
                    timerBundleMsg.setData(timerBundle);
                    // View finder listeners are detached before the dialog appears; the image
                    // listener on captureExperience is not touched here.
                    removeCaptureListeners();
                    timeoutHandler.sendMessage(timerBundleMsg);
                }
            }
        }.start();
    }

    /**
     * Only DOCUMENT_MODE is assigned anywhere in this class.
     */
    private enum CaptureMode {
        DOCUMENT_MODE,
        PHOTO_MODE,
    }

    private ToggleButton autoManualToggle;
    private TextView autoText;
    private TextView manualText;
    /**
     * Watcher whose close request finishes this screen with result 0; it is stopped in
     * onCloseRequested and in onDestroy.
     */
    private ScreenWatcher captureHelper;
    /**
     * Ordinal of PreferenceManager.FlashMode read from the "flash_mode" preference, with 0 as
     * default. AUTO maps to Flash.AUTO, ON maps to Flash.TORCH, and any other value maps to
     * Flash.OFF, both at camera initialization and after each capture.
     */
    private int flashMode;
    /**
     * captureModeIndex records the ordinal of the mode last applied. captureModeIndexTemp holds
     * the saved "cam_mode" preference read once in onCreate, which configureViewFinder restores.
     */
    private int captureModeIndex, captureModeIndexTemp;

    private void startManualCapture() {
        try {
            // The order matters. View finder listeners are detached, the image listener is put on
            // captureExperience, and only then are the automatic criteria switched off and capture
            // stopped, leaving the shutter button as the only trigger.
            removeCaptureListeners();
            addImageCapturedListener();
            stopCaptureExperience();
            captureButton.setEnabled(true);
            captureButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }

    /**
     * Re-arms the capture mode that is selected: manual, or else auto.
     */
    private void startSelectedCapture() {
        // Any name other than "MANUAL", including "AUTO" and "GALLERY", restarts auto capture.
        if ("MANUAL".equals(captureModeName))
            startManualCapture();
        else
            startAutoCapture();
    }

    /**
     * This method is used to apply the capture mode like auto/manual for toggle option.
     */
    private void applyCaptureMode() {
        try {
            // Set first, so onActivityResult's later checks in the same call skip a second
            // restore.
            galleryPending = true;
            if (userToggled) {
                // If setChecked changes the toggle state, onCheckedChanged also runs: it resets
                // the idle timer and starts the same mode before this method starts it again.
                autoManualToggle.setChecked(true);
                autoText.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
                manualText.setTextColor(ContextCompat.getColor(activityContext, R.color.gray_white));
                captureModeName = "AUTO";
                if (captureExperience != null && captureExperience.getUserInstructionMessage() != null) {
                    captureExperience.getUserInstructionMessage().setMessage(getString(R.string.userInstruction));
                    captureExperience.getUserInstructionMessage().setVisibility(true);
                    captureExperience.getUserInstructionMessage().setTextSize(23);
                }
                startAutoCapture();
                captureModeIndex = PreferenceManager.CaptureMode.AUTO.ordinal();

            } else {
                autoManualToggle.setChecked(false);
                manualText.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
                autoText.setTextColor(ContextCompat.getColor(activityContext, R.color.gray_white));
                captureModeName = "MANUAL";
                if (captureExperience != null && captureExperience.getUserInstructionMessage() != null) {
                    captureExperience.getUserInstructionMessage().setMessage("");
                    captureExperience.getUserInstructionMessage().setVisibility(false);
                }
                startManualCapture();
                captureModeIndex = PreferenceManager.CaptureMode.MANUAL.ordinal();

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }

    private void stopCaptureExperience() {
        try {
            if (captureExperience != null) {
                // With every criterion off and capture stopped, the experience makes no automatic
                // checks while manual mode is active; startAutoCapture turns the same flags back
                // on.
                criteriaHolder.setStabilityThresholdEnabled(false);
                criteriaHolder.setPitchThresholdEnabled(false);
                criteriaHolder.setRollThresholdEnabled(false);
                criteriaHolder.setFocusEnabled(false);

                captureExperience.enableAnimationTutor(false);

                if (captureExperience.getUserInstructionMessage() != null)
                    captureExperience.getUserInstructionMessage().setMessage("");

                captureExperience.stopCapture();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }

    /**
     * This method is called to initialize the all the view items.
     */
    private void initViews() {
        try {
            setContentView(R.layout.activity_img_capture);

            // If the intent carries no extras, getExtras() returns null, the call throws, and the
            // catch below opens the error screen.
            orderId = getIntent().getExtras().getInt("orderId");
            orderType = getIntent().getExtras().getString("order_type");

            RelativeLayout capture_border_bg = (RelativeLayout) findViewById(R.id.document_capture_border_bg_rl);
            // Black is the default. Only an orderType of exactly "Returned" switches to red, since
            // that equality already rules out empty, "NEW" and "MATCH".
            capture_border_bg.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            if (!TextUtils.isEmpty(orderType) && (!"NEW".equals(orderType) && !"MATCH".equals(orderType)) && "Returned".equals(orderType)) {
                capture_border_bg.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
            } else {
                capture_border_bg.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
            }

            manualText = (TextView) findViewById(R.id.txtManual);
            autoText = (TextView) findViewById(R.id.txtAuto);
            viewFinder = (ImageCaptureView) findViewById(R.id.viewFinder);
            captureButton = (ImageView) findViewById(R.id.capture);
            helpButton = (ImageView) findViewById(R.id.camera_helpImg);
            galleryButton = (ImageView) findViewById(R.id.camera_roll_img);
            autoManualToggle = (ToggleButton) findViewById(R.id.tgAutoMan);
            backButton = (ImageView) findViewById(R.id.camera_back);
            viewFinder.setVisibility(View.VISIBLE);

            processingLayout = (RelativeLayout) findViewById(R.id.capture_Processing);

            // Only the initialization listeners are added here. Capture listeners wait until
            // onCameraInitialized has created captureExperience and startAutoCapture runs.
            viewFinder.addCameraInitializationListener(this);
            viewFinder.addCameraInitializationFailedListener(this);
            helpButton.setOnClickListener(this);
            captureButton.setOnClickListener(this);
            galleryButton.setOnClickListener(this);
            // For a tap, the framework calls onCheckedChanged first and this listener after it, so
            // userToggled ends up false once the tap is fully handled.
            autoManualToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentModeIndex = captureModeIndex;
                    PreferenceManager.CaptureMode.AUTO.ordinal();
                    userToggled = false;
                }
            });

            // Every change, whether from a tap or from setChecked, counts as user activity: it
            // restarts the idle timer from the full period before switching the capture mode.
            autoManualToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        resetIdleState();
                        startIdleTimer();
                        // The first change leaves userToggled alone; each later change sets it
                        // until the click listener clears it.
                        if (toggleCount > 0) {
                            userToggled = true;
                        }
                        toggleCount++;
                        if (isChecked) {
                            autoText.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
                            manualText.setTextColor(ContextCompat.getColor(activityContext, R.color.gray_white));
                            captureModeName = "AUTO";
                            if (captureExperience != null && captureExperience.getUserInstructionMessage() != null) {
                                captureExperience.getUserInstructionMessage().setMessage(getString(R.string.userInstruction));
                                captureExperience.getUserInstructionMessage().setTextSize(23);
                                captureExperience.getUserInstructionMessage().setVisibility(true);
                            }
                            startAutoCapture();
                            captureModeIndex = PreferenceManager.CaptureMode.AUTO.ordinal();
                        } else {
                            manualText.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
                            autoText.setTextColor(ContextCompat.getColor(activityContext, R.color.gray_white));
                            captureModeName = "MANUAL";
                            if (captureExperience != null && captureExperience.getUserInstructionMessage() != null) {
                                captureExperience.getUserInstructionMessage().setMessage("");
                                captureExperience.getUserInstructionMessage().setVisibility(false);
                            }
                            startManualCapture();
                            captureModeIndex = PreferenceManager.CaptureMode.MANUAL.ordinal();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                            i.putExtra("error_screen_from_type", "capture_screen");
                            startActivity(i);
                        }
                    }
                }
            });
            backButton.setOnClickListener(this);

            // Start the idle timer

            startIdleTimer();

            // Close the capture screen when the watcher asks for it
            captureHelper = new ScreenWatcher(this);
            captureHelper.setListener(new ScreenWatcherListener() {

                @Override
                public void onSecondaryEvent() {

                }

                @Override
                public void onCloseRequested() {
                    // Ends with result 0 and an empty intent, like the back button and the
                    // timeout. The watcher is then stopped and released.
                    Intent captureActivity = new Intent();
                    setResult(0, captureActivity);
                    finish();
                    captureHelper.stopWatching();
                    captureHelper = null;
                }
            });
            // Watching begins only after the listener is set, so a close request always has a
            // handler.
            captureHelper.startWatching();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }

    /**
     * This is used to open gallery.
     */
    private void openGallery() {
        try {
            // Clearing galleryPending lets onActivityResult restore the capture mode once when the
            // picker returns. Switching to manual beforehand stops the capture experience while
            // the picker is open.
            galleryPending = false;
            autoManualToggle.setChecked(false);
            manualText.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
            autoText.setTextColor(ContextCompat.getColor(activityContext, R.color.gray_white));
            captureModeName = "MANUAL";
            captureExperience.getUserInstructionMessage().setMessage("");
            startManualCapture();
            captureModeIndex = PreferenceManager.CaptureMode.MANUAL.ordinal();
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 is matched in onActivityResult. The permission request also uses 1,
            // but its answer arrives in onRequestPermissionsResult instead.
            startActivityForResult(photoPickerIntent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }

    private Image capturedImage = null;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 21 to 25 the locale from LocaleContextWrapper's context is copied into the override
        // configuration, so it survives AppCompat's configuration override.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP && sdkInt <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);

    }

    /**
     * The base context is replaced by the one LocaleContextWrapper returns, and
     * applyOverrideConfiguration then copies its locale on the affected API levels.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // For a cancelled picker (result 0), applyCaptureMode runs here and sets
            // galleryPending. The else branch below then sees it set and skips, so the mode is
            // restored once.
            if ((requestCode == 1) && (resultCode == 0) && !galleryPending) {
                applyCaptureMode();
            }

            if ((requestCode == 1) && (resultCode == Activity.RESULT_OK) && (data != null)) {
                try {
                    // Listeners are detached before the file work, so no camera capture can arrive
                    // while the picked image is being saved.
                    removeCaptureListeners();
                    Uri selectedImage = data.getData();
                    // DATA gives a file-system path. DISPLAY_NAME is requested but only DATA is
                    // read.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    // This assumes the cursor is non-null and has a row. Any failure is logged in
                    // the inner catch, which restores the capture mode.
                    String img;
                    try {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        img = cursor.getString(columnIndex);
                    } finally {
                        // The cursor is closed whether or not reading the path succeeded.
                        if (cursor != null)
                            cursor.close();
                    }
                    if (img != null) {
                        Date currentDate = new Date();
                        // The file is named after the current time in epoch milliseconds plus
                        // ".jpeg", the same scheme the camera path uses.
                        String fileName = currentDate.getTime() + ".jpeg";
                        String filePath = AppUtils.getCachedImagePath(this.getApplicationContext(), fileName);
                        // The image is built from the picked path and loaded. A read error is only
                        // logged, and the save below decides whether the flow continues.
                        capturedImage = AppUtils.createImage(img);
                        if (capturedImage != null) {
                            try {
                                capturedImage.imageReadFromFile();
                            } catch (KmcException e) {
                                e.printStackTrace();
                            }
                        }
                        // A failed write is only logged there; the catch below restores the
                        // capture mode.
                        if (!AppUtils.prepareImageFile(capturedImage, filePath, false, this))
                            throw new IllegalStateException("not saved: " + filePath);
                        TextHolder holder = new TextHolder();
                        holder.setText(filePath);
                        Intent i;
                        i = new Intent(DocumentCaptureActivity.this, QuickPreviewAndProcessActivity.class);
                        // The global capture mode is set to PICK_FILE for this launch; the camera
                        // path sets CAMERA_CAPTURE instead.
                        AppConfig.currentCaptureMode = AppConfig.CaptureMode.PICK_FILE;
                        i.putExtra("orderId", orderId);
                        i.putExtra("order_type", orderType);
                        captureModeName = "GALLERY";
                        i.putExtra("captureMode", captureModeName);
                        i.putExtra("PreviewImageFilePath", holder.getText());
                        startActivity(i);
                        // Finishing right after starting the preview removes this screen from the
                        // back stack.
                        finish();

                    } else {
                        // A null path means the media row had no DATA value; the screen falls back
                        // to the selected capture mode.
                        if (!galleryPending)
                            applyCaptureMode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!galleryPending)
                        applyCaptureMode();
                }
            } else {
                if (!galleryPending)
                    applyCaptureMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }

    }

    @Override
    public void onAutoFocus(AutoFocusResultEvent autoFocusEvent) {
        // Only logs the result; this listener is added only in document mode, by
        // addCaptureListeners.
        String focus = "FOCUS:" + autoFocusEvent.getSuccess();
        Log.i("CAPTURE:", focus);
    }

    @Override
    public void onBackPressed() {
        // Back is disabled on the capture screen
    }

    /**
     * Shows a non-cancelable dialog. OK finishes without calling setResult, so the caller gets the
     * default canceled result.
     */
    @Override
    public void onCameraInitializationFailed(CameraInitializationFailedEvent arg0) {
        initFailedDialog = new AlertDialog.Builder(this).setCancelable(false).setTitle(getResources().getString(R.string.selronix))
                .setMessage(getResources().getString(R.string.some_went_wrong))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initFailedDialog.dismiss();
                        finish();
                    }
                }).create();
        initFailedDialog.show();
    }

    /**
     * On the first call this creates the criteria holder and capture experience and applies the
     * flash preference. A later call keeps the same objects and flash setting. Auto capture is
     * started through a 24 ms delayed post on the calling thread's looper rather than inline.
     * configureViewFinder, reached from that start, then switches to manual if the saved mode says
     * so.
     */
    @Override
    public void onCameraInitialized(CameraInitializationEvent arg0) {
        if (criteriaHolder == null)
            criteriaHolder = new DocumentCaptureExperienceCriteriaHolder();
        if (captureExperience == null) {
            captureExperience = new com.cyvaren.kmc.kui.uicontrols.captureanimations.DocumentCaptureExperience(viewFinder);
            captureExperience.setCaptureCriteria(criteriaHolder);
            captureExperience.takePictureContinually();
            captureExperience.setVibrationEnabled(false);
            if (viewFinder != null) {
                if (flashMode == PreferenceManager.FlashMode.AUTO.ordinal()) {
                    viewFinder.setFlash(Flash.AUTO);
                } else if (flashMode == PreferenceManager.FlashMode.ON.ordinal()) {
                    viewFinder.setFlash(Flash.TORCH);
                } else {
                    viewFinder.setFlash(Flash.OFF);
                }
            }
        }
        if (distanceMessage == null)
            distanceMessage = new CaptureMessage();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                startAutoCapture();
            }
        }, 24);
    }

    /**
     * Dispatches by view identity. Gallery, shutter and help clicks count as activity and restart
     * the idle timer; back does not, since it ends the screen.
     */
    @Override
    public void onClick(View v) {
        Intent i;
        if (v == galleryButton) {
            try {

                resetIdleState();
                startIdleTimer();

                // On API 23 and later, the gallery waits for READ_EXTERNAL_STORAGE. The answer to
                // the request comes to onRequestPermissionsResult with code 1, which opens the
                // gallery when the permission is granted.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted; request it
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                1);

                    } else {

                        // Permission has already been granted
                        openGallery();

                    }
                } else {
                    openGallery();

                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                    i.putExtra("error_screen_from_type", "capture_screen");
                    startActivity(i);
                }
            }
        } else if (v == backButton) {
            try {
                // Back detaches the view finder listeners and ends the screen with result 0,
                // matching the timeout and the watcher's close request.
                removeCaptureListeners();
                Intent captureActivity = new Intent();
                setResult(0, captureActivity);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                    i.putExtra("error_screen_from_type", "capture_screen");
                    startActivity(i);
                }
            }
        } else if (v == captureButton) {
            try {

                resetIdleState();
                startIdleTimer();

                // The other buttons are disabled until the capture lands. onImageCaptured either
                // finishes the screen or enables them again with the shutter.
                galleryButton.setEnabled(false);
                backButton.setEnabled(false);
                helpButton.setEnabled(false);
                // The picture is requested from the view finder directly, without waiting for the
                // auto criteria. Hiding the shutter right after prevents a second tap before the
                // capture lands.
                viewFinder.forceTakePicture();
                captureButton.setVisibility(View.INVISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                    i.putExtra("error_screen_from_type", "capture_screen");
                    startActivity(i);
                }
            }
        } else if (v == helpButton) {
            try {

                resetIdleState();
                startIdleTimer();

                // Help opens only with a Wi-Fi or mobile connection; offline, a message dialog is
                // shown instead.
                if (!AppUtils.isOnWifiOrMobile(getApplicationContext()))
                    AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                else {
                    i = new Intent(DocumentCaptureActivity.this, HelpActivity.class);
                    i.putExtra("url", "url_DocumentCaptureActivity");
                    startActivity(i);
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                    i.putExtra("error_screen_from_type", "capture_screen");
                    startActivity(i);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Setup that must precede the views: screenshot blocking, app analytics, licensing,
            // then preferences and the context used for colors and dialogs.
            AppUtils.disableScreenshots(this, true);
            ActivityHelper.startAppCenter(this);
            AppUtils.initLicense();
            preferences = PreferenceManager.getInstance();
            activityContext = this;
            // Both preferences are read once here. Flash applies at camera initialization and
            // after each capture, and the saved mode is restored by configureViewFinder.
            flashMode = preferences.getInt("flash_mode", 0);
            captureModeIndexTemp = preferences.getInt("cam_mode", 0);

            // The observer only fills documentId; capture does not wait for it.
            ViewModelProviders.of(this).get(RecordViewModel.class).getItems()
                    .observe(this, new Observer<List<ProfileEntity>>() {
                        @Override
                        public void onChanged(List<ProfileEntity> profileEntities) {
                            if (profileEntities != null && profileEntities.size() > 0) {
                                documentId = profileEntities.get(0).getSalesCode();
                            }
                        }
                    });

            startTime = new Date().getTime();
            // Without camera permission on API 23 and later, the screen just finishes. It does not
            // request the permission here and builds no views.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    finish();
                } else {
                    initViews();
                }
            } else {
                initViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Teardown runs in this order: mode flag, view finder listeners, capture experience
            // (its image listener, capture, resources), timers and the timeout dialog through
            // resetIdleState, the watcher, the init-failure dialog, and finally the last image's
            // bitmap.
            userToggled = false;
            removeCaptureListeners();
            if (captureExperience != null) {
                captureExperience.removeOnImageCapturedListener(this);
                captureExperience.stopCapture();
                captureExperience.destroy();
                captureExperience = null;
            }
            resetIdleState();
            if (captureHelper != null)
                captureHelper.stopWatching();
            if (timeoutDialog != null)
                timeoutDialog.dismiss();
            if (initFailedDialog != null) {
                initFailedDialog.dismiss();
                initFailedDialog = null;
            }
            if (capturedImage != null) {
                // Releases the bitmap of the last captured or picked image held in capturedImage.
                capturedImage.imageClearBitmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onImageCaptured(ImageCapturedEvent event) {
        try {
            // The other buttons are disabled first. They come back only when the image turns out
            // empty or the save fails.
            galleryButton.setEnabled(false);
            backButton.setEnabled(false);
            helpButton.setEnabled(false);
            processingLayout.setVisibility(View.GONE);
            Log.i("CAPTURE:", "Captured");
            // Measures from startTime, which is set once in onCreate, so this is time since the
            // screen opened. For example, startTime 1000 and now 13500 give millis 12500 and
            // seconds 12.5.
            long millis = new Date().getTime() - startTime;
            Double seconds = (double) millis / 1000;
            // The flash is reapplied from the preference after each capture, with the same mapping
            // as in onCameraInitialized.
            if (flashMode == PreferenceManager.FlashMode.AUTO.ordinal()) {
                viewFinder.setFlash(Flash.AUTO);
            } else if (flashMode == PreferenceManager.FlashMode.ON.ordinal()) {
                viewFinder.setFlash(Flash.TORCH);
            } else {
                viewFinder.setFlash(Flash.OFF);
            }

            if (event != null) {
                capturedImage = event.getImage();
                // An event without an image or bitmap shows the shutter and re-enables the
                // buttons; the listeners stay in place for the next try.
                if ((capturedImage == null) || (capturedImage.getImageBitmap() == null)) {
                    captureButton.setVisibility(View.VISIBLE);
                    galleryButton.setEnabled(true);
                    backButton.setEnabled(true);
                    helpButton.setEnabled(true);
                } else {
                    // Listeners are detached before writing, so the continuous auto capture
                    // delivers no second image during the save.
                    removeCaptureListeners();
                    Image img = capturedImage;
                    System.gc();
                    Date currentDate = new Date();
                    String fileName = currentDate.getTime() + ".jpeg";
                    String filePath = AppUtils.getCachedImagePath(this.getApplicationContext(), fileName);
                    boolean saved = false;
                    try {
                        // A failed save is logged and the screen returns to the selected capture
                        // mode.
                        saved = AppUtils.prepareImageFile(img, filePath, false, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On a failed save the buttons come back and the mode named by
                    // captureModeName, still "AUTO" or "MANUAL" here, is re-armed.
                    if (!saved) {
                        galleryButton.setEnabled(true);
                        backButton.setEnabled(true);
                        helpButton.setEnabled(true);
                        startSelectedCapture();
                        return;
                    }
                    TextHolder holder = new TextHolder();
                    holder.setText(filePath);
                    Intent i;
                    i = new Intent(DocumentCaptureActivity.this, QuickPreviewAndProcessActivity.class);
                    AppConfig.getInstance();
                    i.putExtra("order_type", orderType);
                    // Marks this launch as a camera capture; the gallery path sets PICK_FILE
                    // instead.
                    AppConfig.currentCaptureMode = AppConfig.CaptureMode.CAMERA_CAPTURE;
                    i.putExtra("captureMode", captureModeName);
                    i.putExtra("PreviewImageFilePath", holder.getText());
                    i.putExtra("orderId", orderId);

                    // documentId is sent as both of the first two arguments, with the elapsed
                    // seconds as text; it may still be null.
                    ActivityHelper.trackEvent(documentId, documentId, "Capture Time: " + seconds.toString(), "");
                    startActivity(i);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }

    @Override
    public void onLevelness(LevelnessEvent levelnessEvent) {
        // Only logs pitch and roll.
        String pitch = "PITCH:" + levelnessEvent.getPitch();
        Log.i("CAPTURE:", pitch);
        String roll = "ROLL:" + levelnessEvent.getRoll();
        Log.i("CAPTURE:", roll);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        try {
            // Stops the idle countdown but keeps remainingIdleTime. If the alert is up, it
            // dismisses the dialog and stops its countdown but keeps lastAlertTime. timeoutShown
            // and idleTimerRunning stay as they are, so onResume knows which countdown to rebuild.
            paused = true;
            if (idleTimerRunning && idleTimer != null) {
                idleTimer.cancel();
                idleTimer = null;
            }
            if (timeoutShown) {
                if (timeoutDialog != null)
                    timeoutDialog.dismiss();
                if (alertTimer != null) {
                    alertTimer.cancel();
                    alertTimer = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        switch (requestCode) {
            // Code 1 comes from the gallery click's permission request; other codes are ignored.
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle(getResources().getString(R.string.app_name1));
                    alertDialog.setMessage(getResources().getString(R.string.gallery_permission_denied_message));
                    alertDialog.setCancelable(false);
                    // The settings button opens the app's settings screen through AppUtils;
                    // continue only dismisses, leaving the current capture mode running.
                    alertDialog.setPositiveButton(getResources().getString(R.string.go_to_settings),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    AppUtils.openAppSettings(DocumentCaptureActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.setNegativeButton(getResources().getString(R.string.alert_continue),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog dialog = alertDialog.create();
                    dialog.show();
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        try {
            if (paused) {
                // The idle countdown resumes only if it was running and the alert had not taken
                // over; once the alert appeared, timeoutHandler had already cancelled the idle
                // timer.
                if (idleTimerRunning && !timeoutShown) {
                    idleTimerRunning = false;
                    // If the pause came before the first tick, remainingIdleTime is still 0, and
                    // the full idle period is used. The full period is kept for later restarts.
                    long fullIdleTime = timeoutMillis;
                    if (remainingIdleTime > 0)
                        timeoutMillis = remainingIdleTime;
                    startIdleTimer();
                    timeoutMillis = fullIdleTime;
                }
                // The alert returns with the time it had left, so a lastAlertTime of 12000 shows a
                // 12-second countdown. timeoutShown is cleared here and set again when the handler
                // runs.
                if (timeoutShown) {
                    timeoutShown = false;
                    Bundle timerBundle = new Bundle();
                    timerBundle.putLong("diff", lastAlertTime);
                    Message timerBundleMsg = new Message();
                    timerBundleMsg.setData(timerBundle);
                    timeoutHandler.sendMessage(timerBundleMsg);
                }
            }
            // Independently of the timers, an expired-token flag plus a connection opens the login
            // screen on top of this one; this screen is not finished.
            boolean statusOnline = AppUtils.isOnWifiOrMobile(this);
            if (preferences.getBoolean("access_token_expires", false) && statusOnline) {
                Intent loginIntent = new Intent(this, LoginMVVMActivity.class);
                loginIntent.putExtra("From NotificationsActivity", true);
                startActivity(loginIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
        super.onResume();
    }

    @Override
    public void onStabilityDelay(StabilityDelayEvent event) {
        Log.i("CAPTURE:", "STABILITY:" + event.getStability());
    }

    /**
     * This method is used to remove all the listeners in the capture screen.
     */
    private void removeCaptureListeners() {
        try {
            // Only the view finder's listener lists are touched, including the camera
            // initialization listeners. The image listener on captureExperience stays until
            // onDestroy removes it.
            if (viewFinder != null) {
                viewFinder.removeOnImageCapturedListener(this);
                viewFinder.removeStabilityDelayListener(this);
                viewFinder.removeOnAutoFocusResultListener(this);
                viewFinder.removeCameraInitializationListener(this);
                viewFinder.removeCameraInitializationFailedListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }

    /**
     * This  method is used to configure the capture experience.
     */
    private void configureCaptureExperience() {
        try {
            // Called only from startAutoCapture when captureExperience is null, so in that path
            // only the criteriaHolder and distanceMessage blocks can run, and only if those
            // objects already exist. The threshold values are assigned nowhere else in this class.
            if (criteriaHolder != null) {
                criteriaHolder.setStabilityThresholdEnabled(true);
                criteriaHolder.setStabilityThreshold(95);
                criteriaHolder.setPitchThresholdEnabled(true);
                criteriaHolder.setPitchThreshold(7);
                criteriaHolder.setRollThresholdEnabled(true);
                criteriaHolder.setRollThreshold(7);
                criteriaHolder.setFocusEnabled(true);
            }
            if (captureExperience != null) {
                captureExperience.getZoomInMessage().setMessage(getString(R.string.move_closer));
                captureExperience.getHoldSteadyMessage().setMessage(getString(R.string.hold_steady_message));
                captureExperience.getCapturedMessage().setMessage(getString(R.string.done));
                captureExperience.getCenterMessage().setTextSize(18);
                captureExperience.getCenterMessage().setMessage(getString(R.string.center_document));
                captureExperience.getRotateMessage().setMessage(getString(R.string.rotate_device));
                captureExperience.getHoldParallelMessage().setMessage(getString(R.string.hold_device_level));
            }
            if (distanceMessage != null) {
                // -1 is the ARGB int 0xFFFFFFFF, opaque white.
                distanceMessage.setTextColor(-1);
                distanceMessage.setVisibility(true);
                distanceMessage.setOrientation(CaptureMessage.KUIMessageOrientation.LANDSCAPE);
                distanceMessage.setMessage(getString(R.string.device_too_far_near));
                distanceMessage.setBackground(getResources().getDrawable(R.drawable.gray_corner));
            }

            // The listed models get a portrait-oriented instruction at text size 24; every other
            // model gets size 23 with no orientation change.
            if (Build.MODEL.contains("SM-P601") || Build.MODEL.contains("SM-P900") || Build.MODEL.contains("Lenovo B8000-H") || Build.MODEL.contains("Nexus 10")) {
                if (captureExperience != null) {
                    captureExperience.getUserInstructionMessage().setMessage(getString(R.string.userInstruction));
                    captureExperience.getUserInstructionMessage().setTextSize(24);
                    if (captureExperience.getUserInstructionMessage() != null) {
                        captureExperience.getUserInstructionMessage().setOrientation(CaptureMessage.KUIMessageOrientation.PORTRAIT);
                    }
                }
            } else {
                if (captureExperience != null) {
                    captureExperience.getUserInstructionMessage().setMessage(getString(R.string.userInstruction));
                    captureExperience.getUserInstructionMessage().setTextSize(23);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }

    /**
     * This method is used to add capture listeners in the capture screen.
     */
    private void addCaptureListeners() {
        if (viewFinder != null) {
            // captureMode is always DOCUMENT_MODE here, so the autofocus listener is added each
            // time this runs with a view finder.
            if (captureMode == CaptureMode.DOCUMENT_MODE) {
                viewFinder.addOnAutoFocusResultListener(this);
            }
        }
        if (captureExperience != null) {
            // The image listener goes on the capture experience, matching the listener that
            // onDestroy removes from it.
            captureExperience.addOnImageCapturedListener(this);
        }
    }

    /**
     * This method is used to configure the view finder and restore the saved capture mode.
     */
    private void configureViewFinder() {
        try {
            if (viewFinder != null) {
                // Zero pitch and roll declination, and no haptic feedback, are set on each auto
                // start.
                viewFinder.setDeviceDeclinationPitch(0);
                viewFinder.setDeviceDeclinationRoll(0);
                viewFinder.setHapticFeedbackEnabled(false);
                // Restores the saved mode unless a toggle change is being handled. setChecked
                // fires onCheckedChanged only when the state actually changes. With a saved MANUAL
                // mode, an auto start that arrives here therefore flips straight to manual through
                // startManualCapture.
                if (!userToggled) {
                    if (captureModeIndexTemp == PreferenceManager.CaptureMode.AUTO.ordinal()) {
                        autoManualToggle.setChecked(true);
                    } else {
                        autoManualToggle.setChecked(false);
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }

    /**
     * This  method is used to start the auto capture experience and shows the continuous call back
     */
    private void startAutoCapture() {
        try {
            // Auto mode hides the shutter; startManualCapture shows it again.
            captureButton.setVisibility(View.INVISIBLE);
            captureMode = CaptureMode.DOCUMENT_MODE;
            if (captureExperience != null) {
                // These turn back on the criteria that stopCaptureExperience switched off, so auto
                // capture works after a manual phase.
                criteriaHolder.setStabilityThresholdEnabled(true);
                criteriaHolder.setPitchThresholdEnabled(true);
                criteriaHolder.setRollThresholdEnabled(true);
                criteriaHolder.setFocusEnabled(true);
                captureExperience.getUserInstructionMessage().setMessage(getString(R.string.userInstruction));
                captureExperience.getUserInstructionMessage().setTextSize(23);
                captureExperience.getZoomInMessage().setMessage(getString(R.string.move_closer));
                captureExperience.getHoldSteadyMessage().setMessage(getString(R.string.hold_steady_message));
                captureExperience.getCenterMessage().setTextSize(18);
                captureExperience.getCenterMessage().setMessage(getString(R.string.center_document));
                captureExperience.getRotateMessage().setMessage(getString(R.string.rotate_device));
                captureExperience.getHoldParallelMessage().setMessage(getString(R.string.hold_device_level));
                captureExperience.takePictureContinually();//taking continuous images
            } else {
                configureCaptureExperience();
            }
            // Listeners are detached before being re-added, and configureViewFinder comes last
            // because it may flip the toggle and hand control to manual mode.
            removeCaptureListeners();
            addCaptureListeners();
            configureViewFinder();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }

    /**
     * This is used to trigger the call back for manual capture.
     */
    private void addImageCapturedListener() {
        // Manual mode needs only the image listener; the autofocus listener is added in auto mode
        // alone.
        if (captureExperience != null) {
            captureExperience.addOnImageCapturedListener(this);
        }
    }

    /**
     * This method is used to reset the idle state.
     */
    private void resetIdleState() {
        try {
            // Returns every timeout field to its initial state and stops both countdowns and the
            // dialog, but starts nothing. Callers that count user activity follow with
            // startIdleTimer for a full timeoutMillis period, while onDestroy uses it alone.
            // Clearing paused makes onResume skip resumption until the next onPause.
            remainingIdleTime = 0;

            lastAlertTime = 0;

            paused = false;

            idleTimerRunning = false;

            timeoutShown = false;


            if (idleTimer != null) {
                idleTimer.cancel();
                idleTimer = null;
            }

            if (timeoutDialog != null) {
                if (timeoutDialog.isShowing())
                    timeoutDialog.dismiss();
                timeoutDialog = null;
            }

            if (alertTimer != null) {
                alertTimer.cancel();
                alertTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent i = new Intent(DocumentCaptureActivity.this, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "capture_screen");
                startActivity(i);
            }
        }
    }
}
