// Stand-in for a JBCL class that SortedIndex only passes on to its base $615, which does not use
// it here.
package borland.jbcl.dataset;

class $609 {
}
