package com.cyvaren.mobile.sdk._internal.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A binding of which the component makes one instance.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleInstance {
}
