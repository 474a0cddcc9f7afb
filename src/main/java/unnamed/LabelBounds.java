package unnamed;

/**
 * Size of an icon's label footprint, read back as width * -1322204423 and height * -1989742749.
 */
public class LabelBounds {

    int width;
    int height;

    LabelBounds(int width, int height) {
        // These factors must stay paired with the read-back factors above.
        this.width = width * 405692233;
        this.height = height * 1139411531;
    }
}
