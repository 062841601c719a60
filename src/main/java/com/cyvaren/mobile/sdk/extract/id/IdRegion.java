package com.cyvaren.mobile.sdk.extract.id;

/**
 * The regions whose IDs are extracted with rules of their own.
 */
public enum IdRegion {
    US("US"),
    CANADA("Canada");

    private final String regionName;

    IdRegion(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionName() {
        return regionName;
    }
}
