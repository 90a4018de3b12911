// Stand-in for the JBCL store of null bits, written from its callers (the column stores): per row
// an int of bits, two per tracked column: the column's null bit ($XJd of its store) and, just
// above it, the bit set when that null was assigned rather than left unassigned ($ZJd).
// The engine sizes it for the rows its stores can hold.
package borland.jbcl.dataset;

import borland.jbcl.util.Variant;

class $616 {
  int[] $QPd;

  $616(int capacity) {
    $QPd = new int[capacity];
  }

  /** Copies both bits of the column whose null bit is bit. */
  final void copy(int from, int to, int bit) {
    int mask = bit | bit << 1;
    $QPd[to] = $QPd[to] & ~mask | $QPd[from] & mask;
  }

  /** Orders the rows by their null bit: a null sorts after any value. */
  final int $qKd(int row1, int row2, int bit) {
    int null1 = $QPd[row1] & bit;
    int null2 = $QPd[row2] & bit;
    return null1 == null2 ? 0 : null1 != 0 ? 1 : -1;
  }

  /** Gives back the null recorded at row, of the type its assigned bit tells. */
  final void $VPd(int row, Variant result, int bit, int assignedBit) {
    result.setNull(($QPd[row] & assignedBit) != 0 ? Variant.ASSIGNED_NULL : Variant.UNASSIGNED_NULL);
  }
}
