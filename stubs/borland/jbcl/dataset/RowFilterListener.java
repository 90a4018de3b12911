// Stand-in for the JBCL RowFilterListener, written from its caller (the index base $615): decides
// whether a row belongs in an index.
package borland.jbcl.dataset;

import java.util.EventListener;

public interface RowFilterListener extends EventListener {
  boolean filterRow(ReadRow row) throws DataSetException;
}
