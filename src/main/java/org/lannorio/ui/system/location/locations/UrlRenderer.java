/*
 * Renders a Uri as text. Null becomes an empty string, a link with content is shown as it stands,
 * and an empty link becomes a question mark.
 */
package org.lannorio.ui.system.location.locations;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.locations.Uri;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class UrlRenderer extends ModelObjectRenderer<Uri>
{
	/** Signature de sérialisation. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Only the context constructor passes the Uri type and context to the superclass.
	 */
	public UrlRenderer()
	{
	}
	
	public UrlRenderer(IUIContext context)
		throws IllegalArgumentException
	{
		super(context, Uri.class, false);
	}
	
	@Override
	public String toText(Object value)
	{
		String result;
		
		if (value == null) result = "";
		else
		{
			// Any value that is not a Uri raises ClassCastException here.
			Uri decodedValue = (Uri)value;
			
			StringBuffer buffer = new StringBuffer();
			
			if (StringUtilities.hasContent(decodedValue.getLink())) buffer.append(decodedValue.getLink());
			else buffer.append('?');
			
			result = buffer.toString();
		}
		
		return result;
	}
}
