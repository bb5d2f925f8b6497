package com.norteren.bgt;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class ProgressOutputStream extends FilterOutputStream {

	private long writtenCount = 0;
	private long lastPercent = 0;
	
	public ProgressOutputStream(OutputStream out) {
		super(out);
	}
	
	@Override
	public final void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		out.write(buffer, byteOffset, byteCount);
		writtenCount += byteCount;
		// writtenCount is a long, so the product does not overflow. The result is 0–100 of
		// totalBytes; if totalBytes is 0 this throws ArithmeticException.
		long percent = writtenCount*100/TouSuSubmitThread.totalBytes;
		// An event is sent only after a jump of more than 3 points, for example 0 → 4 → 8, so
		// there are about 25 events per upload.
		if (percent - lastPercent > 3) {
			TouSuSubmitThread.notifyProgress(percent);
			lastPercent = percent;
		}
	}
		
	@Override
	public final void write(int oneByte) throws IOException {
		out.write(oneByte);
		writtenCount++;
		long percent = writtenCount*100/TouSuSubmitThread.totalBytes;
		if (percent - lastPercent > 3) {
			TouSuSubmitThread.notifyProgress(percent);
			lastPercent = percent;
		}
	}

}
