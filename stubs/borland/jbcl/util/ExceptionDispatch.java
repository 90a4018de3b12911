// Stand-in for the JBCL ExceptionDispatch, written from its callers in borland.jbcl.dataset: an
// event whose listener call may throw.
package borland.jbcl.util;

import java.util.EventListener;

public interface ExceptionDispatch {
  void exceptionDispatch(EventListener listener) throws Exception;
}
