package com.ads.mm.etl.xml.mapping;

import java.util.ArrayList;
import java.util.List;

/**
 * A mapping: the list of its transformations, empty at first.
 */
public class MMMapping {
    public List<MMMappingTransformation> transformations = new ArrayList<MMMappingTransformation>();

    public List<MMMappingTransformation> getTransformations() {
        return transformations;
    }
}
