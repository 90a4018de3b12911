/*
 * Time column built on $612's long array $AOd. Values go in through getAsLong and out through
 * setTime. A null stores Long.MAX_VALUE and records the null kind through $wKd.
 */
package borland.jbcl.dataset;

import borland.jbcl.util.Variant;

class TimeDataStore extends $612 {

  TimeDataStore($616 nulls) {
    super(nulls);
  }

  final void getVariant(int row, Variant result) {
    if ($bKd && ($aKd.$QPd[row] & $XJd) != 0)
      $aKd.$VPd(row, result, $XJd, $ZJd);
    else
      result.setTime($AOd[row]);
  }

  final void setVariant(int row, Variant value) {
    if (value.isNull()) {
      $AOd[row] = Long.MAX_VALUE;
      $wKd(row, value.getType());
    } else {
      if ($bKd)
        $aKd.$QPd[row] &= ~$XJd;
      $AOd[row] = value.getAsLong();
    }
  }
}
