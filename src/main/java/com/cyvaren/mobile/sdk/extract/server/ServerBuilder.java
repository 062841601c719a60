/*
 * Picks an IServerExtractor for a ServerType, fetching it from the Injector obtained for the given
 * Context.
 */
package com.cyvaren.mobile.sdk.extract.server;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.dagger.Injector;

public class ServerBuilder {

    public enum ServerType {
        /**
         * RTTI server
         */
        RTTI,
        /**
         * KTA server
         */
        KTA
    }

    public static IServerExtractor build(Context context, ServerType server) {
        // KTA gets its own extractor; RTTI and default share one branch, and a null server throws
        // NullPointerException at the switch.
        switch (server) {
            case KTA:
                return Injector.getInjector(context).getKtaExtraction();
            case RTTI:
            default:
                return Injector.getInjector(context).getRttiExtraction();
        }
    }
}
