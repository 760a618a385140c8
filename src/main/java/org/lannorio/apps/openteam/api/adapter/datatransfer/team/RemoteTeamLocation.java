/*
 * Holds a remote team location as a string-identified entity that also carries an editable cipher
 * transformation name, checked by a pattern and copied into clones.
 */
package org.lannorio.apps.openteam.api.adapter.datatransfer.team;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public final class RemoteTeamLocation extends AbstractStringIdentifiedEntity implements ILocation {
	private static final long serialVersionUID = 1L;
	
	/*
	 * Attributes.
	 */
	
	public static final String PROPERTY_ENCRYPTION_ALGORITHM = "encryptionAlgorithm";
	/**
	 * Needs three slash-separated parts: three or more letters, digits or hyphens; three or more
	 * uppercase letters or digits; nine or more letters or digits. AES/GCM/NoPadding matches,
	 * while AES/GCM/PKCS5 fails.
	 */
	@StringValidator (regex = "^[A-Za-z0-9\\-]{3,}[/][A-Z0-9]{3,}[/][A-Za-z0-9]{9,}$")
	@Value (editable = true)
	private String encryptionAlgorithm;
	
	/*
	 * Value interface commands.
	 */
	
	@Override
	protected void completeClone (
			final Object clone
	) throws CloneNotSupportedException {
		super.completeClone(clone);
		
		((RemoteTeamLocation)clone).encryptionAlgorithm = encryptionAlgorithm;
	}
	
	/*
	 * Interface commands.
	 */
	
	public String getEncryptionAlgorithm () {
		return encryptionAlgorithm;
	}
	
	public void setEncryptionAlgorithm (
			final String value
	) {
		encryptionAlgorithm = value;
	}
}
