package com.ads.mm.etl.xml.mapping;

/**
 * A column of the mapping model: its name and the table it belongs to. Columns are compared by
 * identity, so two columns with the same name stay apart.
 */
public class MMDBColumn {
    public String columnName;
    public MMDBTable parentTable;

    public MMDBColumn(String columnName, MMDBTable parentTable) {
        this.columnName = columnName;
        this.parentTable = parentTable;
    }

    public String getColumnName() {
        return columnName;
    }

    public MMDBTable getParentTable() {
        return parentTable;
    }
}
