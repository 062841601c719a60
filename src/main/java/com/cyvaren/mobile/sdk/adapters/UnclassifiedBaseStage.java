/*
 * Base for profile stages whose key ignores the document class: the name goes through the path
 * joiner's resolveName, so a key exists even without classification.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.b.PathJoiner;

abstract class UnclassifiedBaseStage extends PerfectionProfileStep {

    private final PathJoiner pathJoiner;

    UnclassifiedBaseStage(ImageProfileProvider profileProvider, PathJoiner pathJoiner) {
        super(profileProvider);
        this.pathJoiner = pathJoiner;
    }

    @Override
    protected String resolveKey(String name, Classification classification) {
        // The classification argument does not affect the key here.
        return this.pathJoiner.resolveName(name);
    }

}
