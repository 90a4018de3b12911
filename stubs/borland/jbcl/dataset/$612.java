// Stand-in for the JBCL store of long values, written from its subclasses TimeDataStore and
// TimestampDataStore: one long per row in $AOd.
package borland.jbcl.dataset;

abstract class $612 extends $601 {
  long[] $AOd = new long[16];

  $612($616 nulls) {
    super(nulls);
    $dKd = $AOd.length;
  }

  void copy(int from, int to) {
    $AOd[to] = $AOd[from];
    if ($bKd)
      $aKd.copy(from, to, $XJd);
  }

  protected void $eqb(int newCapacity) {
    long[] tmp = new long[newCapacity];
    System.arraycopy($AOd, 0, tmp, 0, $dKd);
    $AOd = tmp;
    $dKd = $AOd.length;
  }

  int $qKd(int row1, int row2) {
    if ($bKd && ($WJd = $aKd.$qKd(row1, row2, $XJd)) != 0)
      return $WJd;
    return Long.compare($AOd[row1], $AOd[row2]);
  }

  int $pKd(int row1, int row2) {
    return $qKd(row1, row2);
  }
}
