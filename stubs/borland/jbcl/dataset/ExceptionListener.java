// Stand-in for the JBCL ExceptionListener, written from its callers ExceptionEvent and
// DataSetException.handleException: reports exceptions in place of the exception dialog.
package borland.jbcl.dataset;

import java.util.EventListener;

public interface ExceptionListener extends EventListener {
  void exception(ExceptionEvent e);
}
