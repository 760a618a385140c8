/*
 * Contract that returns the content panel suited to a given content object.
 */
package org.lannorio.ui.swing.contentviewer;

public interface IContentPanelProvider {
	public IContentPanel getContentPanel(Object content);
}
