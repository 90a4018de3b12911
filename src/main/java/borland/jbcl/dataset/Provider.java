package borland.jbcl.dataset;

import java.io.Serializable;

/**
 * <b> $Description: An abstract class that can be implemented or
 * extended to provide a mechanism of populating a
 * StorageDataSet.$ </b>
 *
 */

public abstract class Provider implements Serializable {
  /**
   * A fixed UID keeps serialized Providers from being rejected when the class changes in
   * compatible ways.
   */
  private static final long serialVersionUID = 1;
	/**
	 * Extenders of Provider must implement this method. It is called
	 * to tell the Provider to fill the StorageDataSet with data.
	 * @param insertInto    The StorageDataSet to be provided with data.
	 * @param ifNull        Whether data should only be provided if the
	 *     StorageDataSet has none yet.
	 * @exception DataSetException  If providing the data fails.
	 */
	public abstract void provideData(StorageDataSet insertInto, boolean ifNull)
			throws borland.jbcl.dataset.DataSetException;

	/**
	 * Checks whether the Provider can currently provide data. Implementations
	 * throw a DataSetException if it cannot; the default does nothing.
	 *
	 * @param insertInto    The StorageDataSet to be provided with data.
	 */
	public void checkIfBusy(StorageDataSet insertInto)
			throws borland.jbcl.dataset.DataSetException {
	}

	/**
	 * Checks the master link before data is provided. The default does nothing.
	 */
	public void checkMasterLink(StorageDataSet insertInto,
															MasterLinkDescriptor mld)
			throws borland.jbcl.dataset.DataSetException {
	}

	/**
	 * Returns true if the Provider has more data to add to the DataSet.
	 * The default returns false.
	 */
	public boolean hasMoreData(StorageDataSet insertInto) {
		// Only provideData is abstract. With these defaults a Provider reports no further data, so
		// a subclass that streams rows must override both this and provideMoreData.
		return false;
	}

	/**
	 * Streams additional data into the StorageDataSet. The default does nothing.
	 */
	public void provideMoreData(StorageDataSet insertInto)
			throws borland.jbcl.dataset.DataSetException {
	}

	/**
	 * This method is called by the DataSet to instruct the provider to clean
	 * up.
	 */
	public void close(StorageDataSet insertInto, boolean ifNull)
			throws borland.jbcl.dataset.DataSetException {
	}

	/**
	 * The default returns false.
	 */
	public boolean isAccumulateResults() {
		return false;
	}
}
