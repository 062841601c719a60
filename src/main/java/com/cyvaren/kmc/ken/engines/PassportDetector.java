/*
 * The passport detector. The native engine can't be had here: the Java document detector finds the
 * passport's page (see DocumentDetector).
 */
package com.cyvaren.kmc.ken.engines;

public class PassportDetector extends DocumentDetector {
}
