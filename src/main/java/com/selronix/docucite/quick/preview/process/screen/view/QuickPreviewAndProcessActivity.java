/*
 * Runs one captured page through the image processing engine, writes the result as a TIFF plus a
 * scaled PNG thumbnail, and hands both paths to ImageZoomMainActivity. onCreate reads the intent
 * extras and either starts automatic-crop processing at once or, when reopened from the zoom
 * screen, shows the image with an editable crop frame whose OK button starts processing with that
 * frame. processImage starts the engine, and imageOut receives its result and leads to
 * saveAndShowImages. Failure paths end in the same error screen, guarded by errorShown, and the
 * cache file at outputImagePath is deleted after saving and again on destroy.
 */
package com.selronix.docucite.quick.preview.process.screen.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.viewmodel.CountViewModel;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.image.zoom.screen.view.ImageZoomMainActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.text.holder.TextHolder;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.cyvaren.kmc.ken.engines.ImageProcessor;
import com.cyvaren.kmc.ken.engines.data.BasicSettingsProfile;
import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kui.uicontrols.ImgReviewEditCntrl;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;

import java.util.Date;
import java.util.List;

public class QuickPreviewAndProcessActivity extends AppCompatActivity implements ImageProcessor.ImageOutListener{

    private ImgReviewEditCntrl previewImageControl;
    private ProgressBar progressBar;
    private TextView processingText;
    private View actionsLayout;
    private ImageView okButton, backButton;

    /**
     * imagePath and thumbnailPath come from the intent and serve as output paths only when
     * fromImageZoom is set; thumbnailPath is overwritten when navigation is deferred.
     */
    private String originalImagePath,imagePath,thumbnailPath,captureMode,orderType;
    /**
     * originalImage is loaded from the preview path in onCreate and released once processing
     * succeeds; processedImage is the engine's output, read from file in imageOut.
     */
    private Image originalImage, processedImage;

    /**
     * Read from the extra "orderId", stored in the document row and forwarded as "OrderID".
     */
    private int orderId = 0;
    /**
     * Cache path named from the creation time in milliseconds with a .jpeg suffix, where the
     * engine writes its output; deleted before each run, after the document row is stored, and in
     * onDestroy.
     */
    private String outputImagePath;
    /**
     * Set when saving finished while this activity was not on top; onResume then performs the
     * navigation that saveAndShowImages skipped.
     */
    private boolean navigateOnResume = false;
    /**
     * Kept in fields so both navigation paths can recycle them after starting the next screen.
     */
    private Bitmap fullBitmap=null, thumbnailBitmap=null;
    /**
     * Set by processImage and cleared by imageOut after it removes the listener.
     */
    private ImageProcessor imageProcessor;
    /**
     * Makes the error screen start at most once per activity instance, whichever catch block or
     * failed status is reached first.
     */
    private boolean errorShown=false;
    private PreferenceManager preferences;
    /**
     * True when the extra "From ImageZoomMainActivity" is set: the user edits the crop manually
     * and the existing file paths are rewritten instead of new ones being created.
     */
    private boolean fromImageZoom;
    /**
     * TIFF path kept for onResume when navigation is deferred.
     */
    private String imagePathForZoom;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API levels from Lollipop through 25 the override configuration is given the current
        // resources' locale before it is applied; on other levels it passes through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= 25){
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The incoming context is replaced by the one LocaleContextWrapper.applySettingsLanguage
        // returns before the activity uses it, so this activity's resources resolve through that
        // context.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    /**
     * The system back key is swallowed; the screen closes only through backButton or the finish
     * calls after navigation.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * Returns false only when reading the crop tetragon from the control throws, which makes the
     * OK handler show the crop message instead of processing; a null control is rejected with
     * IllegalArgumentException first.
     */
    private boolean applyCropping(ImgReviewEditCntrl editCtrl) {
        if(editCtrl == null)
            throw new IllegalArgumentException();

        BasicSettingsProfile config;
        try {
            config = new BasicSettingsProfile();
            config.setCroppingTetragon(editCtrl.getCropTetragon());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Method to delete temporary image created by KMC
     */
    private void deleteTempImage() {
        AppUtils.deleteFile(outputImagePath);
    }

    /**
     * Configures a fresh engine for file output in TIFF format with the profile from buildProfile,
     * registers this activity for the result and starts processing into outputImagePath; the
     * result arrives through imageOut.
     */
    private void processImage(Image image, boolean isCroppingRequired) {
        // Removes output left at this path by an earlier run before the engine writes there again.
        AppUtils.deleteFile(outputImagePath);
        imageProcessor = new ImageProcessor();
        imageProcessor.setProcessedImageRepresentation(Image.ImageRep.IMAGE_REP_FILE);
        imageProcessor.setProcessedImageMimeType(Image.ImageMimeType.MIMETYPE_TIFF);
        imageProcessor.setBasicSettingsProfile(buildProfile(isCroppingRequired));
        try {
            // The listener is registered before processImage so the completion event reaches
            // imageOut.
            imageProcessor.addImageOutEventListener(this);
            imageProcessor.setProcessedImageFilePath(outputImagePath);
            imageProcessor.processImage(image);
        } catch (Exception e) {
            // If setup or start throws, the editing views are shown again and the progress views
            // hidden, then the error screen opens once.
            previewImageControl.setVisibility(View.VISIBLE);

            actionsLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            processingText.setVisibility(View.GONE);

            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent in = new Intent(QuickPreviewAndProcessActivity.this, ErrorScreenActivity.class);
                in.putExtra("error_screen_from_type", "capture_screen");
                startActivity(in);
            }
        }
    }

    /**
     * Deskew is always on and rotation off; isCroppingRequired picks between the tetragon
     * currently set on previewImageControl and the engine's automatic crop, and the output is
     * bitonal.
     */
    private BasicSettingsProfile buildProfile(boolean isCroppingRequired) {
        BasicSettingsProfile profile = new BasicSettingsProfile();
        profile.setDoDeskew(true);
        profile.setInputDocLongEdge(0);
        profile.setRotateType(BasicSettingsProfile.RotateType.ROTATE_NONE);
        // Perform Crop based on Croptetragon
        if(isCroppingRequired) {
            profile.setCropType(BasicSettingsProfile.CropType.CROP_TETRAGON);
            profile.setCroppingTetragon(previewImageControl.getCropTetragon());
        }
        else {
            profile.setCropType(BasicSettingsProfile.CropType.CROP_AUTO);
        }

        profile.setOutputDPI(0);
        profile.setOutputBitDepth(BasicSettingsProfile.OutputBitDepth.BITONAL);
        return profile;
    }


    /**
     * Writes the thumbnail and full image, stores a document row for a new capture, then either
     * opens the zoom screen now or defers that to onResume; any exception, including a failed TIFF
     * write, ends in the error screen.
     */
    private void saveAndShowImages() {
        try {
            //Save image and show zoom view
            String tiffImageName, thumbnailImageName;

            // Re-editing an existing page: the old files are deleted and the same paths are
            // written again, so the paths forwarded to the zoom screen do not change.
            if (fromImageZoom) {
                tiffImageName = imagePath;
                thumbnailImageName = thumbnailPath;

                AppUtils.deleteFile(tiffImageName);
                AppUtils.deleteFile(thumbnailImageName);
            } else {
                // New capture: names come from the current time in milliseconds, e.g. 123.tiff and
                // 124.png; the two getTime calls may return different values, so the stems need
                // not match.
                String tiffFileName = (new Date()).getTime() + ".tiff";
                tiffImageName = AppUtils.getCachedImagePath(getApplicationContext(), tiffFileName);

                //Thumnail
                String thumbnailFileName = (new Date()).getTime() + ".png";
                thumbnailImageName = AppUtils.getCachedImagePath(getApplicationContext(), thumbnailFileName);
            }
            // The processed bitmap's height and width are stored in the document row.
            fullBitmap = processedImage.getImageBitmap();
            int actualHeight = fullBitmap.getHeight();
            int actualWidth = fullBitmap.getWidth();
            if (fullBitmap != null) {
                //Create Thumbnail Image
                thumbnailBitmap = AppUtils.scaleBitmapByPercent(fullBitmap, 20);
                Image thumbnailImage = new Image(thumbnailBitmap);
                Log.d("Thumbnail Image Size", "ThumbNailImage Size" + thumbnailImage.getImageSize());
                AppUtils.prepareImageFile(thumbnailImage, thumbnailImageName, false, QuickPreviewAndProcessActivity.this);
            }

            //Save Aligned image
            // A failed write is only logged there; the catch below shows the error screen instead
            // of storing a document row for a missing file.
            if (!AppUtils.prepareImageFile(processedImage, tiffImageName, true, QuickPreviewAndProcessActivity.this))
                throw new IllegalStateException("not saved: " + tiffImageName);

            // The stored name is the last path segment, e.g. /a/cache/123.tiff gives 123.tiff; a
            // path without a slash is used whole.
            String fileName[]=tiffImageName.split("/");
            String name = fileName[fileName.length - 1];

            if(!fromImageZoom) {
                // Only a new capture gets a row; it records the order, processed size, both paths,
                // capture mode and file name.
                DocumentEntity documentEntity = new DocumentEntity(0, orderId, actualHeight, actualWidth, tiffImageName, thumbnailImageName, captureMode, 0, name, 0);

                // The observer is empty; update below does the actual work.
                CountViewModel viewModel = ViewModelProviders.of(this).get(CountViewModel.class);
                viewModel.getAllItems().observe(this, new Observer<List<DocumentEntity>>() {
                    @Override
                    public void onChanged(List<DocumentEntity> documentEntities) {

                    }
                });
                viewModel.update(documentEntity);

                // The engine's cache output is no longer needed once the TIFF is written and the
                // row is handed to the view model.
                deleteTempImage();
            }

            // Navigates now only if this activity is on top; otherwise the paths are stored and
            // onResume navigates when the activity returns to the foreground.
            if (AppUtils.isActivityOnTop("com.selronix.docucite.quick.preview.process.screen.view.QuickPreviewAndProcessActivity", this)) {
                // These extras match those built in onResume and must stay in step;
                // existing_document_id "0" and isFromCameraPreview true are sent for both new and
                // re-edited pages.
                Intent nextScreenIntent = new Intent(QuickPreviewAndProcessActivity.this,ImageZoomMainActivity.class);
                nextScreenIntent.putExtra("image_path", tiffImageName);
                nextScreenIntent.putExtra("image_origin_path", originalImagePath);
                nextScreenIntent.putExtra("thumbnailPath", thumbnailImageName);
                nextScreenIntent.putExtra("OrderID", orderId);
                nextScreenIntent.putExtra("isFromCameraPreview", true);
                nextScreenIntent.putExtra("order_type",orderType);
                nextScreenIntent.putExtra("existing_document_id", "0");
                nextScreenIntent.putExtra("captureMode", captureMode);
                startActivity(nextScreenIntent);

                // The next screen receives file paths, not bitmaps, so both bitmaps are recycled
                // before this activity finishes.
                if (fullBitmap != null && !fullBitmap.isRecycled()) {
                    fullBitmap.recycle();
                    fullBitmap = null;
                }
                if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
                    thumbnailBitmap.recycle();
                    thumbnailBitmap = null;
                }

                finish();
            } else {
                // Navigation is deferred to onResume
                imagePathForZoom = tiffImageName;
                thumbnailPath = thumbnailImageName;
                navigateOnResume = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(!errorShown) {
                errorShown = true;
                Intent in = new Intent(QuickPreviewAndProcessActivity.this,ErrorScreenActivity.class);
                in.putExtra("error_screen_from_type","capture_screen");
                startActivity(in);
            }
        }
    }

    /**
     * Reads the intent extras, loads the original image and picks the mode: manual crop editing
     * when coming from the zoom screen, or immediate automatic processing otherwise. Any exception
     * here, including missing extras, opens the error screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(QuickPreviewAndProcessActivity.this, true);
            setContentView(R.layout.activity_quick_preview);
            AppUtils.initLicense();
            ActivityHelper.startAppCenter(this);

            previewImageControl = (ImgReviewEditCntrl) findViewById(R.id.previewImage);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            processingText = (TextView) findViewById(R.id.capTxtProcessing);
            actionsLayout = findViewById(R.id.actions_layout);

            okButton = (ImageView) findViewById(R.id.mto_ok);
            okButton.setImageResource(R.drawable.mto_ok_btn);

            backButton = (ImageView) findViewById(R.id.mto_back);

            Intent in = getIntent();
            // getExtras returns null when the intent carries none; the getString below then throws
            // and the catch shows the error screen.
            Bundle bundle = in.getExtras();
            originalImagePath = bundle.getString("PreviewImageFilePath");
            preferences = PreferenceManager.getInstance();
            preferences.init(this);
            // The preview path is also saved under file_editing_path in the preference manager.
            preferences.putString("file_editing_path",originalImagePath);

            // Used only when fromImageZoom is true, as the paths to overwrite.
            imagePath = getIntent().getStringExtra("image_path");
            thumbnailPath = getIntent().getStringExtra("thumbnailPath");

            // The path goes through TextHolder and is read back for createImage.
            TextHolder holder = new TextHolder();
            holder.setText(originalImagePath);

            captureMode=bundle.getString("captureMode");
            orderId=bundle.getInt("orderId");
            orderType=bundle.getString("order_type");
            fromImageZoom = bundle.getBoolean("From ImageZoomMainActivity",false);

            long millisecond = (new Date()).getTime();
            String processedImageName = millisecond + ".jpeg";


            originalImage = AppUtils.createImage(holder.getText());
            // The bitmap is read from disk here so its width and height are available for the crop
            // frame below.
            originalImage.imageReadFromFile();
            outputImagePath=AppUtils.getCachedImagePath(getApplicationContext(), processedImageName);

            if(fromImageZoom) {
                previewImageControl.setImage(originalImage);
                previewImageControl.setCropLineColor(getResources().getColor(R.color.Docu_Cite_Yellow));
                previewImageControl.setCropCornerColor(getResources().getColor(R.color.Docu_Cite_Yellow));
                previewImageControl.setCropLineStyle(ImgReviewEditCntrl.Line_Style_Solid.LINE_STYLE_SOLID);
                // The initial frame is inset by 150 dp converted to pixels on every side; if that
                // gives 300 px, a 2000 by 3000 bitmap gets corners (300,300), (1700,300),
                // (300,2700) and (1700,2700).
                int margin = (int) AppUtils.dpToPx(150f, this);
                previewImageControl.showCropRectangle(true);
                BoundingTetragon tet = new BoundingTetragon();
                tet.setTopLeft(new Point(margin, margin));
                tet.setTopRight(new Point(originalImage.getImageBitmapWidth() - margin, margin));
                tet.setBottomLeft(new Point(margin, originalImage.getImageBitmapHeight() - margin));
                tet.setBottomRight(new Point(originalImage.getImageBitmapWidth() - margin, originalImage.getImageBitmapHeight() - margin));
                previewImageControl.setCropTetragon(tet);

                okButton.setVisibility(View.VISIBLE);
            } else {
                // New capture: the editing views stay hidden and the engine runs with automatic
                // crop straight away.
                progressBar.setVisibility(View.VISIBLE);
                processingText.setVisibility(View.VISIBLE);
                previewImageControl.setVisibility(View.GONE);
                actionsLayout.setVisibility(View.GONE);
                processImage(originalImage, false);
            }

            //Performing on click on cancel button
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();

                }
            });
            //Perform OK click(ImageView)
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the frame can be read, the progress views replace the editor and the
                    // engine processes the control's current image with the frame as tetragon
                    // crop.
                    boolean retValue = applyCropping(previewImageControl);
                    if (!retValue) {
                        Toast.makeText(QuickPreviewAndProcessActivity.this, getResources().getText(R.string.cropmsg), Toast.LENGTH_SHORT).show();

                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        processingText.setVisibility(View.VISIBLE);
                        previewImageControl.setVisibility(View.GONE);
                        actionsLayout.setVisibility(View.GONE);
                        processImage(previewImageControl.getImage(), true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if(!errorShown) {
                errorShown = true;
                Intent in = new Intent(QuickPreviewAndProcessActivity.this,ErrorScreenActivity.class);
                in.putExtra("error_screen_from_type","capture_screen");
                startActivity(in);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the engine's cache output however the screen ends, including after a failure.
        deleteTempImage();
        super.onDestroy();
    }

    @Override
    public void imageOut(ImageProcessor.ImageOutEvent imageOutEvent) {
        // The listener is removed and the engine dropped first, so the next processImage call
        // starts from a new engine.
        imageProcessor.removeImageOutEventListener(this);
        imageProcessor = null;

        // Status is compared by enum ordinal against KMC_SUCCESS; any other status restores the
        // preview and action views and opens the error screen.
        int errorCode = imageOutEvent.getStatus().ordinal();
        if (errorCode == ErrorInfo.KMC_SUCCESS.ordinal()) {
            try {
                // The original bitmap is released before the processed image is read from file, so
                // both are not held at once.
                originalImage.imageClearBitmap();
                originalImage = null;
                processedImage = imageOutEvent.getImage();
                processedImage.imageReadFromFile();
                saveAndShowImages();
            } catch (Exception e) {
                actionsLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                processingText.setVisibility(View.GONE);
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent in = new Intent(QuickPreviewAndProcessActivity.this, ErrorScreenActivity.class);
                    in.putExtra("error_screen_from_type", "capture_screen");
                    startActivity(in);
                }
            }
        } else {
            previewImageControl.setVisibility(View.VISIBLE);
            actionsLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            processingText.setVisibility(View.GONE);
            if (!errorShown) {
                errorShown = true;
                Intent in = new Intent(QuickPreviewAndProcessActivity.this, ErrorScreenActivity.class);
                in.putExtra("error_screen_from_type", "capture_screen");
                startActivity(in);
            }
        }
    }

    /**
     * Completes the navigation that saveAndShowImages deferred; on an ordinary resume the flag is
     * false and nothing happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (navigateOnResume) {
                // Same extras as in saveAndShowImages, but taken from the stored imagePathForZoom
                // and thumbnailPath.
                Intent nextScreenIntent = new Intent(QuickPreviewAndProcessActivity.this, ImageZoomMainActivity.class);
                nextScreenIntent.putExtra("image_path", imagePathForZoom);
                nextScreenIntent.putExtra("image_origin_path", originalImagePath);
                nextScreenIntent.putExtra("thumbnailPath", thumbnailPath);
                nextScreenIntent.putExtra("OrderID", orderId);
                nextScreenIntent.putExtra("isFromCameraPreview", true);
                nextScreenIntent.putExtra("order_type", orderType);
                nextScreenIntent.putExtra("existing_document_id", "0");
                nextScreenIntent.putExtra("captureMode", captureMode);
                startActivity(nextScreenIntent);

                if (fullBitmap != null && !fullBitmap.isRecycled()) {
                    fullBitmap.recycle();
                    fullBitmap = null;
                }
                if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
                    thumbnailBitmap.recycle();
                    thumbnailBitmap = null;
                }

                finish();
            }
        }catch(Exception e){
            e.printStackTrace();
            if(!errorShown) {
                errorShown = true;
                Intent in = new Intent(QuickPreviewAndProcessActivity.this,ErrorScreenActivity.class);
                in.putExtra("error_screen_from_type","capture_screen");
                startActivity(in);
            }
        }
    }

}
