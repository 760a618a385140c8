package org.lannorio.service.core.logic.view;

import org.lannorio.component.properties.IPropertiesObject;
import org.lannorio.model.entity.source.FetchType;

public interface IQueryProperties extends IPropertiesObject {
	String PROPERTY_FETCH_TYPE = "fetchType";
	FetchType DEFAULT_FETCH_TYPE = FetchType.Lazy;

	/**
	 * Reads the corresponding property value of the object with fall-back to
	 * the default value if the object is {@code null}.
	 *
	 * @param object the object to read from
	 *
	 * @return the property value
	 */
	public static FetchType readFetchType(IQueryProperties object) {
		// A null object reads as DEFAULT_FETCH_TYPE, i.e. Lazy, so callers without query
		// properties still get a fetch type.
		return (object == null ? DEFAULT_FETCH_TYPE : object.getFetchType());
	}

	/**
	 * the fetch type
	 */
	public FetchType getFetchType();
}
