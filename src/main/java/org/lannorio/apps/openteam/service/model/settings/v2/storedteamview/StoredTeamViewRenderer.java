/*
 * Renders a stored team view as its summary text, falling back to a question mark when the summary
 * is empty and to the base renderer for null.
 */
package org.lannorio.apps.openteam.service.model.settings.v2.storedteamview;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class StoredTeamViewRenderer extends ModelObjectRenderer<StoredTeamView> {



	private static final long serialVersionUID = 1L;



	public StoredTeamViewRenderer() {

		super();
	}


	public StoredTeamViewRenderer(IUIContext context) throws IllegalArgumentException {

		super(context, StoredTeamView.class, false);
	}




	@Override
	@SuppressWarnings("boxing")
	public String toText(Object value) {

		// Null is handed to the base implementation before the cast, so the cast below never sees
		// null.
		if (value == null) {
			return super.toText(value);
		}

		StoredTeamView decodedValue = (StoredTeamView)value;

		StringBuffer result = new StringBuffer();
		if (StringUtilities.hasContent(decodedValue.getSummary())) {
			result.append(decodedValue.getSummary());
		} else {
			// A summary without content yields "?", so non-null values never render as empty text.
			result.append('?');
		}

		return result.toString();
	}



}
