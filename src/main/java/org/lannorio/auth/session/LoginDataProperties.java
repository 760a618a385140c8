package org.lannorio.auth.session;

import java.util.regex.Pattern;

import org.lannorio.auth.AuthDefaults;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.AbstractBuilder;
import org.lannorio.value.Assertions;

/**
 * A basic implementation of {@link ILoginData}.
 */
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class LoginDataProperties implements ILoginData, IModelObject, IUnmodifiable {
	private static final long serialVersionUID = 1L;
	/** The password. */
	@Value(editable = true)
	private String password;
	/** The role name (could either be the internal identifier or a natural key). */
	@StringValidator(
			maxLength = 64,
			regex = "^[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s]([^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._]{0,62}[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s])?$"
			)
	@Value(editable = true)
	private String role;
	/** The tenant name (could either be the internal identifier or a natural key). */
	@StringValidator(
			maxLength = 64,
			regex = "^[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s]([^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._]{0,62}[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s])?$"
			)
	@Value(editable = true)
	private String tenant;
	/** The user name. */ // this could be an alias of the login identity
	@StringValidator(
			maxLength = 64,
			minLength = 1,
			regex = "^[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s]([^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._]{0,62}[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s])?$"
			)
	@Value(editable = true, nullable = false)
	private String user;

	// Fields are assigned only through the builder, and this instance is returned as its own
	// clone.
	@Override
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
	public Object clone() {
		return this; // LoginDataProperties is immutable
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public String getRole() {
		return role;
	}

	@Override
	public String getTenant() {
		return tenant;
	}

	@Override
	public String getUser() {
		return user;
	}

	/**
	 * The builder.
	 */
	public static final class LoginDataPropertiesBuilder extends AbstractBuilder<LoginDataProperties, LoginDataPropertiesBuilder> {
		/**
		 * Constructor.
		 */
		public LoginDataPropertiesBuilder() {
			super(LoginDataProperties.class);
		}

		/**
		 * Assigns the password.
		 * @param value the password
		 * @return  the builder instance
		 */
		public LoginDataPropertiesBuilder withPassword(final String value) {
			// The password is not validated: null, empty or any length is accepted, unlike the
			// name fields.
			instance.password = value;
			return thisBuilder();
		}

		/**
		 * Assigns the role name.
		 * @param value the role name
		 * @return  the builder instance
		 * @throws IllegalArgumentException if the given role name is too long or does not match the identity name pattern
		 */
		public LoginDataPropertiesBuilder withRole(final String value) throws IllegalArgumentException {
			// The role may be null or empty, and at most 64 characters long. These limits mirror
			// the @StringValidator on the field, so keep the two in step.
			Assertions.assertMatches("value", value, true, 0, 64,
					new Pattern[] { AuthDefaults.PATTERN_IDENTITY_NAME }
					);
			instance.role = value;
			return thisBuilder();
		}

		/**
		 * Assigns the tenant name.
		 * @param value the tenant name
		 * @return  the builder instance
		 * @throws IllegalArgumentException if the given tenant name is too long or does not match the identity name pattern
		 */
		public LoginDataPropertiesBuilder withTenant(final String value) throws IllegalArgumentException {
			// The tenant follows the same rules as the role: optional, at most 64 characters,
			// identity name pattern.
			Assertions.assertMatches("value", value, true, 0, 64,
					new Pattern[] { AuthDefaults.PATTERN_IDENTITY_NAME }
					);
			instance.tenant = value;
			return thisBuilder();
		}

		/**
		 * Assigns the user name.
		 * @param value the user name
		 * @return  the builder instance
		 * @throws IllegalArgumentException if the given user name is missing, too long or does not match the identity
		 * 		name pattern
		 */
		public LoginDataPropertiesBuilder withUser(final String value) throws IllegalArgumentException {
			// The user is mandatory: null is rejected and at least 1 character is required. Under
			// the field regex, the first and last characters exclude whitespace and the listed
			// symbols, with 0 to 62 characters between them, giving 1 to 64. For example "a b"
			// passes, while " ab" and "a.b" fail.
			Assertions.assertMatches("value", value, false, 1, 64,
					new Pattern[] { AuthDefaults.PATTERN_IDENTITY_NAME }
					);
			instance.user = value;
			return thisBuilder();
		}
	}
}
