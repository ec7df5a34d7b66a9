/*
 * Reads and writes a fixed 24-byte binary header made of two ints followed by two longs, in the
 * big-endian layout of DataOutputStream and DataInputStream. readFrom reads the fields in the same
 * order that writeTo writes them, so a file written by one can be read back by the other. Two
 * instances are equal when all four fields match.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {
    public final int version;
    public final int flags;
    public final long lastModified;
    public final long fileSize;

    public FileHeader(int version, int flags, long lastModified, long fileSize) {
        this.version = version;
        this.flags = flags;
        this.lastModified = lastModified;
        this.fileSize = fileSize;
    }

    /**
     * A file shorter than 24 bytes makes a read throw EOFException, and any bytes after the first
     * 24 are ignored.
     */
    public static FileHeader readFrom(File file) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file));
        try {
            FileHeader fileHeader = new FileHeader(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
            dataInputStream.close();
            return fileHeader;
        } catch (Throwable error) {
            try {
                dataInputStream.close();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
    }

    public final void writeTo(File file) throws IOException {
        // The boolean result of delete is ignored, so a file that does not exist yet is not an
        // error.
        file.delete();
        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file));
        try {
            dataOutputStream.writeInt(this.version);
            dataOutputStream.writeInt(this.flags);
            dataOutputStream.writeLong(this.lastModified);
            dataOutputStream.writeLong(this.fileSize);
            dataOutputStream.close();
        } catch (Throwable error) {
            try {
                dataOutputStream.close();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FileHeader)) {
            return false;
        }
        FileHeader fileHeader = (FileHeader) obj;
        if (this.flags == fileHeader.flags && this.lastModified == fileHeader.lastModified && this.version == fileHeader.version && this.fileSize == fileHeader.fileSize) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal headers always get equal hash
        // codes.
        return Objects.hash(Integer.valueOf(this.flags), Long.valueOf(this.lastModified), Integer.valueOf(this.version), Long.valueOf(this.fileSize));
    }
}
