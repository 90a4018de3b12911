/*
 * Builds SortedIndex over a string store and a short store filled with 60 rows from a seeded
 * Random. It reads the index's order from $FPd at positions 0 through $CPd and compares it with a
 * Comparator built from the same key columns. The tests cover a bulk sort, adding and updating
 * rows through a row filter, and locate on exact, prefix and case-insensitive values written into
 * row 0. locate falls back to a scan when the index order does not match.
 */
package borland.jbcl.dataset;

import static org.junit.jupiter.api.Assertions.*;

import borland.jbcl.util.Variant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import org.junit.jupiter.api.Test;

class SortedIndexTest {
  /**
   * Holds duplicates and case variants, so ties and case handling both matter.
   */
  static final String[] NAMES = {"b", "B", "a", "ab", "Ab", "A", "c", "abc", "aB", "C", "b"};
  static final int ROWS = 60;

  final StringDataStore names = new StringDataStore(null);
  final ShortDataStore nums = new ShortDataStore(null);
  final Column name = new Column("name", Variant.STRING);
  final Column num = new Column("num", Variant.SHORT);
  final StorageDataSet ds = new StorageDataSet(name, num);

  /** Rows 1..ROWS hold data; row 0 holds the locate values. */
  SortedIndexTest() {
    fill();
  }

  void fill() {
    // The fixed seed makes every fill produce the same rows, and the update test refills them
    // before each pass.
    Random random = new Random(5);
    for (int row = 1; row <= ROWS; row++)
      set(row, NAMES[random.nextInt(NAMES.length)], random.nextInt(3));
  }

  void set(int row, String s, int n) {
    // Both stores are doubled together before a write at or past $dKd, so the two always stay the
    // same size.
    if (row >= names.$dKd) {
      names.$eqb(names.$dKd * 2);
      nums.$eqb(nums.$dKd * 2);
    }
    Variant v = new Variant();
    v.setString(s);
    names.setVariant(row, v);
    v.setShort((short) n);
    nums.setVariant(row, v);
  }

  /**
   * stores holds the key stores in the same order as columns. The InternalRow built here is what
   * the filter reads.
   */
  SortedIndex index(boolean caseInsensitive, boolean descending, RowFilterListener filter, Column... columns) {
    $601[] stores = new $601[columns.length];
    for (int i = 0; i < columns.length; i++)
      stores[i] = columns[i] == name ? names : nums;
    InternalRow current = new InternalRow(ds, new MatrixData(new $601[] {names, nums}));
    return new SortedIndex(new SortDescriptor(caseInsensitive, descending), filter, current, null,
        new $601[] {names, nums}, 1000, 4, null, stores, columns);
  }

  Comparator<Integer> order(boolean caseInsensitive, boolean descending, Column... columns) {
    Comparator<String> strings = caseInsensitive ? String.CASE_INSENSITIVE_ORDER : Comparator.naturalOrder();
    // Starts equal on every row, so thenComparing adds the keys in order; reversing the whole
    // chain makes every key descend.
    Comparator<Integer> c = (r1, r2) -> 0;
    for (Column col : columns)
      c = c.thenComparing(col == name ? Comparator.comparing((Integer r) -> names.strings[r], strings)
          : Comparator.comparing((Integer r) -> nums.values[r]));
    return descending ? c.reversed() : c;
  }

  static List<Integer> rows(SortedIndex index) {
    List<Integer> rows = new ArrayList<>();
    // $CPd is the last used position, so an index holding 60 rows ends at 59.
    for (int pos = 0; pos <= index.$CPd; pos++)
      rows.add(index.$FPd[pos]);
    return rows;
  }

  static void assertOrder(SortedIndex index, Comparator<Integer> order, int count) {
    List<Integer> rows = rows(index);
    // The set size catches duplicate rows, and the list size catches missing or extra ones.
    assertEquals(count, new HashSet<>(rows).size());
    assertEquals(count, rows.size());
    for (int i = 1; i < rows.size(); i++)
      assertTrue(order.compare(rows.get(i - 1), rows.get(i)) <= 0, "out of order at " + i + ": " + rows);
  }

  @Test
  void sortsAscendingAndDescendingWithAndWithoutCase() {
    Column[][] keys = {{name}, {num}, {name, num}, {num, name}};
    for (Column[] columns : keys)
      for (boolean caseInsensitive : new boolean[] {false, true})
        for (boolean descending : new boolean[] {false, true}) {
          SortedIndex index = index(caseInsensitive, descending, null, columns);
          for (int row = 1; row <= ROWS; row++)
            index.$NPd(index.$CPd + 1, row);
          index.sort();
          assertOrder(index, order(caseInsensitive, descending, columns), ROWS);
        }
  }

  @Test
  void addsUpdatesAndRemovesKeepingTheOrder() throws Exception {
    // The filter reads the row through the index's InternalRow: negative numbers stay out.
    RowFilterListener filter = row -> ((InternalRow) row).getVariantStorage("num").getShort() >= 0;
    for (boolean descending : new boolean[] {false, true}) {
      fill();
      SortedIndex index = index(false, descending, filter, name, num);
      Comparator<Integer> order = order(false, descending, name, num);
      for (int row = 1; row <= ROWS; row++)
        assertTrue(index.addStore(row));
      set(ROWS + 1, "b", -1);
      // A row numbered -1 fails the filter, so it is not added and the count stays at 60.
      assertFalse(index.addStore(ROWS + 1));
      assertOrder(index, order, ROWS);

      int row = 7;
      // Each change is bracketed: prepareUpdate before the values change, updateStore after.
      index.prepareUpdate(row);
      set(row, "0", 1);
      index.updateStore(row);
      assertOrder(index, order, ROWS);
      // "0" sorts before every letter, so row 7 moves to position 0 ascending, or to position 59
      // descending.
      assertEquals(row, index.$FPd[descending ? ROWS - 1 : 0]);
      index.prepareUpdate(row);
      set(row, "zz", 1);
      index.updateStore(row);
      // "zz" sorts after every name, so the row moves to the opposite end.
      assertEquals(row, index.$FPd[descending ? 0 : ROWS - 1]);
      // Updates rows 1, 4, ... 40 one at a time, checking the order after each.
      for (int other = 1; other <= 40; other += 3) {
        index.prepareUpdate(other);
        set(other, NAMES[other % NAMES.length], other % 4);
        index.updateStore(other);
        assertOrder(index, order, ROWS);
      }
      index.prepareUpdate(row);
      set(row, "zz", -1);
      // The row now fails the filter, so updateStore drops it from the index, leaving 59 rows.
      index.updateStore(row);
      assertOrder(index, order, ROWS - 1);
      assertFalse(rows(index).contains(row));
    }
  }

  /** Sorts by name, exactly or not, and locates the values set in row 0. */
  SortedIndex locating(boolean caseInsensitive, String value, int partialIndex, Column... columns) {
    // The index is always sorted by name only. Locating by num therefore does not match the index
    // order.
    SortedIndex index = index(caseInsensitive, false, null, name);
    for (int row = 1; row <= ROWS; row++)
      index.$NPd(index.$CPd + 1, row);
    index.sort();
    set(0, value, 1);
    index.locateColumns = columns;
    index.locateStores = columns[0] == name ? new $601[] {names} : new $601[] {nums};
    index.locateColumnCount = columns.length;
    index.locatePartialIndex = partialIndex;
    index.locateCaseInsensitive = caseInsensitive;
    return index;
  }

  String at(SortedIndex index, int pos) {
    return names.strings[index.$FPd[pos]];
  }

  @Test
  void locatesFirstLastAndPartialMatches() throws Exception {
    SortedIndex index = locating(false, "b", -1, name);
    int first = index.locate(0, 0x20);
    int last = index.locate(0, 0x40);
    assertTrue(first > 0 && last > first);
    assertEquals("b", at(index, first));
    assertEquals("b", at(index, last));
    // No match just before first or just after last, so they bound the whole run of "b".
    assertNotEquals("b", at(index, first - 1));
    assertNotEquals("b", at(index, last + 1));
    // Starting at a position that still matches returns that same position.
    assertEquals(first + 1, index.locate(first + 1, 2), "next from a matching position");
    // Past the end of the run, nothing more matches.
    assertEquals(-1, index.locate(last + 1, 2));
    assertEquals(-1, locating(false, "bb", -1, name).locate(0, 0x20));

    // A partialIndex of 0 matches the first column as a prefix, which finds "ab" or "abc" but not
    // "aB" when case is exact.
    index = locating(false, "ab", 0, name);
    int pos = index.locate(0, 0x20);
    assertTrue(at(index, pos).startsWith("ab"));
    assertFalse(at(index, pos - 1).startsWith("ab"));
    assertEquals(-1, locating(false, "zz", 0, name).locate(0, 0x20));

    // Here both the sort and the locate ignore case.
    index = locating(true, "AB", -1, name);
    pos = index.locate(0, 0x20 | 8);
    assertEquals("ab", at(index, pos).toLowerCase());
    assertNotEquals("ab", at(index, pos - 1).toLowerCase());
  }

  // Where the index cannot serve a locate, the rows are scanned in index order.
  @Test
  void locatesByScanningOtherwise() throws Exception {
    // The exact order puts "B" and "b" apart, so the case-insensitive locate has to scan. It still
    // returns the earliest match in index order.
    SortedIndex index = locating(false, "B", -1, name);
    index.locateCaseInsensitive = true;
    int pos = index.locate(0, 0x20 | 8);
    assertEquals("b", at(index, pos).toLowerCase());
    assertNotEquals("b", at(index, pos - 1).toLowerCase());
    // The locate value sits in num, which the name-sorted index cannot search, so it scans for
    // rows with num 1.
    index = locating(false, "x", -1, num);
    assertEquals(1, nums.values[index.$FPd[index.locate(0, 0x20)]]);
    int last = index.locate(0, 0x40);
    assertEquals(1, nums.values[index.$FPd[last]]);
    // No row with num 1 comes after the last match.
    for (int p = last + 1; p <= index.$CPd; p++)
      assertNotEquals(1, nums.values[index.$FPd[p]]);
    assertEquals(-1, index.locate(last + 1, 2));
  }
}
