package com.norteren.bgt;

public final class R$raw {

	/**
	 * Raw resource id, opened as a stream or sound by id. 2131099648 is 0x7F060000, entry 0 of the
	 * raw type, and the only raw entry.
	 */
	public static final int beep = 2131099648;
}
