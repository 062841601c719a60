package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventObject;

/**
 * An event carrying the measured image luminance and the torch state.
 */
public class TorchLuminanceEvent extends EventObject {

	/**
	 * Instances are serializable through EventObject, whose source field is transient and is not
	 * restored after deserialization.
	 */
	private static final long	serialVersionUID	= 1L;

	private int					luminance;
	private boolean				belowThreshold;
	private boolean				torchOn;

	/**
	 * Constructor for TorchLuminanceEvent.
	 * 
	 * @param source
	 *            the object on which the event initially occurred.
	 * @param luminance
	 *            indicates the brightness in the image.
	 * @param belowThreshold
	 *            <b>true</b> if the luminance is below the threshold.
	 * @param torchOn
	 *            <b>true</b> if the device torch is on.
	 */
	public TorchLuminanceEvent(Object source, int luminance, boolean belowThreshold, boolean torchOn) {
		// EventObject rejects a null source with IllegalArgumentException, so this constructor
		// never accepts one.
		super(source);
		this.luminance = luminance;
		this.belowThreshold = belowThreshold;
		this.torchOn = torchOn;
	}

	/**
	 * Returns the brightness in the image.
	 */
	public final int getLuminance() {
		return luminance;
	}

	/**
	 * Returns <b>true</b> if the luminance is below the threshold.
	 */
	public final boolean isBelowThreshold() {
		return belowThreshold;
	}

	/**
	 * Returns <b>true</b> if the device torch is on.
	 */
	public final boolean isTorchOn() {
		return torchOn;
	}
}
