package org.lannorio.ui.swing.faces.control.controls.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.lannorio.event.IEventSender;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.system.IDisposable;

/**
	The interface for Swing's table model.
*/

public interface ISwingTableModel
	extends TableModel, IEventSender, IDisposable
{
	
	// Operations =================================================================================
	
    @Override
    default public void addTableModelListener (TableModelListener l)
    {
    	// Listeners are kept in the implementor's event listener collection under the
    	// TableModelListener type, so its add and remove rules apply.
    	this.getEventListeners().add(TableModelListener.class, l);
    	
    }
    
    @Override
    default public void removeTableModelListener (TableModelListener l)
    {
    	this.getEventListeners().remove(TableModelListener.class, l);
    	
    }
    
    /**
     * This is used as the dispatch method reference in fireEvent calls. It hands the same event to
     * each listener.
     */
    static public void fireTableChanged (TableModelListener listener, TableModelEvent e)
    {
    	listener.tableChanged(e);
    	
    }    
	
	/**
		Gets the row with a specific index.
		
		@param index
			The row's index.
		
		@return
			The content node.
	*/
	
	public IContentNode getRow (int index);
	
	/**
		Gets the index of a row with a specific content node. Returns -1, if such a node could not
		be found.
	
		@param row
			The content node of the row whose index to retrieve.
		
		@return
			The index or -1.
		
		@throws IllegalArgumentException
			Thrown if <i>row</i> is <code>null</code>.
	*/

	public int indexOf (IContentNode row);
	
}
