package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

/**
 * The field-finder step that the processor factory builds: the CPF check.
 */
public class AbstractIdExtractor extends CpfRuleHolder {
    public AbstractIdExtractor(IdFieldFinder fieldFinder) {
        super(fieldFinder);
    }
}
