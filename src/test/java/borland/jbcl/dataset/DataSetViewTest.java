/*
 * Checks two rules of DataSetView: storage may only be set while the view is closed, and a master
 * link is accepted or reported according to the link held by its StorageDataSet.
 */
package borland.jbcl.dataset;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DataSetViewTest {

  @Test
  void viewRules() throws Exception {
    DataSetView view = new DataSetView();
    StorageDataSet sds = new StorageDataSet();
    view.open = true;
    // With open set directly, the refusal leaves the storage unset.
    DataSetException e = assertThrows(DataSetException.class, () -> view.setStorageDataSet(sds));
    assertEquals(DataSetException.DATASET_OPEN, e.getErrorCode());
    assertNull(view.getStorageDataSet());
    view.open = false;
    view.setStorageDataSet(sds);
    assertSame(sds, view.getStorageDataSet());

    DataSet master = new DataSet();
    MasterLinkDescriptor link = new MasterLinkDescriptor(master, new String[] {"id"}, new String[] {"orderId"});
    // The storage is no fetch-as-needed detail yet.
    e = assertThrows(DataSetException.class, () -> view.setMasterLink(link));
    assertEquals(DataSetException.NEED_STORAGEDATASET, e.getErrorCode());
    MasterLinkDescriptor storageLink = new MasterLinkDescriptor(master, new String[] {"id"}, new String[] {"orderId"});
    sds.setMasterLink(storageLink);
    // A link whose detail columns differ from the storage's (custId against orderId) is refused
    // too.
    e = assertThrows(DataSetException.class, () -> view.setMasterLink(
        new MasterLinkDescriptor(master, new String[] {"id"}, new String[] {"custId"})));
    assertEquals(DataSetException.NEED_STORAGEDATASET, e.getErrorCode());
    view.setMasterLink(link);
    // The view reports the storage's own descriptor, not the equal one it was given.
    assertSame(storageLink, view.getMasterLink());

    // A link that does not fetch as needed is taken as it is, and reported once the storage
    // stops being a fetch-as-needed detail.
    MasterLinkDescriptor eager = new MasterLinkDescriptor(master, new String[] {"a"}, new String[] {"b"}, false);
    view.setMasterLink(eager);
    assertSame(storageLink, view.getMasterLink());
    sds.setMasterLink(null);
    // Once the storage has no link, the stored eager link is what the view reports.
    assertSame(eager, view.getMasterLink());
  }
}
