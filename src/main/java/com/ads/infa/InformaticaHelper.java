/*
 * Holds the shared state built while converting one mapping. This covers source qualifiers keyed
 * by string, one transformation component and one joiner component with flags saying whether each
 * is used, and the connected lookups. It also holds the map from each mapping transformation to
 * its lookup. The getters return the live collections, so callers fill them in place.
 */
package com.ads.infa;

import com.ads.mm.etl.xml.mapping.MMMappingTransformation;

import java.util.ArrayList;
import java.util.HashMap;

public class InformaticaHelper {
    /**
     * Both flags start false; in this class only their setters change them.
     */
    public boolean transformationUsed = false;
    /**
     * This map is not initialised here, so it stays null until setInformaticaSourceQualifiers is
     * called, unlike the two lookup collections.
     */
    public HashMap<String, InformaticaSourceQualifier> informaticaSourceQualifiers;
    public InformaticaComponent informaticaTransformation;
    public InformaticaComponent informaticaJoiner;
    public ArrayList<InformaticaConnectedLookup> informaticaConnectedLookups = new ArrayList<InformaticaConnectedLookup>();
    /**
     * This has the shape that InformaticaConnectedLookup.getInputColumns takes, and several
     * transformations may map to the same lookup instance.
     */
    public HashMap<MMMappingTransformation, InformaticaConnectedLookup> transformationConnectedLookupMap = new HashMap<MMMappingTransformation, InformaticaConnectedLookup>();
    public boolean informaticaJoinerUsed = false;

    public boolean isTransformationUsed() {
        return transformationUsed;
    }

    public void setTransformationUsed(boolean transformationUsed) {
        this.transformationUsed = transformationUsed;
    }

    public HashMap<String, InformaticaSourceQualifier> getInformaticaSourceQualifiers() {
        return informaticaSourceQualifiers;
    }

    public void setInformaticaSourceQualifiers(HashMap<String, InformaticaSourceQualifier> informaticaSourceQualifiers) {
        this.informaticaSourceQualifiers = informaticaSourceQualifiers;
    }

    public InformaticaComponent getInformaticaTransformation() {
        return informaticaTransformation;
    }

    public void setInformaticaTransformation(InformaticaComponent informaticaTransformation) {
        this.informaticaTransformation = informaticaTransformation;
    }

    public InformaticaComponent getInformaticaJoiner() {
        return informaticaJoiner;
    }

    public void setInformaticaJoiner(InformaticaComponent informaticaJoiner) {
        this.informaticaJoiner = informaticaJoiner;
    }

    public boolean isInformaticaJoinerUsed() {
        return informaticaJoinerUsed;
    }

    public void setInformaticaJoinerUsed(boolean informaticaJoinerUsed) {
        this.informaticaJoinerUsed = informaticaJoinerUsed;
    }

    public ArrayList<InformaticaConnectedLookup> getInformaticaConnectedLookups() {
        return informaticaConnectedLookups;
    }

    public HashMap<MMMappingTransformation, InformaticaConnectedLookup> getTransformationConnectedLookupMap() {
        return transformationConnectedLookupMap;
    }
}
