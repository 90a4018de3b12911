// Stand-in for the JBCL ExceptionChain, written from its callers in borland.jbcl.dataset: the
// causes appended to an exception, printed in order.
package borland.jbcl.util;

import java.io.PrintStream;
import java.util.ArrayList;

public class ExceptionChain {
  private final ArrayList<Throwable> chain = new ArrayList<Throwable>();

  public void append(Throwable ex) {
    chain.add(ex);
  }

  public void printStackTrace(PrintStream ps) {
    for (Throwable ex : chain)
      ex.printStackTrace(ps);
  }
}
