/*
 * Event that carries one integer stability value from its source to listeners, set at construction
 * and read through getStability.
 */
package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventObject;

public class StabilityDelayEvent extends EventObject {

	private static final long	serialVersionUID	= 1L;

	private int					stability;


	public StabilityDelayEvent(Object source, int stability) {
		super(source);
		this.stability = stability;
	}

	public int getStability() {
		return stability;
	}
}
