package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * The PNG file format as far as the stub server needs it: plain solid images (bank icons, position
 * pictures, the placeholders under /static/) and the text entries of a PNG (tEXt, zTXt, iTXt).
 * The OCR stand-in answers with the text entries an uploaded image carries; no recognition runs.
 * Tests make such an image with {@link #withText(Map)}.
 */
public final class Png {

    private static final byte[] SIGNATURE = {(byte) 137, 80, 78, 71, 13, 10, 26, 10};

    private Png() {
    }

    /** A width x height image of one RGB colour (0xRRGGBB). */
    public static byte[] solid(int width, int height, int rgb) {
        return build(width, height, rgb, new LinkedHashMap<>());
    }

    /** A small grey image carrying each entry as an iTXt chunk (UTF-8 text). */
    public static byte[] withText(Map<String, String> text) {
        return build(16, 10, 0xCCCCCC, text);
    }

    /** The text entries of a PNG, keyword to text; empty when the bytes are no PNG or carry none. */
    public static Map<String, String> readText(byte[] png) {
        Map<String, String> text = new LinkedHashMap<>();
        if (png == null || png.length < 8) return text;
        for (int i = 0; i < 8; i++) {
            if (png[i] != SIGNATURE[i]) return text;
        }
        int pos = 8;
        try {
            while (pos + 8 <= png.length) {
                int length = ((png[pos] & 0xff) << 24) | ((png[pos + 1] & 0xff) << 16) | ((png[pos + 2] & 0xff) << 8) | (png[pos + 3] & 0xff);
                String type = new String(png, pos + 4, 4, StandardCharsets.ISO_8859_1);
                int start = pos + 8;
                if (length < 0 || start + length > png.length) break;
                byte[] data = java.util.Arrays.copyOfRange(png, start, start + length);
                if (type.equals("tEXt")) {
                    int zero = indexOf(data, 0, 0);
                    text.put(latin1(data, 0, zero), latin1(data, zero + 1, data.length));
                } else if (type.equals("zTXt")) {
                    int zero = indexOf(data, 0, 0);
                    text.put(latin1(data, 0, zero), new String(inflate(data, zero + 2), StandardCharsets.ISO_8859_1));
                } else if (type.equals("iTXt")) {
                    int zero = indexOf(data, 0, 0);
                    boolean compressed = data[zero + 1] != 0;
                    int language = indexOf(data, zero + 3, 0);
                    int translated = indexOf(data, language + 1, 0);
                    byte[] body = compressed ? inflate(data, translated + 1)
                            : java.util.Arrays.copyOfRange(data, translated + 1, data.length);
                    text.put(latin1(data, 0, zero), new String(body, StandardCharsets.UTF_8));
                } else if (type.equals("IEND")) {
                    break;
                }
                pos = start + length + 4;
            }
        } catch (RuntimeException | IOException e) {
            // a damaged chunk ends the reading; what was read so far stands
        }
        return text;
    }

    private static byte[] build(int width, int height, int rgb, Map<String, String> text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(SIGNATURE);
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            for (Map.Entry<String, String> entry : text.entrySet()) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                data.write(entry.getKey().getBytes(StandardCharsets.ISO_8859_1));
                data.write(new byte[]{0, 0, 0, 0, 0});
                data.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
                chunk(out, "iTXt", data.toByteArray());
            }
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    deflater.write(0);
                    for (int x = 0; x < width; x++) {
                        deflater.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    private static int indexOf(byte[] data, int from, int value) {
        for (int i = from; i < data.length; i++) {
            if (data[i] == value) return i;
        }
        return data.length;
    }

    private static String latin1(byte[] data, int from, int to) {
        return new String(data, from, Math.max(0, Math.min(to, data.length) - from), StandardCharsets.ISO_8859_1);
    }

    private static byte[] inflate(byte[] data, int from) throws IOException {
        try (InflaterInputStream in = new InflaterInputStream(new java.io.ByteArrayInputStream(data, from, data.length - from))) {
            return in.readAllBytes();
        }
    }
}
