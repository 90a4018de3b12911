// Stand-in for the JBCL Column, written from its callers in this package: a column's name, its
// Variant data type and $ZHd, its position in the dataset (the same number for the same column).
package borland.jbcl.dataset;

public class Column {
  int $ZHd;
  private final String columnName;
  private final int dataType;

  public Column(String columnName, int dataType) {
    this.columnName = columnName;
    this.dataType = dataType;
  }

  public String getColumnName() {
    return columnName;
  }

  public int getDataType() {
    return dataType;
  }
}
