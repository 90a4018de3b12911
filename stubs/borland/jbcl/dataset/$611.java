// Stand-in for the JBCL kind of store that must be made ready before it is sorted, written from
// its caller SortedIndex.sort, which calls $xOd on such a store before sorting on it.
package borland.jbcl.dataset;

interface $611 {
  void $xOd();
}
