/*
 * Renders a RemoteTeamLocation as UI text showing only its id, or a question mark when the id has
 * no content.
 */
package org.lannorio.apps.openteam.api.adapter.datatransfer.team;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class RemoteTeamLocationRenderer extends ModelObjectRenderer<RemoteTeamLocation> {
	private static final long serialVersionUID = 1L;

	/*
	 * Interface commands.
	 */
	
	public RemoteTeamLocationRenderer () {}
	
	public RemoteTeamLocationRenderer (
			IUIContext context
	) throws IllegalArgumentException {
		super(context, RemoteTeamLocation.class, false);
	}
	
	/*
	 * Helpers.
	 */
	
	@Override
	public String toText (
			Object value
	) {
		// Null goes to the superclass rendering; a non-null value of another type fails the cast
		// below with ClassCastException.
		if (value == null) return super.toText(value);
		
		final RemoteTeamLocation decodedValue = (RemoteTeamLocation)value;
		
		final StringBuilder result = new StringBuilder();
		
		// Falling back to '?' keeps the text non-empty when hasContent rejects the id.
		if (StringUtilities.hasContent(decodedValue.getId())) result.append(decodedValue.getId());
		else result.append('?');
		
		
		return result.toString();
	}
}
