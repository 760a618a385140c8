/*
 * Reads one object from one worksheet of an Excel workbook, guided by a cell sources string such
 * as "name:B3|price:C4" that binds each attribute label to a cell. deserialize opens the workbook,
 * finds the named sheet, turns the cell sources into attribute-to-cell assignments through
 * getAttributeAssignments and hands them to readObject, which fills a fresh instance from each
 * cell's formatted text. The assignments, the string they came from and the current document
 * description are instance fields, so each deserialize call overwrites them.
 */
package org.lannorio.io.excel;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.apache.poi.common.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.string.StringDefaults;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * <p><b>Warning:</b> This class is not thread-safe!
 * 
 * @param <O> the type of object the deserializer creates
 */
public class MsExcelCellBasedDeserializer<O extends IModelObject> extends AbstractMsExcelDeserializer<O, IMsExcelCellBasedDeserializerProperties> implements IMsExcelCellBasedDeserializer<O, IMsExcelCellBasedDeserializerProperties> {

  /**
   * Notification texts for the two failure cases; each constant turns its template source into a
   * CslTemplate once, when the enum is initialized.
   */
  @I18N
  private enum Notifications implements INotificationTemplateOwner {

    AbsenceWasImported("Can not set the value of the attribute '${attributeName}' at '${cellAddress}'!"),
    MissingWorksheet("The worksheet '${worksheetName}' is missing!");

    private CslTemplate template;

    private Notifications(String notificationTemplateSource) {

      this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
    }

    @Override
    public final CslTemplate getNotificationTemplate() {
      return this.template;
    }
  }

  /**
   * Assignments parsed from attributeAssignmentsSource, kept between calls and rebuilt only when
   * the cell sources change or nothing is cached yet.
   */
  private transient List<AttributeCellAssignment<O>> attributeAssignments;

  private transient String attributeAssignmentsSource;

  /**
   * Description of the stream being read, set at the start of each deserialize call and quoted in
   * the exceptions it raises.
   */
  private String documentDescription;

  /**
   * Creates a {@code MsExcelCellBasedDeserializer} instances.
   * 
   * @param context the context in which the deserializer operates
   * @param type the type of objects the deserializer creates
   * 
   * @exception IllegalArgumentException if one or more of the parameters is {@code null}
   */
  public MsExcelCellBasedDeserializer(IContext context, Class<O> type) throws IllegalArgumentException {
    this(context, type, null);
  }

  /**
   * Creates a {@code MsExcelCellBasedDeserializer} instances.
   * 
   * @param context the context in which the deserializer operates
   * @param type the type of objects the deserializer creates
   * @param hyperlinkHandler handles the hyperlinks contained in Microsoft Excel documents
   * 
   * @exception IllegalArgumentException if one or more of the parameters is {@code null}
   */
  public MsExcelCellBasedDeserializer(IContext context, Class<O> type, IHyperlinkHandler<O> hyperlinkHandler) throws IllegalArgumentException {
    super(context, type, hyperlinkHandler);
  }

  /**
   * Splits the sources on '|' and converts each piece, so "name:B3|price:C4" gives two
   * assignments; result starts as null and each step keeps the collection
   * CollectionUtilities.addItems returns.
   */
  private List<AttributeCellAssignment<O>> createAttributeAssignments(String cellSources) {

    List<AttributeCellAssignment<O>> result;
    String[] splittedCellSources;

    result = null;

    // String.split takes a regular expression, in which a bare '|' means alternation, so the
    // separator is escaped.
    splittedCellSources = cellSources.split(StringUtilities.escapeRegex('|'));

    for (String cellSource : splittedCellSources) {
      result = CollectionUtilities.addItems(result, toAttributeAssignments(cellSource));
    }

    return result;
  }

  @Override
  public final Collection<O> deserialize(DescribedInputStream inputStream, IMsExcelCellBasedDeserializerProperties deserializationParameters) throws IllegalArgumentException, IOException {

    O result;
    String cellSources;
    String worksheetName;
    Workbook workbook;
    Sheet worksheet;

    if (inputStream == null) {
      result = null;
    } else {
      // getWorksheetName asserts the parameters are not null, so missing parameters fail before
      // the stream is touched.
      worksheetName = getWorksheetName(deserializationParameters);

      // Stored before reading so that the missing-worksheet and bad-value exceptions can name the
      // document.
      this.documentDescription = inputStream.getDescription();

      workbook = WorkbookFactory.create(inputStream);

      // The finally block closes the workbook whether the sheet is found and read or an exception
      // is thrown.
      try {
        worksheet = workbook.getSheet(worksheetName);

        if (worksheet == null) {
          throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), "The worksheet '" + worksheetName + "' is missing!");
        } else {
          cellSources = getCellSources(deserializationParameters);

          // The assignments are rebuilt whenever cellSources changes; see getAttributeAssignments.
          result = readObject(worksheet, getAttributeAssignments(cellSources));
        }
      } finally {
        workbook.close();
      }
    }

    // A null input stream leaves result null, so nothing is read and toList receives null.
    return CollectionUtilities.toList(result);
  }

  @Override
  public final boolean isIgnoreUnknownElements(IMsExcelCellBasedDeserializerProperties parameters) {
    boolean result;

    // Null parameters fall back to true, the same default the properties class declares for this
    // flag.
    if (parameters == null) {
      result = true;
    } else {
      result = parameters.isIgnoreUnknownElements();
    }

    return result;
  }

  private O readObject(Sheet worksheet, List<AttributeCellAssignment<O>> attributeAssignments) throws InvalidDocumentException {

    DataFormatter dataFormatter;
    Cell cell;
    Hyperlink hyperlink;
    O result;
    Row row;

    String encodedValue;

    dataFormatter = new DataFormatter();

    // Every assignment writes into this one instance; an assignment whose row or cell is absent
    // leaves its attribute as created.
    result = this.typeDefinition.createInstance(true, false);

    for (AttributeCellAssignment<O> attributeAssignment : attributeAssignments) {

      row = worksheet.getRow(attributeAssignment.rowIndex);

      // The assignment inside the condition runs only when the row exists, so getCell is never
      // called on null.
      if ((row != null) && ((cell = row.getCell(attributeAssignment.columnIndex)) != null)) {

        // DataFormatter yields the text the cell displays, so every value reaches the attribute as
        // a string.
        encodedValue = dataFormatter.formatCellValue(cell);

        try {
          attributeAssignment.attribute.setValueAsString(result, encodedValue);
        } catch (IllegalArgumentException | InvalidFormatException exception) {
          // Failures while setting are rethrown with the attribute name and cell address, for
          // example 'price' at C4, so the bad cell can be located.
          throw new InvalidDocumentException(getDocumentType(), getDocumentDescription(), "Can not set the value of the attribute '" + attributeAssignment.attribute.getName() + "' at '" + cell.getAddress() + "'!", exception);
        }

        // The hyperlink is handled after the value is set, so the handler receives an object that
        // already holds it.
        hyperlink = cell.getHyperlink();
        if (hyperlink != null) {
          handleHyperlink(result, attributeAssignment.attribute, hyperlink);
        }
      }
    }

    return result;
  }

  private AttributeCellAssignment<O> toAttributeAssignments(String cellSource) {

    AttributeCellAssignment<O> result;
    String label;
    String[] splittedLabelAndCell;

    // For "price:C4" this yields the label "price" and the cell reference "C4"; the label is then
    // looked up as a value definition of the type.
    splittedLabelAndCell = cellSource.split(StringUtilities.escapeRegex(':'));

    result = toCellCoordinates(splittedLabelAndCell[1]);

    label = splittedLabelAndCell[0];

    result.attribute = this.typeDefinition.getValueDefinition(label);

    return result;
  }

  private AttributeCellAssignment<O> toCellCoordinates(String encodedCellCoordinates) {

    int rowIndexStart;
    AttributeCellAssignment<O> result;

    result = new AttributeCellAssignment<>();

    // The digits start the row part, so for "C4" the letters "C" go to
    // MsExcelUtilities.toColumnIndex and "4" is the row.
    rowIndexStart = StringUtilities.indexOf(encodedCellCoordinates, StringDefaults.DIGITS);

    result.columnIndex = MsExcelUtilities.toColumnIndex(encodedCellCoordinates.substring(0, rowIndexStart));
    // Cell references count rows from 1 while POI row indices start at 0, so "4" becomes 3.
    result.rowIndex = Integer.parseInt(encodedCellCoordinates.substring(rowIndexStart)) - 1;

    return result;
  }

  private List<AttributeCellAssignment<O>> getAttributeAssignments(String cellSources) {

    // The assignments are built from cellSources and reused while later calls pass the same cell
    // sources.
    if ((this.attributeAssignments == null) || !Objects.equals(this.attributeAssignmentsSource, cellSources)) {
      this.attributeAssignments = createAttributeAssignments(cellSources);
      this.attributeAssignmentsSource = cellSources;
    }

    return this.attributeAssignments;
  }

  @Override
  public final String getDocumentDescription() {
    return this.documentDescription;
  }

  /**
   * One attribute bound to one zero-based cell; the no-argument constructor marks both indices -1
   * until toCellCoordinates sets them.
   */
  private static final class AttributeCellAssignment<O extends IModelObject> {

    public int columnIndex;
    public int rowIndex;
    public IValueDefinition<O, ?> attribute;

    private AttributeCellAssignment() {
      this.columnIndex = -1;
      this.rowIndex = -1;
      this.attribute = null;
    }

    private AttributeCellAssignment(IValueDefinition<O, ?> attribute, int columnIndex, int rowIndex) {

      this.columnIndex = columnIndex;
      this.rowIndex = rowIndex;
      this.attribute = attribute;
    }
  }
}
