package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Big-endian reader over a byte array. The offset is stored encoded: its true value is offset *
 * 2108391709, and each byte read adds 1741769013.
 */
public class Buffer {

    public byte[] array;
    public int offset;

    public Buffer(byte[] array) {
        this.array = array;
    }

    /**
     * Masks to 0..255, so a stored 0xff reads as 255, not -1.
     */
    public int readUnsignedByte(int unused) {
        return readValue(unused) & 0xff;
    }

    /**
     * Reads one signed byte.
     */
    public int readValue(int unused) {
        // The byte read is at the decoded offset before the step below.
        int index = offset * 2108391709;
        offset += 1741769013;
        // Past the end this throws ArrayIndexOutOfBoundsException, and the offset has already
        // moved on.
        return array[index];
    }

    /**
     * High byte first: 0x01 0x02 gives 258.
     */
    static int readUnsignedShort(Buffer buffer, byte unused) {
        return buffer.readUnsignedByte(0) << 8 | buffer.readUnsignedByte(0);
    }

    /**
     * Big-endian over four bytes; 0xff four times gives -1, since the result is a signed int.
     */
    static int readInt(Buffer buffer, int unused) {
        return readUnsignedShort(buffer, (byte) 0) << 16 | readUnsignedShort(buffer, (byte) 0);
    }

    /**
     * Reads bytes up to a 0 byte, which is consumed, one ISO-8859-1 character a byte.
     */
    static String readString(Buffer buffer, byte unused) {
        // Taken before the loop because each read advances the offset.
        int start = buffer.offset * 2108391709;
        int length = 0;
        while (buffer.readValue(0) != 0) {
            length++;
        }
        // The 0 byte is not in length, so a lone 0 gives an empty string; with no 0 byte the read
        // runs off the array and throws.
        return new String(buffer.array, start, length, StandardCharsets.ISO_8859_1);
    }
}
