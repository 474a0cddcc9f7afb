package unnamed;

/**
 * 0 centred, 1 from the anchor to anchor + size, 2 from anchor - size to the anchor; read back as
 * value * -1167722475.
 */
public class VerticalAnchor {

    final int value;

    VerticalAnchor(int value) {
        this.value = value * 1531057981;
    }
}
