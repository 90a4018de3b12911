package borland.jbcl.dataset;

import java.io.Serializable;

/**
 *  <b>$Description: A descriptor used to describe the relationship between
 * a master and  a detail in a Master/Detail association.$</b>
 *
 */
public class MasterLinkDescriptor implements Serializable
{
  private DataSet masterDataSet;
  private String[] masterLinkColumns, detailLinkColumns;
  private boolean fetchAsNeeded;
  private boolean cascadeUpdates;
  private boolean cascadeDeletes;

  private static final long serialVersionUID = 1;
	/**
	 *  @lgen Constructor - Creates the MasterLinkDescriptor with fetchAsNeeded set to true.
   *  @param masterDataSet  Master DataSet
   *  @param masterLinkColumns Columns in the master which determine the master/detail relationship.
   *  @param detailLinkColumns Columns in the detail which determine the master/detail relationship.
   */
  public MasterLinkDescriptor(DataSet masterDataSet, String[] masterLinkColumns,
                              String[] detailLinkColumns) {
    this.masterDataSet = masterDataSet;
    // The arrays are kept as given, not copied. The getters return these same arrays, so changing
    // them changes this link.
    this.masterLinkColumns = masterLinkColumns;
    this.detailLinkColumns = detailLinkColumns;
    // This form defaults fetchAsNeeded to true, and both cascade flags stay false.
    fetchAsNeeded = true;
  }
  /**
   * Both cascade flags stay false in this form.
   */
  public MasterLinkDescriptor(DataSet masterDataSet, String[] masterLinkColumns,
                              String[] detailLinkColumns, boolean fetchAsNeeded) {
    this.masterDataSet = masterDataSet;
    this.masterLinkColumns = masterLinkColumns;
    this.detailLinkColumns = detailLinkColumns;
    this.fetchAsNeeded = fetchAsNeeded;
  }

  /**
   *  @lgen Constructor - Creates the MasterLinkDescriptor.
   *  @param masterDataSet  Master DataSet
   *  @param masterLinkColumns Columns in the master which determine the master/detail relationship.
   *  @param detailLinkColumns Columns in the detail which determine the master/detail relationship.
   *  @param fetchAsNeeded     Whether detail rows are fetched as needed.
   *  @param cascadeUpdates    Whether updates of the master cascade to the detail rows.
   *  @param cascadeDeletes    Whether deletes of the master cascade to the detail rows.
    */
  public MasterLinkDescriptor(DataSet masterDataSet, String[] masterLinkColumns,
                              String[] detailLinkColumns, boolean fetchAsNeeded,
                              boolean cascadeUpdates, boolean cascadeDeletes) {
    this.masterDataSet = masterDataSet;
    this.masterLinkColumns = masterLinkColumns;
    this.detailLinkColumns = detailLinkColumns;
    this.fetchAsNeeded = fetchAsNeeded;
    this.cascadeUpdates = cascadeUpdates;
    this.cascadeDeletes = cascadeDeletes;
  }

  // Cascade settings are not part of the comparison.
  final boolean sameLinkAs(MasterLinkDescriptor link) {
    // The master DataSet is not compared either. Two links to different masters with equal column
    // names and fetchAsNeeded count as the same link.
    if (link == this)
      return true;
    // The cheap flag test runs before the two column-array comparisons.
    if (fetchAsNeeded != link.fetchAsNeeded)
      return false;
    if (!SortDescriptor.columnsEqual(masterLinkColumns, link.masterLinkColumns))
      return false;
    if (!SortDescriptor.columnsEqual(detailLinkColumns, link.detailLinkColumns))
      return false;
    return true;
  }

  public DataSet getMasterDataSet() {
    return masterDataSet;
  }

  public String[] getMasterLinkColumns() {
    return masterLinkColumns;
  }

  public String[] getDetailLinkColumns() {
    return detailLinkColumns;
  }

  public boolean isFetchAsNeeded() {
    return fetchAsNeeded;
  }

  public boolean isCascadeUpdates() {
    return cascadeUpdates;
  }

  public boolean isCascadeDeletes() {
    return cascadeDeletes;
  }


}
