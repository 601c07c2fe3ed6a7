package com.ads.mm.etl.xml.mapping;

/**
 * A table of the mapping model, known by its name.
 */
public class MMDBTable {
    public String tableName;

    public MMDBTable(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }
}
