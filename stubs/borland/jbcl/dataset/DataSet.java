// Stand-in for the JBCL DataSet, written from its callers in this package (DataSetView,
// DataSetException): a dataset's master link, its storage, its open state and the listeners
// that take over exception reporting. The data engine itself is not part of this program.
package borland.jbcl.dataset;

import borland.jbcl.util.EventMulticaster;

public class DataSet {
  /** The ExceptionListeners of every dataset; null when there are none. */
  static EventMulticaster exceptionListener;

  StorageDataSet storageDataSet;
  private MasterLinkDescriptor masterLink;
  /** Set while the dataset is open. */
  boolean open;

  public StorageDataSet getStorageDataSet() {
    return storageDataSet;
  }

  /** A detail dataset whose master link fetches its rows as needed. */
  public boolean isDetailDataSetWithFetchAsNeeded() {
    return masterLink != null && masterLink.isFetchAsNeeded();
  }

  public MasterLinkDescriptor getMasterLink() {
    return masterLink;
  }

  public void setMasterLink(MasterLinkDescriptor link) throws DataSetException {
    masterLink = link;
  }

  void failIfOpen() throws DataSetException {
    if (open)
      DataSetException.dataSetOpen();
  }

  /** Whether handleException should show ex to the user; nobody else reports it here. */
  public boolean shouldShowException(Exception ex) {
    return true;
  }

  /** The table of the storage this dataset shows. */
  public String getTableName() {
    return storageDataSet == null ? null : storageDataSet.getTableName();
  }
}
