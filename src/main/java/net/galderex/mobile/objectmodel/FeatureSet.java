/*
 * Wraps a map from feature key to value. At construction it keeps only entries whose keys belong
 * to a Feature constant; put adds entries afterwards, always under a Feature key.
 */
package net.galderex.mobile.objectmodel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FeatureSet implements Serializable {

    private Map<String, Double> mValues;

    public FeatureSet(Map<String, Double> inputValues) {

        mValues = new HashMap<String, Double>();

        Feature[] features = Feature.values();
        for (Feature feature : features) {
            String key = feature.getKey();
            // A key that is present with a null value is copied as null; a null input map throws
            // NullPointerException.
            if (inputValues.containsKey(key)) {
                mValues.put(key, inputValues.get(key));
            }
        }
    }

    public Map<String, Double> getValues() {
        return mValues;
    }

    public Double get(Feature feature) {
        return mValues.get(feature.getKey());
    }

    public void put(Feature feature, Double value) {
        mValues.put(feature.getKey(), value);
    }
}
