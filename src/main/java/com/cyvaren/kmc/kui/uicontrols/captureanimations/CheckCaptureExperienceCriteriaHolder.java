/*
 * Holds check-detection settings on top of the document criteria kept by the base holder; copying
 * builds a separate settings object from the original's instead of sharing it.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.ken.engines.data.CheckDetectionSettings;

public class CheckCaptureExperienceCriteriaHolder extends DocumentBaseCaptureExperienceCriteriaHolder
{
    /**
     * Defaults to a new instance, so the getter returns null only if null is passed to the setter.
     */
    private CheckDetectionSettings  checkDetectionSettings    = new CheckDetectionSettings();
    
    public CheckCaptureExperienceCriteriaHolder()
    {
    }
    
    CheckCaptureExperienceCriteriaHolder(CheckCaptureExperienceCriteriaHolder original)
    {
        super(original);
        setCheckDetectionSettings(new CheckDetectionSettings(original.getCheckDetectionSettings()));
    }
    
    public CheckDetectionSettings getCheckDetectionSettings() 
    {
        return checkDetectionSettings;
    }

    public  void setCheckDetectionSettings(CheckDetectionSettings checkDetectionSettings)
    {
        this.checkDetectionSettings = checkDetectionSettings;
    }
}
