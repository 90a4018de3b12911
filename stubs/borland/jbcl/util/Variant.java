// Stand-in for the JBCL Variant, written from its callers in borland.jbcl.dataset: one value of a
// column type, or a null of one of the two null types (unassigned, or assigned as null).
package borland.jbcl.util;

import java.io.InputStream;
import java.sql.Timestamp;

public class Variant {
  public static final int UNASSIGNED_NULL = 0;
  public static final int ASSIGNED_NULL = 1;
  public static final int SHORT = 2;
  public static final int STRING = 3;
  public static final int TIME = 4;
  public static final int TIMESTAMP = 5;
  public static final int INPUTSTREAM = 6;

  private static final String[] NAMES = {"UNASSIGNED_NULL", "ASSIGNED_NULL", "SHORT", "STRING",
                                         "TIME", "TIMESTAMP", "INPUTSTREAM"};

  private int type;
  private long value;   // a short, a time or a timestamp's milliseconds
  private int nanos;
  private Object object; // a String or an InputStream

  /** The name of a type; a number that is no type is shown as the number. */
  public static String typeName(int type) {
    return type >= 0 && type < NAMES.length ? NAMES[type] : Integer.toString(type);
  }

  public boolean isNull() {
    return type <= ASSIGNED_NULL;
  }

  public int getType() {
    return type;
  }

  public void setNull(int nullType) {
    type = nullType;
  }

  public long getAsLong() {
    return value;
  }

  public void setShort(short v) {
    type = SHORT;
    value = v;
  }

  public short getShort() {
    return (short) value;
  }

  public void setString(String s) {
    type = STRING;
    object = s;
  }

  public String getString() {
    return (String) object;
  }

  public void setTime(long millis) {
    type = TIME;
    value = millis;
  }

  public void setTimestamp(long millis, int nanos) {
    type = TIMESTAMP;
    value = millis;
    this.nanos = nanos;
  }

  public Timestamp getTimestamp() {
    Timestamp t = new Timestamp(value);
    t.setNanos(nanos);
    return t;
  }

  public void setInputStream(InputStream in) {
    type = INPUTSTREAM;
    object = in;
  }

  public InputStream getInputStream() {
    return (InputStream) object;
  }
}
