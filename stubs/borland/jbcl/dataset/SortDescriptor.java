// Stand-in for the JBCL SortDescriptor, written from its callers in this package (SortedIndex,
// MasterLinkDescriptor): how an index sorts, and a test of two column lists.
package borland.jbcl.dataset;

import java.util.Arrays;

class SortDescriptor {
  private final boolean caseInsensitive;
  private final boolean descending;

  SortDescriptor(boolean caseInsensitive, boolean descending) {
    this.caseInsensitive = caseInsensitive;
    this.descending = descending;
  }

  /** The same names in the same order; two null lists are equal. */
  static boolean columnsEqual(String[] columns1, String[] columns2) {
    return Arrays.equals(columns1, columns2);
  }

  boolean isCaseInsensitive() {
    return caseInsensitive;
  }

  boolean isDescending() {
    return descending;
  }
}
