/*
 * Hotel organization that adds a nullable Byte category to the fields inherited from
 * AbstractOrganization, settable through the constructor or the setter and copied when cloned.
 */
package org.lannorio.models.business.v5.organization.hotel;

import org.lannorio.models.business.v5.organization.AbstractOrganization;
import org.lannorio.models.commonfunctionals.v3.contact.Contact;
import org.lannorio.models.commonfunctionals.v3.location.Address;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/** A hotel with a category.
 */
public final class Hotel extends AbstractOrganization{
	
	private static final long serialVersionUID = 1L;
	
	public Hotel(){}
		
	public Hotel(String name, String shortDesignation, String url, Address address, Contact contact, Byte category){
		super(name, shortDesignation, url, address, contact);
		this.category = category;
	}
	
	@Override
	protected void completeClone(Object copy) throws CloneNotSupportedException{
		// The superclass fills in the inherited fields first; this override then adds the category
		// so a clone carries it.
		super.completeClone(copy);
		Hotel hotel = (Hotel)copy;
		// Byte is immutable, so sharing the same instance between original and copy is enough.
		hotel.category = category;
	}
	
	public static final String PROPERTY_CATEGORY = "category";
	/**
	 * The category is editable and must be at least 1 when present.
	 */
	@ByteValidator(minValue=1)
	@Value(editable=true)
	private Byte category;
	public Byte getCategory(){
		return category;
	}
	public void setCategory(Byte category){
		this.category = category;
	}

}
