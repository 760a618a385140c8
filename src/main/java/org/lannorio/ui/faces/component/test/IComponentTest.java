package org.lannorio.ui.faces.component.test;

import org.lannorio.ui.faces.component.IUiComponent;

/**
 * Objects implementing this interface are identified as UI component tests.
 * <p>
 * For UI component test data objects see {@link ComponentTestData}.
 */
public interface IComponentTest
extends IUiComponent {
}
