/*
 * Defines the checked exception used across the dataset package, plus static helpers that raise
 * it. Each helper pairs a numeric error code with a message fetched by index from the shared
 * ResourceMessages. It then goes through a throwException overload that builds the exception and,
 * when a cause is given, wraps that cause in an ExceptionChain. A few helpers return the exception
 * instead of throwing it. The handleException family reports a caught exception to listeners held
 * in the static DataSet.exceptionListener, or, when none are registered, in a modal
 * ExceptionDialog whose owner Frame is found from a component or created.
 */
package borland.jbcl.dataset;

import borland.jbcl.control.ExceptionDialog;
import borland.jbcl.util.ChainedException;
import borland.jbcl.util.EventMulticaster;
import borland.jbcl.util.ExceptionChain;
import borland.jbcl.util.Variant;

import java.awt.Component;
import java.awt.Frame;
import java.io.PrintStream;

public class DataSetException extends Exception implements ChainedException{
  /**
   * Code reported by getErrorCode, set in the (int, String) constructor that the cause and chain
   * constructors call first; the message-only constructor sets GENERIC_ERROR instead.
   */
  protected int errorCode;
  /**
   * Stays null unless a non-null chain or a cause was supplied, so printStackTrace and callers of
   * getExceptionChain must expect null.
   */
  protected ExceptionChain exceptionChain;
  /**
   * Shared lookup for message text: helpers pass an index to getString for fixed text, or to
   * format when a name or number is substituted into it.
   */
  private static final ResourceMessages messages = new ResourceMessages();
private static final int reserved = 0;
/**
 * Error codes stored in errorCode. The values are not contiguous, so compare against these names
 * rather than assuming a range; EXCEPTION_CHAIN is the code used by throwExceptionChain.
 */
public static final int GENERIC_ERROR = 0;
public static final int BAD_QUERY_PROPERTIES = 1;
public static final int NOT_SELECT_QUERY = 2;
public static final int UNEXPECTED_END_OF_QUERY = 3;
public static final int UNKNOWN_PARAM_NAME = 4;
public static final int MISMATCHED_PARAMETER_FORMAT = 5;
public static final int PARAMETER_COUNT_MISMATCH = 6;
public static final int CANNOT_FIND_TABLE_NAME = 7;
public static final int NO_UPDATABLE_COLUMNS = 8;
public static final int CANNOT_IMPORT_NULL_DATASET = 9;
public static final int UNKNOWN_COLUMN_NAME = 10;
public static final int COLUMN_TYPE_CONFLICT = 11;
public static final int INVALID_COLUMN_POSITION = 12;
public static final int COLUMN_ALREADY_BOUND = 13;
public static final int CANNOT_CHANGE_COLUMN_DATA_TYPE = 14;
public static final int SET_CALCULATED_FAILURE = 15;
public static final int UNRECOGNIZED_DATA_TYPE = 16;
public static final int DATASET_HAS_NO_TABLES = 18;
public static final int COLUMN_NOT_IN_ROW = 19;
public static final int EMPTY_COLUMN_NAMES = 20;
public static final int NO_NON_BLOB_COLUMNS = 21;
public static final int TRANSACTION_ISOLATION_LEVEL_NOT_SUPPORTED = 22;
public static final int PARTIAL_SEARCH_FOR_STRING = 23;
public static final int NEED_LOCATE_START_OPTION = 24;
public static final int QUERY_IN_PROCESS = 26;
public static final int RESTRUCTURE_IN_PROGRESS = 27;
public static final int ALREADY_LOADING = 28;
public static final int LOADING_NOT_STARTED = 29;
public static final int CANNOT_UPDATE_SCOPED_DATA_ROW = 30;
public static final int INCOMPATIBLE_DATA_ROW = 31;
public static final int INVALID_DATA_FILE_FORMAT = 32;
public static final int LINK_COLUMNS_ERROR = 33;
public static final int MASTER_DETAIL_VIEW_ERROR = 34;
public static final int DATASET_CORRUPT = 35;
public static final int DUPLICATE_COLUMN_NAME = 36;
public static final int NOT_UPDATEABLE = 37;
public static final int MULTIPLE_ROWS_AFFECTED = 38;
public static final int DATASET_OPEN = 39;
public static final int NO_WHERE_CLAUSE = 40;
public static final int DATASET_HAS_NO_ROWS = 41;
public static final int DATASET_NOT_OPEN = 42;
public static final int MASTER_NAVIGATION_ERROR = 43;
public static final int NO_CALC_FIELDS = 44;
public static final int CONNECTION_DESCRIPTOR_NOT_SET = 45;
public static final int INVALID_AGG_DESCRIPTOR = 46;
public static final int EXCEPTION_CHAIN = 47;
public static final int INVALID_SORT_COLUMN = 48;
public static final int INVALID_COLUMN_TYPE = 49;
public static final int INVALID_SCHEMA_FILE = 50;
public static final int NO_ROWS_AFFECTED = 51;
public static final int DATA_FILE_LOAD_FAILED = 60;
public static final int REOPEN_FAILURE = 61;
public static final int QUERY_FAILED = 62;
public static final int RESOLVE_FAILED = 63;
public static final int MISSING_RESOLVER = 64;
public static final int MISSING_MASTER_DATASET = 65;
public static final int SQL_ERROR = 66;
public static final int NOT_DATABASE_RESOLVER = 67;
public static final int NULL_COLUMN_NAME = 68;
public static final int RESOLVE_IN_PROGRESS = 69;
public static final int CANNOT_CHANGE_COLUMN = 70;
public static final int INVALID_FORMAT = 71;
public static final int ONEPASS_INPUT_STREAM = 72;
public static final int INSUFFICIENT_ROWID = 73;
public static final int NON_EXISTENT_ROWID = 74;
public static final int REFRESHROW_NOT_SUPPORTED = 75;
public static final int CANNOT_SAVE_CHANGES = 76;
public static final int CANNOT_REFRESH = 77;
public static final int NO_RESULT_SET = 78;
public static final int IO_ERROR = 79;
public static final int CONNECTION_NOT_CLOSED = 80;
public static final int FIELD_POST_ERROR = 81;
public static final int DRIVER_NOT_LOADED_IN_DESIGN = 82;
public static final int DRIVER_NOT_LOADED_AT_RUNTIME = 83;
public static final int URL_NOT_FOUND = 84;
public static final int URL_NOT_FOUND_IN_DESIGN = 85;
public static final int LINKFIELD_IN_USERPARAMETERS = 86;
public static final int PROVIDER_FAILED = 87;
public static final int PROVIDER_OWNED = 88;
public static final int BAD_PROCEDURE_PROPERTIES = 89;
public static final int NEED_STORAGEDATASET = 90;
public static final int WRONG_DATABASE = 91;
public static final int NO_CALC_AGG_FIELDS = 92;
public static final int MISMATCH_PARAM_RESULT = 93;
public static final int PROCEDURE_IN_PROCESS = 94;
public static final int NEED_QUERYPROVIDER = 95;
public static final int NEED_PROCEDUREPROVIDER = 96;
public static final int NO_DATABASE_TO_RESOLVE = 97;
public static final int UNKNOWN_DETAIL_NAME = 98;
public static final int CLASS_NOT_FOUND_ERROR = 99;
public static final int NO_PRIOR_ORIGINAL_ROW = 100;
public static final int READ_ONLY_STORE = 101;
public static final int MISSING_REPLACESTOREROW = 102;
public static final int PROCEDURE_FAILED = 103;
public static final int INVALID_STORE_NAME = 104;
/**
 * Every void helper from here on ends by throwing, through throwException or its private overload.
 * Java still treats each call as one that may return, so a caller that must return a value needs
 * its own return or throw after the call.
 */
public static final void badQueryProperties()throws DataSetException{
throwException(BAD_QUERY_PROPERTIES,messages.getString(0));
}

public static final void notSelectQuery()throws DataSetException{
throwException(NOT_SELECT_QUERY,messages.getString(1));
}

public static final void unexpectedEndOfQuery()throws DataSetException{
throwException(UNEXPECTED_END_OF_QUERY,messages.getString(2));
}

public static final void unknownParamName(String name)throws DataSetException{
throwException(UNKNOWN_PARAM_NAME,messages.format(11,name));
}

public static final void mismatchedParameterFormat()throws DataSetException{
throwException(MISMATCHED_PARAMETER_FORMAT,messages.getString(39));
}

public static final void parameterCountMismatch()throws DataSetException{
throwException(PARAMETER_COUNT_MISMATCH,messages.getString(38));
}

/**
 * Helpers declared without public are package-private, so only code in borland.jbcl.dataset can
 * raise these codes through them.
 */
static final void cannotFindTableName()throws DataSetException{
throwException(CANNOT_FIND_TABLE_NAME,messages.getString(4));
}

public static final void noUpdatableColumns()throws DataSetException{
throwException(NO_UPDATABLE_COLUMNS,messages.getString(103));
}

static final void cannotImportNullDataSet()throws DataSetException{
throwException(CANNOT_IMPORT_NULL_DATASET,messages.getString(5));
}

public static final void unknownColumnName(String columnName)throws DataSetException{
throwException(UNKNOWN_COLUMN_NAME,messages.format(11,columnName));
}

static final void columnTypeConflict()throws DataSetException{
throwException(COLUMN_TYPE_CONFLICT,messages.getString(32));
}

static final void invalidColumnPosition()throws DataSetException{
throwException(INVALID_COLUMN_POSITION,messages.getString(13));
}

static final void cannotChangeColumnDataType()throws DataSetException{
throwException(CANNOT_CHANGE_COLUMN_DATA_TYPE,messages.getString(14));
}

static final void setCalculatedFailure()throws DataSetException{
throwException(SET_CALCULATED_FAILURE,messages.getString(15));
}

public static final void unrecognizedDataType()throws DataSetException{
throwException(UNRECOGNIZED_DATA_TYPE,messages.getString(16));
}

public static final void dataSetHasNoTable()throws DataSetException{
throwException(DATASET_HAS_NO_TABLES,messages.getString(17));
}

/**
 * The caller's text becomes the whole message with no resource lookup, so info should already be
 * readable by a user.
 */
static final void columnNotInRow(String info)throws DataSetException{
throwException(COLUMN_NOT_IN_ROW,info);
}

static final void emptyColumnNames()throws DataSetException{
throwException(EMPTY_COLUMN_NAMES,messages.getString(19));
}

static final void noNonBlobColumns()throws DataSetException{
throwException(NO_NON_BLOB_COLUMNS,messages.getString(20));
}

public static final void transactionIsolationLevelNotSupported()throws DataSetException{
throwException(TRANSACTION_ISOLATION_LEVEL_NOT_SUPPORTED,messages.getString(23));
}

static final void partialSearchForString()throws DataSetException{
throwException(PARTIAL_SEARCH_FOR_STRING,messages.getString(21));
}

static final void needLocateStartOption()throws DataSetException{
throwException(NEED_LOCATE_START_OPTION,messages.getString(22));
}

public static final void queryInProcess()throws DataSetException{
throwException(QUERY_IN_PROCESS,messages.getString(24));
}

static final void restructureInProgress(String dataSetName)throws DataSetException{
throwException(RESTRUCTURE_IN_PROGRESS,messages.format(26,dataSetName));
}

static final void alreadyLoading()throws DataSetException{
throwException(ALREADY_LOADING,messages.getString(27));
}

static final void loadingNotStarted()throws DataSetException{
throwException(LOADING_NOT_STARTED,messages.getString(28));
}

static final void cannotUpdateScopedDataRow()throws DataSetException{
throwException(CANNOT_UPDATE_SCOPED_DATA_ROW,messages.getString(29));
}

static final void incompatibleDataRow()throws DataSetException{
throwException(INCOMPATIBLE_DATA_ROW,messages.getString(30));
}

static final void invalidDataFileFormat()throws DataSetException{
throwException(INVALID_DATA_FILE_FORMAT,messages.getString(31));
}

static final void linkColumnsError()throws DataSetException{
throwException(LINK_COLUMNS_ERROR,messages.getString(33));
}

static final void masterDetailViewError()throws DataSetException{
throwException(MASTER_DETAIL_VIEW_ERROR,messages.getString(34));
}

static final void duplicateColumnName()throws DataSetException{
throwException(DUPLICATE_COLUMN_NAME,messages.getString(35));
}

static final void notUpdateable()throws DataSetException{
throwException(NOT_UPDATEABLE,messages.getString(36));
}

static final void resolveInProgress()throws DataSetException{
throwException(RESOLVE_IN_PROGRESS,messages.getString(37));
}

/**
 * The task text is concatenated straight after the resource message with no separator, so for task
 * "UPDATE" the message ends in "UPDATE"; any spacing must come from one of the two strings.
 */
public static final void noRowsAffected(String task)throws DataSetException{
throwException(NO_ROWS_AFFECTED,messages.getString(42)+task);
}

public static final void multipleRowsAffected(String task)throws DataSetException{
throwException(MULTIPLE_ROWS_AFFECTED,messages.getString(41)+task);
}

static final void dataSetOpen()throws DataSetException{
throwException(DATASET_OPEN,messages.getString(47));
}

public static final void dataSetNotOpen()throws DataSetException{
throwException(DATASET_NOT_OPEN,messages.getString(48));
}

static final void dataSetCorrupt(String datasetName)throws DataSetException{
throwException(DATASET_CORRUPT,messages.format(49,datasetName));
}

static final void noCalcFields()throws DataSetException{
throwException(NO_CALC_FIELDS,messages.getString(52));
}

static final void noCalcAggFields()throws DataSetException{
throwException(NO_CALC_AGG_FIELDS,messages.getString(53));
}

public static final void connectionDescriptorNotSet()throws DataSetException{
throwException(CONNECTION_DESCRIPTOR_NOT_SET,messages.getString(50));
}

static final void invalidAggDescriptor()throws DataSetException{
throwException(INVALID_AGG_DESCRIPTOR,messages.getString(54));
}

public static final void notSortable()throws DataSetException{
throwException(INVALID_SORT_COLUMN,messages.getString(55));
}

/**
 * The cause goes through the three-argument throwException, which rethrows the cause itself when
 * it is already a DataSetException, so in that case the code seen by the catcher is the cause's,
 * not RESOLVE_FAILED.
 */
public static final void resolveFailed(Exception cause)throws DataSetException{
throwException(RESOLVE_FAILED,messages.getString(61),cause);
}

static final void missingResolver()throws DataSetException{
throwException(MISSING_RESOLVER,messages.getString(62));
}

public static final void notDatabaseResolver()throws DataSetException{
throwException(NOT_DATABASE_RESOLVER,messages.getString(64));
}

public static final void missingMasterDataSet()throws DataSetException{
throwException(MISSING_MASTER_DATASET,messages.getString(63));
}

public static final void noResultSet()throws DataSetException{
throwException(NO_RESULT_SET,messages.getString(65));
}

/**
 * This and invalidSQLType both report INVALID_COLUMN_TYPE with message 56. This one substitutes
 * Variant.typeName(type), while the other substitutes the raw number, so invalidSQLType(12)
 * inserts the text "12".
 */
public static final void invalidColumnType(int type)throws DataSetException{
throwException(INVALID_COLUMN_TYPE,messages.format(56,new String[]{Variant.typeName(type)}));
}

public static final void invalidSQLType(int type)throws DataSetException{
throwException(INVALID_COLUMN_TYPE,messages.format(56,new String[]{Integer.toString(type)}));
}

static final void nullColumnName()throws DataSetException{
throwException(NULL_COLUMN_NAME,messages.getString(84));
}

/**
 * The message comes from cause.getMessage(), so a null cause fails with NullPointerException
 * before any DataSetException is built.
 */
public static final void SQLException(java.sql.SQLException cause)throws DataSetException{
throwException(SQL_ERROR,cause);
}

public static final void IOException(java.io.IOException cause)throws DataSetException{
throwException(IO_ERROR,cause);
}

static final void cannotChangeColumn()throws DataSetException{
throwException(CANNOT_CHANGE_COLUMN,messages.getString(85));
}

static final void invalidFormat(Exception cause,String columnName)throws DataSetException{
throwException(INVALID_FORMAT,messages.format(87,new String[]{columnName}),cause);
}

/**
 * ds must be non-null because its table name is read before throwing; here a null table name goes
 * to format unchanged, whereas cannotSaveChanges replaces it.
 */
public static final void noWhereClause(DataSet ds)throws DataSetException{
throwException(NO_WHERE_CLAUSE,messages.format(91,new String[]{ds.getTableName()}));
}

static final void dataSetHasNoRows(DataSet ds)throws DataSetException{
throwException(DATASET_HAS_NO_ROWS,messages.format(100,new String[]{ds.getTableName()}));
}

public static final void onePassInputStream(Column column)throws DataSetException{
throwException(ONEPASS_INPUT_STREAM,messages.format(105,new String[]{column.getColumnName()}));
}

public static final void insufficientRowId()throws DataSetException{
throwException(INSUFFICIENT_ROWID,messages.getString(93));
}

public static final void nonExistentRowId()throws DataSetException{
throwException(NON_EXISTENT_ROWID,messages.getString(94));
}

static final void refreshRowNotSupported()throws DataSetException{
throwException(REFRESHROW_NOT_SUPPORTED,messages.getString(95));
}

static final void cannotSaveChanges(StorageDataSet sds)throws DataSetException{
// A null table name is replaced by an empty string so format receives a String; cannotRefresh
// below does the same.
String tableName=sds.getTableName();
throwException(CANNOT_SAVE_CHANGES,messages.format(96,new String[]{(tableName!=null)?tableName:""}));
}

static final void cannotRefresh(StorageDataSet sds)throws DataSetException{
String tableName=sds.getTableName();
throwException(CANNOT_REFRESH,messages.format(97,new String[]{(tableName!=null)?tableName:""}));
}

/**
 * Overload that reports a row and a column; the row becomes decimal text, so row 7 of column "QTY"
 * inserts "7" and "QTY" into message 98.
 */
static final void invalidFormat(Exception cause,int row,Column column)throws DataSetException{
throwException(INVALID_FORMAT,messages.format(98,new String[]{Integer.toString(row),column.getColumnName()}),cause);
}

static final void columnAlreadyBound(DataSet dataSet,Column c)throws DataSetException{
throwException(COLUMN_ALREADY_BOUND,messages.format(104,c.getColumnName(),dataSet.getTableName()));
}

public static final void connectionNotClosed(Exception e)throws DataSetException{
throwException(CONNECTION_NOT_CLOSED,messages.getString(102),e);
}

static final void fieldPostError(Exception e)throws DataSetException{
throwException(FIELD_POST_ERROR,messages.getString(106),e);
}

public static final void driverNotLoadedInDesign(String driverClass)throws DataSetException{
throwException(DRIVER_NOT_LOADED_IN_DESIGN,messages.format(107,driverClass));
}

public static final void driverNotLoadedAtRuntime(String driverClass)throws DataSetException{
throwException(DRIVER_NOT_LOADED_AT_RUNTIME,messages.format(108,driverClass));
}

/**
 * Builds and returns the exception without throwing, leaving the caller to throw or keep it. The
 * cause goes through the Exception constructor, so it is wrapped in a new chain even when it is
 * itself a DataSetException, unlike the throwing helpers.
 */
public static final DataSetException mkUrlNotFound(String s,Exception e){
return new DataSetException(URL_NOT_FOUND,messages.format(109,s),e);
}

public static final DataSetException mkUrlNotFoundInDesign(String s,Exception e){
return new DataSetException(URL_NOT_FOUND_IN_DESIGN,messages.format(110,s),e);
}

public static final void queryFailed(Exception cause)throws DataSetException{
throwException(QUERY_FAILED,messages.getString(60),cause);
}

public static final void procedureFailed(Exception cause)throws DataSetException{
throwException(PROCEDURE_FAILED,messages.getString(67),cause);
}

public static final void providerFailed(Exception cause)throws DataSetException{
throwException(PROVIDER_FAILED,messages.getString(113),cause);
}

/**
 * Returns rather than throws, and has no cause, so the returned exception's chain is null.
 */
public static final DataSetException providerOwned(){
return new DataSetException(PROVIDER_OWNED,messages.getString(114));
}

public static final void badProcedureProperties()throws DataSetException{
throwException(BAD_PROCEDURE_PROPERTIES,messages.getString(115));
}

static final void needStorageDataSet()throws DataSetException{
throwException(NEED_STORAGEDATASET,messages.getString(116));
}

public static final void wrongDatabase()throws DataSetException{
throwException(WRONG_DATABASE,messages.getString(117));
}

public static final void mismatchParamResult()throws DataSetException{
throwException(MISMATCH_PARAM_RESULT,messages.getString(118));
}

public static final void procedureInProcess()throws DataSetException{
throwException(PROCEDURE_IN_PROCESS,messages.getString(25));
}

public static final void needQueryProvider()throws DataSetException{
throwException(NEED_QUERYPROVIDER,messages.getString(119));
}

public static final void needProcedureProvider()throws DataSetException{
throwException(NEED_PROCEDUREPROVIDER,messages.getString(120));
}

public static final void noDatabaseOnResolver()throws DataSetException{
throwException(NO_DATABASE_TO_RESOLVE,messages.getString(121));
}

public static final void unknownDetailName(String name)throws DataSetException{
throwException(UNKNOWN_DETAIL_NAME,messages.format(12,name));
}

public static final void classNotFoundException(ClassNotFoundException e)throws DataSetException{
throwException(CLASS_NOT_FOUND_ERROR,e);
}

static final void noPriorOriginalRow()throws DataSetException{
throwException(NO_PRIOR_ORIGINAL_ROW,messages.getString(122));
}

public static final void readOnlyStore(String storeName)throws DataSetException{
throwException(READ_ONLY_STORE,messages.format(123,storeName));
}

static final void missingReplaceStoreRow()throws DataSetException{
throwException(MISSING_REPLACESTOREROW,messages.getString(66));
}

public static final void invalidStoreName(String storeName)throws DataSetException{
throwException(INVALID_STORE_NAME,messages.format(125,storeName));
}

/**
 * Wraps e under EXCEPTION_CHAIN with message 51, unless e is already a DataSetException, in which
 * case e itself is rethrown.
 */
public static final void throwExceptionChain(Exception e)throws DataSetException{
throwException(EXCEPTION_CHAIN,messages.getString(51),e);
}

/**
 * For helpers with no message of their own: the cause's message becomes this exception's message,
 * and the code is dropped when the cause is already a DataSetException.
 */
public static final void throwException(int code,Exception cause)throws DataSetException{
throwException(code,cause.getMessage(),cause);
}

/**
 * Central path for helpers with a cause. An incoming DataSetException is rethrown unchanged rather
 * than wrapped again. For example, queryFailed given a DataSetException with code SQL_ERROR
 * rethrows it with SQL_ERROR, not QUERY_FAILED. Any other cause starts a new chain.
 */
static final void throwException(int errCode,String errMsg,Exception cause)throws DataSetException{
if(cause instanceof DataSetException)throw(DataSetException)cause;
else throw new DataSetException(errCode,errMsg,cause);
}

/**
 * Hands the caller's chain to the constructor as is, with nothing created or appended, so causes
 * gathered elsewhere stay in one chain.
 */
static final void throwException(int errCode,String errMsg,ExceptionChain chain) throws DataSetException{
  throw new DataSetException(errCode,errMsg,chain);
}

/**
 * Keeps the given chain object itself; a null xchain leaves exceptionChain null.
 */
public DataSetException(int errCode,String errMsg,ExceptionChain xchain){
  this(errCode,errMsg);
  exceptionChain=xchain;
}
/**
 * Starts a fresh chain and appends the cause, so exceptions built here always have a non-null
 * chain.
 */
public DataSetException(int errCode,String errMsg,Exception cause){
  this(errCode,errMsg);
  exceptionChain=new ExceptionChain();
  exceptionChain.append(cause);
}
  /**
   * Message-only form, mainly for callers outside the helpers; errorCode becomes GENERIC_ERROR and
   * no chain is attached.
   */
  public DataSetException(String errMsg){
    super(errMsg);
    errorCode = GENERIC_ERROR;
  }
  public DataSetException(int errCode,String errMsg){
    super(errMsg);
    errorCode = errCode;
  }

/**
 * Used by helpers that have no cause, so the exception has no chain and printStackTrace prints
 * only its own trace.
 */
private static final void throwException(int errCode,String errMsg) throws DataSetException{
  throw new DataSetException(errCode,errMsg);
}

/**
 * Prints this exception's own trace first, then a separator line from message 83, then whatever
 * the chain prints, so the outer failure appears before its causes.
 */
public void printStackTrace(PrintStream ps){
  if(exceptionChain==null)super.printStackTrace(ps);
  else{
    super.printStackTrace(ps);
    ps.println(messages.getString(83));
    exceptionChain.printStackTrace(ps);
  }
}
/**
 * Sends the no-argument form to System.err through the overload above, so chained causes are
 * printed there too.
 */
public void printStackTrace(){
  printStackTrace(System.err);
}
/**
 * One of the code constants when raised through the helpers, or whatever int a caller passed to a
 * public constructor.
 */
public int getErrorCode(){
  return errorCode;
}
public ExceptionChain getExceptionChain(){
  return exceptionChain;
}
/**
 * Walks up the parent chain from comp to the nearest Frame. When comp is null or no ancestor is a
 * Frame, a new, unshown Frame is created to own the dialog, and handleException disposes it after
 * the dialog closes.
 */
private static final Frame getFrame(Component comp){
  Component parent=comp;
  while(parent!=null){
    if(parent instanceof Frame)return(Frame)parent;
    parent=parent.getParent();
  }
  return new Frame();
}

/**
 * @param ds         if non-null, the DataSet that is perhaps listening for this exception
 * @param c          if non-null, the Component that is perhaps interested in knowing this
 * @param ex         the exception
 * @param showStackTrace passed on to the exception dialog
 */

public static final void handleException(DataSet ds,Component c,Exception ex,boolean showStackTrace) {
  Frame parent = getFrame(c);
  // Registered listeners take priority: the exception goes to them as an ExceptionEvent carrying
  // ds, c and ex, and no dialog is shown. Otherwise a dialog appears only if ds is null or
  // ds.shouldShowException(ex) is true, and ExceptionDialog.getShowCount() is below one.
  if(DataSet.exceptionListener != null) {
    DataSet.exceptionListener.dispatch(new ExceptionEvent(ds, c, ex));
  } else if((ds == null || ds.shouldShowException(ex)) && parent != null &&
            ExceptionDialog.getShowCount() < 1) {
    (new ExceptionDialog(parent, messages.getString(86), ex, showStackTrace)).setVisible(true);
    // The dialog is modal; a Frame that getFrame made only to own it is released once it closes.
    if(parent != c && !parent.isAncestorOf(c)) parent.dispose();
  }
}

/**
 * Brings up exception dialog box appropriate for the given context with given exception.
 * Creates a new frame used as the parent if it cannot be determined from the context.
 * Exception dialog box is shown only if 'shouldShowException' is true, else it is
 * assumed that somebody else is responsible for reporting this exception.
 * If exception listeners are registered, they are notified instead of showing the dialog.
 * @param ds         if non-null, the DataSet that is perhaps listening for this exception
 * @param c          if non-null, the Component that is perhaps interested in knowing this
 * @param ex         the exception
 */

public static final void handleException(DataSet ds,Component c,Exception ex) {
  // Same handling with showStackTrace set to false.
  handleException(ds, c, ex, false);
}

/**
 * This is an api for clients to report exceptions in a standard manner.
 *
 */

public static final void handleException(Component c,Exception ex,boolean showStackTrace) {
  // With no DataSet, shouldShowException is not consulted, so when no listeners are registered the
  // dialog depends only on the frame and show-count tests.
  handleException(null, c, ex, showStackTrace);
}

/**
 * A null component makes getFrame create a temporary Frame to own any dialog.
 */
public static final void handleException(Exception ex) {
  handleException(null, null, ex);
}

public static final void handleException(Exception ex,boolean showStackTrace) {
  handleException(null, null, ex, showStackTrace);
}

/**
 * Registers the given listener to receive notification of exceptions that
 * are intercepted by exception handlers.
 */

public static final void addExceptionListener(ExceptionListener l) {
  // Listeners live in the static DataSet.exceptionListener, so registration is global: every
  // handleException call in the program goes to them instead of to a dialog.
  DataSet.exceptionListener =
    EventMulticaster.add(DataSet.exceptionListener, l);
}

/**
 * Removes specified listener from the list of those that are conveyed about
 * exceptions which are intercepted by standard exception handlers.
 */

public static final void removeExceptionListener(ExceptionListener l) {
  // Replaces the shared field with whatever EventMulticaster.remove returns for the current
  // listeners minus l.
  DataSet.exceptionListener =
    EventMulticaster.remove(DataSet.exceptionListener, l);
}

}
