/*
 * copy moves every byte from input to output in 8 KiB chunks and returns the count. closeQuietly
 * closes a resource, ignoring null and any IOException.
 */
package util.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

	/**
	 * Neither stream is closed. The int total wraps past Integer.MAX_VALUE bytes.
	 */
	public static int copy(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[8 * 1024];
		int size = 0;
		int count;
		while ((count = input.read(buffer)) != -1) {
			output.write(buffer, 0, count);
			size += count;
		}

		return size;
	}

	public static void closeQuietly(Closeable value) {
		if (value != null) {
			try {
				value.close();
			} catch (IOException e) {
			}
		}
	}
}
