// Stand-in for the JBCL DispatchableEvent, written from its callers in borland.jbcl.dataset: an
// event that knows which listener method to call.
package borland.jbcl.util;

import java.util.EventListener;
import java.util.EventObject;

public abstract class DispatchableEvent extends EventObject {
  public DispatchableEvent(Object source) {
    super(source);
  }

  public abstract void dispatch(EventListener listener);
}
