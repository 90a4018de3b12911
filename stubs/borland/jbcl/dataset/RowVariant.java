// Stand-in for the JBCL RowVariant, written from its caller InternalRow: the Variant that holds
// one column's value of a row.
package borland.jbcl.dataset;

import borland.jbcl.util.Variant;

public class RowVariant extends Variant {
  /** The Variant type of the column this holds. */
  final int dataType;

  public RowVariant(int dataType) {
    this.dataType = dataType;
  }
}
