package borland.jbcl.dataset;

import borland.jbcl.util.Variant;

class TimeDataStore extends $612 {

  TimeDataStore($616 dsaa) {
    super(dsaa);
  }

  final void getVariant(int val, Variant result) {
    if ($bKd && ($aKd.$QPd[val] & $XJd) != 0)
      $aKd.$VPd(val, result, $XJd, $ZJd);
    else
      result.setTime($AOd[val]);
  }

  final void setVariant(int val, Variant value) {
    if (value.isNull()) {
      // A null time is stored as Long.MAX_VALUE; $wKd records the null state.
      $AOd[val] = Long.MAX_VALUE;
      $wKd(val, value.getType());
    } else {
      if ($bKd)
        $aKd.$QPd[val] &= ~$XJd;
      $AOd[val] = value.getAsLong();
    }
  }
}
