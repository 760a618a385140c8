package org.lannorio.models.commonfunctionals.v2.communication.areacode.io;

import org.lannorio.app.context.IContext;
import org.lannorio.model.io.EntityContentHandler;
import org.lannorio.models.commonfunctionals.v2.communication.areacode.AreaCode;
import org.lannorio.string.StringUtilities;

@Deprecated
public class AreaCodesContentHandler extends EntityContentHandler<AreaCode> {

	public AreaCodesContentHandler(IContext context) {
		super(context, AreaCode.class);
	}

	/**
	 * Extended version that provides a default implementation in case of absent
	 * type name. In this case, returns the default type of the handler.
	 */
	@Override
	protected Class<?> getType(String simpleTypeName) {
		// A type name without content maps to AreaCode rather than reaching the superclass lookup,
		// so untyped entries are still read as area codes.
		if (!StringUtilities.hasContent(simpleTypeName)) {
			return AreaCode.class;
		}
		return super.getType(simpleTypeName);
	}

}
