package model;

import java.io.Serializable;
import java.util.List;

/**
 * A GeoJSON point: coordinates are longitude, latitude and depth, in that order.
 */
public class Geometry implements Serializable {
    private List<Double> coordinates;

    public List<Double> getCoordinates() {
        return coordinates;
    }
}
