/*
 * Reads the values of one stored row from MatrixData; setInternalRow chooses that row before any
 * value is read.
 */
package borland.jbcl.dataset;

public class InternalRow extends ReadRow {

  private MatrixData matrixData;
  private long row;
  private RowVariant[] variants;

  InternalRow(StorageDataSet ds, MatrixData md) {
    matrixData = md;
    descriptor = ds.getDescriptor();

    int ncol = descriptor.getColumnCount();
    // Each column gets one reusable variant of its own data type, and every read refills and
    // returns that same object, so reading a column again overwrites what an earlier caller holds.
    variants = new RowVariant[ncol];
    for (int i = 0; i < ncol; i++)
      variants[i] = new RowVariant(descriptor.columns[i].getDataType());
  }

  public void setInternalRow(long row) {
    this.row = row;
  }

  public final RowVariant getVariantStorage(int col) throws DataSetException {
    matrixData.getVariant(row, col, variants[col]);
    return variants[col];
  }

  public final RowVariant getVariantStorage(String column) throws DataSetException {
    int col = descriptor.getOrdinal(column);
    matrixData.getVariant(row, col, variants[col]);
    return variants[col];
  }
}
