/*
 * Walks a font file's table directory to find the name table and reads one string from it. Only a
 * full name or a family name on platforms 0, 1 or 3 counts. A full name ends the search at once,
 * while a family name is kept until the table's records run out.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads a TrueType/OpenType font's name from its "name" table: the full name (name id 4), else
 * the family name (1).
 */
public final class FontNameHelper {
    public final String name;

    private FontNameHelper(String name) {
        this.name = name;
    }

    public static FontNameHelper parseName(String path) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            file.seek(4);
            int numTables = file.readUnsignedShort();
            for (int i = 0; i < numTables; i++) {
                // Table records follow the 12-byte header and are 16 bytes each, so the third
                // record sits at 12 + 32 = 44.
                file.seek(12 + 16L * i);
                byte[] tag = new byte[4];
                file.readFully(tag);
                if (!TableTag.NAME.value.equals(new String(tag, StandardCharsets.ISO_8859_1))) {
                    continue;
                }
                // Skips the checksum; the next field is the table's offset from the start of the
                // file, read as unsigned.
                file.skipBytes(4);
                long table = file.readInt() & 0xffffffffL;
                file.seek(table + 2);
                int count = file.readUnsignedShort();
                long strings = table + file.readUnsignedShort();
                String found = null;
                for (int r = 0; r < count; r++) {
                    // Name records are 12 bytes each, starting at table + 6; skipBytes(4) then
                    // passes the encoding and language ids.
                    file.seek(table + 6 + 12L * r);
                    int platform = file.readUnsignedShort();
                    file.skipBytes(4);
                    int nameId = file.readUnsignedShort();
                    int length = file.readUnsignedShort();
                    int offset = file.readUnsignedShort();
                    if ((nameId == 4 || (nameId == 1 && found == null)) && (platform == 0 || platform == 1 || platform == 3)) {
                        byte[] bytes = new byte[length];
                        file.seek(strings + offset);
                        file.readFully(bytes);
                        // Platform 1 strings are read one byte per char, the others as big-endian
                        // UTF-16.
                        found = new String(bytes, platform == 1 ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_16BE);
                        if (nameId == 4) {
                            return new FontNameHelper(found);
                        }
                    }
                }
                if (found != null) {
                    return new FontNameHelper(found);
                }
            }
        }
        // Also reached when a name table exists but holds no usable record.
        throw new IOException("No name table in " + path);
    }
}
