package org.lannorio.auth.model;

import java.util.UUID;

import org.lannorio.auth.ISecurityPrincipal;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.AbstractBuilder;

/**
 * A data-transfer-object standing in for a user as security principal: its
 * identification, its tenant and role and its login state.
 */
public final class UserProxyDto implements ISecurityPrincipal, IModelObject, IUnmodifiable {
	private static final long serialVersionUID = 1L;
	/** Whether the user is blocked. */
	@Value(editable = true)
	private Boolean blocked;
	/** The identifier of the user. */
	@Value(editable = true)
	private UUID id;
	/** The count of invalid login attempts since the last login. */
	@Value(editable = true)
	private Byte invalidLoginCount;
	/** The user name. */
	@Value(editable = true)
	private String name;
	/** The identifier of the role of the user. */
	@Value(editable = true)
	private UUID roleId;
	/** The name of the role of the user. */
	@Value(editable = true)
	private String roleName;
	/** The identifier of the tenant of the user. */
	@Value(editable = true)
	private UUID tenantId;
	/** The name of the tenant of the user. */
	@Value(editable = true)
	private String tenantName;

	// Fields are assigned only through the builder, and this instance is returned as its own
	// clone.
	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
	public Object clone() {
		return this; // UserProxyDto is immutable
	}

	public Boolean getBlocked() {
		return blocked;
	}

	public UUID getId() {
		return id;
	}

	public Byte getInvalidLoginCount() {
		return invalidLoginCount;
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public UUID getTenantId() {
		return tenantId;
	}

	public String getTenantName() {
		return tenantName;
	}

	/**
	 * The builder.
	 */
	public static final class UserProxyDtoBuilder extends AbstractBuilder<UserProxyDto, UserProxyDtoBuilder> {
		/**
		 * Constructor.
		 */
		public UserProxyDtoBuilder() {
			super(UserProxyDto.class);
		}

		/**
		 * Assigns whether the user is blocked.
		 * @param value the blocked state
		 * @return the builder instance
		 */
		public UserProxyDtoBuilder withBlocked(final Boolean value) {
			instance.blocked = value;
			return thisBuilder();
		}

		/**
		 * Assigns the identifier of the user.
		 * @param value the identifier
		 * @return the builder instance
		 */
		public UserProxyDtoBuilder withId(final UUID value) {
			instance.id = value;
			return thisBuilder();
		}

		/**
		 * Assigns the count of invalid login attempts.
		 * @param value the count
		 * @return the builder instance
		 */
		public UserProxyDtoBuilder withInvalidLoginCount(final Byte value) {
			instance.invalidLoginCount = value;
			return thisBuilder();
		}

		/**
		 * Assigns the user name.
		 * @param value the user name
		 * @return the builder instance
		 */
		public UserProxyDtoBuilder withName(final String value) {
			instance.name = value;
			return thisBuilder();
		}

		/**
		 * Assigns the identifier of the role.
		 * @param value the role identifier
		 * @return the builder instance
		 */
		public UserProxyDtoBuilder withRoleId(final UUID value) {
			instance.roleId = value;
			return thisBuilder();
		}

		/**
		 * Assigns the name of the role.
		 * @param value the role name
		 * @return the builder instance
		 */
		public UserProxyDtoBuilder withRoleName(final String value) {
			instance.roleName = value;
			return thisBuilder();
		}

		/**
		 * Assigns the identifier of the tenant.
		 * @param value the tenant identifier
		 * @return the builder instance
		 */
		public UserProxyDtoBuilder withTenantId(final UUID value) {
			instance.tenantId = value;
			return thisBuilder();
		}

		/**
		 * Assigns the name of the tenant.
		 * @param value the tenant name
		 * @return the builder instance
		 */
		public UserProxyDtoBuilder withTenantName(final String value) {
			instance.tenantName = value;
			return thisBuilder();
		}
	}
}
