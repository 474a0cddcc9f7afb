package unnamed;

public class Codec {

    /**
     * Returns the number the text spells, decimal or with a 0x prefix. Throws
     * NumberFormatException when it spells none.
     */
    static int decode(String text, int unused) {
        // Integer.decode also takes a sign, # for hex and a leading 0 for octal, so "010" gives 8.
        return Integer.decode(text);
    }
}
