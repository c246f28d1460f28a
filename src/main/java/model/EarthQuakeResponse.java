/*
 * Top-level response body, {"features":[...]}, filled in by the Gson converter.
 */
package model;

import java.util.List;

public class EarthQuakeResponse {
    private List<Feature> features;

    public List<Feature> getFeatures() {
        return features;
    }
}
