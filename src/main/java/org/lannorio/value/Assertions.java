package org.lannorio.value;

import java.io.File;
import java.util.Collection;
import java.util.regex.Pattern;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.auth.AuthUtilities;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.privilege.AccessRight;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.auth.security.Secured;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.filesystem.InvalidDirectoryException;
import org.lannorio.filesystem.InvalidFileException;
import org.lannorio.filesystem.path.DirectoryNotFoundException;
import org.lannorio.filesystem.path.FileNotFoundException;
import org.lannorio.filesystem.path.PathNotFoundException;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.IContentOwner;
import org.lannorio.string.StringUtilities;
import org.lannorio.string.charactercluster.ICharacterCluster;
import org.lannorio.system.IIsInit;
import org.lannorio.system.UninitializedException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.functionalinterfaces.IValidator;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.key.MissingKeyException;
import org.lannorio.value.validation.Validation;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Defines common assertions used to validate the values of parameters, fields and properties. These
 * methods throw an exception if the specified value is invalid.
 */
public final class Assertions
{

	/**
	 * Defines the localized notification templates related to this class.
	 */
	@I18N
	enum Notifications
	implements
	INotificationTemplateOwner
	{

		/**
		 * The principal name is appended with a leading space only when it is neither null nor
		 * empty. Otherwise the sentence ends directly with the period.
		 */
		@Secured
		AccessGranted("The '${requestedAccess}' access for '${featureId}' was granted to the security principal"
			+ "${(securityPrincipal != null) && (securityPrincipal != '') ? ' ' + securityPrincipal : ''}.");


		/**
		 * The notification template.
		 */
		private CslTemplate template;


		/**
		 * Initializes a new instance of the Notifications class.
		 *
		 * @param notificationTemplateSource The notification template source.
		 */
		Notifications(final String notificationTemplateSource)
		{
			// Each template is built once, when the enum constant is initialized.
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}


		@Override
		public final CslTemplate getNotificationTemplate()
		{
			return this.template;
		}
	}

	/**
	 * Initializes a new instance of the {@link Assertions} class. Because this class has only static
	 * methods a private constructor without parameters is defined to avoid the creation of
	 * instances of this class.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private Assertions()
	{}


	// ------------------------------------------------------------------------------
	// PUBLIC METHODS
	// ------------------------------------------------------------------------------

	/**
	 * Asserts that the security principal is authorized to execute the specified feature.
	 *
	 * @param context The context of the invocation.
	 * @param authContext The security context to be verified.
	 * @param featureId The feature ID to be accessed.
	 *
	 * @throws IllegalArgumentException If {@code authContext} equals {@code null}.
	 * @throws InsufficientPrivilegesException If the security principal is not allowed to access the
	 *             specified feature.
	 */
	public static void assertCanExecute(final IContext context, final IAuthContext authContext, final String featureId)
	throws IllegalArgumentException, InsufficientPrivilegesException
	{
		// Shorthand for an EXECUTE access check.
		assertHasAccess(context, authContext, featureId, AccessRight.EXECUTE);
	}


	/**
	 * Asserts that the security principal is authorized to access the specified feature at the
	 * requested access level.
	 *
	 * @param context The context of the invocation.
	 * @param authContext The security context to be verified.
	 * @param featureId The feature ID to be accessed.
	 * @param requestedAccess The requested access level.
	 *
	 * @throws IllegalArgumentException If {@code authContext} equals {@code null}.
	 * @throws InsufficientPrivilegesException If the security principal is not allowed to access the
	 *             specified feature.
	 */
	public static void assertHasAccess(final IContext context, final IAuthContext authContext, final String featureId,
		final AccessRight requestedAccess)
	throws IllegalArgumentException, InsufficientPrivilegesException
	{
		// Only authContext is checked. The context must also be non-null, because it is used for
		// the debug notification once access is granted.
		Assertions.assertNotNull("authContext", authContext);

		if(!authContext.canAccess(featureId, requestedAccess))
		{
			// A denial throws before any notification, so only granted access is ever reported.
			throw new InsufficientPrivilegesException(authContext.getSecurityPrincipal(), featureId, requestedAccess);
		}

		// Notification
		if(context.getNotificationHandler().isDebugEnabled())
		{
			// The attributes, including the encoded access right and the principal name, are only
			// built when debug output is enabled. The security principal must be non-null here.
			context.getNotificationHandler().debug(Assertions.class, Notifications.AccessGranted,
				NotificationScope.SECURITY,
				new CslAttribute("requestedAccess", AuthUtilities.encodeAccessRight(requestedAccess)),
				new CslAttribute("featureId", featureId),
				new CslAttribute("securityPrincipal", authContext.getSecurityPrincipal().getName()));
		}
	}


	/**
	 * Asserts that {@code value} is not empty.
	 *
	 * @param parameterName The name of the parameter to assert.
	 * @param value The collection to assert.
	 *
	 * @param <I> The value type.
	 *
	 * @throws IllegalArgumentException If {@code value} is equal to {@code null} or empty.
	 */
	public static <I> void assertHasContent(final String parameterName, final Collection<I> value)
	throws IllegalArgumentException
	{
		// A null collection and an empty collection are both rejected, and the message is the
		// parameter name only.
		if(!CollectionUtilities.hasContent(value))
		{
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * Asserts that {@code value} is not empty.
	 *
	 * @param parameterName The name of the parameter to assert.
	 * @param value The collection to assert.
	 * @param forbidNull Defines whether null is forbidden (true), or not (false).
	 *
	 * @param <I> The value type.
	 *
	 * @throws IllegalArgumentException If {@code value} is equal to {@code null} (forbidden) or
	 *             empty.
	 */
	public static <I> void assertHasContent(final String parameterName, final Collection<I> value,
		final boolean forbidNull)
	throws IllegalArgumentException
	{
		if(!CollectionUtilities.isCollectionValid(value, forbidNull))
		{
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * Asserts that {@code value} is not empty.
	 *
	 * @param parameterName The name of the parameter to assert.
	 * @param value The array to assert.
	 *
	 * @param <I> The value type.
	 *
	 * @throws IllegalArgumentException If {@code value} is equal to {@code null} or empty.
	 */
	public static <I> void assertHasContent(final String parameterName, final I[] value)
	throws IllegalArgumentException
	{
		if(!ArrayUtilities.hasContent(value))
		{
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * Asserts that {@code value} is not empty.
	 *
	 * @param parameterName The name of the parameter to assert.
	 * @param value The array to assert.
	 * @param forbidNull Defines whether null is forbidden (true), or not (false).
	 *
	 * @param <I> The value type.
	 *
	 * @throws IllegalArgumentException If {@code value} is equal to {@code null} or empty.
	 */
	public static <I> void assertHasContent(final String parameterName, final I[] value, final boolean forbidNull)
	throws IllegalArgumentException
	{
		if(!ArrayUtilities.hasContent(value, forbidNull))
		{
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * Asserts that a {@link ICharacterCluster} is not empty.
	 *
	 * @param <I> The value type.
	 * @param parameterName The parameter name of the value.
	 * @param value A character cluster which is tested.
	 *
	 * @throws IllegalArgumentException The character cluster is empty (is equal to null, does not
	 *             contain valid content).
	 */
	public static <I> void assertHasContent(final String parameterName, final ICharacterCluster value)
	throws IllegalArgumentException
	{
		// A null cluster and an empty cluster both throw.
		if((value != null) && (!value.isEmpty()))
		{
			return;
		}
		throw new IllegalArgumentException(parameterName);
	}


	/**
	 * Asserts that a specified object is not null and has content.
	 *
	 * @param parameterName The variable name of the object.
	 * @param value An assertable object.
	 *
	 * @throws IllegalArgumentException The object has no content or is equal to null.
	 */
	public static void assertHasContent(final String parameterName, final IContentOwner value)
	throws IllegalArgumentException
	{
		// A null owner and an owner without content both throw.
		if((value != null) && value.hasContent())
		{
			return;
		}
		throw new IllegalArgumentException(parameterName);
	}


	/**
	 * <p>
	 * Asserts that {@code value} is not null and contains content. Contentless means that the
	 * object is equal to null or [string.Empty].
	 * </p>
	 *
	 * @param parameterName The name of the parameter to assert.
	 * @param value The parameter to assert.
	 *
	 * @throws IllegalArgumentException If {@code value} is null or equal to [string.Empty].
	 */
	public static void assertHasContent(final String parameterName, final String value)
	throws IllegalArgumentException
	{
		if(!StringUtilities.hasContent(value))
		{
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * <p>
	 * Asserts that a given object owns a valid, not {@code null} key.
	 * </p>
	 *
	 * @param <K> The key type.
	 * @param parameterName The parameter name of the key owner.
	 * @param keyOwner The object which owe a key.
	 *
	 * @throws IllegalArgumentException Thrown if {@code keyOwner} is {@code null} or doesn't contain
	 *             a valid key.
	 */
	public static <K extends Comparable<?>> void assertHasKey(final String parameterName, final IKeyOwner<K> keyOwner)
	throws IllegalArgumentException
	{
		assertHasKey(parameterName, keyOwner, false);
	}


	/**
	 * <p>
	 * Asserts that a given object owns a valid, not {@code null} key.
	 * </p>
	 *
	 * @param <K> The key type.
	 * @param parameterName The parameter name of the key owner.
	 * @param keyOwner The object which owe a key.
	 * @param nullable Defines whether {@code keyOwner} can be {@code null} (true) or not (false).
	 *
	 * @throws IllegalArgumentException If {@code keyOwner} is {@code null} (should not nullable) or
	 *             doesn't contain a valid key.
	 */
	public static <K extends Comparable<?>> void assertHasKey(final String parameterName, final IKeyOwner<K> keyOwner,
		final boolean nullable)
	throws IllegalArgumentException
	{
		// The nullable flag only relaxes the null case. A non-null owner must always have a key.
		if(keyOwner == null)
		{
			if(!nullable)
			{
				// The NullPointerException cause separates a null owner from an owner that is
				// missing its key.
				throw new IllegalArgumentException(parameterName, new NullPointerException());
			}
		}
		else if(!keyOwner.hasKey())
		{
			throw new IllegalArgumentException(parameterName, new MissingKeyException(keyOwner));
		}
	}


	/**
	 * Asserts that the specified object has been successfully initialized, i.e.
	 * {@code IIsInit.isInit} equals {@code true}.
	 *
	 * @param isInit The object to check.
	 *
	 * @throws UninitializedException The object is not initialized (i.e.
	 *             {@code IIsInit.isInit} equals {@code false}).
	 */
	public static void assertInitialized(final IIsInit isInit)
	throws UninitializedException
	{
		// A null object passes. The check only applies to an object that is present.
		if((isInit != null) && (!isInit.isInit()))
		{
			throw new UninitializedException(isInit);
		}
	}


	/**
	 * Asserts that a file object is a directory.
	 *
	 * @param parameterName The parameter name of the assertable file.
	 * @param file A file instance to check.
	 * @param nullable If <b>true</b>, a {@code null} value does not result in an exception.
	 * @param mustExist Defines whether {@code path} must exist (true) or not (false).
	 *
	 * @throws IllegalArgumentException {@code file} is {@code null} or does not point to a directory
	 *             (e.g. it is a file).
	 */
	public static void assertIsDirectory(final String parameterName, final File file, final boolean nullable,
		final boolean mustExist)
	throws IllegalArgumentException
	{
		// The checks run in this order: null, then existence, then kind. A path that does not
		// exist passes when mustExist is false, because its kind cannot be tested.
		if(file == null)
		{
			if(!nullable)
			{
				throw new IllegalArgumentException(parameterName, new NullPointerException());
			}
		}
		else if(!file.exists())
		{
			if(mustExist)
			{
				throw new IllegalArgumentException(parameterName, new DirectoryNotFoundException(file));
			}
		}
		else if(!file.isDirectory())
		{
			// An existing path that is not a directory fails regardless of mustExist.
			throw new IllegalArgumentException(parameterName, new InvalidDirectoryException(file));
		}
	}


	/**
	 * Asserts that a file object is a file path.
	 *
	 * @param parameterName The parameter name of the assertable file.
	 * @param file A file instance to check.
	 * @param nullable If <b>true</b>, a {@code null} value does not result in an exception.
	 * @param mustExist Defines whether {@code path} must exist (true) or not (false).
	 *
	 * @throws IllegalArgumentException The file object is not a path.
	 */
	public static void assertIsFile(final String parameterName, final File file, final boolean nullable,
		final boolean mustExist)
	throws IllegalArgumentException
	{
		if(file == null)
		{
			if(!nullable)
			{
				throw new IllegalArgumentException(parameterName, new NullPointerException());
			}
		}
		else if(!file.exists())
		{
			if(mustExist)
			{
				throw new IllegalArgumentException(parameterName, new FileNotFoundException(file));
			}
		}
		else if(file.isDirectory())
		{
			// Only existing directories are rejected. Any other existing path passes, because the
			// test is isDirectory rather than isFile.
			throw new IllegalArgumentException(parameterName, new InvalidFileException(file));
		}
	}


	/**
	 * Asserts that the argument specified by {@code parameterName} is a path or file.
	 *
	 * @param parameterName The variable name of the file object.
	 * @param path A path instance to check.
	 * @param nullable Not evaluated; a {@code null} value only results in an exception if
	 *            {@code mustExist} is <b>true</b>.
	 * @param mustExist If <b>true</b>, the path must exist.
	 *
	 * @throws IllegalArgumentException The path object does not exist although it must.
	 */
	public static void assertIsPath(final String parameterName, final File path, final boolean nullable,
		final boolean mustExist)
	throws IllegalArgumentException
	{
		// The nullable flag is ignored. A null path fails only when mustExist is true.
		if(path == null)
		{
			if(mustExist)
			{
				throw new IllegalArgumentException(parameterName, new NullPointerException());
			}
		}
		else if((!path.exists()) && mustExist)
		{
			throw new IllegalArgumentException(parameterName, new PathNotFoundException(path));
		}
	}


	/**
	 * <p>
	 * Assert whether a specified byte value, in the argument {@code index}, is inside an interval
	 * ({@code lowerBound}, {@code upperBound}). You can specify any number of exception values
	 * outside the interval at runtime, using the {@code acceptedValuesBeyondInterval} argument.
	 * </p>
	 *
	 * @param parameterName The argument/parameter name to check.
	 * @param index The byte value to check if it is inside the interval.
	 * @param lowerBound The lower bound as a byte value.
	 * @param upperBound The upper bound as a byte value.
	 * @param acceptedValuesBeyondInterval A parameter array of `byte` values to be accepted as valid
	 *            outside the interval. This argument is optional.
	 *
	 * @throws IllegalArgumentException {@code index} is not inside the interval, and the value is
	 *             not a valid exception.
	 */
	public static void assertIsInRange(final String parameterName, final byte index, final byte lowerBound,
		final byte upperBound, final byte... acceptedValuesBeyondInterval)
	throws IllegalArgumentException
	{
		// Values outside the interval can still pass when listed as exceptions. For example, index
		// -1 with bounds 0 and 10 and the exception list (-1) passes, while index 11 with the same
		// arguments throws.
		if(!ValueUtilities.isInRange(index, lowerBound, upperBound))
		{
			boolean throwException = true;
			// A null or empty exception list means every out-of-range value throws.
			if(ArrayUtilities.hasContent(acceptedValuesBeyondInterval))
			{
				for(final byte acceptedValueBeyondInterval : acceptedValuesBeyondInterval)
				{
					if(acceptedValueBeyondInterval == index)
					{
						throwException = false;
						break;
					}
				}
			}
			if(throwException)
			{
				throw new IllegalArgumentException(parameterName,
					new ValueOutOfRangeException(parameterName, index, lowerBound, upperBound));
			}
		}
	}


	/**
	 * <p>
	 * Assert whether a specified character value, in the argument {@code index}, is inside an
	 * interval ({@code lowerBound}, {@code upperBound}). You can specify any number of exception
	 * values outside the interval at runtime, using the {@code acceptedValuesBeyondInterval}
	 * argument.
	 * </p>
	 *
	 * @param parameterName The argument/parameter name to check.
	 * @param index The character value to check if it is inside the interval.
	 * @param lowerBound The lower bound as a character value.
	 * @param upperBound The upper bound as a character value.
	 * @param acceptedValuesBeyondInterval A parameter array of `char` values to be accepted as valid
	 *            outside the interval. This argument is optional.
	 *
	 * @throws IllegalArgumentException {@code index} is not inside the interval, and the value is
	 *             not a valid exception.
	 */
	public static void assertIsInRange(final String parameterName, final char index, final char lowerBound,
		final char upperBound, final char... acceptedValuesBeyondInterval)
	throws IllegalArgumentException
	{
		// Same exception-list logic as the byte overload, applied to char values.
		if(!ValueUtilities.isInRange(index, lowerBound, upperBound))
		{
			boolean throwException = true;
			if(ArrayUtilities.hasContent(acceptedValuesBeyondInterval))
			{
				for(final char acceptedValueBeyondInterval : acceptedValuesBeyondInterval)
				{
					if(acceptedValueBeyondInterval == index)
					{
						throwException = false;
						break;
					}
				}
			}
			if(throwException)
			{
				throw new IllegalArgumentException(parameterName,
					new ValueOutOfRangeException(parameterName, index, lowerBound, upperBound));
			}
		}
	}


	/**
	 * <p>
	 * Assert whether a specified double value, in the argument {@code index}, is inside an interval
	 * ({@code lowerBound}, {@code upperBound}). You can specify any number of exception values
	 * outside the interval at runtime, using the {@code acceptedValuesBeyondInterval} argument.
	 * </p>
	 *
	 * @param parameterName The argument/parameter name to check.
	 * @param index The double value to check if it is inside the interval.
	 * @param lowerBound The lower bound as a double value.
	 * @param upperBound The upper bound as a double value.
	 * @param acceptedValuesBeyondInterval A parameter array of `double` values to be accepted as
	 *            valid outside the interval. This argument is optional.
	 *
	 * @throws IllegalArgumentException {@code index} is not inside the interval, and the value is
	 *             not a valid exception.
	 */
	public static void assertIsInRange(final String parameterName, final double index, final double lowerBound,
		final double upperBound, final double... acceptedValuesBeyondInterval)
	throws IllegalArgumentException
	{
		if(!ValueUtilities.isInRange(index, lowerBound, upperBound))
		{
			boolean throwException = true;
			if(ArrayUtilities.hasContent(acceptedValuesBeyondInterval))
			{
				for(final double acceptedValueBeyondInterval : acceptedValuesBeyondInterval)
				{
					// The comparison uses ==, so a NaN index never matches an accepted value, and
					// 0.0 matches -0.0.
					if(acceptedValueBeyondInterval == index)
					{
						throwException = false;
						break;
					}
				}
			}
			if(throwException)
			{
				throw new IllegalArgumentException(parameterName,
					new ValueOutOfRangeException(parameterName, index, lowerBound, upperBound));
			}
		}
	}


	/**
	 * <p>
	 * Assert whether a specified float value, in the argument {@code index}, is inside an interval
	 * ({@code lowerBound}, {@code upperBound}). You can specify any number of exception values
	 * outside the interval at runtime, using the {@code acceptedValuesBeyondInterval} argument.
	 * </p>
	 *
	 * @param parameterName The argument/parameter name to check.
	 * @param index The float value to check if it is inside the interval.
	 * @param lowerBound The lower bound as a float value.
	 * @param upperBound The upper bound as a float value.
	 * @param acceptedValuesBeyondInterval A parameter array of `float` values to be accepted as
	 *            valid outside the interval. This argument is optional.
	 *
	 * @throws IllegalArgumentException {@code index} is not inside the interval, and the value is
	 *             not a valid exception.
	 */
	public static void assertIsInRange(final String parameterName, final float index, final float lowerBound,
		final float upperBound, final float... acceptedValuesBeyondInterval)
	throws IllegalArgumentException
	{
		if(!ValueUtilities.isInRange(index, lowerBound, upperBound))
		{
			boolean throwException = true;
			if(ArrayUtilities.hasContent(acceptedValuesBeyondInterval))
			{
				for(final float acceptedValueBeyondInterval : acceptedValuesBeyondInterval)
				{
					// The comparison uses ==, so a NaN index never matches an accepted value, and
					// 0.0f matches -0.0f.
					if(acceptedValueBeyondInterval == index)
					{
						throwException = false;
						break;
					}
				}
			}
			if(throwException)
			{
				throw new IllegalArgumentException(parameterName,
					new ValueOutOfRangeException(parameterName, index, lowerBound, upperBound));
			}
		}
	}


	/**
	 * <p>
	 * Assert whether a specified int value, in the argument {@code index}, is inside an interval
	 * ({@code lowerBound}, {@code upperBound}). You can specify any number of exception values
	 * outside the interval at runtime, using the {@code acceptedValuesBeyondInterval} argument.
	 * </p>
	 *
	 * @param parameterName The argument/parameter name to check.
	 * @param index The int value to check if it is inside the interval.
	 * @param lowerBound The lower bound as a int value.
	 * @param upperBound The upper bound as a int value.
	 * @param acceptedValuesBeyondInterval A parameter array of `int` values to be accepted as valid
	 *            outside the interval. This argument is optional.
	 *
	 * @throws IllegalArgumentException {@code index} is not inside the interval, and the value is
	 *             not a valid exception.
	 */
	public static void assertIsInRange(final String parameterName, final int index, final int lowerBound,
		final int upperBound, final int... acceptedValuesBeyondInterval)
	throws IllegalArgumentException
	{
		// Same exception-list logic as the byte overload, applied to int values.
		if(!ValueUtilities.isInRange(index, lowerBound, upperBound))
		{
			boolean throwException = true;
			if(ArrayUtilities.hasContent(acceptedValuesBeyondInterval))
			{
				for(final int acceptedValueBeyondInterval : acceptedValuesBeyondInterval)
				{
					if(acceptedValueBeyondInterval == index)
					{
						throwException = false;
						break;
					}
				}
			}
			if(throwException)
			{
				throw new IllegalArgumentException(parameterName,
					new ValueOutOfRangeException(parameterName, index, lowerBound, upperBound));
			}
		}
	}


	/**
	 * <p>
	 * Assert whether a specified long value, in the argument {@code index}, is inside an interval
	 * ({@code lowerBound}, {@code upperBound}). You can specify any number of exception values
	 * outside the interval at runtime, using the {@code acceptedValuesBeyondInterval} argument.
	 * </p>
	 *
	 * @param parameterName The argument/parameter name to check.
	 * @param index The long value to check if it is inside the interval.
	 * @param lowerBound The lower bound as a long value.
	 * @param upperBound The upper bound as a long value.
	 * @param acceptedValuesBeyondInterval A parameter array of `long` values to be accepted as valid
	 *            outside the interval. This argument is optional.
	 *
	 * @throws IllegalArgumentException {@code index} is not inside the interval, and the value is
	 *             not a valid exception.
	 */
	public static void assertIsInRange(final String parameterName, final long index, final long lowerBound,
		final long upperBound, final long... acceptedValuesBeyondInterval)
	throws IllegalArgumentException
	{
		// Same exception-list logic as the byte overload, applied to long values.
		if(!ValueUtilities.isInRange(index, lowerBound, upperBound))
		{
			boolean throwException = true;
			if(ArrayUtilities.hasContent(acceptedValuesBeyondInterval))
			{
				for(final long acceptedValueBeyondInterval : acceptedValuesBeyondInterval)
				{
					if(acceptedValueBeyondInterval == index)
					{
						throwException = false;
						break;
					}
				}
			}
			if(throwException)
			{
				throw new IllegalArgumentException(parameterName,
					new ValueOutOfRangeException(parameterName, index, lowerBound, upperBound));
			}
		}
	}


	/**
	 * <p>
	 * Assert whether a specified short value, in the argument {@code index}, is inside an interval
	 * ({@code lowerBound}, {@code upperBound}). You can specify any number of exception values
	 * outside the interval at runtime, using the {@code acceptedValuesBeyondInterval} argument.
	 * </p>
	 *
	 * @param parameterName The argument/parameter name to check.
	 * @param index The short value to check if it is inside the interval.
	 * @param lowerBound The lower bound as a short value.
	 * @param upperBound The upper bound as a short value.
	 * @param acceptedValuesBeyondInterval A parameter array of `short` values to be accepted as
	 *            valid outside the interval. This argument is optional.
	 *
	 * @throws IllegalArgumentException {@code index} is not inside the interval, and the value is
	 *             not a valid exception.
	 */
	public static void assertIsInRange(final String parameterName, final short index, final short lowerBound,
		final short upperBound, final short... acceptedValuesBeyondInterval)
	throws IllegalArgumentException
	{
		// Same exception-list logic as the byte overload, applied to short values.
		if(!ValueUtilities.isInRange(index, lowerBound, upperBound))
		{
			boolean throwException = true;
			if(ArrayUtilities.hasContent(acceptedValuesBeyondInterval))
			{
				for(final short acceptedValueBeyondInterval : acceptedValuesBeyondInterval)
				{
					if(acceptedValueBeyondInterval == index)
					{
						throwException = false;
						break;
					}
				}
			}
			if(throwException)
			{
				throw new IllegalArgumentException(parameterName,
					new ValueOutOfRangeException(parameterName, index, lowerBound, upperBound));
			}
		}
	}


	/**
	 * Asserts that {@code object} is an instance of {@code type}.
	 *
	 * @param parameterName The parameter name of the object.
	 * @param type A parameter representing the type to be asserted.
	 * @param object An assertable object. Equal to null, every object is allowed.
	 *
	 * @throws IllegalArgumentException {@code object} is not an instance of {@code type}.
	 */
	public static void assertIsInstance(final String parameterName, final Class<?> type, final Object object)
	throws IllegalArgumentException
	{
		// A null object passes for any type. The type must be non-null whenever the object is not
		// null.
		if((object != null) && (!type.isInstance(object)))
		{
			throw new IllegalArgumentException(parameterName, new ClassCastException());
		}
	}


	/**
	 * Asserts that {@code value} is one of the specified enumeration options.
	 *
	 * @param parameterName The name of the parameter to assert.
	 * @param value The value to assert.
	 * @param options The valid options for {@code value}.
	 *
	 * @throws IllegalArgumentException If {@code value} is not equal to one of the specified
	 *             options, or if the {@code options} array is null or empty while {@code value} is
	 *             not.
	 */
	public static void assertIsOneOf(final String parameterName, final Enum<?> value, final Enum<?>... options)
	throws IllegalArgumentException
	{
		// A null value is only valid together with no options. For example, assertIsOneOf("p",
		// null) passes, while assertIsOneOf("p", null, A) throws.
		if(value != null)
		{
			if(!ArrayUtilities.hasContent(options))
			{
				throw new IllegalArgumentException(parameterName);
			}
			boolean optionFound = false;
			for(final Enum<?> option : options)
			{
				// Identity comparison is enough here, because each enum constant exists exactly
				// once.
				if(value == option)
				{
					optionFound = true;
					break;
				}
			}
			if(!optionFound)
			{
				throw new IllegalArgumentException(parameterName);
			}
		}
		else if(ArrayUtilities.hasContent(options))
		{
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * Asserts that {@code value} is one of the specified string options.
	 *
	 * @param parameterName The name of the parameter to assert.
	 * @param value The value to assert.
	 * @param options The valid options for {@code value}. May be an empty array, and may not be
	 *            equal to {@code null}.
	 *
	 * @throws IllegalArgumentException If value is not equal to one of the specified options, or if
	 *             the {@code options} array is {@code null} or empty while {@code value} is not.
	 */
	public static void assertIsOneOf(final String parameterName, final String value, final String... options)
	throws IllegalArgumentException
	{
		// The null rule is the same as in the enum overload: a null value passes only when there
		// are no options.
		if(value != null)
		{
			if(!ArrayUtilities.hasContent(options))
			{
				throw new IllegalArgumentException(parameterName);
			}
			boolean optionFound = false;
			for(final String option : options)
			{
				if(StringUtilities.areEqual(value, option))
				{
					optionFound = true;
					break;
				}
			}
			if(!optionFound)
			{
				throw new IllegalArgumentException(parameterName);
			}
		}
		else if(ArrayUtilities.hasContent(options))
		{
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * Asserts that the specified Boolean is true.
	 *
	 * @param parameterName The name of the parameter to assert.
	 * @param value The Boolean value to assert.
	 *
	 * @throws IllegalArgumentException If {@code value} is equal to {@code false}.
	 */
	public static void assertIsTrue(final String parameterName, final boolean value)
	throws IllegalArgumentException
	{
		if(!value)
		{
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * Asserts that an array is valid.
	 *
	 * @param parameterName The name of the parameter to assert.
	 * @param array The array to check.
	 * @param forbidNull Defines whether null is forbidden (true), or not (false).
	 * @param size The size to check.
	 *
	 * @throws IllegalArgumentException The array {@code array} is not valid (is empty, is not with
	 *             the size).
	 */
	public static <I> void assertIsValid(final String parameterName, final I[] array, final boolean forbidNull,
		final int size)
	throws IllegalArgumentException
	{
		if(!ArrayUtilities.isValid(array, forbidNull, size))
		{
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * Asserts that the given {@code object} object is valid according to its type definition.
	 *
	 * @param parameterName The parameter name of the assertable object.
	 * @param context The context of the operation.
	 * @param allowNull If <b>true</b>, a {@code null} value does not result in an exception.
	 * @param object An object to be checked against its type definition.
	 *
	 * @param <T> The type of the assertable object.
	 *
	 * @throws IllegalArgumentException Thrown if an object is not valid according to its type
	 *             definition. The type of exception depend of the validation.
	 */
	public static <T> void assertIsValid(final String parameterName, final IContext context, final boolean allowNull,
		final T object)
	throws IllegalArgumentException
	{
		if(object == null)
		{
			if(!allowNull)
			{
				throw new IllegalArgumentException(parameterName, new NullPointerException());
			}
		}
		else
		{
			// The context must be non-null when the object is non-null. The definition is looked
			// up by the runtime class, so a subclass instance is checked against its own
			// definition.
			final TypeDefinition<T> typeDefinition = context.getTypeContext().getTypeDefinition((Class<T>)object.getClass());
			final Validation validation = typeDefinition.check(object);
			if(!validation.isValid())
			{
				// The validation error becomes the cause, so callers can inspect what failed.
				throw new IllegalArgumentException(parameterName, validation.getError());
			}
		}
	}


	/**
	 * Asserts that the given {@code object} object is valid according to its type definition.
	 *
	 * @param parameterName The parameter name of the assertable object.
	 * @param context The context of the operation.
	 * @param object An object to be checked against its type definition.
	 *
	 * @param <T> The type of the assertable object.
	 *
	 * @throws IllegalArgumentException Thrown if an object is not valid according to its type
	 *             definition. The type of exception depend of the validation.
	 */
	public static <T> void assertIsValid(final String parameterName, final IContext context, final T object)
	throws IllegalArgumentException
	{
		// This overload never allows null.
		Assertions.assertIsValid(parameterName, context, false, object);
	}


	/**
	 * Asserts that the given {@code value} object is valid according to the specified
	 * {@code validator} object.
	 *
	 * @param parameterName The parameter name of the assertable object.
	 * @param value An object to be checked against its validator.
	 * @param validator The validator used to check the {@code value}.
	 * @param allowNull If <b>true</b>, a {@code null} value does not result in an exception.
	 *
	 * @param <V> The type of the assertable object.
	 *
	 * @throws IllegalArgumentException Thrown if an object is not valid according to its validator.
	 *             The type of exception depend of the validation.
	 */
	public static <V> void assertIsValid(final String parameterName, final V value, final IValidator<V> validator,
		final boolean allowNull)
	throws IllegalArgumentException
	{
		if(value == null)
		{
			if(!allowNull)
			{
				throw new IllegalArgumentException(parameterName, new NullPointerException());
			}
		}
		else
		{
			// The validator is only called for non-null values. It returns null when the value is
			// valid, and otherwise a Throwable that becomes the cause.
			final Throwable exception = validator.check(value);
			if(exception != null)
			{
				throw new IllegalArgumentException(parameterName, exception);
			}
		}
	}


	/**
	 * Asserts that all elements of the collection {@code value} match at least one of the given
	 * patterns {@code patterns}.
	 *
	 * @param parameterName The name of the parameter to check.
	 * @param value The value to check, which may be {@code null}. The collection define the valid
	 *             value only if {@code allowEmptyValue} is true.
	 * @param allowEmptyValue If this parameter is true, the assertion is always valid if
	 *            {@code value} is {@code null} or empty.
	 * @param allowNullValue If this parameter is true, the assertion is always valid if
	 *            {@code value} contains a {@code null} value..
	 * @param patterns The array of regular expression patterns to check.
	 *
	 * @throws IllegalArgumentException The collection value is not matching with the allowed
	 *             patterns according to {@code allowEmptyValue}.
	 */
	public static void assertMatches(final String parameterName, final Collection<String> value,
		final boolean allowEmptyValue, final boolean allowNullValue, final Pattern... patterns)
	throws IllegalArgumentException
	{
		// If the collection has a content
		if(CollectionUtilities.hasContent(value))
		{
			// The first non-matching element throws, and the remaining elements are not checked.
			// The allowNullValue flag is applied to each element on its own.
			for(final String v : value)
			{
				//If all the elements match one pattern, the assertion is valid.
				if(!StringUtilities.matches(v, allowNullValue, patterns))
				{
					throw new IllegalArgumentException(parameterName);
				}
			}
		}
		// If value is empty, assertion is valid if allowEmptyValue==true.
		else if(!allowEmptyValue)
		{
			// A null or empty collection throws unless allowEmptyValue is true.
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * Asserts that {@code value} matches at least one of the given regular expression patterns.
	 *
	 * @param parameterName The name of the parameter to check.
	 * @param value The value to check, which may be null.
	 * @param allowNullValue If this parameter is true, the assertion is always valid if
	 *            {@code value == null}.
	 * @param patterns The array of regular expression patterns to check.
	 *
	 * @throws IllegalArgumentException The {@code value} is not null or doesn't match any of the
	 *             expected patterns.
	 */
	public static void assertMatches(final String parameterName, final String value, final boolean allowNullValue,
		final Pattern... patterns)
	throws IllegalArgumentException
	{
		if(!StringUtilities.matches(value, allowNullValue, patterns))
		{
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * Asserts that {@code value} matches at least one of the given regular expression patterns.
	 *
	 * @param parameterName The name of the parameter to check.
	 * @param value The value to check for, which may be null.
	 * @param allowNullValue If this parameter is true, the assertion is always valid if
	 *            {@code value == null}.
	 * @param minLength The minimal length allowed.
	 * @param maxLength The maximal length allowed.
	 * @param patterns The array of regular expression patterns to check.
	 *
	 * @throws IllegalArgumentException {@code value} is not null or doesn't match with one of the
	 *             given patterns.
	 */
	public static void assertMatches(final String parameterName, final String value, final boolean allowNullValue,
		final int minLength, final int maxLength, final Pattern... patterns)
	throws IllegalArgumentException
	{
		if(!StringUtilities.matches(value, allowNullValue, minLength, maxLength, patterns))
		{
			throw new IllegalArgumentException(parameterName);
		}
	}


	/**
	 * Asserts that all elements of the array {@code value} match at least one of the given patterns
	 * {@code patterns}.
	 *
	 * @param parameterName The name of the parameter to check.
	 * @param value The value to check, which may be {@code null}. The array define the valid value
	 *            only if {@code allowEmptyValue} is true.
	 * @param allowEmptyValue If this parameter is true, the assertion is always valid if
	 *            {@code value} is {@code null} or empty.
	 * @param allowNullValue If this parameter is true, the assertion is always valid if
	 *            {@code value} contains a {@code null} value..
	 * @param patterns The array of regular expression patterns to check.
	 *
	 * @throws IllegalArgumentException The array {@code value} is not matching with the allowed
	 *             patterns according to {@code allowEmptyValue}.
	 */
	public static void assertMatches(final String parameterName, final String[] value, final boolean allowEmptyValue,
		final boolean allowNullValue, final Pattern... patterns)
	throws IllegalArgumentException
	{
		// The array is converted to a list so that the collection overload's per-element and
		// empty-value rules apply.
		Assertions.assertMatches(parameterName, CollectionUtilities.toList(value), allowEmptyValue, allowNullValue,
			patterns);
	}


	/**
	 * Asserts that {@code value} is not equal to the specified invalid enumeration option.
	 *
	 * @param parameterName The name of the parameter to assert.
	 * @param value The value to assert.
	 * @param invalidValue The invalid option for {@code value}.
	 *
	 * @throws IllegalArgumentException If {@code value} is equal to the specified invalid option.
	 */
	public static void assertNot(final String parameterName, final Enum<?> value, final Enum<?> invalidValue)
	throws IllegalArgumentException
	{
		// The comparison is by identity. Passing null as invalidValue therefore rejects a null
		// value.
		if(value == invalidValue)
		{
			throw new IllegalArgumentException(parameterName, new UnsupportedOptionException(invalidValue));
		}
	}


	/**
	 * Asserts that the specified object has not already been initialized, i.e.
	 * {@code IIsInit.isInit} equals {@code false}.
	 *
	 * @param isInit The object to check.
	 *
	 * @throws AlreadyInitializedException The object has already been initialized (i.e.
	 *             {@code IIsInit.isInit} equals {@code true}).
	 */
	public static void assertNotAlreadyInitialized(final IIsInit isInit)
	throws AlreadyInitializedException
	{
		// A null object passes. Only an object that reports being initialized throws.
		if((isInit != null) && isInit.isInit())
		{
			throw new AlreadyInitializedException(isInit);
		}
	}


	/**
	 * Asserts that {@code value} is not null.
	 *
	 * @param parameterName The name of the parameter to assert.
	 * @param value The value to assert.
	 *
	 * @throws IllegalArgumentException If {@code value} is equal to {@code null}.
	 */
	public static void assertNotNull(final String parameterName, final Object value)
	throws IllegalArgumentException
	{
		if(value == null)
		{
			// The NullPointerException cause marks the null case, matching the other null checks
			// in this class.
			throw new IllegalArgumentException(parameterName, new NullPointerException());
		}
	}
}
