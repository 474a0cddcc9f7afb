package unnamed;

public class TileDecoder {

    /**
     * Reads one tile record and drops it.
     */
    static void skipTile(Buffer buffer, byte unused) {
        // Consumes exactly one byte, the same record size decodeTile reads.
        buffer.readValue(0);
    }
}
