package com.cyvaren.mobile.sdk.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the plain implementation of a type that a decorator of the same type wraps.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Base {
}
