package com.cyvaren.kmc.ken.engines.data;

/**
 * How an image is perfected before extraction: the basic processing it gets, and whether a
 * passport's machine readable zone is looked for to place the page.
 */
public class ImagePerfectionProfile {
    public enum UseMRZPassportDetection {
        ON,
        OFF
    }

    private BasicSettingsProfile basicSettingsProfile = new BasicSettingsProfile();
    private UseMRZPassportDetection useMRZPassportDetection = UseMRZPassportDetection.OFF;

    public BasicSettingsProfile getBasicSettingsProfile() {
        return basicSettingsProfile;
    }

    public void setBasicSettingsProfile(BasicSettingsProfile basicSettingsProfile) {
        this.basicSettingsProfile = basicSettingsProfile;
    }

    public UseMRZPassportDetection getUseMRZPassportDetection() {
        return useMRZPassportDetection;
    }

    public void setUseMRZPassportDetection(UseMRZPassportDetection useMRZPassportDetection) {
        this.useMRZPassportDetection = useMRZPassportDetection;
    }
}
