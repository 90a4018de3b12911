/*
 * Tests that DataSetException's static helpers throw exceptions with the right error code and
 * message, and that chained causes appear in printStackTrace. thrown() runs a call through
 * assertThrows and returns the caught DataSetException for inspection. Other tests check that the
 * static listener list receives handled exceptions, that the ExceptionDialog appears when the list
 * is empty, and that MasterNavigateEvent reaches its listeners. The listener list is static, so
 * the listener test removes what it added in finally; the dialog test expects it to be empty.
 */
package borland.jbcl.dataset;

import static org.junit.jupiter.api.Assertions.*;

import borland.jbcl.control.ExceptionDialog;
import borland.jbcl.util.EventMulticaster;
import borland.jbcl.util.Variant;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class DataSetExceptionTest {

  /**
   * Lets lambdas throw checked exceptions; thrown passes run to assertThrows as a method
   * reference.
   */
  interface Call {
    void run() throws Exception;
  }

  /**
   * Fails the test if call throws nothing or something other than a DataSetException.
   */
  static DataSetException thrown(Call call) throws Exception {
    return assertThrows(DataSetException.class, call::run);
  }

  @Test
  void helpersThrowTheirCodeAndMessage() throws Exception {
    DataSetException e = thrown(() -> DataSetException.dataSetCorrupt("orders"));
    assertEquals(DataSetException.DATASET_CORRUPT, e.getErrorCode());
    assertEquals("DataSet orders is corrupt.", e.getMessage());
    assertNull(e.getExceptionChain());
    // A null name is formatted as "(null)" rather than failing.
    assertEquals("DataSet (null) is corrupt.", thrown(() -> DataSetException.dataSetCorrupt(null)).getMessage());
    StorageDataSet sds = new StorageDataSet();
    // A fresh StorageDataSet has no table name. It shows as "(null)" here but as empty text in the
    // cannotSaveChanges message below, so these two helpers format the same missing name
    // differently.
    assertEquals("Table (null) has no rows.", thrown(() -> DataSetException.dataSetHasNoRows(sds)).getMessage());
    assertEquals("Cannot save the changes to table .",
        thrown(() -> DataSetException.cannotSaveChanges(sds)).getMessage());
    assertEquals("Invalid column type: SHORT",
        thrown(() -> DataSetException.invalidColumnType(Variant.SHORT)).getMessage());
    assertEquals("No rows were affected: delete", thrown(() -> DataSetException.noRowsAffected("delete")).getMessage());
    // columnNotInRow uses its argument as the whole message.
    assertEquals("raw text", thrown(() -> DataSetException.columnNotInRow("raw text")).getMessage());
  }

  // Every helper reads a message that exists and shows each of its arguments.
  @Test
  void everyHelperHasItsMessage() throws Exception {
    StorageDataSet sds = new StorageDataSet();
    sds.tableName = "Tbl";
    int helpers = 0;
    // getDeclaredMethods also returns non-public methods, which is why setAccessible is called
    // before invoking.
    for (Method m : DataSetException.class.getDeclaredMethods()) {
      // Instance methods and the throwing, listener and frame methods are skipped; every other
      // static method is treated as a message helper.
      if (!Modifier.isStatic(m.getModifiers()) || m.getName().matches("throwException|handleException|.*ExceptionListener|getFrame"))
        continue;
      Class<?>[] types = m.getParameterTypes();
      Object[] args = new Object[types.length];
      List<String> shown = new ArrayList<>();
      // Arguments are built by parameter type, and each one that should show up in the message is
      // kept in shown. For a helper (String, int), that is "Arg0" and 71; columns are named "Col"
      // and data sets give "Tbl". Any other type is built through its String constructor with
      // "cause" and is not checked in the text.
      for (int i = 0; i < types.length; i++) {
        if (types[i] == String.class)
          shown.add((String) (args[i] = "Arg" + i));
        else if (types[i] == int.class)
          shown.add(String.valueOf(args[i] = 70 + i));
        else if (types[i] == Column.class)
          shown.add(((Column) (args[i] = new Column("Col", Variant.SHORT))).getColumnName());
        else if (DataSet.class.isAssignableFrom(types[i]))
          shown.add(((DataSet) (args[i] = sds)).getTableName());
        else
          args[i] = types[i].getConstructor(String.class).newInstance("cause");
      }
      m.setAccessible(true);
      Object result;
      try {
        // The receiver is null because only static methods get this far.
        result = m.invoke(null, args);
      } catch (InvocationTargetException x) {
        // A helper that throws arrives wrapped, so the cause is unwrapped. A helper that returns
        // its exception yields it directly; either way result is the DataSetException.
        result = x.getCause();
      }
      String message = ((DataSetException) result).getMessage();
      assertNotNull(message, m.getName());
      // A leftover brace would mean a message placeholder was not filled in.
      assertFalse(message.contains("{"), m.getName());
      for (String s : shown)
        assertTrue(message.contains(s), m.getName() + ": " + message);
      helpers++;
    }
    // Guards against the name filter skipping almost everything: more than 90 helpers must have
    // been checked.
    assertTrue(helpers > 90);
  }

  @Test
  void causeIsChainedAndPrinted() throws Exception {
    DataSetException e = thrown(() -> DataSetException.resolveFailed(new IOException("disk full")));
    assertEquals(DataSetException.RESOLVE_FAILED, e.getErrorCode());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    e.printStackTrace(new PrintStream(out, true));
    String text = out.toString();
    // The own message must come first, then the "Chained exceptions:" header, then the cause's
    // line.
    int own = text.indexOf("Resolving the changes failed.");
    int separator = text.indexOf("Chained exceptions:");
    int cause = text.indexOf("java.io.IOException: disk full");
    assertTrue(own >= 0 && own < separator && separator < cause, text);
    // The SQLException helper takes the wrapped exception's message as its own.
    assertEquals("bad sql", thrown(() -> DataSetException.SQLException(new java.sql.SQLException("bad sql"))).getMessage());
    // An existing DataSetException is rethrown as it is.
    assertSame(e, thrown(() -> DataSetException.queryFailed(e)));
    assertSame(e, thrown(() -> DataSetException.throwExceptionChain(e)));
  }

  @Test
  void listenersTakeExceptionsInsteadOfTheDialog() {
    List<ExceptionEvent> first = new ArrayList<>();
    List<ExceptionEvent> second = new ArrayList<>();
    // Each listener simply records the events it receives.
    ExceptionListener l1 = first::add;
    ExceptionListener l2 = second::add;
    DataSetException.addExceptionListener(l1);
    DataSetException.addExceptionListener(l2);
    try {
      DataSetView ds = new DataSetView();
      Label label = new Label();
      Exception ex = new Exception("x");
      // Both registered listeners get the same event: first at index 0 and second as its only
      // entry.
      DataSetException.handleException(ds, label, ex);
      ExceptionEvent event = first.get(0);
      assertSame(ds, event.getDataSet());
      assertSame(label, event.getComponent());
      assertSame(ex, event.getException());
      assertEquals(1, second.size());
      DataSetException.removeExceptionListener(l1);
      // The one-argument form now reaches only l2, and passes no data set and no component.
      DataSetException.handleException(ex);
      assertEquals(1, first.size());
      assertNull(second.get(1).getDataSet());
      assertNull(second.get(1).getComponent());
    } finally {
      // l1 was already removed above, so this second removal is expected to be harmless.
      DataSetException.removeExceptionListener(l1);
      DataSetException.removeExceptionListener(l2);
    }
    // With every listener removed, the shared field is back to null.
    assertNull(DataSet.exceptionListener);
  }

  // Needs a display (DISPLAY=:99 with Xvfb).
  @Test
  void withoutListenersAnExceptionDialogShows() throws Exception {
    DataSetException chained = thrown(() -> DataSetException.resolveFailed(new IOException("disk full on /maps")));
    // Runs on its own thread because this call does not return while its dialog is open; the join
    // below only succeeds after dispose.
    Thread shower = new Thread(() -> DataSetException.handleException(null, new Label(), chained, true));
    shower.start();
    Dialog dialog = null;
    // Polls up to 100 times at 50 ms, about five seconds, for a showing ExceptionDialog.
    for (int i = 0; i < 100 && dialog == null; i++) {
      Thread.sleep(50);
      for (Window w : Window.getWindows())
        if (w instanceof ExceptionDialog && w.isShowing())
          dialog = (Dialog) w;
    }
    assertNotNull(dialog, "no exception dialog");
    assertEquals("Error", dialog.getTitle());
    // getShowCount counts dialogs currently open; it drops back to 0 once this one is disposed.
    assertEquals(1, ExceptionDialog.getShowCount());
    // The trace shown holds the chained cause, as DataSetException.printStackTrace prints it.
    String text = ((TextArea) ((Container) dialog.getComponent(0)).getComponent(0)).getText();
    assertTrue(text.contains("Chained exceptions:") && text.contains("disk full on /maps"), text);
    // While one shows, another exception shows no second dialog and does not wait.
    DataSetException.handleException(new Exception("second"));
    dialog.dispose();
    // The wait is bounded, so a thread stuck in the dialog fails the next assertion instead of
    // hanging the run.
    shower.join(5000);
    assertFalse(shower.isAlive());
    assertEquals(0, ExceptionDialog.getShowCount());
  }

  @Test
  void eventsReachTheirListeners() throws Exception {
    List<String> calls = new ArrayList<>();
    MasterNavigateListener l = new MasterNavigateListener() {
      public void masterNavigating(MasterNavigateEvent e) throws DataSetException {
        calls.add("navigating " + e.navigating);
        // Throwing from masterNavigating is what exceptionDispatch passes back out to the caller.
        DataSetException.dataSetNotOpen();
      }

      public void masterNavigated(MasterNavigateEvent e) {
        calls.add("navigated " + e.navigating);
      }
    };
    DataSetException refused = thrown(() -> new MasterNavigateEvent(this, true).exceptionDispatch(l));
    assertEquals(DataSetException.DATASET_NOT_OPEN, refused.getErrorCode());
    // add(null, l) yields a multicaster holding only l; dispatch calls masterNavigated and throws
    // nothing.
    EventMulticaster.add(null, l).dispatch(new MasterNavigateEvent(this, false));
    assertEquals(List.of("navigating true", "navigated false"), calls);
  }
}
