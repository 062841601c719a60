/*
 * Marks the objects of which one instance serves its whole context.
 */
package com.cyvaren.mobile.sdk._internal.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Scoped {
}
