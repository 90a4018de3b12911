/*
 * Abstract per-row store of InputStream values. Subclasses supply the conversion to and from
 * Variant, and every pair of rows compares as equal, so stream columns put no order on rows.
 */
package borland.jbcl.dataset;

import borland.jbcl.util.Variant;

import java.io.InputStream;

abstract class StreamDataStore extends $601 {

  protected InputStream[] streams = new InputStream[16];

  public StreamDataStore($616 nulls) {
    super(nulls);
    // $dKd follows streams.length, here and after each $eqb.
    $dKd = streams.length;
  }

  final void copy(int from, int to) {
    streams[to] = streams[from];
    if ($bKd)
      $aKd.copy(from, to, $XJd);
  }

  protected final void $eqb(int newCapacity) {
    InputStream[] tmp = new InputStream[newCapacity];
    System.arraycopy(streams, 0, tmp, 0, $dKd);
    streams = tmp;
    $dKd = streams.length;
  }

  /**
   * Always 0, for both comparison forms.
   */
  final int $qKd(int row1, int row2) {
    return 0;
  }

  final int $pKd(int row1, int row2) {
    return 0;
  }

  abstract void getVariant(int row, Variant result);

  abstract void setVariant(int row, Variant value);
}
