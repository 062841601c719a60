/*
 * Abstract data-binding base for a layout of radio buttons in segmented groups, labels and a
 * relative layout. Its constructor receives those views but forwards only the binding component,
 * root view and local field count to ViewDataBinding. Subclasses must supply setModel taking a
 * ContractBinding.
 */
package com.selronix.docucite.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selronix.docucite.binding.impl.ContractBinding;

import info.hoang8f.android.segmented.SegmentedGroup;

public abstract class CameraSettingsBinding extends ViewDataBinding {

    protected CameraSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton btnAutoCS
        , RadioButton btnAutoFCS
        , RadioButton btnBiometricOffCS
        , RadioButton btnBiometricOnCS
        , RadioButton btnManualCS
        , RadioButton btnOFF_CS
        , RadioButton btnOnFCS
        , RelativeLayout relSegmented
        , SegmentedGroup segmentedCaptureModeCS
        , SegmentedGroup segmentedFlashCS
        , SegmentedGroup segmentedbiometricCS
        , TextView txtAppVersion
        , TextView txtAppVersionLabel
        , TextView txtCamFlashCS
        , TextView txtDegCapModeCS
        , TextView txtbiometricCS
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * CameraSettingsBindingImpl implements this, and its setVariable routes variable id 5 here.
     */
    public abstract void setModel( ContractBinding model);
}
