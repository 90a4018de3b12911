// Stand-in for the JBCL row comparator, written from its caller SortedIndex: compares rows over
// the sort columns' stores, in turn, and runs the partition scans and insertion points of
// SortedIndex's sort over its index (positions to rows).
package borland.jbcl.dataset;

class $610 {
  private int[] index;
  private final $601[] stores;
  /** Whether strings are compared without case. */
  private boolean insensitive;
  private int pivotRow;

  /** The last comparison; the positions an $oOd scan stopped at. */
  int $fOd;
  int $jOd;
  int $iOd;

  $610(int[] index, $601[] stores, boolean caseInsensitive) {
    this.index = index;
    this.stores = stores;
    insensitive = caseInsensitive;
  }

  /** Takes the index again after it has grown. */
  void $sOd(int[] index) {
    this.index = index;
  }

  int $qKd(int row1, int row2) {
    return $qOd(stores.length, row1, row2);
  }

  /** Compares row1 with row2 over the first count sort columns. */
  int $qOd(int count, int row1, int row2) {
    $fOd = 0;
    for (int i = 0; i < count && $fOd == 0; i++)
      $fOd = insensitive ? stores[i].$pKd(row1, row2) : stores[i].$qKd(row1, row2);
    return $fOd;
  }

  /** The row at position pos is the pivot of the next partition scans. */
  void $tKd(int pos) {
    pivotRow = index[pos];
    if (stores.length == 1)
      stores[0].$tKd(index, pivotRow);
  }

  /**
   * One partition scan: i moves on to a row not before the pivot, j back to a row not after it
   * ($jOd and $iOd). A single sort column's store scans by itself.
   */
  void $oOd(int i, int j) {
    if (stores.length == 1) {
      $jOd = stores[0].$sKd(i, insensitive);
      $iOd = stores[0].$rKd(j, insensitive);
      return;
    }
    while ($qKd(index[++i], pivotRow) < 0)
      ;
    while ($qKd(index[--j], pivotRow) > 0)
      ;
    $jOd = i;
    $iOd = j;
  }

  /** Where the row at position i goes among positions 0..i-1: after the rows not after it. */
  int $mOd(int i) {
    int row = index[i];
    int low = 0;
    int high = i;
    while (low < high) {
      int mid = (low + high) >>> 1;
      if ($qKd(index[mid], row) > 0)
        high = mid;
      else
        low = mid + 1;
    }
    return low;
  }

  /** Compare strings without case (the quicksort pass). */
  void $kOd() {
    insensitive = true;
  }

  /** Compare strings exactly (the pass after, on a case-sensitive sort). */
  void $lOd() {
    insensitive = false;
  }
}
