/*
 * The overlay layer injector under the name the license overlay's injectors use; see
 * OverlayViewInjector.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

public final class ViewMemberInjector extends OverlayViewInjector {
    private ViewMemberInjector() {
    }
}
