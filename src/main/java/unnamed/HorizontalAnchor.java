package unnamed;

/**
 * 0 centred, 1 right-aligned, 2 left-aligned; read back as value * -747709277.
 */
public class HorizontalAnchor {

    final int value;

    HorizontalAnchor(int value) {
        // Only value * -747709277 gives back 0, 1 or 2; keep the two factors paired.
        this.value = value * -1347635445;
    }
}
