/*
 * Checks how a component gives out field names: a column whose name is already taken gets a
 * numbered name, the same column added twice keeps one name, each prefix keeps its own count, and
 * null columns or blank names get no entry.
 */
package com.ads.infa;

import com.ads.mm.etl.xml.mapping.MMDBColumn;
import com.ads.mm.etl.xml.mapping.MMDBTable;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InformaticaComponentTest {
    private final MMDBTable cust = new MMDBTable("CUST");

    @Test
    public void columnsNamedAlikeGetNumberedFieldNames() {
        InformaticaComponent component = new InformaticaComponent("EXP");
        MMDBColumn first = new MMDBColumn("ID", cust);
        MMDBColumn second = new MMDBColumn("ID", cust);
        MMDBColumn third = new MMDBColumn("ID", cust);
        component.addField(first);
        component.addField(second);
        // Re-adding first changes nothing, so third gets ID2 rather than ID3.
        component.addField(first);
        component.addField(third);

        assertEquals("ID", component.getFieldName(first));
        assertEquals("ID1", component.getFieldName(second));
        assertEquals("ID2", component.getFieldName(third));
    }

    @Test
    public void eachPrefixCountsItsOwnNames() {
        InformaticaComponent component = new InformaticaComponent("EXP");
        MMDBColumn inPort = new MMDBColumn("ID", cust);
        MMDBColumn outPort = new MMDBColumn("ID", cust);
        component.addField("IN_", inPort);
        // Each prefix counts names on its own, so both columns keep the plain name ID, without the
        // prefix.
        component.addField("OUT_", outPort);

        assertEquals("ID", component.getFieldName(inPort));
        assertEquals("ID", component.getFieldName(outPort));
    }

    @Test
    public void nullColumnsAndBlankNamesGetNoEntry() {
        InformaticaComponent component = new InformaticaComponent("EXP");
        MMDBColumn blank = new MMDBColumn(" ", cust);
        MMDBColumn unnamed = new MMDBColumn(null, cust);
        component.addField(null);
        component.addField(blank);
        component.addField(unnamed);

        assertTrue(component.getFieldNameMap().isEmpty());
        assertTrue(component.fieldMap.isEmpty());
        // With no entry, the blank column's own name comes back, and null comes back for an
        // unnamed or null column.
        assertEquals(" ", component.getFieldName(blank));
        assertNull(component.getFieldName(unnamed));
        assertNull(component.getFieldName(null));
    }
}
