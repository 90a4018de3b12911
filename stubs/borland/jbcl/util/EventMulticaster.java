// Stand-in for the JBCL EventMulticaster, written from its callers in borland.jbcl.dataset: a set
// of listeners that an event is dispatched to. add and remove give back the new set, null once it
// is empty, so a field holding it is null exactly when nobody listens.
package borland.jbcl.util;

import java.util.EventListener;

public class EventMulticaster {
  private EventListener[] listeners = new EventListener[0];

  public static EventMulticaster add(EventMulticaster m, EventListener l) {
    EventMulticaster n = new EventMulticaster();
    int count = m == null ? 0 : m.listeners.length;
    n.listeners = new EventListener[count + 1];
    if (m != null)
      System.arraycopy(m.listeners, 0, n.listeners, 0, count);
    n.listeners[count] = l;
    return n;
  }

  public static EventMulticaster remove(EventMulticaster m, EventListener l) {
    if (m == null)
      return null;
    EventMulticaster n = null;
    for (EventListener each : m.listeners)
      if (each != l)
        n = add(n, each);
    return n;
  }

  public void dispatch(DispatchableEvent e) {
    for (EventListener l : listeners)
      e.dispatch(l);
  }
}
