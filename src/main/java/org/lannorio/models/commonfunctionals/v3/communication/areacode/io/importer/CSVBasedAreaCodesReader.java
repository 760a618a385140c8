package org.lannorio.models.commonfunctionals.v3.communication.areacode.io.importer;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.io.csv.CsvBasedEntityReader;
import org.lannorio.models.commonfunctionals.v3.communication.areacode.AreaCode;

/**
 * Reads CSV files as {@link AreaCode}.
 * <p>
 * <i>Nota bene.</i>Only the first two columns (code and area) are read; the
 * third column is IGNORED by this importer.
 *
 */
public class CSVBasedAreaCodesReader extends CsvBasedEntityReader<AreaCode> implements IContextProvider {

	// a null name skips the corresponding column
	private static final String[] ATTRIBUTE_NAMES = new String[] {
			"code",
			"area",
			null
	};

	private IContext context;

	public CSVBasedAreaCodesReader(IContext context) {
		// Attribute names match CSV columns by position, so reordering ATTRIBUTE_NAMES changes
		// which column fills code and which fills area.
		super(context.getTypeContext().getTypeDefinition(AreaCode.class), ATTRIBUTE_NAMES);
		// Kept only to answer getContext.
		this.context = context;
	}

	@Override
	public IContext getContext() {
		return context;
	}

}
