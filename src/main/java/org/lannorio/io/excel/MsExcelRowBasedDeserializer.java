package org.lannorio.io.excel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.common.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * {@link MsExcelRowBasedDeserializer} is the default implementation of
 * the {@link IMsExcelRowBasedDeserializer} using Apache POI to read an {@link IModelObject}
 * from a Microsoft Excel stream.
 *
 * @param <O> The type of the entities to be deserialized.
 */
public class MsExcelRowBasedDeserializer<O extends IModelObject>
		extends AbstractMsExcelDeserializer<O, IMsExcelRowBasedDeserializerProperties>
		implements IMsExcelRowBasedDeserializer<O, IMsExcelRowBasedDeserializerProperties> {

	/** The {@link IValueDefinition} assigned to each column of the source {@link Sheet}. */
	private transient List<IValueDefinition<O, ?>> attributeAssignments;

	/** Holds the value of {@link #getDocumentDescription()}. */
	private String documentDescription;

	/**
	 * Accepts an {@link IContext} to work with.
	 *
	 * @param context The {@link IContext} to work with.
	 * @param type The type of the documents to deserialize.
	 * @throws IllegalArgumentException Will be thrown in case the given {@code context} is {@code null}.
	 */
	public MsExcelRowBasedDeserializer(
			final IContext context,
			final Class<O> type)
		throws IllegalArgumentException {
		this(context, type, null);
	}

	/**
	 * Accepts an {@link IContext} to work with.
	 *
	 * @param context The {@link IContext} to work with.
	 * @param type The type of the documents to deserialize.
	 * @param hyperlinkHandler The optional {@link IHyperlinkHandler} instance.
	 * @throws IllegalArgumentException Will be thrown in case the given {@code context} is {@code null}.
	 */
	public MsExcelRowBasedDeserializer(
			final IContext context,
			final Class<O> type,
			final IHyperlinkHandler<O> hyperlinkHandler)
		throws IllegalArgumentException {
		super(context, type, hyperlinkHandler);
	}

	/**
	 * Creates a new {@link List} of {@link IValueDefinition} values which represents
	 * the {@link IValueDefinition}s which are assigned to the columns of the entities.
	 *
	 * @param worksheet The {@link Sheet} to parse.
	 * @param indexOfAttributeNamesRow The index of the row which declares the attribute names or
	 *			<i>-1</i> in case there is no such line.
	 *
	 * @return The {@link List} of {@link IValueDefinition}s or <i>null</i> in case
	 *			the source table has no content.
	 */
	private List<IValueDefinition<O, ?>> createAttributeAssignments(
			final Sheet worksheet,
			final int indexOfAttributeNamesRow) {

		//
		// Declare local variables.
		//
		final List<IValueDefinition<O, ?>> result;

		// -1 means the sheet has no name row. In that case columns map one to one onto the
		// definitions in the order getValueDefinitions returns them, so column 0 takes the first
		// definition.
		if (indexOfAttributeNamesRow == -1) {

			//
			// Simply assign the attributes in their natural order.
			//
			result = typeDefinition.getValueDefinitions();

		} else {

			//
			// Retrieve the row which contains the column's names.
			//
			final Row attributeNameRow = worksheet.getRow(indexOfAttributeNamesRow);

			if (attributeNameRow != null) {

				//
				// Iterate the row to assign the attributes to the columns via their names.
				//
				final Iterator<Cell> cellIterator = attributeNameRow.cellIterator();
				final DataFormatter dataFormatter = new DataFormatter();
				// Holds one entry per column up to the last cell, with null for missing cells.
				// readObject later reads list index i as column i.
				result = new ArrayList<>();

				while (cellIterator.hasNext()) {

					//
					// Fetch the value of the current cell.
					//
					final Cell cell = cellIterator.next();
					while (result.size() < cell.getColumnIndex()) {
						result.add(null);
					}
					String encodedValue = dataFormatter.formatCellValue(cell);

					//
					// Normalize the value.
					//
					if (StringUtilities.hasContent(encodedValue)) {
						// Trimming happens only when there is content. A blank header keeps its
						// formatted value and simply finds no definition.
						encodedValue = encodedValue.trim();
					}

					//
					// Now check whether the type does know the read attribute by its name.
					//
					final IValueDefinition<O, ?> attributeDefinition;
					// A name the type does not know adds a null entry instead of being dropped, so
					// later columns keep their positions. readObject skips null entries.
					if (!typeDefinition.contains(encodedValue)) {

						//
						// Assign a null-value to not assign this column.
						//
						attributeDefinition = null;

					} else {

						//
						// Assign the found value.
						//
						attributeDefinition = typeDefinition.getValueDefinition(encodedValue);
					}

					//
					// Now add the discovered ValueDefinition to the assignments.
					//
					result.add(attributeDefinition);
				}

			} else {

				// A missing name row yields null, the same as a row whose cells produced no
				// entries.
				result = null;
			}
		}

		// An empty list also becomes null, so callers see a single "no columns" value.
		return CollectionUtilities.hasContent(result) ? result : null;
	}

	/**
	 * A null stream returns null, not an empty collection. Order matters here. The description is
	 * stored before the workbook is created, so a failing stream or a missing sheet can be
	 * reported with it. The column assignments are built before any row is read.
	 */
	@Override
	public final Collection<O> deserialize(
			final DescribedInputStream inputStream,
			final IMsExcelRowBasedDeserializerProperties deserializationParameters)
		throws IllegalArgumentException, IOException {

		//
		// Declare local variables.
		//
		final Collection<O> result;

		if (inputStream == null) {

			result = null;

		} else {

			//
			// Declare local variables.
			//
			final String worksheetName = getWorksheetName(deserializationParameters);
			final Sheet worksheet;
			final Workbook workbook;
			final int indexOfAttributeNamesRow;
			final int numberOfFooterRows;
			final int numberOfHeaderRows;

			//
			// Assign the documentDescription in advance to throw a proper exception.
			//
			this.documentDescription = inputStream.getDescription();

			//
			// Read the stream so that POI creates the Workbook instance from it.
			//
			workbook = WorkbookFactory.create(inputStream);
			try {
			worksheet = workbook.getSheet(worksheetName);
			// A sheet missing under the configured name aborts the whole read instead of returning
			// an empty result.
			if (worksheet == null) {

				//
				// The requested worksheet has not been found!
				//
				throw new InvalidDocumentException(getDocumentType(),
						getDocumentDescription(),
						"The worksheet '"+worksheetName+"' is missing!");
			}

			//
			// Fetch the index of the row that contains the names of the attributes.
			//
			indexOfAttributeNamesRow = getIndexOfAttributeNamesRow(deserializationParameters);
			numberOfFooterRows = getNumberOfFooterRows(deserializationParameters);
			numberOfHeaderRows = getNumberOfHeaderRows(deserializationParameters);

			//
			// Assign the list of attributes to the columns.
			//
			this.attributeAssignments = null;
			this.getAttributeAssignments(worksheet, indexOfAttributeNamesRow);

			//
			// Read the entities.
			//
			result = readEntities(worksheet,
					numberOfHeaderRows,
					indexOfAttributeNamesRow,
					numberOfFooterRows,
					deserializationParameters);
			} finally {
				workbook.close();
			}
		}

		return result;
	}

	/**
	 * <p>
	 * Parses the {@code worksheet} to determine the number of {@link IModelObject}s
	 * which can be read.
	 * </p><p>
	 * This method starts reading the content right after the
	 * {@code numberOfHeaderRows} and ends as soon as the {@code endIndicator}
	 * matches a row. This method takes care of the specified number of {@code numberOfFooterRows}
	 * to exclude them from the resulting count of entities.
	 * </p>
	 *
	 * @param worksheet The {@link Sheet} to assess.
	 * @param numberOfHeaderRows The number of header rows preceding the values.
	 * @param numberOfFooterRows The number of footer rows after the values to be ignored.
	 * @param deserializationParameters The {@link IMsExcelRowBasedDeserializerProperties}.
	 *
	 * @return The number of {@link IModelObject}s of the {@code worksheet}.
	 *
	 * @throws IOException Will be thrown in case of IO-errors.
	 */
	private int determineNumberOfEntities(
			final Sheet worksheet,
			final int numberOfHeaderRows,
			final int numberOfFooterRows,
			final IMsExcelRowBasedDeserializerProperties deserializationParameters)
		throws IOException {

		//
		// Declare local variables.
		//
		final int result;

		if (worksheet == null) {

			result = 0;

		} else {

			//
			// Declare local variables.
			//
			int currentRowIndex = numberOfHeaderRows;
			final DataFormatter dataFormatter = new DataFormatter();
			final EndIndicator endIndicator = getEndIndicator(deserializationParameters);
			boolean eof = false;
			final int indexOfContentIndicatingColumn = getIndexOfContentIndicatingColumn(deserializationParameters);
			Row currentRow;

			// The walk starts at the first row after the headers. It stops at a missing row, at a
			// row without a cell in the indicator column, or when the EndIndicator test fires, and
			// the stopping row is not counted. Example: with 1 header row, data in rows 1 to 5,
			// row 6 blank and 1 footer row, currentRowIndex stops at 6 and the count is 6 - (1 +
			// 1) = 4.
			while (!eof && (currentRow = worksheet.getRow(currentRowIndex)) != null) {

				//
				// Fetch the content of the relevant cell.
				//
				final Cell cell = currentRow.getCell(indexOfContentIndicatingColumn);
				if (cell == null) {

					//
					// We are behind the last entity!
					//
					eof = true;

				} else {

					//
					// Determine how to handle the processing of the cell.
					//
					switch (endIndicator) {
					// Empty: a cell whose formatted text has no content ends the table, even if it
					// is styled.
					case Empty:

						//
						// Determine whether the cell is empty.
						//
						String encodedValue = dataFormatter.formatCellValue(cell);
						if (!StringUtilities.hasContent(encodedValue)) {

							eof = true;
						}

						break;

					// EmptyAndNoStyling: an empty but styled cell still belongs to the table.
					case EmptyAndNoStyling:

						//
						// Determine whether the cell is empty AND not styled.
						//
						encodedValue = dataFormatter.formatCellValue(cell);
						if (!StringUtilities.hasContent(encodedValue) &&
								!isStyled(cell)) {

							eof = true;
						}

						break;

					// NoStyling: content is ignored, and the first unstyled cell ends the table.
					case NoStyling:

						//
						// Determine whether the cell is not styled.
						//
						if (!isStyled(cell)) {
							eof = true;
						}

						break;
					// Any other indicator never ends the table here. Only a missing row or cell
					// stops the walk.
					default:

						break;
					}
				}

				//
				// Advance to the next row unless the current one ends the table.
				//
				if (!eof) {
					currentRowIndex++;
				}
			}

			//
			// Determine the number of entities.
			//
			result = Math.max(0, currentRowIndex - (numberOfHeaderRows + numberOfFooterRows));
		}

		// The clamp keeps the count at zero when the footer rows outnumber the rows walked. For
		// example, 1 header, a walk stopping at 2 and 3 footers give 2 - (1 + 3) = -2, which
		// becomes 0.
		return result;
	}

	@Override
	public final boolean isIgnoreUnknownElements(
			final IMsExcelRowBasedDeserializerProperties deserializationParameters) {

		//
		// Declare local variables.
		//
		final boolean result;

		// Without parameters, unknown elements are ignored, matching the property's default of
		// true.
		if (deserializationParameters == null) {

			result = true;

		} else {

			result = deserializationParameters.isIgnoreUnknownElements();
		}

		return result;
	}

	/**
	 * Reads an {@link Iterable} of all the entities of the given {@code worksheet}.
	 *
	 * @param worksheet The {@link Sheet} to read.
	 * @param numberOfHeaderRows The number of header rows preceding the values.
	 * @param indexOfAttributeNamesRow The index of the row containing the name of the
	 *			assigned attributes.
	 * @param numberOfFooterRows The number of footer rows to ignore at the end.
	 * @param deserializationParameters The {@link Properties} to work with.
	 *
	 * @return The read {@link Iterable} of entities.
	 *
	 * @throws InvalidDocumentException Will be thrown in case of invalid values
	 *			in the {@code worksheet}.
	 * @throws IOException Will be thrown in case of any internal error.
	 */
	protected Collection<O> readEntities(
			final Sheet worksheet,
			final int numberOfHeaderRows,
			final int indexOfAttributeNamesRow,
			final int numberOfFooterRows,
			final IMsExcelRowBasedDeserializerProperties deserializationParameters)
		throws InvalidDocumentException, IOException {

		//
		// Declare local variables.
		//
		final Collection<O> result;

		if (worksheet == null) {

			result = null;

		} else {

			//
			// Declare local variables.
			//
			final int maxRowIndex;
			final int minRowIndex;
			final int numberOfEntities;

			//
			// First determine how many entities have been contained.
			//
			numberOfEntities = determineNumberOfEntities(worksheet,
					numberOfHeaderRows,
					numberOfFooterRows,
					deserializationParameters);

			// Zero entities yields null rather than an empty collection, the same as a null
			// worksheet.
			if (numberOfEntities > 0) {

				//
				// Determine the starting and ending row indices for
				// the iteration to parse each entity.
				//
				maxRowIndex = numberOfHeaderRows + numberOfEntities - 1;
				// The rows read are numberOfHeaderRows through numberOfHeaderRows + count - 1.
				// Footer rows and the row that ended the walk never reach readObject. In the
				// example above, rows 1 to 4 are read.
				minRowIndex = numberOfHeaderRows;
				result = new ArrayList<>(numberOfEntities);

				//
				// Now read each entity via an object-oriented approach
				// to isolate the behavior of each entity.
				//
				for (int i = minRowIndex; i <= maxRowIndex; i++) {

					//
					// Fetch the processed row from the current line of the sheet.
					//
					final Row row = worksheet.getRow(i);

					//
					// Assess the non-null row.
					//
					if (row != null) {

						//
						// Read the value from the current row.
						//
						result.add(this.readObject(worksheet,
								indexOfAttributeNamesRow,
								row));
					}
				}

			} else {

				result = null;
			}
		}

		return result;
	}

	/**
	 * Reads an {@link IModelObject} from the given {@code row} of the {@code worksheet}
	 * and the column models defined for the {@code worksheet}.
	 *
	 * @param worksheet The {@link Sheet} to read.
	 * @param indexOfAttributeNamesRow The index of the row containing the name of the
	 *			assigned attributes.
	 * @param row The {@link Row} representing the {@link IModelObject} line to read.
	 *
	 * @return The read {@link IModelObject}.
	 *
	 * @throws InvalidDocumentException Will be thrown in case of invalid values
	 *			in the {@code worksheet}.
	 */
	@SuppressWarnings("unchecked")
	private O readObject(
			final Sheet worksheet,
			final int indexOfAttributeNamesRow,
			final Row row) throws InvalidDocumentException {

		//
		// Declare local variables.
		//
		final DataFormatter dataFormatter = new DataFormatter();
		final int maxColumnIndex;
		final int minColumnIndex;
		final O result = typeDefinition.createInstance(true, false);

		//
		// Determine the starting and ending column indices for the iteration.
		//
		final List<IValueDefinition<O, ?>> assignments = this.getAttributeAssignments(worksheet, indexOfAttributeNamesRow);
		maxColumnIndex = assignments == null ? -1 : assignments.size() - 1;
		// Only columns that have an assignment are read. Cells past the last index of the list are
		// ignored.
		minColumnIndex = 0;

		// If an IllegalArgumentException or InvalidFormatException is thrown while setting a
		// value, the whole read aborts with an InvalidDocumentException that names the attribute
		// and the cell address.
		for (int i = minColumnIndex; i <= maxColumnIndex; i++) {

			//
			// Fetch the cell to process.
			//
			final Cell cell = row.getCell(i);
			// A missing cell is skipped, so its attribute keeps the value the new instance was
			// created with.
			if (cell != null) {

				//
				// Retrieve the mapped IValueDefinition.
				//
				final IValueDefinition<O, ?> attribute =
						this.attributeAssignments.get(i);

				//
				// Determine whether there is an attribute assigned to this column.
				//
				if (attribute != null) {

					//
					// Fetch the value of the cell.
					//
					final String encodedValue = dataFormatter.formatCellValue(cell);

					//
					// Assign the value.
					//
					try {

						//
						// Assign the encodedValue to the current attribute.
						//
						attribute.setValueAsString(result, encodedValue);

					} catch (final IllegalArgumentException | InvalidFormatException exception) {

						//
						// The attribute could not be parsed!
						//
						throw new InvalidDocumentException(getDocumentType(),
								getDocumentDescription(),
								"Can not set the value of the attribute '"+attribute.getName()+
								"' at '"+cell.getAddress()+"'!",
								exception);
					}

					//
					// Check whether a Hyperlink exists.
					//
					final Hyperlink hyperlink = cell.getHyperlink();
					// Hyperlinks are handled only for assigned columns, and only after the cell's
					// value was set.
					if (hyperlink != null) {

						//
						// Delegate this hyperlink to the assigned IHyperlinkHandler.
						//
						this.handleHyperlink(result, attribute, hyperlink);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Retrieves the {@link List} of {@link IValueDefinition}s which have to be assigned
	 * to the columns.
	 *
	 * @param worksheet The {@link Sheet} that is processed for the assignment of the
	 *			{@link IValueDefinition}s.
	 * @param indexOfAttributeNamesRow The index of the row holding the names of the attributes
	 *			to assign. Simply pass in <i>-1</i> to assign the {@link IValueDefinition}s of
	 *			the entity's type directly.
	 *
	 * @return The assigned {@link List} of {@link IValueDefinition}s.
	 */
	private List<IValueDefinition<O, ?>> getAttributeAssignments(
			final Sheet worksheet,
			final int indexOfAttributeNamesRow) {

		// The list is built once per deserialize call, which clears it first, and then reused for
		// every row of that document. A null result is not kept and
		// is rebuilt on the next call. readObject depends on this having run before it indexes the
		// field.
		if (this.attributeAssignments == null) {

			this.attributeAssignments = createAttributeAssignments(worksheet, indexOfAttributeNamesRow);
		}
		return this.attributeAssignments;
	}

	@Override
	public String getDocumentDescription() {
		// Holds the description of the last stream passed to deserialize, or null before the first
		// call.
		return this.documentDescription;
	}
}
