/*
 * Loads images from file paths on a background thread and hands the loaded list to a
 * DocumentCallbacks listener on the main thread.
 */
package com.selronix.docucite.utils;

import android.os.AsyncTask;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.KmcException;

import java.util.ArrayList;
import java.util.List;

public class DocumentLoadTask extends AsyncTask<List<String>, Void, ArrayList<Image>> {
    private DocumentCallbacks listener;
    private ArrayList<Image> results = new ArrayList<Image>();

    public DocumentLoadTask(DocumentCallbacks listener) {
        this.listener = listener;
    }

    @SafeVarargs
    @Override
    final protected ArrayList<Image> doInBackground(List<String>... data){
        Image image;
        for (int i=0; i<data[0].size(); i++) {
            image = AppUtils.createImage(data[0].get(i));
            if (image != null) {
                try {
                    image.imageReadFromFile();
                    results.add(image);
                } catch (KmcException e) {
                    e.printStackTrace();
                }
            }
        }

        return results;
    }

    @Override
    protected void onPostExecute(ArrayList<Image> result) {
        // listener must be non-null; it receives the list even when it is empty.
        listener.onImagesLoaded(result);
    }
}
