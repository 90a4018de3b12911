/*
 * Stores one String per row, with null kept as a sentinel string that getVariant recognizes by
 * identity. $qKd compares case-sensitively with compareTo and $pKd ignores case. $tKd, $sKd and
 * $rKd let a caller run partition scans against a fixed pivot string over an index array.
 */
package borland.jbcl.dataset;

import borland.jbcl.util.Variant;

class StringDataStore extends $601 {

  String pivot;

  String[] strings = new String[16];

  public StringDataStore($616 nulls) {
    super(nulls);
    $dKd = strings.length;
    $cKd = true;
  }

  final void copy(int from, int to) {
    strings[to] = strings[from];
    if ($bKd)
      $aKd.copy(from, to, $XJd);
  }

  /**
   * Copies the string alone and leaves $aKd's null state untouched, unlike copy.
   */
  final void $uKd(int from, int to) {
    strings[to] = strings[from];
  }

  protected void $eqb(int newCapacity) {
    String[] tmp = new String[newCapacity];
    System.arraycopy(strings, 0, tmp, 0, $dKd);
    strings = tmp;
    $dKd = strings.length;
  }

  int $qKd(int row1, int row2) {
    if ($bKd && ($WJd = $aKd.$qKd(row1, row2, $XJd)) != 0)
      return $WJd;
    return strings[row1].compareTo(strings[row2]);
  }

  int $pKd(int row1, int row2) {
    if ($bKd && ($WJd = $aKd.$qKd(row1, row2, $XJd)) != 0)
      return $WJd;
    String string2 = strings[row2];
    return $pKd(row1, string2);
  }

  /**
   * Compares upper-cased characters up to the shorter length, then puts the shorter string first:
   * "ab" against "ABC" matches on two characters and returns 2 - 3 = -1.
   */
  int $pKd(int row1, String pivot) {
    String string1 = strings[row1];
    int n1 = string1.length();
    int n2 = pivot.length();
    int nn = (n1 > n2) ? n2 : n1;
    for (int i = 0; i < nn; i++) {
      int d = Character.toUpperCase(string1.charAt(i)) -
              Character.toUpperCase(pivot.charAt(i));
      if (d != 0)
        return d;
    }
    if (n1 == n2)
      return 0;
    return n1 - n2;
  }

  /**
   * Remembers the index array and the pivot's text; both scans read them.
   */
  void $tKd(int[] index, int pivot) {
    $VJd = index;
    this.pivot = strings[pivot];
  }

  /**
   * Advances j from j + 1 while the entry sorts before the pivot and returns the first entry that
   * does not, leaving that comparison in $WJd. There is no bounds check, so an entry not less than
   * the pivot must lie ahead.
   */
  int $sKd(int j, boolean insensitive) {
    if (insensitive)
      while (($WJd = $pKd($VJd[++j], pivot)) < 0);
    else
      while (($WJd = strings[$VJd[++j]].compareTo(pivot)) < 0);
    return j;
  }

  /**
   * Mirror scan that moves i down from i - 1 while the entry sorts after the pivot; an entry not
   * greater than the pivot must lie below.
   */
  int $rKd(int i, boolean insensitive) {
    if (insensitive)
      while (($WJd = $pKd($VJd[--i], pivot)) > 0)
        ;
    else
      while (($WJd = strings[$VJd[--i]].compareTo(pivot)) > 0)
        ;
    return i;
  }

  /**
   * True when the string at row begins with the whole string at pos, e.g. "Smithers" and "smi"
   * with ignoreCase. A row string shorter than the one at pos gives false.
   */
  final boolean $vKd(int row, int pos, boolean ignoreCase) {
    return strings[row].
            regionMatches(ignoreCase, 0, strings[pos], 0, strings[pos].
            length());
  }

  final void getVariant(int row, Variant result) {
    // Comparison is by reference; the literals here and in setVariant are the same interned
    // instance.
    if ($bKd && (strings[row] == "\u7fff\u7fff\u7fff")) {
      $aKd.$VPd(row, result, $XJd, $ZJd);
    } else {
      if ($bKd)
        $aKd.$QPd[row] &= ~$XJd;
      result.setString(strings[row]);
    }
  }

  void setVariant(int row, Variant value) {
    if (value.isNull()) {
      strings[row] = "\u7fff\u7fff\u7fff";
      $wKd(row, value.getType());
    } else {
      if ($bKd)
        $aKd.$QPd[row] &= ~$XJd;
      strings[row] = value.getString();

      // A non-null Variant may still yield a null String, which is stored as the sentinel with
      // ASSIGNED_NULL.
      if (strings[row] == null) {
        strings[row] = "\u7fff\u7fff\u7fff";
        $wKd(row, Variant.ASSIGNED_NULL);
      }
    }
  }
}
