/*
 * Keeps row numbers in $FPd ordered by a list of columns, ascending or descending, and answers
 * locate requests by binary search over that order. sort() quick-sorts $FPd with the $610
 * comparator, lets restoreOrder move the entries quickSort leaves unplaced, and reverses the array
 * for descending order. Comparisons go through $qKd and $qOd, which leave the signed result in the
 * inherited field $DPd. Single rows are inserted with addStore. An edited row is moved by calling
 * prepareUpdate before the change and updateStore after it, with updateIndex carrying the old
 * position between the two calls.
 */
package borland.jbcl.dataset;

class SortedIndex extends $615 {

  private $601[] stores;

  private Column[] columns;
  private int columnCount;

  private boolean descending;
  private boolean caseInsensitive;

  /**
   * Position in $FPd found by prepareUpdate; updateStore reads it and resets it to -1.
   */
  private int updateIndex;

  private $610 comparator;

  /**
   * Number of leading index columns that match the locate columns. locate sets it and $qOd passes
   * it to the comparator, so only those columns are compared.
   */
  private int matchCount;

  SortedIndex(SortDescriptor sortDescriptor, RowFilterListener filter,
              InternalRow currentRow, $614 rowManager,
              $601[] allStores, int maxSize, int startSize, $609 rowIndex,
              $601[] orderedColumnStores, Column[] columns) {
    super(sortDescriptor, filter, currentRow, rowManager, maxSize, startSize,
            rowIndex);
    caseInsensitive = sortDescriptor.isCaseInsensitive();
    // The comparator is built with $FPd itself, so $MPd hands it the array again after each
    // resize.
    comparator = new $610($FPd, orderedColumnStores, caseInsensitive);
    this.stores = orderedColumnStores;
    this.columns = columns;
    columnCount = columns.length;
    descending = sortDescriptor.isDescending();
  }

  void $MPd(int newCapacity) {
    super.$MPd(newCapacity);
    comparator.$sOd($FPd);
  }

  public final boolean addStore(long row)
          throws DataSetException {
    if (!canAdd((int) row))
      return false;
    // A negative position from findClosest is clamped to 0, so the row goes to the front.
    int at = findClosest(row);
    if (at < 0)
      at = 0;
    $NPd(at, (int) row);
    return true;
  }

  public final void prepareUpdate(long row) {
    updateIndex = findClosest(row);
  }

  /**
   * Precondition: prepareUpdate ran for this row, so updateIndex is its current position. The row
   * stays in place while it still sorts between its two neighbours. Otherwise it is removed at
   * updateIndex and reinserted by addStore. If canAdd now rejects the row, it is only removed.
   */
  public final void updateStore(long row) throws DataSetException {
    int urow = (int) row;
    if (canAdd(urow)) {
      if (updateIndex > 0) {
        // $qKd leaves its result in $DPd instead of returning it, which is why the next line tests
        // the field.
        $qKd(urow, $FPd[updateIndex - 1]);
        if ($DPd <= 0) { // if updated row should be earlier in the sort
          $LPd(updateIndex);
          addStore(urow);
          updateIndex = -1;
          return;
        }
      }

      if (updateIndex < $CPd) {
        $qKd(urow, $FPd[updateIndex + 1]);
        if ($DPd >= 0) { // if updated row should be later in the sort
          $LPd(updateIndex);
          addStore(urow);
          updateIndex = -1;
          return;
        }
      }
    } else
      $LPd(updateIndex); // row has been removed
    updateIndex = -1;
  }

  /**
   * A comparator result of 3 becomes -3 for a descending index, so callers can read a negative
   * $DPd as "row1 comes first" in either direction.
   */
  protected final void $qKd(int row1, int row2) {
    comparator.$qKd(row1, row2);
    if (descending)
      $DPd = -comparator.$fOd;
    else
      $DPd = comparator.$fOd;
  }

  /**
   * Compares only the first matchCount columns and returns the same value it leaves in $DPd.
   */
  final int $qOd(int row1, int row2) {
    comparator.$qOd(matchCount, row1, row2);
    if (descending)
      $DPd = -comparator.$fOd;
    else
      $DPd = comparator.$fOd;
    return $DPd;
  }

  /**
   * Ranges spanning four or fewer steps are not partitioned; sort() follows with restoreOrder,
   * which places those entries.
   */
  private final void quickSort(int left, int right) {
    while ((right - left) > 4) {
      int mid = (left + right) / 2;

      // After these three compare-and-swaps the entries at left, mid and right are in order, so
      // the pivot taken from mid is the median of the three.
      if (comparator.$qKd($FPd[left], $FPd[mid]) > 0) {
        int tmp = $FPd[left];
        $FPd[left] = $FPd[mid];
        $FPd[mid] = tmp;
      }
      if (comparator.$qKd($FPd[left], $FPd[right]) > 0) {
        int tmp = $FPd[left];
        $FPd[left] = $FPd[right];
        $FPd[right] = tmp;
      }
      if (comparator.$qKd($FPd[mid], $FPd[right]) > 0) {
        int tmp = $FPd[mid];
        $FPd[mid] = $FPd[right];
        $FPd[right] = tmp;
      }

      // The pivot is parked at right - 1 and registered with the comparator through $tKd before
      // the loop, whose scans return the new i and j in $jOd and $iOd.
      int i = left;
      int j = right - 1;
      int p = $FPd[mid];
      $FPd[mid] = $FPd[j];
      $FPd[j] = p;
      comparator.$tKd(j);

      while (true) {
        comparator.$oOd(i, j);
        i = comparator.$jOd;
        j = comparator.$iOd;

        if (i >= j)
          break;

        int tmp = $FPd[i];
        $FPd[i] = $FPd[j];
        $FPd[j] = tmp;
      }

      // Moves the pivot from right - 1 into position i, its final place.
      int tmp = $FPd[i];
      $FPd[i] = $FPd[right - 1];
      $FPd[right - 1] = tmp;

      // Recurses into the smaller side and loops on the larger one, keeping recursion depth
      // logarithmic. For left=0, right=100, i=30 it recurses on 0..29 and continues with 31..100.
      if ((i - left) > (right - i)) {
        quickSort(i + 1, right);
        right = i - 1;
      } else {
        quickSort(left, i - 1);
        left = i + 1;
      }
    }
  }

  /**
   * Walks $FPd once. For each position i, $mOd gives a target m, and when m < i the entry moves
   * down to m while entries m..i-1 shift up one. Example: i = 3, m = 1 moves the entry at 3 to 1,
   * and the old entries at 1 and 2 to 2 and 3.
   */
  private final void restoreOrder() {
    int n = $CPd + 1;
    int i = 0;
    while (++i < n) {
      int m = comparator.$mOd(i);
      if (m < i) {
        int p = $FPd[i];
        int j = i;
        while (m < j)
          $FPd[j] = $FPd[--j];
        $FPd[j] = p;
      }
    }
  }

  /**
   * $CPd is the last used position, so for $CPd = 4 it swaps 0 with 4 and 1 with 3 and leaves 2.
   */
  private final void reverseIndex() {
    int n = ($CPd + 1) / 2;
    for (int i = 0; i < n; i++) {
      int tmp = $FPd[i];
      $FPd[i] = $FPd[$CPd - i];
      $FPd[$CPd - i] = tmp;
    }
  }

  /**
   * Sorting itself is always ascending; a descending index is made by reversing the finished
   * array.
   */
  void sort() {
    if (stores[0] instanceof $611) {
      (($611) stores[0]).$xOd();
    }
    comparator.$kOd();
    quickSort(0, $CPd);
    if (!caseInsensitive)
      comparator.$lOd();
    restoreOrder();
    if (descending)
      reverseIndex();
  }

  /**
   * Beyond $CPd there is no entry to start from, so the result is -1.
   */
  public int locate(int row, int options) throws DataSetException {
    if (row > $CPd)
      return -1;
    int matched = 0;
    // Counts leading index columns equal by $ZHd to the locate columns, and only when the index
    // has no more columns than the locate request; otherwise matched stays 0.
    if (columnCount <= locateColumnCount) {
      while (matched < columns.length &&
              columns[matched].$ZHd == locateColumns[matched].$ZHd)
        matched++;
    } matchCount = matched;
    // The sorted search is used only when every locate column is a leading index column and option
    // bit 8 agrees with the index's case setting. Any other request falls back to the parent's
    // locate.
    if (matchCount == locateColumnCount &&
            (((options & 8) != 0) == caseInsensitive)) {
      if ((options & 2) != 0) {
        return findFirstMatch(row);
      } else if ((options & 4) != 0) {
        return findLastMatch(row);
      } else {
        // Bit 0x40 asks for the last match unless bit 0x20 is also set, which forces the first.
        boolean isFirst = (options & 0x40) == 0;
        if ((options & 0x20) != 0)
          isFirst = true;
        // find leaves the last comparison in $DPd. Nonzero means no exact hit, which counts as a
        // miss unless a partial match is being sought.
        int result = find(0, isFirst);
        if ($DPd != 0 && locatePartialIndex == -1)
          return -1;
        else if (columnCount == locateColumnCount && locatePartialIndex == -1)
          return result;
        else if (isFirst)
          return findFirstMatch(result);
        else
          return findLastMatch(result);
      }
    } else {
      return super.locate(row, options);
    }
  }

  /**
   * Binary search over 0..$CPd that compares the locate values against each entry. On a hit it
   * keeps narrowing toward the first or the last equal entry. When seeking the last match with
   * only mid and max left, it probes max; if that probe differs, it resets $DPd to 0 so callers
   * still see the hit at mid.
   */
  final int find(int row, boolean findFirst) {
    int min = 0;
    int max = $CPd;
    int mid = -1;
    while (true) {
      mid = (min + max) / 2;
      $qOd(row, $FPd[mid]);
      if ($DPd == 0) {
        if (findFirst) {
          if (max == mid)
            return mid;
          else
            max = mid;
        } else {
          if (min == mid) {
            if (min == max)
              return mid;
            $qOd(row, $FPd[max]);
            if ($DPd == 0)
              return max;
            $DPd = 0;
            return mid;
          } else
            min = mid;
        }
      } else if ($DPd > 0) {
        // The target sorts after mid, so the search moves right, or returns mid when the range is
        // used up.
        if (min >= max)
          return mid;
        else
          min = mid + 1;
      } else if ($DPd < 0) {
        if (max <= min)
          return mid;
        else
          max = mid - 1;
      }
    }
  }

  /**
   * With a partial index, it steps forward past entries that sort before the target and checks the
   * one it stops on with $lfc. Otherwise it walks forward through equal entries. It returns the
   * first entry $lfc accepts, or the first equal entry when the index and the locate request have
   * the same column count.
   */
  private final int findFirstMatch(int row) {
    int indexPosition = $CPd + 1;
    if (locatePartialIndex != -1) {
      while ($qOd(0, $FPd[row]) > 0) {
        if (row < indexPosition)
          row++;
        else
          break;
      }
      if ($lfc(row))
        return row;
    } else {
      while ($qOd(0, $FPd[row]) == 0 && row < indexPosition) {
        if (columnCount == locateColumnCount || $lfc(row))
          return row;
        row++;
      }
    } return -1;
  }

  /**
   * Mirror of findFirstMatch walking backward, except that with a partial index it only tests the
   * given row.
   */
  private final int findLastMatch(int row) {
    if (locatePartialIndex != -1) {
      if ($lfc(row))
        return row;
    } else {
      while ($qOd(0, $FPd[row]) == 0 && row > -1) {
        if (columnCount == locateColumnCount || $lfc(row))
          return row;
        row--;
      }
    } return -1;
  }

}
