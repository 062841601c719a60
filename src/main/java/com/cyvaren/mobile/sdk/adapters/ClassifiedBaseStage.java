/*
 * Base for profile stages whose lookup key depends on the document class. The key is the given
 * name joined with the classification's class id through the path joiner, so no key exists before
 * classification.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.b.PathJoiner;

abstract class ClassifiedBaseStage extends PerfectionProfileStep {

    private final PathJoiner pathJoiner;

    ClassifiedBaseStage(ImageProfileProvider profileProvider, PathJoiner pathJoiner) {
        super(profileProvider);
        this.pathJoiner = pathJoiner;
    }

    @Override
    protected String resolveKey(String name, Classification classification) {
        // A null classification yields a null key instead of a path.
        return classification == null ? null : this.pathJoiner.joinPath(name, classification.getClassId());
    }

}
