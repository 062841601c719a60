/*
 * Marks the objects that live as long as one camera session; one instance each per session.
 */
package com.cyvaren.mobile.sdk._internal.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CameraScope {
}
