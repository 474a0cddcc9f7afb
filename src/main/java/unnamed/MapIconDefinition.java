/*
 * Holds an icon's two anchors, both built from 0, meaning centred.
 */
package unnamed;

public class MapIconDefinition {

    HorizontalAnchor horizontalAnchor = new HorizontalAnchor(0);
    VerticalAnchor verticalAnchor = new VerticalAnchor(0);
}
