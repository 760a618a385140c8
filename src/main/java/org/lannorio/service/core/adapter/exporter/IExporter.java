package org.lannorio.service.core.adapter.exporter;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * <p>
 * The export adapter is responsible for exporting data from the service into a given file format in a filesystem into
 * one or more files or sequentially writing it into a given <code>IAttachmentFile</code>. In this case exports may be
 * chunked and the exporter must be able to export only parts of the data.
 * </p>
 * <p>
 * If the export needs to perform long lasting tasks to prepare the export, the export finished notification may happen
 * from another thread.
 * </p>
 */
public interface IExporter<C, E, P> extends IFunctionalComponent<C, P> {

	/**
	 * Starts every exporter key, which keeps it apart from importer (IM) and mapper (MP) keys
	 * built the same way.
	 */
	public static final String KEY_PREFIX = "EX";

	/**
	 * Registered listeners receive exportFinished when an export completes, possibly from another
	 * thread.
	 */
	public void addListener(final IExportListener aListener);

	public void removeListener(final IExportListener aListener);

	/**
	 * <p>
	 * Creates a key for the given class.
	 * </p>
	 * 
	 * @param aExporter
	 *            <code>Class</code> of the exporter to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed class was {@code null} or was not annotated by a suitable annotation.
	 */
	public static String createKey(final Class<?> aExporter) throws IllegalArgumentException {
		Assertions.assertNotNull("type", aExporter);

		// This is null for a class without Exporter, and the next overload's null check then
		// raises IllegalArgumentException.
		final var information = aExporter.getAnnotation(Exporter.class);

		return createKey(information);
	}

	/**
	 * <p>
	 * Creates a key for the given information.
	 * </p>
	 * 
	 * @param information
	 *            <code>Exporter</code>-annotation of the exporter to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed information was {@code null}.
	 */
	public static String createKey(final Exporter information) throws IllegalArgumentException {
		Assertions.assertNotNull("information", information);

		// The version is always included, even when left at the default 1, so the key equals
		// createKey(featureId) for such exporters.
		return createKey(information.featureId(), Version.valueOf(information.version()));
	}

	/**
	 * <p>
	 * Creates a key for the given usage.
	 * </p>
	 * 
	 * @param aUsage
	 *            <code>ExporterUsage-annotation</code> of the exporter to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed usage was {@code null}.
	 */
	public static String createKey(final ExporterUsage aUsage) throws IllegalArgumentException {
		Assertions.assertNotNull("usage", aUsage);

		return createKey(aUsage.featureId(), Version.valueOf(aUsage.version()));
	}

	/**
	 * <p>
	 * Creates a key for the given feature id.
	 * </p>
	 * 
	 * @param aFeatureId
	 *            Id of the exporter to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed feature id was {@code null}.
	 */
	public static String createKey(final String aFeatureId) throws IllegalArgumentException {
		// Version 1 matches the annotation default, so an exporter declared without a version is
		// found by its feature id alone.
		return createKey(aFeatureId, Version.valueOf(1));
	}

	/**
	 * <p>
	 * Creates a key for the given feature id and version.
	 * </p>
	 * 
	 * @param aFeatureId
	 *            Id of the exporter to create the key for.
	 * @param aVersion
	 *            Version of the exporter to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed feature id was {@code null}.
	 */
	public static String createKey(final String aFeatureId, final IVersion aVersion) throws IllegalArgumentException {
		// A null or empty feature id is rejected before any key is built.
		Assertions.assertHasContent("featureId", aFeatureId);
		Assertions.assertNotNull("version", aVersion);

		final var result = new StringBuilder();

		// The layout is EX|featureId|encoded version; feature id "csv" gives "EX|csv|" followed by
		// aVersion.encode(). Nothing escapes '|', so the parts split back cleanly only when
		// featureId contains none.
		result.append(KEY_PREFIX);
		result.append('|');

		result.append(aFeatureId);
		result.append('|');

		result.append(aVersion.encode());

		return result.toString();
	}

	/**
	 * <p>
	 * The export type determines the requested format for exported data.
	 * </p>
	 * 
	 * @param aAuthContext
	 *            <code>IAuthContext</code> providing security information.
	 * @param aExportData
	 *            The data to export.
	 * @param aExportParameters
	 *            <code>IExportParameters</code> object containing parameters for the export.
	 * @throws InsufficientPrivilegesException
	 *             Caller has insufficient privileges.
	 * @throws IllegalArgumentException
	 *             Passed data was {@code null}, passed parameters were {@code null} or invalid or the export format is
	 *             not supported.
	 * @throws IOException
	 *             Export data could not be accessed.
	 */
	public default void doExport(final IAuthContext aAuthContext, final E aExportData, final P aExportParameters) throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
		// Wraps the single item and delegates, so implementations only provide the collection form
		// and see the same checks.
		doExports(aAuthContext, CollectionUtilities.toCollection(aExportData), aExportParameters);
	}

	/**
	 * <p>
	 * The export type determines the requested format for exported data. Exporting of all data items is performed in a
	 * single transaction.
	 * </p>
	 * 
	 * @param aAuthContext
	 *            <code>IAuthContext</code> providing security information.
	 * @param aExportData
	 *            A collection containing the data to export.
	 * @param aExportParameters
	 *            <code>IExportParameters</code> object containing parameters for the export.
	 * @throws InsufficientPrivilegesException
	 *             Caller has insufficient privileges.
	 * @throws IllegalArgumentException
	 *             Passed data was {@code null}, passed parameters were {@code null} or invalid or the export format is
	 *             not supported.
	 * @throws IOException
	 *             Export data could not be accessed.
	 */
	public void doExports(final IAuthContext aAuthContext, final Collection<E> aExportData, final P aExportParameters) throws IllegalArgumentException, InsufficientPrivilegesException, IOException;

	/**
	 * <p>
	 * Starts an asynchronous export with the given data in the given format.
	 * </p>
	 * <p>
	 * Exporting all data items is performed in a single transaction.
	 * </p>
	 * 
	 * @param aAuthContext
	 *            <code>IAuthContext</code> providing security information.
	 * @param aExportData
	 *            Data to export.
	 * @param aExportParameters
	 *            <code>IExportParameters</code> object containing parameters for the export.
	 * @throws InsufficientPrivilegesException
	 *             Caller has insufficient privileges.
	 * @throws IllegalArgumentException
	 *             Passed data was {@code null}, passed parameters were {@code null} or invalid or the export format is
	 *             not supported.
	 */
	public default void startExport(final IAuthContext aAuthContext, final E aExportData, final P aExportParameters) throws IllegalArgumentException, InsufficientPrivilegesException {
		// Wraps the single item and delegates to startExports, so the asynchronous path has one
		// implementation.
		startExports(aAuthContext, CollectionUtilities.toCollection(aExportData), aExportParameters);
	}

	/**
	 * <p>
	 * Starts an asynchronous export of the collected data in the given format.
	 * </p>
	 * <p>
	 * Exporting all data items is performed in a single transaction.
	 * </p>
	 * 
	 * @param aAuthContext
	 *            <code>IAuthContext</code> providing security information.
	 * @param aExportData
	 *            Data to export.
	 * @param aExportParameters
	 *            <code>IExportParameters</code> object containing parameters for the export.
	 * @throws InsufficientPrivilegesException
	 *             Caller has insufficient privileges.
	 * @throws IllegalArgumentException
	 *             Passed data was {@code null}, passed parameters were {@code null} or invalid or the export format is
	 *             not supported.
	 */
	public void startExports(final IAuthContext aAuthContext, final Collection<E> aExportData, final P aExportParameters) throws IllegalArgumentException, InsufficientPrivilegesException;

}
