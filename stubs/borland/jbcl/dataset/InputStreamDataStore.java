// Stand-in for the JBCL store of InputStream values, written from StreamDataStore, the abstract
// store it completes: it reads and writes a row's stream through a Variant.
package borland.jbcl.dataset;

import borland.jbcl.util.Variant;

class InputStreamDataStore extends StreamDataStore {

  InputStreamDataStore($616 nulls) {
    super(nulls);
  }

  void getVariant(int val, Variant result) {
    if ($bKd && ($aKd.$QPd[val] & $XJd) != 0)
      $aKd.$VPd(val, result, $XJd, $ZJd);
    else
      result.setInputStream(streams[val]);
  }

  void setVariant(int val, Variant value) {
    if (value.isNull()) {
      streams[val] = null;
      $wKd(val, value.getType());
    } else {
      if ($bKd)
        $aKd.$QPd[val] &= ~$XJd;
      streams[val] = value.getInputStream();
    }
  }
}
