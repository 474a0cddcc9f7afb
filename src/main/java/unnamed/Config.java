package unnamed;

public class Config {

    int value;
    int size;
    boolean active = true;
    int flag;

    /**
     * Reads field numbers until field 0, handing each to Mixer.configure.
     */
    void decode(Buffer buffer) {
        // Mixer.configure must consume exactly its field's payload, or the next read is not a
        // field number.
        for (int field = buffer.readUnsignedByte(0); field != 0; field = buffer.readUnsignedByte(0)) {
            Mixer.configure(this, buffer, field);
        }
    }
}
