/*
 * Holds a team locator's tenant id, summary and encryption algorithm as editable strings on top of
 * AbstractUuidIdentifiedEntity. Each field carries a regex validator that constrains its format.
 * completeClone adds these three fields to the state the superclass copies. The property constants
 * give the field names as strings.
 */
package org.lannorio.apps.openteam.api.adapter.datatransfer.team;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Team locator metadata: tenant, summary and encryption algorithm of a team.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class TeamLocatorDto extends AbstractUuidIdentifiedEntity {

    /** The default, static serial version UID for serialization/deserialization consistency. */
    private static final long serialVersionUID = 1L;

    /**
     * Property names equal to the field names below, so callers can address the fields by name.
     */
    public static final String PROPERTY_ENCRYPTION_ALGORITHM = "encryptionAlgorithm";
    public static final String PROPERTY_SUMMARY = "summary";
    public static final String PROPERTY_TENANT_ID = "tenantId";

    /**
     * Three slash-separated parts: at least 3 letters, digits or hyphens, then at least 3
     * uppercase letters or digits, then at least 9 letters or digits; "AES/GCM/NoPadding" matches,
     * while "AES/GCM/None" fails because the last part has only 4 characters.
     */
    @Value(editable = true)
    @StringValidator(regex = "^[A-Za-z0-9\\-]{3,}[/][A-Z0-9]{3,}[/][A-Za-z0-9]{9,}$")
    private String encryptionAlgorithm;

    /**
     * Either one non-whitespace character, or any text that starts and ends with non-whitespace,
     * since [\w]|[\W] accepts every character; " x" is rejected.
     */
    @Value(editable = true)
    @StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
    private String summary;

    /**
     * Must be set and be 1 to 64 characters long; the listed characters (including '|', '.', '_'
     * and '/') may appear nowhere, and whitespace is allowed only between the first and last
     * characters.
     */
    @Value(editable = true, nullable = false)
    @StringValidator(minLength = 1, maxLength = 64,
            regex = "^[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s]([^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._]*[^#%&{}\\\\<>\\*\\?\\/$!'\":@+`|=._\\s])*$")
    private String tenantId;

    @Override
    protected void completeClone(Object clone)
            throws CloneNotSupportedException {

        // The superclass copies its own state first; the casts assume the clone is a
        // TeamLocatorDto.
        super.completeClone(clone);
        ((TeamLocatorDto) clone).encryptionAlgorithm = encryptionAlgorithm;
        ((TeamLocatorDto) clone).summary = summary;
        ((TeamLocatorDto) clone).tenantId = tenantId;
    }

    public String getEncryptionAlgorithm() {
        return this.encryptionAlgorithm;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    /**
     * The setters store values as given; nothing here checks them against the validator patterns.
     */
    public void setEncryptionAlgorithm(String value) {
        this.encryptionAlgorithm = value;
    }

    public void setSummary(String value) {
        this.summary = value;
    }

    public void setTenantId(String value) {
        this.tenantId = value;
    }
}
