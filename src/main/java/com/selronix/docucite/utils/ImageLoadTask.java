/*
 * Decodes the first byte array passed to execute into a Bitmap on a background thread. The
 * progress bar is shown before the work starts and hidden when it ends. The decoded image is set
 * only if both the bitmap and the image view still exist.
 */
package com.selronix.docucite.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * Decodes image bytes off the main thread and shows the result in an ImageView, with a progress
 * bar visible while it runs.
 */
public class ImageLoadTask extends AsyncTask<byte[], Void, Bitmap> {

    /**
     * Weak references keep the task from holding on to views after their screen is gone. Any view
     * that has been cleared is skipped.
     */
    private final WeakReference<ImageView> imageViewRef;
    private final WeakReference<ProgressBar> progressBarRef;

    public ImageLoadTask(ImageView imageView, ProgressBar progressBar) {
        this.imageViewRef = new WeakReference<ImageView>(imageView);
        this.progressBarRef = new WeakReference<ProgressBar>(progressBar);
    }

    @Override
    protected void onPreExecute() {
        ProgressBar progressBar = progressBarRef.get();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(byte[]... params) {
        // With no bytes there is no image, so the null result leaves the current image in place.
        if (params == null || params.length == 0 || params[0] == null) {
            return null;
        }
        // Data that cannot be decoded also gives null.
        return BitmapFactory.decodeByteArray(params[0], 0, params[0].length);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageViewRef.get();
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // The progress bar is hidden whatever the outcome, including a null bitmap.
        ProgressBar progressBar = progressBarRef.get();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
