// Stand-in for the JBCL index base, written from its subclass SortedIndex: the index $FPd maps
// positions 0..$CPd to row numbers; rows are inserted, removed and found by comparing them
// ($qKd, which leaves its result in $DPd). A locate compares rows with the locate values, which
// stand in row 0 of the stores locateStores (one per locate column); the caller of locate sets
// the locate fields.
package borland.jbcl.dataset;

abstract class $615 {
  int[] $FPd;
  int $CPd = -1;
  int $DPd;

  private final RowFilterListener filter;
  private final InternalRow currentRow;

  Column[] locateColumns;
  $601[] locateStores;
  int locateColumnCount;
  /** The locate column matched as a prefix of the row's string, or -1 for none. */
  int locatePartialIndex = -1;
  boolean locateCaseInsensitive;

  // rowManager, rowIndex and maxSize serve the data engine, which is not part of this program.
  $615(SortDescriptor sortDescriptor, RowFilterListener filter, InternalRow currentRow,
       $614 rowManager, int maxSize, int startSize, $609 rowIndex) {
    this.filter = filter;
    this.currentRow = currentRow;
    $FPd = new int[Math.max(startSize, 2)];
  }

  /** Compares row1 with row2 in the order the index keeps, leaving the result in $DPd. */
  protected abstract void $qKd(int row1, int row2);

  void $MPd(int newCapacity) {
    int[] tmp = new int[newCapacity];
    System.arraycopy($FPd, 0, tmp, 0, $CPd + 1);
    $FPd = tmp;
  }

  /** Inserts row at pos; one slot past the last position is always kept free. */
  void $NPd(int pos, int row) {
    if ($CPd + 2 >= $FPd.length)
      $MPd($FPd.length * 2);
    System.arraycopy($FPd, pos, $FPd, pos + 1, $CPd + 1 - pos);
    $FPd[pos] = row;
    $CPd++;
  }

  void $LPd(int pos) {
    System.arraycopy($FPd, pos + 1, $FPd, pos, $CPd - pos);
    $CPd--;
  }

  /** Whether row passes the filter, if there is one. */
  boolean canAdd(int row) throws DataSetException {
    if (filter == null)
      return true;
    currentRow.setInternalRow(row);
    return filter.filterRow(currentRow);
  }

  /**
   * The position of row if the index holds it, else the position where it would be inserted:
   * the first one whose row does not sort before it.
   */
  int findClosest(long row) {
    int r = (int) row;
    int low = 0;
    int high = $CPd;
    while (low <= high) {
      int mid = (low + high) >>> 1;
      $qKd(r, $FPd[mid]);
      if ($DPd > 0)
        low = mid + 1;
      else
        high = mid - 1;
    }
    for (int pos = low; pos <= $CPd; pos++) {
      if ($FPd[pos] == r)
        return pos;
      $qKd(r, $FPd[pos]);
      if ($DPd != 0)
        break;
    }
    return low;
  }

  /**
   * Scans for the locate values: options 2 forward and 4 backward from pos, else from the start
   * (or from the end for 0x40). The position found, or -1.
   */
  public int locate(int pos, int options) throws DataSetException {
    boolean back = (options & (4 | 0x40)) != 0;
    if ((options & (2 | 4)) == 0)
      pos = back ? $CPd : 0;
    for (; pos >= 0 && pos <= $CPd; pos += back ? -1 : 1)
      if ($lfc(pos))
        return pos;
    return -1;
  }

  /** Whether the row at pos has the locate values. */
  boolean $lfc(int pos) {
    if (pos < 0 || pos > $CPd)
      return false;
    int row = $FPd[pos];
    for (int i = 0; i < locateColumnCount; i++) {
      $601 store = locateStores[i];
      if (i == locatePartialIndex) {
        if (!((StringDataStore) store).$vKd(row, 0, locateCaseInsensitive))
          return false;
      } else if ((locateCaseInsensitive ? store.$pKd(row, 0) : store.$qKd(row, 0)) != 0)
        return false;
    }
    return true;
  }
}
