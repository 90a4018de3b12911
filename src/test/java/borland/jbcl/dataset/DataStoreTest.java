/*
 * Checks the typed column stores derived from $601: setting and reading values, assigned and
 * unassigned nulls, copying rows, comparing with $qKd and $pKd, and growing with $eqb. It also
 * checks InternalRow reading a row of such stores by column number or name. tracked gives each
 * store its own pair of bits in the shared $616, and fill runs the same sequence against every
 * store type.
 */
package borland.jbcl.dataset;

import static org.junit.jupiter.api.Assertions.*;

import borland.jbcl.util.Variant;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.function.Consumer;
import org.junit.jupiter.api.Test;

class DataStoreTest {
  /**
   * Shared by every tracked store in a test instance; stores never overlap because each uses
   * different bits.
   */
  final $616 nulls = new $616(64);
  /**
   * Counts the stores handed out so far; each one takes the next two bits.
   */
  int columns;

  /** A store keeping its nulls in nulls, under the next two bits. */
  <S extends $601> S tracked(S store) {
    // Both lines use columns before the increment on the next line. The first store gets 1 and 2,
    // the second 4 and 8, and the third 16 and 32.
    store.$XJd = 1 << 2 * columns;
    store.$ZJd = 2 << 2 * columns++;
    return store;
  }

  static Variant v(Consumer<Variant> set) {
    Variant v = new Variant();
    set.accept(v);
    return v;
  }

  static Variant get($601 store, int row) {
    Variant v = new Variant();
    store.getVariant(row, v);
    return v;
  }

  /**
   * A fresh Variant is expected to read back as UNASSIGNED_NULL, which row 3 checks.
   */
  static final Variant ASSIGNED = v(x -> x.setNull(Variant.ASSIGNED_NULL));
  static final Variant UNASSIGNED = new Variant();

  /** Row 1 holds value, row 2 an assigned null and row 3 an unassigned one; 4 copies 1, 5 copies 2. */
  void fill($601 store, Variant value) {
    store.setVariant(1, value);
    store.setVariant(2, ASSIGNED);
    store.setVariant(3, UNASSIGNED);
    // Copying carries the null state as well, as row 5 shows.
    store.copy(1, 4);
    store.copy(2, 5);
    assertEquals(Variant.ASSIGNED_NULL, get(store, 2).getType());
    assertEquals(Variant.UNASSIGNED_NULL, get(store, 3).getType());
    assertEquals(Variant.ASSIGNED_NULL, get(store, 5).getType());
    assertEquals(value.getType(), get(store, 4).getType());
    // A null sorts after any value; two nulls are equal.
    assertTrue(store.$qKd(1, 2) < 0 && store.$qKd(3, 1) > 0);
    assertEquals(0, store.$qKd(2, 3));
    // After growing, $dKd reports 40, and rows up to 39 can be written and copied into.
    store.$eqb(40);
    assertEquals(40, store.$dKd);
    store.setVariant(39, value);
    store.copy(2, 38);
    assertEquals(value.getType(), get(store, 39).getType());
    assertTrue(get(store, 38).isNull());
    // Writing a value over an assigned null clears that row's null state.
    store.setVariant(2, value);
    assertFalse(get(store, 2).isNull());
  }

  @Test
  void storesKeepValuesNullsGrowCopyAndCompare() {
    ShortDataStore shorts = tracked(new ShortDataStore(nulls));
    fill(shorts, v(x -> x.setShort((short) -7)));
    assertEquals(-7, get(shorts, 39).getShort());
    shorts.setVariant(6, v(x -> x.setShort((short) 9)));
    // -7 against 9 must order the same way whichever compare method is used, with the arguments
    // swapped.
    assertTrue(shorts.$qKd(1, 6) < 0 && shorts.$pKd(6, 1) > 0);

    StringDataStore strings = tracked(new StringDataStore(nulls));
    fill(strings, v(x -> x.setString("abc")));
    assertEquals("abc", get(strings, 4).getString());
    strings.setVariant(6, v(x -> x.setString("ABD")));
    // A null string is stored as an assigned null.
    strings.setVariant(7, v(x -> x.setString(null)));
    assertEquals(Variant.ASSIGNED_NULL, get(strings, 7).getType());
    assertTrue(strings.$qKd(1, 6) > 0, "exact: 'a' after 'A'");
    assertTrue(strings.$pKd(1, 6) < 0, "without case: abc before ABD");
    strings.setVariant(8, v(x -> x.setString("ABC")));
    // "abc" and "ABC" are equal when case is ignored.
    assertEquals(0, strings.$pKd(1, 8));

    TimeDataStore times = tracked(new TimeDataStore(nulls));
    fill(times, v(x -> x.setTime(3600_000L)));
    assertEquals(3600_000L, get(times, 39).getAsLong());

    TimestampDataStore stamps = tracked(new TimestampDataStore(nulls));
    fill(stamps, v(x -> x.setTimestamp(5000L, 7)));
    assertEquals(7, get(stamps, 39).getTimestamp().getNanos());
    stamps.setVariant(6, v(x -> x.setTimestamp(5000L, 9)));
    assertTrue(stamps.$qKd(1, 6) < 0, "same milliseconds: nanos decide");

    InputStream in = new ByteArrayInputStream(new byte[] {1});
    InputStreamDataStore streams = tracked(new InputStreamDataStore(nulls));
    streams.setVariant(6, v(x -> x.setInputStream(in)));
    streams.copy(6, 7);
    // The copy holds the very same stream object.
    assertSame(in, get(streams, 7).getInputStream());
    // Row 6 with a stream and the never-written row 8 compare as 0.
    assertEquals(0, streams.$qKd(6, 8));

    // Without null tracking a null reads back as the value that fills its slot.
    ShortDataStore untracked = new ShortDataStore(null);
    untracked.setVariant(1, ASSIGNED);
    // The assigned null fills its slot with Short.MAX_VALUE.
    assertEquals(Short.MAX_VALUE, get(untracked, 1).getShort());
  }

  @Test
  void internalRowReadsByNumberAndName() throws Exception {
    StringDataStore names = new StringDataStore(null);
    ShortDataStore counts = new ShortDataStore(null);
    names.setVariant(2, v(x -> x.setString("fuel")));
    counts.setVariant(2, v(x -> x.setShort((short) 16)));
    StorageDataSet ds = new StorageDataSet(new Column("name", Variant.STRING), new Column("count", Variant.SHORT));
    // MatrixData lists the stores in the data set's column order, so index 0 is name and index 1
    // is count.
    InternalRow row = new InternalRow(ds, new MatrixData(new $601[] {names, counts}));
    row.setInternalRow(2);
    assertEquals("fuel", row.getVariantStorage(0).getString());
    assertEquals(16, row.getVariantStorage("count").getShort());
    // An unknown name fails with UNKNOWN_COLUMN_NAME, and the name appears in the message.
    DataSetException e = assertThrows(DataSetException.class, () -> row.getVariantStorage("spark"));
    assertEquals(DataSetException.UNKNOWN_COLUMN_NAME, e.getErrorCode());
    assertEquals("Unknown name: spark", e.getMessage());
  }
}
