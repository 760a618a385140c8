package org.lannorio.service.core.adapter.importer;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

public interface IImporter<C, I, P> extends IFunctionalComponent<C, P> {

	/**
	 * Keeps importer keys apart from exporter (EX) and mapper (MP) keys.
	 */
	public static final String KEY_PREFIX = "IM";

	/**
	 * Listeners receive importFinished once an import started by startImports completes.
	 */
	public void addListener(final IImportListener aListener);

	public void removeListener(final IImportListener aListener);

	/**
	 * <p>
	 * Creates a key for the given class.
	 * </p>
	 * 
	 * @param aImporter
	 *            <code>Class</code> of the importer to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed class was {@code null} or was not annotated by a suitable annotation.
	 */
	public static String createKey(final Class<?> aImporter) throws IllegalArgumentException {
		Assertions.assertNotNull("type", aImporter);

		// This is null when the class lacks Importer, and the next overload then rejects it with
		// IllegalArgumentException.
		final var information = aImporter.getAnnotation(Importer.class);

		return createKey(information);
	}

	/**
	 * <p>
	 * Creates a key for the given information.
	 * </p>
	 * 
	 * @param information
	 *            <code>Importer</code>-annotation of the importer to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed information was {@code null}.
	 */
	public static String createKey(final Importer information) throws IllegalArgumentException {
		Assertions.assertNotNull("information", information);

		// The annotation's version is always part of the key, so Importer and ImporterUsage must
		// agree on both fields.
		return createKey(information.featureId(), Version.valueOf(information.version()));
	}

	/**
	 * <p>
	 * Creates a key for the given usage.
	 * </p>
	 * 
	 * @param aUsage
	 *            <code>ImporterUsage-annotation</code> of the importer to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed usage was {@code null}.
	 */
	public static String createKey(final ImporterUsage aUsage) throws IllegalArgumentException {
		Assertions.assertNotNull("usage", aUsage);

		return createKey(aUsage.featureId(), Version.valueOf(aUsage.version()));
	}

	/**
	 * <p>
	 * Creates a key for the given feature id.
	 * </p>
	 * 
	 * @param aFeatureId
	 *            Id of the importer to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed feature id was {@code null}.
	 */
	public static String createKey(final String aFeatureId) throws IllegalArgumentException {
		// Version 1 equals the Importer default, so this matches an importer declared without a
		// version.
		return createKey(aFeatureId, Version.valueOf(1));
	}

	/**
	 * <p>
	 * Creates a key for the given feature id and version.
	 * </p>
	 * 
	 * @param aFeatureId
	 *            Id of the importer to create the key for.
	 * @param aVersion
	 *            Version of the importer to create the key for.
	 * @return Created key.
	 * @throws IllegalArgumentException
	 *             Passed feature id was {@code null}.
	 */
	public static String createKey(final String aFeatureId, final IVersion aVersion) throws IllegalArgumentException {
		Assertions.assertHasContent("featureId", aFeatureId);
		Assertions.assertNotNull("version", aVersion);

		final var result = new StringBuilder();

		// Produces IM|featureId|encoded version; feature id "xml" gives "IM|xml|" plus
		// aVersion.encode().
		result.append(KEY_PREFIX);
		result.append('|');

		result.append(aFeatureId);
		result.append('|');

		result.append(aVersion.encode());

		return result.toString();
	}

	/**
	 * <p>
	 * Imports all available import data in the current thread or as much as possible in the given time span and
	 * returns.This operation should be implemented as a single transaction and should process items sequentially to
	 * avoid problems with asynchronous operations.
	 * </p>
	 * 
	 * @param aAuthContext
	 *            <code>IAuthContext</code> providing security information.
	 * @param aImportParameters
	 *            <code>IImportParameters</code> object containing parameters for the import.
	 * @return The single imported data item.
	 * @throws IllegalArgumentException
	 * @throws InsufficientPrivilegesException
	 *             Caller has insufficient privileges.
	 * @throws IOException
	 *             Input data could not be accessed.
	 */
	public default I doImport(final IAuthContext aAuthContext, final P aImportParameters) throws IllegalArgumentException, InsufficientPrivilegesException, IOException {
		// Expects doImports to return exactly one item; getUnique decides what happens with none
		// or several.
		return CollectionUtilities.getUnique(doImports(aAuthContext, aImportParameters));
	}

	/**
	 * <p>
	 * Imports all available import data in the current thread or as much as possible in the given time span and
	 * returns.This operation should be implemented as a single transaction and should process items sequentially to
	 * avoid problems with asynchronous operations.
	 * </p>
	 * 
	 * @param aAuthContext
	 *            <code>IAuthContext</code> providing security information.
	 * @param aImportParameters
	 *            <code>IImportParameters</code> object containing parameters for the import.
	 * @return All available import data.
	 * @throws IllegalArgumentException
	 * @throws InsufficientPrivilegesException
	 *             Caller has insufficient privileges.
	 * @throws IOException
	 *             Input data could not be accessed.
	 */
	public Collection<I> doImports(final IAuthContext aAuthContext, final P aImportParameters) throws IllegalArgumentException, InsufficientPrivilegesException, IOException;

	/**
	 * <p>
	 * Starts asynchronous import of all available import data. Submitted import data is available as an attached file
	 * whose reference is available in the import parameters. After import completes, an import finished event is
	 * generated and passed over to all registered listeners.
	 * </p>
	 * <p>
	 * Importing of all data items is performed in a single transaction.
	 * </p>
	 * 
	 * @param aAuthContext
	 *            <code>IAuthContext</code> providing security information.
	 * @param aImportParameters
	 *            <code>IImportParameters</code> object containing parameters for the import.
	 * @throws IllegalArgumentException
	 * @throws InsufficientPrivilegesException
	 *             Caller has insufficient privileges.
	 */
	public void startImports(final IAuthContext aAuthContext, final P aImportParameters) throws IllegalArgumentException, InsufficientPrivilegesException;

}
