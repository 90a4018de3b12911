// Stand-in for the JBCL MasterNavigateListener, written from its caller MasterNavigateEvent: told
// before a master dataset moves (and may refuse by throwing) and after it moved.
package borland.jbcl.dataset;

import java.util.EventListener;

public interface MasterNavigateListener extends EventListener {
  void masterNavigating(MasterNavigateEvent e) throws DataSetException;

  void masterNavigated(MasterNavigateEvent e);
}
