/*
 * Gives each column a field name that is unique within one component. The first column with a
 * given name keeps that name, and later columns with the same name get the occurrence count
 * appended. getFieldName returns the assigned name, or the column's own name if none was assigned.
 * fieldMap records the names seen, keyed by prefix plus name, and fieldNameMap holds each column's
 * final name.
 */
package com.ads.infa;

import com.ads.mm.etl.xml.mapping.MMDBColumn;

import java.util.ArrayList;
import java.util.HashMap;

public class InformaticaComponent extends ArrayList<MMDBColumn> {
    public String componentName;
    public HashMap<String, InformaticaComponentField> fieldMap = new HashMap<String, InformaticaComponentField>();
    public HashMap<MMDBColumn, String> fieldNameMap = new HashMap<MMDBColumn, String>();

    public InformaticaComponent(String componentName) {
        this.componentName = componentName;
    }

    public void addField(String prefix, MMDBColumn baseColumn) {
        if (baseColumn == null) {
            return;
        }
        // A column that already has a name keeps it, so adding the same column again does not
        // raise the count.
        if (getFieldNameMap().get(baseColumn) != null) return;

        String fieldName = baseColumn.getColumnName();
        // A column with a null or blank name gets no entry, so getFieldName returns its raw column
        // name.
        if (fieldName != null && fieldName.trim().length() > 0) {
            // The prefix only changes the key used here; the stored name is always the bare column
            // name.
            InformaticaComponentField field = fieldMap.get(prefix + fieldName);
            if (field == null) {
                field = new InformaticaComponentField(baseColumn, fieldName);
                getFieldNameMap().put(baseColumn, fieldName);
                fieldMap.put(prefix + fieldName, field);
            } else {
                // duplicate name: make it unique by appending the occurrence count
                field.incrementCount();
                // For example, three distinct columns named ID become ID, ID1 and ID2; the
                // suffixed names are not added to fieldMap.
                getFieldNameMap().put(baseColumn, fieldName + field.getFieldCount());
            }
        }
    }

    public void addField(MMDBColumn baseColumn) {
        addField("", baseColumn);
    }

    public String getFieldName(MMDBColumn baseColumn) {
        if (baseColumn == null) return null;
        String fieldName = getFieldNameMap().get(baseColumn);
        if (fieldName != null) return fieldName;
        return baseColumn.getColumnName();
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public HashMap<MMDBColumn, String> getFieldNameMap() {
        return fieldNameMap;
    }

    static class InformaticaComponentField {
        public MMDBColumn _baseColumn;
        public String fieldName;
        public int count = 0;

        public InformaticaComponentField(MMDBColumn baseColumn, String fieldName) {
            this._baseColumn = baseColumn;
            this.fieldName = fieldName;
        }

        public int getFieldCount() {
            return count;
        }

        public void incrementCount() {
            count++;
        }

        public MMDBColumn getBaseColumn() {
            return _baseColumn;
        }
    }
}
