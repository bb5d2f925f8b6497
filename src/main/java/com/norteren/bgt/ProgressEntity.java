/*
 * Multipart request body whose writeTo sends all output through ProgressOutputStream, so writing
 * the body reports upload percentages through TouSuSubmitThread.
 */
package com.norteren.bgt;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

import java.io.IOException;
import java.io.OutputStream;

final class ProgressEntity extends MultipartEntity {

	ProgressEntity(HttpMultipartMode mode) {
		super(mode);
	}

	// wraps the output so upload progress gets reported
	@Override
	public final void writeTo(OutputStream outputStream) throws IOException {
		super.writeTo(new ProgressOutputStream(outputStream));
	}

}
