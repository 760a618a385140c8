package org.lannorio.ui.faces.data;

import java.util.List;

import org.lannorio.model.entity.entities.IStringIdentifiedEntity;

/**
 * Data of a faces element with a rendered flag and child element data.
 */
public interface IFacesElementData extends IStringIdentifiedEntity {
	/** The "rendered" property. */
	String PROPERTY_RENDERED = "rendered";
	/** The "subElements" property. */
	String PROPERTY_SUB_ELEMENTS = "subElements";
	
	/** The default "rendered" (true). */
	boolean DEFAULT_RENDERED = true;
	/** The default "subElements" (null). */
	List<IFacesElementData> DEFAULT_SUB_ELEMENTS = null;
	
	boolean isRendered();
	
	/** Reads the rendered state, falling back to the default for null. */
	static boolean readRendered(IFacesElementData object) {
		// A null object gives the default rendered state, true.
		return (object == null) ? DEFAULT_RENDERED : object.isRendered();
	}
	
	/** Reads the sub-elements, falling back to the default for null. */
	static List<IFacesElementData> readSubElements(IFacesElementData object) {
		// Both a null object and an unset list give null, so callers must handle a null result.
		return (object == null) ? DEFAULT_SUB_ELEMENTS : object.getSubElements();
	}
	
	List<IFacesElementData> getSubElements();
	
	void setRendered(boolean value);
	
	void setSubElements(List<IFacesElementData> value);
}
