// Stand-in for the JBCL base of the column stores, written from its subclasses in this package
// (ShortDataStore, StringDataStore, StreamDataStore, $612) and its callers (SortedIndex, $610,
// $615, MatrixData): one column's values by row number, with nulls kept in a $616 when one is
// given.
package borland.jbcl.dataset;

import borland.jbcl.util.Variant;

abstract class $601 {
  /** Capacity: the rows the store can hold. */
  int $dKd;
  /** Whether nulls are tracked, in $aKd under the bits $XJd (null) and $ZJd (assigned). */
  boolean $bKd;
  $616 $aKd;
  int $XJd;
  /** The bit just above $XJd. */
  int $ZJd;
  /** The last comparison made. */
  int $WJd;
  /** The index being sorted (positions to rows) and the pivot row of its partition. */
  int[] $VJd;
  int pivotRow;
  /** Set by a store of strings, whose $pKd compares without case. */
  boolean $cKd;

  $601($616 nulls) {
    $aKd = nulls;
    $bKd = nulls != null;
  }

  /** Records a null of type nullType at row. */
  final void $wKd(int row, int nullType) {
    if ($bKd)
      $aKd.$QPd[row] = $aKd.$QPd[row] & ~$ZJd | $XJd
              | (nullType == Variant.ASSIGNED_NULL ? $ZJd : 0);
  }

  abstract void copy(int from, int to);

  protected abstract void $eqb(int newCapacity);

  /** Compares two rows: below, at or above 0 as row1 sorts before, with or after row2. */
  abstract int $qKd(int row1, int row2);

  /** As $qKd, ignoring case where the values have one. */
  abstract int $pKd(int row1, int row2);

  abstract void getVariant(int row, Variant result);

  abstract void setVariant(int row, Variant value);

  /** Takes the row pivot as the pivot for partitioning index. */
  void $tKd(int[] index, int pivot) {
    $VJd = index;
    pivotRow = pivot;
  }

  /** Moves j on to the next position whose row does not sort before the pivot. */
  int $sKd(int j, boolean insensitive) {
    while (($WJd = insensitive ? $pKd($VJd[++j], pivotRow) : $qKd($VJd[++j], pivotRow)) < 0)
      ;
    return j;
  }

  /** Moves i back to the previous position whose row does not sort after the pivot. */
  int $rKd(int i, boolean insensitive) {
    while (($WJd = insensitive ? $pKd($VJd[--i], pivotRow) : $qKd($VJd[--i], pivotRow)) > 0)
      ;
    return i;
  }
}
