/*
 * Builds two tables, one transformation and the state a conversion reads: a source qualifier
 * holding both tables, a component holding four fields, and a connected lookup tied to the
 * transformation. It then prints the field names the component gives out, the lookup's input ports
 * and its condition. The lookup goes both into the helper's lookup list and into its
 * transformation-to-lookup map before the ports and the condition are read.
 */
import com.ads.infa.InformaticaComponent;
import com.ads.infa.InformaticaConnectedLookup;
import com.ads.infa.InformaticaHelper;
import com.ads.infa.InformaticaSourceQualifier;
import com.ads.mm.etl.xml.mapping.MMDBColumn;
import com.ads.mm.etl.xml.mapping.MMDBTable;
import com.ads.mm.etl.xml.mapping.MMMapping;
import com.ads.mm.etl.xml.mapping.MMMappingTransformation;

import java.util.HashMap;

/**
 * Fills the per-mapping state for a small mapping and prints what a conversion reads from it.
 * Run after the build: java -cp target/classes example/MappingExample.java
 */
public class MappingExample {
    public static void main(String[] args) {
        // Both tables get a column named ID, so the component below must tell the two apart.
        MMDBTable customer = new MMDBTable("CUSTOMER");
        MMDBTable orders = new MMDBTable("ORDERS");
        MMDBColumn customerId = new MMDBColumn("ID", customer);
        MMDBColumn customerName = new MMDBColumn("NAME", customer);
        MMDBColumn orderId = new MMDBColumn("ID", orders);
        MMDBColumn orderCustomer = new MMDBColumn("CUSTOMER_ID", orders);

        MMMapping mapping = new MMMapping();
        MMMappingTransformation trans = new MMMappingTransformation();
        trans.setLookupOn("CUSTOMER");
        // With an empty rule, the condition pairs each lookup-on column with an input column of
        // the same name, as the lookup tests expect.
        trans.setBussinessRule("");
        trans.getInputColumns().add(customerId);
        trans.getOutputColumns().add(orderCustomer);
        mapping.getTransformations().add(trans);

        InformaticaHelper helper = new InformaticaHelper();
        InformaticaSourceQualifier qualifier = new InformaticaSourceQualifier("ORDERS");
        qualifier.addTable(orders);
        qualifier.addTable(customer);
        HashMap<String, InformaticaSourceQualifier> qualifiers = new HashMap<String, InformaticaSourceQualifier>();
        // The qualifier is keyed by its own component name, here ORDERS.
        qualifiers.put(qualifier.getComponentName(), qualifier);
        helper.setInformaticaSourceQualifiers(qualifiers);

        InformaticaComponent transformation = new InformaticaComponent(InformaticaConnectedLookup.DEFAULT_TRANSFORMATION_NAME);
        MMDBColumn[] columns = {orderId, orderCustomer, customerId, customerName};
        // Order matters: ORDERS.ID is added first and keeps the name ID, so CUSTOMER.ID gets ID1
        // when printed below.
        for (MMDBColumn column : columns) {
            transformation.addField(column);
        }
        helper.setInformaticaTransformation(transformation);
        helper.setTransformationUsed(true);

        InformaticaConnectedLookup lookup = new InformaticaConnectedLookup(InformaticaConnectedLookup.LOOKUP_NAME_PREFIX + "CUSTOMER");
        lookup.addLookupOn("CUSTOMER", customerId);
        lookup.addLookupColumn("CUSTOMER", customerName);
        helper.getInformaticaConnectedLookups().add(lookup);
        // This entry is what getInputColumns reads to find the transformations tied to the lookup.
        helper.getTransformationConnectedLookupMap().put(trans, lookup);

        System.out.println("Source qualifier " + qualifier.getComponentName() + " with " + qualifier.getTableCount() + " tables");
        for (MMDBColumn column : columns) {
            System.out.println("Field " + column.getParentTable().getTableName() + "." + column.getColumnName() + " -> " + transformation.getFieldName(column));
        }
        // The transformation has no pseudo code, so its input column customerId becomes the single
        // port, printed as the prefix followed by ID.
        for (MMDBColumn column : lookup.getInputColumns(helper.getTransformationConnectedLookupMap())) {
            System.out.println("Lookup input port " + InformaticaConnectedLookup.IN_PORT_PREFIX + column.getColumnName());
        }
        lookup.setTransLookupCondition(lookup.generateLookupCondition(mapping));
        System.out.println("Lookup condition: " + lookup.getTransLookupCondition());
    }
}
