// Stand-in for the JBCL StorageDataSet, written from its callers in this package
// (DataSetException, InternalRow): a dataset that holds a table's rows, with its table name and
// the descriptor of its columns.
package borland.jbcl.dataset;

public class StorageDataSet extends DataSet {
  String tableName;
  private final ReadRow.Descriptor descriptor;

  public StorageDataSet(Column... columns) {
    descriptor = new ReadRow.Descriptor(columns);
  }

  public String getTableName() {
    return tableName;
  }

  ReadRow.Descriptor getDescriptor() {
    return descriptor;
  }
}
