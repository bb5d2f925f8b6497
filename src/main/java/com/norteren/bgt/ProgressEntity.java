package com.norteren.bgt;

import a.a.a.a.a.e;
import a.a.a.a.a.h;

import java.io.OutputStream;

/**
 * Multipart entity whose output is counted, so upload progress can be reported.
 */
final class ProgressEntity extends h {

	ProgressEntity(e mode) {
		super(mode, (byte) 0);
	}

	// wraps the output so upload progress gets reported
	@Override
	public final void writeTo(OutputStream outputStream) {
		super.writeTo(new ProgressOutputStream(outputStream));
	}

}
