package borland.jbcl.dataset;

import java.io.Serializable;

/**
 *  <b>$Description: A descriptor defining a pick list and how it looks up values.$</b>
 *
 */
public class PickListDescriptor implements Serializable
{
  /**
   * All fields are private and set only by the constructor, with no setters. A descriptor changes
   * after creation only through the arrays it shares with its caller.
   */
  private String[] destinationColumns;
  private DataSet pickListDataSet;
  private String[] pickListColumns;
  private String[] pickListDisplayColumns;
  private String lookupDisplayColumn;
  private boolean enforceIntegrity;

  private static final long serialVersionUID = 1;
	/**
   * @lgen Constructor - Creates the PickListDescriptor.
   * @param pickListDataSet      The DataSet that is the source of pick list data.
   * @param pickListColumns      An array of Columns in the pickListDataSet to be used
   *                             as search columns.
   * @param pickListDisplayColumns   An array of Columns in the pickListDataSet that were
   *                             used to populate the pick list.
   * @param destinationColumns   An array of target columns in the destination DataSet into
   *                             which the pick list searches are stored.
   * @param enforceIntegrity     Only allow values in the destinationColumns which were in
   *                             the pick list.
   * @param lookupDisplayColumn  The lookup display column to be populated with the contents
   *                             of a designated column in the pick list when a search is
   *                             successful. You may set this value null to indicate no
   *                             lookup indication.
   */
  public PickListDescriptor(DataSet pickListDataSet,
                            String[] pickListColumns,
                            String[] pickListDisplayColumns,
                            String[] destinationColumns,
                            String lookupDisplayColumn,
                            boolean enforceIntegrity) {
    // The column arrays are stored as given and the getters return the same references, so the
    // caller and the descriptor share them.
    this.pickListDataSet = pickListDataSet;
    this.pickListColumns = pickListColumns;
    this.pickListDisplayColumns = pickListDisplayColumns;
    this.destinationColumns = destinationColumns;
    this.enforceIntegrity = enforceIntegrity;
    this.lookupDisplayColumn = lookupDisplayColumn;
  }
	/**
   * @lgen Constructor - Creates the PickListDescriptor without a lookup display column.
   * @param pickListDataSet      The DataSet that is the source of pick list data.
   * @param pickListColumns      An array of Columns in the pickListDataSet to be used
   *                             as search columns.
   * @param pickListDisplayColumns   An array of Columns in the pickListDataSet that were
   *                             used to populate the pick list.
   * @param destinationColumns   An array of target columns in the destination DataSet into
   *                             which the pick list searches are stored.
   * @param enforceIntegrity     Only allow values in the destinationColumns which were in
   *                             the pick list.
   */
  public PickListDescriptor(DataSet pickListDataSet,
                          String[] pickListColumns,
                          String[] pickListDisplayColumns,
                          String[] destinationColumns,
                          boolean enforceIntegrity) {
    // Passing null for lookupDisplayColumn means no lookup display column is filled on a
    // successful search.
    this(pickListDataSet,pickListColumns,pickListDisplayColumns,destinationColumns,null,enforceIntegrity);
  }
  final public DataSet getPickListDataSet() { return pickListDataSet; }
  final public String[] getPickListDisplayColumns() {return pickListDisplayColumns; }
  final public String[] getPickListColumns() { return pickListColumns; }
  final public String[] getDestinationColumns() { return destinationColumns; }
  final public String getLookupDisplayColumn() { return lookupDisplayColumn; }
  /**
   * Unlike the other getters this one is not final, so a subclass may override it.
   */
  public boolean isEnforceIntegrity() { return enforceIntegrity; }
}
