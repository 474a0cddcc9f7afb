// Stand-in for the host's API: the map-icon interface that the host reads.
package net.runelite.api.worldmap;

import net.runelite.api.coords.WorldPoint;

public interface WorldMapIcon {

    WorldPoint getCoordinate();

    int getType();
}
