package com.ads.mm.etl.xml.mapping;

import java.util.ArrayList;
import java.util.List;

/**
 * One transformation of a mapping: its pseudo code, business rule and lookup-on value, with its
 * input and output columns paired by index. The column lists start empty.
 */
public class MMMappingTransformation {
    public String psuedoCode;
    public String bussinessRule;
    public String lookupOn;
    public List<MMDBColumn> inputColumns = new ArrayList<MMDBColumn>();
    public List<MMDBColumn> outputColumns = new ArrayList<MMDBColumn>();

    public String getPsuedoCode() {
        return psuedoCode;
    }

    public void setPsuedoCode(String psuedoCode) {
        this.psuedoCode = psuedoCode;
    }

    public String getBussinessRule() {
        return bussinessRule;
    }

    public void setBussinessRule(String bussinessRule) {
        this.bussinessRule = bussinessRule;
    }

    public String getLookupOn() {
        return lookupOn;
    }

    public void setLookupOn(String lookupOn) {
        this.lookupOn = lookupOn;
    }

    public List<MMDBColumn> getInputColumns() {
        return inputColumns;
    }

    public List<MMDBColumn> getOutputColumns() {
        return outputColumns;
    }
}
