/*
 * Base of the SDK's extract screens. The caller's intent holds the workflow's parameters
 * (PARAMETERS) and the id of the captured image in the image storage (IMAGE_ID). The subclass
 * hands setExtract its extractor; once the screen is up, the image is extracted (extract) while
 * the screen says so. The response goes back to the caller as the result (RESPONSE), with the
 * document or the exception response; Exit, or Back, cancels.
 */
package com.cyvaren.mobile.sdk.capture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk.capture.extraction.ExtractorResponse;
import com.cyvaren.mobile.sdk.capture.parameter.IParameters;

public abstract class ExtractActivity<T extends ExtractorResponse<?>> extends Activity {
    public static final String PARAMETERS = "com.cyvaren.mobile.sdk.capture.PARAMETERS";
    public static final String IMAGE_ID = CaptureActivity.IMAGE_ID;
    public static final String RESPONSE = "com.cyvaren.mobile.sdk.capture.RESPONSE";

    IImageStorage imageStore;
    ButtonsBarView buttonsBarView;
    ImageParamsStore imageParamsStore;

    private Extractor<?, ?, T> extractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(new ProgressBar(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        screen.addView(buttonsBarView.getView());
        setContentView(screen);
        CaptureActivity.exitCancels(this, buttonsBarView);
    }

    /** The parameters that the caller gave in the intent, which a recreated screen keeps. */
    @SuppressWarnings("unchecked")
    protected <P extends IParameters> P getParameters(Bundle savedInstanceState) {
        return (P) getIntent().getSerializableExtra(PARAMETERS);
    }

    protected void setExtract(Extractor<?, ?, T> extractor) {
        this.extractor = extractor;
        extractor.setListener(new Extractor.Listener<T>() {
            @Override
            public void onExtracted(final T response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, new Intent().putExtra(RESPONSE, response));
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        extract(getImageByBitmapId(getIntent().getStringExtra(IMAGE_ID)));
    }

    protected void extract(Image finalImage) {
        extractor.extract(finalImage);
    }

    protected Image getImageByBitmapId(String id) {
        return imageStore.getImage(id);
    }
}
