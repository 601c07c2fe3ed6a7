/*
 * Collects two table-keyed column lists for a lookup component: the columns the lookup matches on
 * and the columns it returns. Each column is registered through addField so it gets a unique field
 * name. generateLookupCondition turns the match-on columns into a condition by checking the
 * mapping transformations whose lookup target is the same table. getInputColumns gathers the
 * columns that feed this lookup from a transformation-to-lookup map like the one InformaticaHelper
 * holds. Tables are visited in HashMap iteration order.
 */
package com.ads.infa;

import com.ads.mm.etl.xml.mapping.MMDBColumn;
import com.ads.mm.etl.xml.mapping.MMMapping;
import com.ads.mm.etl.xml.mapping.MMMappingTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformaticaConnectedLookup extends InformaticaComponent {

    public static final String OBJECT_TARGET_WITHOUT_SOURCE = "OBJECT_TARGET_WITHOUT_SOURCE";
    public static final String DEFAULT_TRANSFORMATION_NAME = "MM_CUSTOM_TRANSFORM";
    public static final String DEFAULT_JOINER_NAME = "MM_JOINER";
    public static final String DEFAULT_DB_FOR_CONVERSION = "SqlServer";
    public static final String SOURCE_QUALIFIER_PREFIX = "SQ_";
    public static final String IN_PORT_PREFIX = "IN_";
    public static final String OUT_PORT_PREFIX = "OUT_";
    public static final String INSTANCE_TYPE_NAME_SOURCE_QUALIFIER = "Source Qualifier";
    public static final String INSTANCE_TYPE_NAME_SOURCE_DEFINITION = "Source Definition";
    public static final String INSTANCE_TYPE_NAME_EXPRESSION = "Expression";
    public static final String INSTANCE_TYPE_NAME_TARGET_DEFINITION = "Target Definition";
    public static final String INSTANCE_TYPE_NAME_JOINER = "Joiner";
    public static final String INSTANCE_TYPE_NAME_LOOKUP = "Lookup Procedure";
    public static final String INSTANCE_TYPE_NAME_ROUTER = "Router";
    public static final String INSTANCE_TYPE_NAME_MAPPLET = "Mapplet";
    public static final String INSTANCE_TYPE_NAME_UPDATE_STRATEGY = "Update Strategy";
    /**
     * The marker that getInputColumns looks for in pseudo code and generateLookupCondition looks
     * for in business rules.
     */
    public static final String LOOKUP_IN_EXPRESSION_IDENTIFIER = "#";
    /**
     * Joins each field name to its IN_ port in generateLookupCondition; the surrounding spaces are
     * part of the constant.
     */
    public static final String DEFAULT_LOOKUP_OPERATOR = " = ";
    public static final String LOOKUP_NAME_PREFIX = "LKP_";
    /**
     * Maps a table name to the columns the lookup condition compares, kept in insertion order
     * without duplicates.
     */
    public HashMap<String, ArrayList<MMDBColumn>> lookupOnMap = new HashMap<String, ArrayList<MMDBColumn>>();
    /**
     * Maps a table name to the columns the lookup returns, with the same ordering and duplicate
     * rules as lookupOnMap.
     */
    public HashMap<String, ArrayList<MMDBColumn>> lookupColumnMap = new HashMap<String, ArrayList<MMDBColumn>>();
    /**
     * Nothing in this class assigns it except setTransLookupCondition, so it stays null until that
     * is called.
     */
    public String transLookupCondition;

    public InformaticaConnectedLookup(String componentName) {
        super(componentName);
    }

    public void addLookupOn(String tableName, MMDBColumn column) {
        ArrayList<MMDBColumn> columns = lookupOnMap.get(tableName);
        if (columns == null) {
            columns = new ArrayList<MMDBColumn>();
            lookupOnMap.put(tableName, columns);
        }

        // The contains check keeps a column from being listed twice under one table. A column
        // listed under two tables gets one field name, because addField skips columns that already
        // have one.
        if (!columns.contains(column)) {
            columns.add(column);

            addField(column);
        }
    }

    public void addLookupColumn(String tableName, MMDBColumn column) {
        ArrayList<MMDBColumn> columns = lookupColumnMap.get(tableName);
        if (columns == null) {
            columns = new ArrayList<MMDBColumn>();
            // The first column listed for a new table gets its field name too.
            columns.add(column);
            lookupColumnMap.put(tableName, columns);

            addField(column);

        } else if (!columns.contains(column)) {
            columns.add(column);

            addField(column);
        }
    }

    public ArrayList<MMDBColumn> getInputColumns(HashMap<MMMappingTransformation, InformaticaConnectedLookup> transLookupColumnMap) {
        ArrayList<MMDBColumn> inputColumnsList = new ArrayList<MMDBColumn>();
        for (MMMappingTransformation masterTrans : transLookupColumnMap.keySet()) {
            // Entries are matched by identity, so only those mapped to this exact instance count,
            // and null keys are skipped; map iteration order sets the order of the result.
            if (masterTrans != null && transLookupColumnMap.get(masterTrans) == this) {
                String pseudoCode = masterTrans.getPsuedoCode();
                // pseudo code without the lookup marker: the transformation's outputs feed the lookup
                if (pseudoCode == null || !(pseudoCode.trim().length() > 0 && pseudoCode.indexOf(LOOKUP_IN_EXPRESSION_IDENTIFIER) == -1)) {
                    List<MMDBColumn> columnList = masterTrans.getInputColumns();
                    for (MMDBColumn column : columnList) {
                        if (column != null) {
                            if (!inputColumnsList.contains(column)) {
                                inputColumnsList.add(column);
                            }
                        }
                    }

                } else {
                    List<MMDBColumn> columnList = masterTrans.getOutputColumns();
                    for (MMDBColumn column : columnList) {
                        if (column != null) {
                            if (!inputColumnsList.contains(column)) {
                                inputColumnsList.add(column);
                            }
                        }

                    }

                }
            }
        }
        return inputColumnsList;
    }

    public String getTransLookupCondition() {
        return transLookupCondition;
    }

    public void setTransLookupCondition(String lookupCondition) {
        this.transLookupCondition = lookupCondition;
    }

    public ArrayList<MMDBColumn> getLookupOnColumns(String tableName) {
        return getLookupOnMap().get(tableName);
    }



    /**
     * Builds a "lookupOn = IN_column" clause for each match of a lookup-on column, lookupOn being
     * the column's field name, joined by " AND ". For example, ID and CODE give
     * "ID = IN_ID AND CODE = IN_CODE".
     */
    public String generateLookupCondition(MMMapping masterMapInfo) {
        StringBuilder sbu = new StringBuilder();
        for (String tableName : getLookupOnMap().keySet()) {
            if (tableName == null) continue;

            for (MMDBColumn column : getLookupOnMap().get(tableName)) {
                if (column == null) continue;

                for (MMMappingTransformation mt : masterMapInfo.getTransformations()) {
                    // In the # branch, the break ends the search for this column at the first
                    // matching transformation. Otherwise the later break only ends the
                    // input-column scan, so further transformations on the same table, matched
                    // ignoring case, can add more clauses for the same column.
                    if (mt.getLookupOn().equalsIgnoreCase(tableName)) {
                        if (mt.getBussinessRule().contains(LOOKUP_IN_EXPRESSION_IDENTIFIER)) {

                            // The right side uses the lookup column's own name. For example, a
                            // column ID whose field name is ID1 gives "ID1 = IN_ID".
                            sbu.append(sbu.length() > 0 ? " AND " : "").append(getFieldName(column)).append(DEFAULT_LOOKUP_OPERATOR).append(IN_PORT_PREFIX + column.getColumnName());

                            break;
                        } else
                            for (int i = 0; i < mt.getInputColumns().size(); i++) {

                                // An input column matches when both its name and its parent
                                // table's name equal the lookup column's, ignoring case.
                                if (mt.getInputColumns().get(i).getColumnName().equalsIgnoreCase(column.getColumnName())
                                        && mt.getInputColumns().get(i).getParentTable().getTableName().equalsIgnoreCase(column.getParentTable().getTableName())) {
                                    // Only an empty rule reaches the first branch, because rules
                                    // containing # were handled above. Otherwise the output column
                                    // at the same position i is used, so the output list must be
                                    // at least as long as the input list.
                                    if (mt.getBussinessRule().contains(LOOKUP_IN_EXPRESSION_IDENTIFIER) || mt.getBussinessRule().equals("")) {
                                        sbu.append(sbu.length() > 0 ? " AND " : "").append(getFieldName(column)).append(DEFAULT_LOOKUP_OPERATOR).append(IN_PORT_PREFIX + mt.getInputColumns().get(i).getColumnName());
                                    } else {
                                        // a business rule applies: use the matching output port
                                        sbu.append(sbu.length() > 0 ? " AND " : "").append(getFieldName(column)).append(DEFAULT_LOOKUP_OPERATOR).append(IN_PORT_PREFIX + mt.getOutputColumns().get(i).getColumnName());
                                    }
                                    break;
                                }
                            }

                    }

                }
            }
        }

        return sbu.toString();
    }

    public HashMap<String, ArrayList<MMDBColumn>> getLookupOnMap() {
        return lookupOnMap;
    }


    /**
     * Returns the first column added for the table, or null when the table is absent or its list
     * is empty.
     */
    public MMDBColumn getBestLookupOnColumnMatch(String key) {
        ArrayList<MMDBColumn> columns = lookupOnMap.get(key);
        if (columns != null && columns.size() > 0) {
            return columns.get(0);
        }
        return null;

    }

    public HashMap<String, ArrayList<MMDBColumn>> getLookupColumnMap() {
        return lookupColumnMap;
    }

    /**
     * Does the same as getBestLookupOnColumnMatch, but reads lookupColumnMap.
     */
    public MMDBColumn getBestLookupColumnColumnMatch(String key) {
        ArrayList<MMDBColumn> columns = lookupColumnMap.get(key);
        if (columns != null && columns.size() > 0) {
            return columns.get(0);
        }
        return null;

    }

    /**
     * Unlike getBestLookupColumnColumnMatch, this needs the key to be present; a missing key makes
     * get return null and throws NullPointerException.
     */
    public MMDBColumn getLookupColumnMap(String key) {
        return lookupColumnMap.get(key).get(0);
    }

}
