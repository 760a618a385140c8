/*
 * Contract for a Swing panel that holds, shows and clears one content object.
 */
package org.lannorio.ui.swing.contentviewer;

import javax.swing.JComponent;

public interface IContentPanel {
	public void clear();
	public boolean hasContent();
	public JComponent getComponent();
	public Object getContent();
	public void setContent(Object content);
}
