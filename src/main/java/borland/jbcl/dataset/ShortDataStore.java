/*
 * Keeps one short value per row in a growable array, with null state tracked through $aKd when
 * $bKd is set; comparisons use $aKd's result when that result is nonzero.
 */
package borland.jbcl.dataset;

import borland.jbcl.util.Variant;

class ShortDataStore extends $601 {

  /**
   * Starts at 16 slots; $eqb replaces it with an array of the requested size.
   */
  short[] values = new short[16];

  public ShortDataStore($616 nulls) {
    super(nulls);
    $dKd = values.length;
  }

  final void copy(int from, int to) {
    values[to] = values[from];
    if ($bKd)
      $aKd.copy(from, to, $XJd);
  }

  /**
   * Copies the first $dKd entries, the old length, into the new array, then sets $dKd to the new
   * length so it matches values.length again.
   */
  protected final void $eqb(int newCapacity) {
    short[] tmp = new short[newCapacity];
    System.arraycopy(values, 0, tmp, 0, $dKd);
    values = tmp;
    $dKd = values.length;
  }

  final int $qKd(int row1, int row2) {
    if ($bKd && ($WJd = $aKd.$qKd(row1, row2, $XJd)) != 0)
      return $WJd;
    // Subtracting two shorts cannot overflow an int, so the sign is exact: 32767 - (-32768) gives
    // 65535, positive.
    return values[row1] - values[row2];
  }

  final int $pKd(int row1, int row2) {
    return $qKd(row1, row2);
  }

  final void getVariant(int row, Variant result) {
    if ($bKd && ($aKd.$QPd[row] & $XJd) != 0)
      $aKd.$VPd(row, result, $XJd, $ZJd);
    else
      result.setShort(values[row]);
  }

  final void setVariant(int row, Variant value) {
    if (value.isNull()) {
      // A null stores Short.MAX_VALUE as the value and records the null kind through $wKd.
      values[row] = Short.MAX_VALUE;
      $wKd(row, value.getType());
    } else {
      if ($bKd)
        $aKd.$QPd[row] &= ~$XJd;
      values[row] = value.getShort();
    }
  }
}
