package org.lannorio.ui.faces.component.test.data;

import org.lannorio.ui.faces.component.data.AbstractUiComponentData;

/**
 * UI component test data objects.
 * <p>
 * For UI component test elements see {@link IComponentTest}.
 */
public final class ComponentTestData
extends AbstractUiComponentData {

	//
	// Constants
	//

	/** The serial version UID. */
	private static final long serialVersionUID = 1L;
}
