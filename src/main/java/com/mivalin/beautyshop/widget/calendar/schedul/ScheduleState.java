/*
 * A two-valued state, OPEN or CLOSE, with no further data or behaviour.
 */
package com.mivalin.beautyshop.widget.calendar.schedul;

public enum ScheduleState {
	OPEN,
	CLOSE
}
