/*
 * Holds the stored record of one team: its owning tenant, the path of its source file, information
 * about that source container, an encryption key and the last read failure. Its identity is
 * derived, not stored. getKey builds a Key from tenantName and the file name of source and caches
 * it in the transient key field. setTenantName and setSource clear that cache so the key follows
 * them. The static toId and toKey helpers produce the same id form from a tenant name and team id,
 * which SelectTeam_1_View uses for lookups. The bookkeeping methods for ownership, modifications,
 * original keys and privileges return null, throw UnsupportedOperationException, or, for setKey,
 * ignore their input.
 */
package org.lannorio.apps.openteam.service.model.servicedata;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.lannorio.auth.privilege.AttributePrivilege;
import org.lannorio.io.container.IoContainerInfo;
import org.lannorio.model.entity.entities.IStringIdentifiedEntity;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.location.locations.Path;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.InvalidKeyException;
import org.lannorio.value.key.Key;
import org.lannorio.value.key.OriginalKey;
import org.lannorio.value.key.OriginalKeyType;
import org.lannorio.value.key.keybuilder.KeyBuilder;
import org.lannorio.value.key.keybuilder.StringKeyBuilder;

@KeyBuilder(type = StringKeyBuilder.class)
@SuppressWarningsReason(reasons=Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class TeamData implements IStringIdentifiedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The tenant name validator's regex excludes '|', so the divider cannot occur inside a tenant
	 * name and the first '|' in an id always ends the tenant part.
	 */
	private static final char TENANT_NAME_AND_TEAM_NAME_DIVIDER = '|';

	public static final String PROPERTY_ENCRYPTION_KEY = "encryptionKey";
	public static final String PROPERTY_READ_EXCEPTION = "readException";
	public static final String PROPERTY_SOURCE = "source";
	public static final String PROPERTY_SOURCE_INFO = "sourceInfo";
	public static final String PROPERTY_TEAM = "team";
	public static final String PROPERTY_TENANT_NAME = "tenantName";

	/**
	 * Not serialized; after deserialization it is null and getKey rebuilds it on first use.
	 */
	private transient Key<String> key;

	@Value(editable = true)
	private String encryptionKey;

	@Value(editable = true)
	private IOException readException;

	@ReferenceValidator(nullable = false)
	@Relation(editable = true, referenceType = Path.class)
	private Path source;

	@Value(editable = true)
	private IoContainerInfo sourceInfo;

	/**
	 * Allows 1 to 64 characters with no listed special character anywhere; whitespace may appear
	 * only between the first and last character.
	 */
	@StringValidator(
		minLength = 1,
		maxLength = 64,
		regex = "^[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s]([^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._]{0,62}[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s])?$"
	)
	@Value(editable = true, nullable = false)
	private String tenantName;

	@SuppressWarningsReason(
		reasons = {
			Reason.Checkstyle_CloneableEntity,
			Reason.Checkstyle_CloneableEntity
		}
	)
	@Override
	public Object clone() throws CloneNotSupportedException {
		final Object clone;

		try {
			// Copies by building an empty instance through the no-argument constructor and filling
			// it in completeClone; a reflection failure is treated as fatal.
			clone = this.getClass().getDeclaredConstructor().newInstance();
		}
		catch (
			final
			IllegalAccessException |
			IllegalArgumentException |
			InstantiationException |
			InvocationTargetException |
			NoSuchMethodException |
			SecurityException exception
		) {
			throw new FatalException(exception);
		}

		this.completeClone(clone);

		return clone;
	}

	/**
	 * Only source is cloned; the other fields share references with the original. The key is reset
	 * so the clone derives its own from the copied fields.
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		((TeamData)clone).encryptionKey = this.encryptionKey;
		((TeamData)clone).key = null;
		((TeamData)clone).readException = this.readException;

		if (
			this.source == null
		) {
			((TeamData)clone).source = null;
		}
		else {
			((TeamData)clone).source = (Path)this.source.clone();
		}

		((TeamData)clone).sourceInfo = this.sourceInfo;
		((TeamData)clone).tenantName = this.tenantName;
	}

	@Override
	public boolean hasKey() {
		// True only when a key can be derived, which needs a source whose file name has content;
		// tenantName alone is not enough.
		if (
			this.getKey() != null
		) {
			return true;
		}

		return false;
	}

	public static String toId(final String tenantName, final Path teamLocation) {
		return toId(tenantName, toTeamId(teamLocation));
	}

	/**
	 * Examples: ("acme", "alpha") gives "acme|alpha"; a null or empty tenant with "alpha" gives
	 * "alpha"; an empty teamId gives null whatever the tenant.
	 */
	public static String toId(final String tenantName, final String teamId) {
		final String result;

		if (
			!StringUtilities.hasContent(teamId)
		) {
			result = null;
		}
		else {
			final StringBuilder idBuilder = new StringBuilder();

			if (
				StringUtilities.hasContent(tenantName)
			) {
				idBuilder.append(tenantName);
				idBuilder.append(TENANT_NAME_AND_TEAM_NAME_DIVIDER);
			}

			idBuilder.append(teamId);

			result = idBuilder.toString();
		}

		return result;
	}

	public static Key<String> toKey(final String tenantName, final Path teamLocation) {
		return toKey(tenantName, toTeamId(teamLocation));
	}

	/**
	 * Returns null whenever toId does, so callers get no key for an empty team id.
	 */
	public static Key<String> toKey(final String tenantName, final String teamId) {
		final String id = toId(tenantName, teamId);

		final Key<String> result;

		if (
			!StringUtilities.hasContent(id)
		) {
			result = null;
		}
		else {
			result = new Key<String>(TeamData.class, id);
		}

		return result;
	}

	/**
	 * The team id is the file name taken from the location's path info; a null location gives
	 * null, which later makes the id and key null.
	 */
	public static String toTeamId(final Path teamLocation) {
		return
			teamLocation == null ?
				null
			:
				teamLocation.getPathInfo().getFileName();
	}

	@Override
	public List<AttributePrivilege> getAttributePrivileges() {
		return null;
	}

	@Override
	public Timestamp getCreationDate() {
		// The creation date comes from the source container info and is null until sourceInfo is
		// set.
		return this.sourceInfo == null ? null : this.sourceInfo.getCreationDate();
	}

	@Override
	public String getEncodedOriginalKeys() {
		return null;
	}

	public String getEncryptionKey() {
		return this.encryptionKey;
	}

	@Override
	public String getId() {
		// The cast holds because keys built by toKey always carry String ids.
		final IKey key = this.getKey();

		return key == null ? null : (String)key.getId();
	}

	@Override
	public IKey getKey() {
		// Built lazily and cached; the setters for tenantName and source set it back to null so it
		// is rebuilt here.
		if (
			this.key == null
		) {
			this.key = toKey(this.tenantName, this.source);
		}

		return this.key;
	}

	@Override
	public List<IModelModification> getModifications() {
		return null;
	}

	@Override
	public Map<OriginalKeyType, OriginalKey> getOriginalKeys() {
		return null;
	}

	@Override
	public UUID getOwnerId() {
		return null;
	}

	public IOException getReadException() {
		return this.readException;
	}

	public Path getSource() {
		return this.source;
	}

	public IoContainerInfo getSourceInfo() {
		return this.sourceInfo;
	}

	public String getTenantName() {
		return this.tenantName;
	}

	@Override
	public void setAttributePrivileges(final List<AttributePrivilege> value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setCreationDate(Timestamp value) {
		throw new UnsupportedOperationException();
	}

	public void setEncryptionKey(final String value) {
		this.encryptionKey = value;
	}

	@Override
	public void setId(final String value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setKey(final IKey value) throws InvalidKeyException {
		// Not kept: the key derives from tenantName and source, which a reader (e.g. RDF) sets after the key.
	}

	@Override
	public void setModifications(final List<IModelModification> value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setOriginalKeys(final Map<OriginalKeyType, OriginalKey> value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setOwnerId(final UUID value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * SelectTeam_1_View calls this with the exception from a failed import before rethrowing it.
	 */
	public void setReadException(final IOException value) {
		this.readException = value;
	}

	/**
	 * Clearing the cached key makes the next getKey derive a key from the new file name.
	 */
	public void setSource(final Path value) {
		this.source = value;

		this.key = null;
	}

	public void setSourceInfo(final IoContainerInfo value) {
		this.sourceInfo = value;
	}

	/**
	 * The tenant is part of the key id, so the cached key must be rebuilt after this change.
	 */
	public void setTenantName(final String value) {
		this.tenantName = value;

		this.key = null;
	}

}
