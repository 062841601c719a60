/*
 * What the capture modules share: the extraction servers' URLs, which are settings of the app that
 * uses the SDK (meta-data of its manifest's application, RTTI_URL and KTA_URL), the parameters as
 * they are given, and the JSON helpers of the servers' answers.
 */
package com.cyvaren.mobile.sdk.capture;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaJsonExactionHelper;
import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.RttiJsonExactionHelper;
import com.cyvaren.mobile.sdk.capture.parameter.IParameters;
import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters;

/**
 * Each workflow's module extends this one and adds its own bindings.
 */
public abstract class CaptureModule {
    /**
     * The meta-data name of the RTTI server's URL in the host app's manifest.
     */
    public static final String RTTI_URL = "com.cyvaren.mobile.sdk.RTTI_URL";
    public static final String KTA_URL = "com.cyvaren.mobile.sdk.KTA_URL";

    /**
     * The context whose package's meta-data setting() reads.
     */
    protected final Context context;

    protected CaptureModule(Context context) {
        this.context = context;
    }

    /**
     * Null when the host app does not set RTTI_URL.
     */
    public String getUriRtti() {
        return setting(RTTI_URL);
    }

    public String getUriKta() {
        return setting(KTA_URL);
    }

    /**
     * Returns its argument unchanged, so whatever instance is supplied is the one bound.
     */
    public IParameters getIParameters(IParameters parameters) {
        return parameters;
    }

    public LookAndFeelParameters getLookAndFeelParameters(LookAndFeelParameters parameters) {
        return parameters;
    }

    public ProcessingParameters getProcessingParameters(ProcessingParameters parameters) {
        return parameters;
    }

    /**
     * Binds the RTTI JSON helper as the IJsonExactionHelper for the RTTI branch; the method below
     * does the same for KTA.
     */
    public IJsonExactionHelper getIJsonExactionHelperRtti(RttiJsonExactionHelper helper) {
        return helper;
    }

    public IJsonExactionHelper getIJsonExactionHelperKta(KtaJsonExactionHelper helper) {
        return helper;
    }

    /**
     * Reads the meta-data afresh on each call; nothing is cached.
     */
    private String setting(String name) {
        try {
            final Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Gives null when the app has no meta-data at all, and Bundle.getString gives null
            // when the name is missing or not a string.
            return metaData != null ? metaData.getString(name) : null;
        } catch (PackageManager.NameNotFoundException e) {
            // Reading its own package's info should not fail, but if it does, the setting counts
            // as unset.
            return null;
        }
    }
}
