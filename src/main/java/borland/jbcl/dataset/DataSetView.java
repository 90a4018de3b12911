/*
 * A data set view backed by a StorageDataSet, which it defers to for fetch-as-needed master links.
 */
package borland.jbcl.dataset;

public class DataSetView extends DataSet {

  transient StorageDataSet cachedStorageDataSet;

  private static final long classVersion = 1L;

  /**
   * A fetch-as-needed link is accepted only when the storage data set is itself a fetch-as-needed
   * detail with the same link; otherwise needStorageDataSet throws before super stores the link.
   */
  public synchronized void setMasterLink(MasterLinkDescriptor link) throws DataSetException{
    if(link.isFetchAsNeeded()){
      DataSet sds=getStorageDataSet();
      if(sds!=null){
        if(!(sds.isDetailDataSetWithFetchAsNeeded() && link.sameLinkAs(sds.getMasterLink())))
          DataSetException.needStorageDataSet();
      }
    }
    super.setMasterLink(link);
  }
  public final MasterLinkDescriptor getMasterLink(){
    DataSet ds=getStorageDataSet();
    if(ds!=null && ds.isDetailDataSetWithFetchAsNeeded())
      return ds.getMasterLink();
    return super.getMasterLink();
  }


  /**
   * connects this DataSetView to the specified StorageDataSet
   * @param sds        the StorageDataSet
   * @exception DataSetException if this DataSetView is currently open
   *
   */
  public synchronized void setStorageDataSet(StorageDataSet sds)throws DataSetException{
    failIfOpen();
    storageDataSet=sds;
  }


}
