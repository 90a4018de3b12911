// Stand-in for the JBCL MatrixData, written from its caller InternalRow: the rows of a dataset,
// one column store per column.
package borland.jbcl.dataset;

import borland.jbcl.util.Variant;

class MatrixData {
  private final $601[] stores;

  MatrixData($601[] stores) {
    this.stores = stores;
  }

  void getVariant(long row, int col, Variant value) {
    stores[col].getVariant((int) row, value);
  }
}
