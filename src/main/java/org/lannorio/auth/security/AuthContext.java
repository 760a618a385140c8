package org.lannorio.auth.security;

import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.ISecurityPrincipal;
import org.lannorio.auth.model.UserProxyDto;
import org.lannorio.auth.privilege.AccessRight;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;

/**
 * An authorization context.
 */
public class AuthContext implements IAuthContext {
	private static final long serialVersionUID = 1L;
	/** The access grantor. */
	private IAccessGrantor accessGrantor;

	/** The application context. */
	private IContext context;
	/** The current user. */
	private UserProxyDto user;

	/**
	 * Constructor.
	 * @param context the {@link IContext} instance // NOSONAR
	 * @throws IllegalArgumentException thrown in case of any invalid field
	 */
	public AuthContext(final IContext context) throws IllegalArgumentException {
		this(context, null, null, null, null);
	}

	/**
	 * Constructor.
	 * @param context the {@link IContext} instance // NOSONAR
	 * @param userName the name of the current user
	 * @throws IllegalArgumentException thrown in case of any invalid field
	 */
	public AuthContext(final IContext context, final String userName) throws IllegalArgumentException {
		this(context, userName, null, null, null);
	}

	/**
	 * Constructor.
	 * @param context the {@link IContext} instance // NOSONAR
	 * @param userName the name of the current user
	 * @param tenantName the name of the tenant of the current user
	 * @param roleName the name of the role of the current user
	 * @param accessGrantor the {@link IAccessGrantor} implementation to check the access with
	 * @throws IllegalArgumentException thrown in case of any invalid field
	 */
	public AuthContext(final IContext context, final String userName, final String tenantName,
			final String roleName, final IAccessGrantor accessGrantor) throws IllegalArgumentException {

		// The context is required; a null context throws before any field is set. Every other
		// argument may be null.
		Assertions.assertNotNull("context", context);
		this.context = context;
		this.accessGrantor = accessGrantor;
		// Each instance gets a fresh random id, is unblocked and has zero invalid logins. A user
		// name that is null or has no content is replaced by createUserName().
		user = new UserProxyDto.UserProxyDtoBuilder()
				.init(context, true)
				.withBlocked(false)
				.withId(UUID.randomUUID())
				.withInvalidLoginCount((byte)0)
				.withName((StringUtilities.hasContent(userName))
						? userName
						: createUserName()
						)
				.withRoleId(null) // TODO use role id
				.withRoleName(roleName)
				.withTenantId(null) // TODO use tenant id
				.withTenantName(tenantName)
				.build(context);
	}

	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
	public final Object clone() {
		// Returns this instance, not a copy, so a grantor later set through withAccessGrantor is
		// seen by every holder of either reference.
		return this;
	}

	/**
	 * Called from the constructor, so an override runs before the subclass's own fields are set.
	 * It returns null here, which leaves the user name null.
	 */
	protected String createUserName() {
		return null; // TODO implement
	}

	protected UserProxyDto loginUser() {
		// TODO implement
		return null;
	}

	/**
	 * @see IAuthContext#canAccess(String, AccessRight)
	 */
	@Override
	public boolean canAccess(final String featureId, final AccessRight requestedAccess) {
		boolean result;

		// With no grantor every check is denied, including all of the canRead/canUpdate style
		// shortcuts.
		if (accessGrantor != null) {
			result = accessGrantor.canAccess(user, featureId, requestedAccess);
		} else {
			result = false; // no access is granted by default
		}

		return result;
	}

	/**
	 * Assigns an other {@link IAccessGrantor} implementation to this instance.
	 * @param anAccessGrantor the other {@link IAccessGrantor} implementation
	 * @return this instance // NOSONAR
	 */
	public final AuthContext withAccessGrantor(final IAccessGrantor anAccessGrantor) {
		AuthContext result;

		result = this;
		// Changes this instance in place. Passing null removes the grantor, so every later check
		// is denied.
		accessGrantor = anAccessGrantor;

		return result;
	}

	/**
	 * @see IAuthContext#getTenantName()
	 */
	@Override
	public final String getTenantName() {
		// Reads from the user built in the constructor. Tenant and role names are null when none
		// was given.
		return user.getTenantName();
	}

	/**
	 * @see IAuthContext#getUserName()
	 */
	@Override
	public final String getUserName() {
		return user.getName();
	}

	/**
	 * @see IAuthContext#getSecurityPrincipal()
	 */
	@Override
	public final ISecurityPrincipal getSecurityPrincipal() {
		return user;
	}

	/**
	 * @see IAuthContext#getRoleName()
	 */
	@Override
	public final String getRoleName() {
		return user.getRoleName();
	}
}
