/*
 * Event passed to a MasterNavigateListener: exceptionDispatch calls masterNavigating and lets its
 * exceptions propagate, while dispatch calls masterNavigated.
 */
package borland.jbcl.dataset;

import borland.jbcl.util.DispatchableEvent;
import borland.jbcl.util.ExceptionDispatch;

import java.util.EventListener;

public class MasterNavigateEvent extends DispatchableEvent
    implements ExceptionDispatch {

  /**
   * Package-visible flag, stored as given to the constructor.
   */
  boolean navigating;

  public MasterNavigateEvent( Object source , boolean navigating ) {
    super(source);
    this.navigating = navigating;
  }

  public void exceptionDispatch(EventListener listener) throws Exception {
    ( (MasterNavigateListener) listener).masterNavigating(this);
  }

  public void dispatch(EventListener listener) {
    ( (MasterNavigateListener) listener).masterNavigated(this);
  }
}
