// Stand-in for the JBCL ReadRow, written from its caller InternalRow: a row read through the
// descriptor of its dataset's columns.
package borland.jbcl.dataset;

public class ReadRow {
  Descriptor descriptor;

  /** The columns of a dataset, in order; each column's $ZHd is its position. */
  static class Descriptor {
    final Column[] columns;

    Descriptor(Column[] columns) {
      this.columns = columns;
      for (int i = 0; i < columns.length; i++)
        columns[i].$ZHd = i;
    }

    int getColumnCount() {
      return columns.length;
    }

    int getOrdinal(String columnName) throws DataSetException {
      for (int i = 0; i < columns.length; i++)
        if (columns[i].getColumnName().equals(columnName))
          return i;
      DataSetException.unknownColumnName(columnName);
      return -1;
    }
  }
}
