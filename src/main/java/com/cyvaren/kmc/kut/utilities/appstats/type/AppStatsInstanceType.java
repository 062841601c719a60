/*
 * The kinds of SDK object whose life the app statistics follow.
 */
package com.cyvaren.kmc.kut.utilities.appstats.type;

public enum AppStatsInstanceType {
    INST_TYPE_IMAGE_PROCESSOR
}
