/*
 * A component named after a table that also keeps a list of attached tables, changed in place.
 */
package com.ads.infa;

import com.ads.mm.etl.xml.mapping.MMDBTable;

import java.util.ArrayList;

public class InformaticaSourceQualifier extends InformaticaComponent {
    public ArrayList<MMDBTable> _attachedTables = new ArrayList<MMDBTable>();

    public InformaticaSourceQualifier(String tableName) {
        super(tableName);
    }


    public ArrayList<MMDBTable> getTables() {
        return _attachedTables;
    }

    public void addTable(MMDBTable table) {
        _attachedTables.add(table);
    }

    /**
     * Removes only the first equal entry, and addTable does not check for duplicates.
     */
    public void removeTable(MMDBTable table) {
        _attachedTables.remove(table);
    }

    public MMDBTable getTable(int index) {
        return _attachedTables.get(index);
    }

    public int getTableCount() {
        return _attachedTables.size();
    }
}
