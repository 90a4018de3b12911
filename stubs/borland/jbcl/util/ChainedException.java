// Stand-in for the JBCL ChainedException, written from its callers in borland.jbcl.dataset: an
// exception that carries a chain of its causes.
package borland.jbcl.util;

public interface ChainedException {
  ExceptionChain getExceptionChain();
}
