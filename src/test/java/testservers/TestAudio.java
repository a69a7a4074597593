/*
 * Writes a playable RIFF/WAVE file holding a 440 Hz sine tone, sampled 8000 times a second as
 * 16-bit little-endian mono PCM. writeWav first builds the sample bytes, then the INFO sub-chunks,
 * then the body (WAVE tag, fmt, LIST and data chunks). It writes the RIFF header last because that
 * header must carry the body's size. The chunk, int16 and int32 helpers write every size and
 * number little-endian, and chunk pads odd-length data.
 */
package testservers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes small WAV files (16-bit mono PCM, a sine tone) with a LIST/INFO chunk naming the title
 * (INAM), artist (IART), album (IPRD), genre (IGNR) and track number (ITRK), which media servers
 * read as tags.
 */
public final class TestAudio {
    private TestAudio() {
    }

    public static File writeWav(File file, String title, String artist, String album, String genre, int track,
                                double seconds) throws IOException {
        int rate = 8000;
        // The count is truncated toward zero: 0.5 seconds gives 4000 samples, which is 8000 bytes.
        int samples = (int) (rate * seconds);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream(samples * 2);
        for (int i = 0; i < samples; i++) {
            // The amplitude 8000 stays well inside the short range, so the cast never wraps.
            short v = (short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000);
            // WAV samples are little-endian, so the low byte goes first.
            pcm.write(v & 0xff);
            pcm.write((v >> 8) & 0xff);
        }
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        info.write("INFO".getBytes(StandardCharsets.US_ASCII));
        infoField(info, "INAM", title);
        infoField(info, "IART", artist);
        infoField(info, "IPRD", album);
        infoField(info, "IGNR", genre);
        // The track is stored as decimal text: track 3 becomes "3" followed by a NUL.
        infoField(info, "ITRK", String.valueOf(track));

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write("WAVE".getBytes(StandardCharsets.US_ASCII));
        body.write("fmt ".getBytes(StandardCharsets.US_ASCII));
        // A plain PCM fmt chunk is 16 bytes long.
        int32(body, 16);
        int16(body, 1);          // PCM
        int16(body, 1);          // mono
        int32(body, rate);
        // The byte rate is the rate times the 2-byte block: 8000 × 2 = 16000.
        int32(body, rate * 2);   // byte rate
        int16(body, 2);          // block align
        int16(body, 16);         // bits per sample
        chunk(body, "LIST", info.toByteArray());
        chunk(body, "data", pcm.toByteArray());

        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("RIFF".getBytes(StandardCharsets.US_ASCII));
            // The RIFF size counts "WAVE" and every chunk after it, but not the 8 bytes of "RIFF"
            // and the size itself.
            int32(out, body.size());
            body.writeTo(out);
        }
        return file;
    }

    private static void infoField(ByteArrayOutputStream out, String id, String value) throws IOException {
        // A null value leaves the field out entirely rather than writing an empty one.
        if (value == null) {
            return;
        }
        // The NUL terminator is counted in the chunk length, and UTF-8 lets non-ASCII text take
        // several bytes.
        byte[] text = (value + "\0").getBytes(StandardCharsets.UTF_8);
        chunk(out, id, text);
    }

    private static void chunk(java.io.OutputStream out, String id, byte[] data) throws IOException {
        out.write(id.getBytes(StandardCharsets.US_ASCII));
        int32(out, data.length);
        out.write(data);
        // The pad byte is not counted in the size: "Rock" plus its NUL is 5 bytes, so the size is
        // 5 and 6 bytes are written.
        if (data.length % 2 == 1) {
            out.write(0);
        }
    }

    private static void int16(java.io.OutputStream out, int v) throws IOException {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    /**
     * The low 16 bits go first, then the high 16 bits: 16000 (0x3E80) is written as 80 3E 00 00.
     */
    private static void int32(java.io.OutputStream out, int v) throws IOException {
        int16(out, v & 0xffff);
        int16(out, (v >> 16) & 0xffff);
    }
}
