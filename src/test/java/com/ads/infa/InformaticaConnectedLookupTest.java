/*
 * Checks a connected lookup: its lookup-on and return columns, kept per table key with repeats
 * dropped; the field names it gives them; and the condition it builds from a mapping's
 * transformations. The condition tests cover an empty rule, a rule holding the marker and a rule
 * without it. The fields are rebuilt for each test, so registrations do not carry over.
 */
package com.ads.infa;

import com.ads.mm.etl.xml.mapping.MMDBColumn;
import com.ads.mm.etl.xml.mapping.MMDBTable;
import com.ads.mm.etl.xml.mapping.MMMapping;
import com.ads.mm.etl.xml.mapping.MMMappingTransformation;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class InformaticaConnectedLookupTest {
    private final MMDBTable cust = new MMDBTable("CUST");
    private final MMDBTable orders = new MMDBTable("ORDERS");
    private final MMDBColumn id = new MMDBColumn("ID", cust);
    private final MMDBColumn code = new MMDBColumn("CODE", cust);
    private final InformaticaConnectedLookup lookup = new InformaticaConnectedLookup("LKP_CUST");

    @Test
    public void keepsLookupOnAndReturnColumnsPerTable() {
        MMDBColumn name = new MMDBColumn("NAME", cust);
        MMDBColumn orderId = new MMDBColumn("ID", orders);
        lookup.addLookupOn("CUST", id);
        lookup.addLookupOn("CUST", code);
        lookup.addLookupColumn("CUST", name);
        lookup.addLookupColumn("CUST", orderId);

        assertEquals(Arrays.asList(id, code), lookup.getLookupOnColumns("CUST"));
        // The best match for a table is the first column registered under it.
        assertSame(id, lookup.getBestLookupOnColumnMatch("CUST"));
        assertSame(name, lookup.getBestLookupColumnColumnMatch("CUST"));
        // The single-table getLookupColumnMap returns a column, the first return column, not a
        // list.
        assertSame(name, lookup.getLookupColumnMap("CUST"));
        assertEquals(Arrays.asList(name, orderId), lookup.getLookupColumnMap().get("CUST"));
        assertEquals(lookup.getLookupOnColumns("CUST"), lookup.getLookupOnMap().get("CUST"));
        MMDBColumn orderName = new MMDBColumn("NAME", orders);
        lookup.addLookupColumn("ORDERS", orderName);
        // Registering a column also names it: NAME and ID are taken by the earlier columns, so the
        // new column and orderId get NAME1 and ID1.
        assertEquals("NAME1", lookup.getFieldName(orderName));
        assertEquals("ID1", lookup.getFieldName(orderId));
    }

    @Test
    public void repeatedColumnsAreListedAndNamedOnce() {
        lookup.addLookupOn("CUST", id);
        lookup.addLookupOn("CUST", id);
        lookup.addLookupColumn("CUST", code);
        lookup.addLookupColumn("CUST", code);

        assertEquals(Arrays.asList(id), lookup.getLookupOnColumns("CUST"));
        assertEquals(Arrays.asList(code), lookup.getLookupColumnMap().get("CUST"));
        // Two field names: one for id and one for code.
        assertEquals(2, lookup.getFieldNameMap().size());
    }

    /**
     * The first three calls on an unregistered table return null; the test passes only if the last
     * call then throws.
     */
    @Test(expected = NullPointerException.class)
    public void anUnknownTableHasNoColumns() {
        assertNull(lookup.getLookupOnColumns("CUST"));
        assertNull(lookup.getBestLookupOnColumnMatch("CUST"));
        assertNull(lookup.getBestLookupColumnColumnMatch("CUST"));
        lookup.getLookupColumnMap("CUST");
    }

    @Test
    public void conditionMatchesEachLookupOnColumnToAnInputPort() {
        lookup.addLookupOn("CUST", id);
        lookup.addLookupOn("CUST", new MMDBColumn("NAME", cust));
        lookup.addLookupOn("CUST", code);
        MMMapping mapping = new MMMapping();
        MMMappingTransformation trans = transformation(mapping, "cust", "");
        trans.getInputColumns().addAll(Arrays.asList(new MMDBColumn("code", cust), new MMDBColumn("Id", new MMDBTable("Cust"))));
        trans.getOutputColumns().addAll(Arrays.asList(new MMDBColumn("OUT_CODE", cust), new MMDBColumn("OUT_ID", cust)));
        transformation(mapping, "ORDERS", "#");
        transformation(mapping, "Cust", "").getInputColumns().add(new MMDBColumn("CODE", cust));

        lookup.setTransLookupCondition(lookup.generateLookupCondition(mapping));
        // Traced: the first cust transformation, matched ignoring case, pairs ID with input Id and
        // CODE with input code, in lookup-on order. NAME has no input and is left out, ORDERS has
        // no lookup-on columns, and the last transformation adds CODE = IN_CODE. Ports take the
        // input column's name, and the parts join with AND.
        assertEquals("ID = IN_Id AND CODE = IN_code AND CODE = IN_CODE", lookup.getTransLookupCondition());
    }

    @Test
    public void aRuleWithTheMarkerUsesTheLookupOnColumnAndItsFieldName() {
        // An ORDERS column named ID is added first, so the lookup-on column gets ID1.
        lookup.addField(new MMDBColumn("ID", orders));
        lookup.addLookupOn("CUST", id);
        MMMapping mapping = new MMMapping();
        transformation(mapping, "CUST", "a # b");

        // With the marker no columns are needed: the left side is the field name ID1 and the port
        // uses the column name ID.
        assertEquals("ID1 = IN_ID", lookup.generateLookupCondition(mapping));
    }

    @Test
    public void aRuleTakesTheOutputAtTheIndexOfTheInputOfTheSameTable() {
        lookup.addLookupOn("CUST", id);
        MMMapping mapping = new MMMapping();
        MMMappingTransformation trans = transformation(mapping, "CUST", "UPPER(ID)");
        trans.getInputColumns().addAll(Arrays.asList(new MMDBColumn("ID", orders), new MMDBColumn("ID", cust)));
        trans.getOutputColumns().addAll(Arrays.asList(new MMDBColumn("ORDER_ID", orders), new MMDBColumn("CUST_ID", cust)));

        // The CUST input sits at index 1, so the output at index 1, CUST_ID, names the port, and
        // the ORDERS input is passed over.
        assertEquals("ID = IN_CUST_ID", lookup.generateLookupCondition(mapping));
    }

    private MMMappingTransformation transformation(MMMapping mapping, String lookupOn, String rule) {
        MMMappingTransformation trans = new MMMappingTransformation();
        trans.setLookupOn(lookupOn);
        trans.setBussinessRule(rule);
        mapping.getTransformations().add(trans);
        return trans;
    }
}
