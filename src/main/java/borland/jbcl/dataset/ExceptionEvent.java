/*
 * Delivers an exception, with the component involved and the data set it came from, to an
 * ExceptionListener when dispatched.
 */
package borland.jbcl.dataset;

import borland.jbcl.util.DispatchableEvent;

import java.awt.Component;
import java.util.EventListener;

public class ExceptionEvent extends DispatchableEvent {

  private Component component;
  private Exception exception;

  public ExceptionEvent(DataSet dataset, Component component, Exception ex) {
    // A null data set is replaced by an empty string as the source, and getDataSet's instanceof
    // check then returns null for it.
    super(dataset == null ? "" : dataset);
    exception = ex;
    this.component = component;
  }

  public void dispatch(EventListener listen) {
    ((ExceptionListener)listen).exception(this);
  }

  public Exception getException() {
    return exception;
  }

  public DataSet getDataSet() {
    return source instanceof DataSet ? (DataSet) source : null;
  }

  public Component getComponent() {
    return component;
  }
}
