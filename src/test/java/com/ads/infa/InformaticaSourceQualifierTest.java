/*
 * Checks that a source qualifier keeps its name and its tables in insertion order, and that
 * removing a table drops only the first entry equal to it.
 */
package com.ads.infa;

import com.ads.mm.etl.xml.mapping.MMDBTable;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class InformaticaSourceQualifierTest {
    private final MMDBTable cust = new MMDBTable("CUST");
    private final MMDBTable orders = new MMDBTable("ORDERS");

    @Test
    public void keepsTheTablesAttachedToIt() {
        InformaticaSourceQualifier qualifier = new InformaticaSourceQualifier("CUST");
        qualifier.addTable(cust);
        qualifier.addTable(orders);

        assertEquals("CUST", qualifier.getComponentName());
        assertEquals(2, qualifier.getTableCount());
        // getTable counts from zero.
        assertSame(orders, qualifier.getTable(1));
        assertEquals(Arrays.asList(cust, orders), qualifier.getTables());
    }

    @Test
    public void removeTableDropsTheFirstEqualEntryOnly() {
        InformaticaSourceQualifier qualifier = new InformaticaSourceQualifier("CUST");
        qualifier.addTable(cust);
        qualifier.addTable(orders);
        qualifier.addTable(cust);
        // cust was added twice; only its first entry, at index 0, is removed, which leaves orders,
        // cust.
        qualifier.removeTable(cust);

        assertEquals(Arrays.asList(orders, cust), qualifier.getTables());
    }
}
