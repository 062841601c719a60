package com.cyvaren.mobile.sdk.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the object that a decorator hands its work to.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Delegate {
}
