package com.cyvaren.mobile.sdk.extract.id;

public interface IIdExtractionListener {
    /**
     * Called once per extraction, with what was extracted and the errors of the front and back
     * side (each null when that side had none).
     */
    void onExtractionComplete(IIdExtractionResult result, AggregateException exception);
}
