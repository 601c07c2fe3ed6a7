/*
 * Checks how a lookup gathers its input ports from the transformations that the helper's map ties
 * to it. Ports from all its transformations are merged without repeats or nulls. A transformation
 * tied to another lookup object adds nothing, even when that lookup has the same name.
 */
package com.ads.infa;

import com.ads.mm.etl.xml.mapping.MMDBColumn;
import com.ads.mm.etl.xml.mapping.MMDBTable;
import com.ads.mm.etl.xml.mapping.MMMappingTransformation;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class InformaticaHelperTest {
    private final MMDBTable cust = new MMDBTable("CUST");
    private final MMDBColumn id = new MMDBColumn("ID", cust);
    private final MMDBColumn code = new MMDBColumn("CODE", cust);
    private final MMDBColumn name = new MMDBColumn("NAME", cust);
    private final InformaticaHelper helper = new InformaticaHelper();
    private final InformaticaConnectedLookup lookup = new InformaticaConnectedLookup("LKP_CUST");

    @Test
    public void aLookupGathersTheDistinctPortsOfTheTransformationsMappedToIt() {
        helper.getInformaticaConnectedLookups().add(lookup);
        map(null, Arrays.asList(id, null, code), Arrays.asList(name), lookup);
        map("ID + CODE", Arrays.asList(name), Arrays.asList(code, name), lookup);
        // CITY belongs to a separate lookup also named LKP_CUST, so it must not appear among the
        // ports.
        map(null, Arrays.asList(new MMDBColumn("CITY", cust)), Arrays.asList(name), new InformaticaConnectedLookup("LKP_CUST"));

        List<MMDBColumn> ports = helper.getInformaticaConnectedLookups().get(0).getInputColumns(helper.getTransformationConnectedLookupMap());
        // Three ports: the null input is dropped, and name, held by both transformations, is
        // counted once.
        assertEquals(3, ports.size());
        assertEquals(new HashSet<MMDBColumn>(Arrays.asList(id, code, name)), new HashSet<MMDBColumn>(ports));
    }

    @Test
    public void blankPseudoCodeOrTheMarkerTakeTheInputs() {
        map(" ", Arrays.asList(id), Arrays.asList(name), lookup);
        assertEquals(Arrays.asList(id), lookup.getInputColumns(helper.getTransformationConnectedLookupMap()));

        // Clearing the map keeps the first transformation out of the second check.
        helper.getTransformationConnectedLookupMap().clear();
        // This pseudo code is not blank but holds the marker, so the inputs are still taken.
        map("LKP(#)", Arrays.asList(code), Arrays.asList(name), lookup);
        assertEquals(Arrays.asList(code), lookup.getInputColumns(helper.getTransformationConnectedLookupMap()));
    }

    private void map(String pseudoCode, List<MMDBColumn> inputs, List<MMDBColumn> outputs, InformaticaConnectedLookup target) {
        MMMappingTransformation trans = new MMMappingTransformation();
        trans.setPsuedoCode(pseudoCode);
        trans.getInputColumns().addAll(inputs);
        trans.getOutputColumns().addAll(outputs);
        helper.getTransformationConnectedLookupMap().put(trans, target);
    }
}
