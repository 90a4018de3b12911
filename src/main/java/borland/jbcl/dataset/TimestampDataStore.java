/*
 * Timestamp column that adds a nanos array parallel to $612's $AOd. Copy, growth and comparison
 * keep the two arrays in step, and rows with equal $AOd values are ordered by nanoseconds.
 */
package borland.jbcl.dataset;

import borland.jbcl.util.Variant;

class TimestampDataStore extends $612 {

  int[] nanos = new int[16];

  /**
   * Base comparison from $AOd, kept from the most recent $qKd call.
   */
  int baseCompare;

  TimestampDataStore($616 nulls) {
    super(nulls);
  }

  final void copy(int from, int to) {
    super.copy(from, to);
    nanos[to] = nanos[from];
  }

  /**
   * Grows $AOd through the parent, then grows nanos to the same size and copies all its existing
   * entries.
   */
  protected final void $eqb(int newCapacity) {
    super.$eqb(newCapacity);
    int[] tmp = new int[newCapacity];
    System.arraycopy(nanos, 0, tmp, 0, nanos.length);
    nanos = tmp;
  }

  final int $qKd(int row1, int row2) {
    baseCompare = super.$qKd(row1, row2);
    // Equal base values are ordered by nanos: 500 against 200 gives 300. Nanos from getNanos lie
    // in 0..999999999, so the difference fits an int.
    if (baseCompare == 0)
      return nanos[row1] - nanos[row2];
    return baseCompare;
  }

  final int $pKd(int row1, int row2) {
    return $qKd(row1, row2);
  }

  final void getVariant(int row, Variant result) {
    if ($bKd && ($aKd.$QPd[row] & $XJd) != 0)
      $aKd.$VPd(row, result, $XJd, $ZJd);
    else
      result.setTimestamp($AOd[row], nanos[row]);
  }

  void setVariant(int row, Variant value) {
    if (value.isNull()) {
      $AOd[row] = Long.MAX_VALUE;
      // A null sets both parts to their maximum values.
      nanos[row] = Integer.MAX_VALUE;
      $wKd(row, value.getType());
    } else {
      if ($bKd)
        $aKd.$QPd[row] &= ~$XJd;
      $AOd[row] = value.getAsLong();
      nanos[row] = value.getTimestamp().getNanos();
    }
  }
}
