/*
 * Event that reports a license lookup to listeners, carrying an error record, a count of days
 * remaining and the license text, all set only in the constructor and read back through getters.
 */
package com.cyvaren.kmc.kui.uicontrols;

import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;

import java.util.EventObject;

public class LicenseFoundEvent extends EventObject {

	private static final long	serialVersionUID	= 1L;
	private ErrorInfo			errorInfo;
	private int					daysRemaining;
	private String				licenseString;

	/**
	 * java.util.EventObject rejects a null source with IllegalArgumentException, so source must be
	 * non-null.
	 */
	public LicenseFoundEvent(Object source, ErrorInfo errorInfo, int daysRemaining, String licenseString) {
		super(source);
		this.errorInfo = errorInfo;
		this.daysRemaining = daysRemaining;
		this.licenseString = licenseString;
	}

	public int getDaysRemaining() {
		return daysRemaining;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public String getLicenseString() {
		return licenseString;
	}

}
