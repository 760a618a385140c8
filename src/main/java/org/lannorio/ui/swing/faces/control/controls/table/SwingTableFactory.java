/*
 * Builds SwingTable controls for the generic table factory, creating each one from the controller
 * alone; the parent and table data passed to createInstance are not used here.
 */
package org.lannorio.ui.swing.faces.control.controls.table;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.table.AbstractTableFactory;
import org.lannorio.ui.faces.control.controls.table.data.TableData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
	A factory for creating instances of <code>{@link SwingTable}</code>.
*/

public final class SwingTableFactory
	extends AbstractTableFactory<SwingTable>
{
	// Setup ======================================================================================		
	
	/**
		Creates a new instance of the <b>SwingTableFactory</b> type.
	*/

	public SwingTableFactory (ISwingContext context)
		throws IllegalArgumentException
	{
		super(context);
		
	}
	
	// Operations =================================================================================
	
	@Override
	protected SwingTable createInstance (IController controller, IViewElement parent, TableData data)
	{
		// The new table receives only the controller; any setup from the parent or table data is
		// left to the caller.
		return (new SwingTable(controller));
		
	}	
	
}
