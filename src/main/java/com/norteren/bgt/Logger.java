/*
 * Logging facade over android.util.Log plus append-only files in the log directory. getLevel
 * returns 0 when AppUtils.isTablet() is true and 100 otherwise. Console output from debug, warn
 * and error therefore appears only in the second case. error and logException write to
 * exception.txt at either level. flush has an empty body, so the flush calls in debug and warn do
 * nothing.
 */
package com.norteren.bgt;

import android.util.Log;

import com.norteren.bgt.util.AppUtils;
import com.norteren.bgt.util.FileStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

final public class Logger {
	public Logger() {
	}
	public synchronized static void flush() throws IOException {
	}
	public synchronized static void writeFile(String msg, String fileName) throws IOException {
	    String logDir = FileStore.getLogDir();

	    if (logDir != null) {
			Date now = new Date();
			File file = new File(logDir + File.separator + fileName);
			if (!file.exists()) {
				// createNewFile throws IOException if the directory is missing; the callers in
				// this class swallow it.
				file.createNewFile();
			}
			else {
				// Once the file passes 3 MiB (3,145,728 bytes), later messages are dropped rather
				// than rotated.
				long maxLen = 3*1024*1024;

				if (file.length() > maxLen) {
					return;
				}
			}
			// Each entry is Date.toString(), a space, the message and a newline.
			String basicMsg = new StringBuffer(now.toString()).append(' ').append(msg).append('\n').toString();
			
			// Opens in append mode to keep earlier entries. The class-level lock stops concurrent
			// entries from interleaving.
			FileWriter writer = new FileWriter(file,true);
			writer.write(basicMsg);
			writer.flush();
			writer.close();
			
	    }
	}
    public static int getLevel() {
        if (AppUtils.isTablet()) {
            return 0;
        }
        return 100;
    }
	public static void error(String msg) {
		if (msg != null) {
			if (getLevel() >= 4) {
				Log.e("jkapp", msg);
			}
			try {
				writeFile(msg, "exception.txt");
			}
			catch (IOException e) {
			}
		}
	}
    public static void logException(Throwable e) {
        if (null != e) {
        	if (getLevel() >= 4) {
        		e.printStackTrace();
        	}
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(baos);
                e.printStackTrace(pw);
                pw.flush();
                String logInfo = new String(baos.toByteArray());
                baos.close();
                writeFile(logInfo, "exception.txt");
            }
            catch (IOException e2) {
            }
        }
    }
	public static void debug(String msg) {
		if (msg != null) {
			int level = getLevel();
			if (level > 0) {
				Log.d("jkapp", msg);
				try {
					flush();
				}
				catch (IOException e2) {
				}
			}
		}
	}
	public static void warn(String msg) {
		if (msg != null) {
			if (getLevel() >= 3) {
				Log.w("jkapp", msg);
			}
			try {
				flush();
			}
			catch (IOException e2) {
			}
		}
	}
}
