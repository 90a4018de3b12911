// Stand-in for the JBCL ArrayResourceBundle, written from its callers in borland.jbcl.dataset: a
// ResourceBundle whose entries are read by position, not by key.
package borland.jbcl.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

public abstract class ArrayResourceBundle extends ResourceBundle {
  protected abstract Object[] getContents();

  public final Object getObject(int index) {
    return getContents()[index];
  }

  // There are no string keys.
  protected Object handleGetObject(String key) {
    return null;
  }

  public Enumeration<String> getKeys() {
    return Collections.emptyEnumeration();
  }
}
