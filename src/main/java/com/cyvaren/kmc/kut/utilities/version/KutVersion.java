/*
 * Reports the package version as a fixed string built into the code.
 */
package com.cyvaren.kmc.kut.utilities.version;

public class KutVersion {
	public static String getPackageVersion() {
		final String version = "3.4.0.0.0.514";
	    return version;	    
	 }
}
