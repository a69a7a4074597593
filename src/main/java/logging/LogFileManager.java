package logging;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Appends log text to one file per day ("log_yyyyMMdd.txt") in a directory. The header lines given
 * to the constructor start each new file. Writes are synchronized; the file stays open between
 * writes until flush or a change of day.
 */
public class LogFileManager {

    private final File dir;
    private final List<String> headerLines;
    private Writer writer;
    private String currentName;

    public LogFileManager(String dirPath, List<String> headerLines) {
        this.dir = new File(dirPath);
        this.headerLines = headerLines;
    }

    /** Appends text as it is. */
    public synchronized void append(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        try {
            Writer w = open();
            w.write(text);
            w.flush();
        } catch (IOException e) {
            close();
        }
    }

    /** Same as append: the caller has formatted the lines. */
    public void writeLog(String text) {
        append(text);
    }

    /** Writes one line "time tag: message". */
    public void writeEntry(String tag, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        append(time + " " + tag + ": " + message + "\n");
    }

    /** Flushes and closes the current file; the next write opens it again. */
    public synchronized void flush() throws IOException {
        if (writer != null) {
            try {
                writer.flush();
            } finally {
                close();
            }
        }
    }

    public File getDirectory() {
        return dir;
    }

    private Writer open() throws IOException {
        String name = "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".txt";
        if (writer != null && name.equals(currentName)) {
            return writer;
        }
        close();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        boolean fresh = !file.exists() || file.length() == 0;
        writer = new FileWriter(file, true);
        currentName = name;
        if (fresh && headerLines != null) {
            for (String line : headerLines) {
                writer.write(line);
                if (!line.endsWith("\n")) {
                    writer.write("\n");
                }
            }
        }
        return writer;
    }

    private void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
            currentName = null;
        }
    }
}
