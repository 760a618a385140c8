/*
 * Event carrying the untyped result of an import. EventObject rejects a null source with
 * IllegalArgumentException, while the import data may be null.
 */
package org.lannorio.service.core.adapter.importer;

import java.util.EventObject;

public class ImportFinishedEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private Object importData;

	public ImportFinishedEvent(final Object aSource, final Object aImportData) throws IllegalArgumentException {
		super(aSource);

		importData = aImportData;
	}

	public Object getImportData() {
		return importData;
	}

}
