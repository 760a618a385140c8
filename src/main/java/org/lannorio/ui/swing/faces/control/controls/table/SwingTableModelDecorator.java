/*
 * Decorates an ISwingTableModel by forwarding every read, write and index lookup to the source
 * model and re-firing the source's table events to its own listeners. It subscribes to the source
 * in initInstance and unsubscribes in dispose, so the two calls must be paired. The static create
 * method builds a decorator subclass by reflection from its class.
 */
package org.lannorio.ui.swing.faces.control.controls.table;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.lannorio.model.content.node.IContentNode;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.abstractnavigable.AbstractContentModelDecorator;

/**
	A <i>ISwingTableModel</i> decorator.
*/

public class SwingTableModelDecorator
	extends AbstractContentModelDecorator<ISwingTableModel>
	implements ISwingTableModel, 
		TableModelListener
{
	// Setup ======================================================================================		
	
	/**
		Creates a new instance of the <b>SwingTableModelDecorator</b> type.
		
		@param context
			The application context.
			
		@param sourceModel
			The source model to be decorated.
			
		@param suspendInitialization
			Whether to suspend the initialization of the instance.
	*/			
	
	protected SwingTableModelDecorator (IUIContext context, ISwingTableModel sourceModel, 
		boolean suspendInitialization)
	{
		// When suspendInitialization is true, initialization is deferred, so the source listener
		// is not attached until initInstance runs.
		super(context, sourceModel, suspendInitialization);
		
	}		
	
	// Operations =================================================================================		
	
	@Override
	public void tableChanged (TableModelEvent event)
	{			
		// Passes the source's event object on unchanged, so listeners see the source model as its
		// origin.
		eventListeners.fireEvent(TableModelListener.class, ISwingTableModel::fireTableChanged, event);
		
	}	
	
	/**
	 * A null type yields null rather than a decorator.
	 */
	@SuppressWarnings("unchecked")
	static public SwingTableModelDecorator create (final IUIContext context, final Class<? extends SwingTableModelDecorator> type, final ISwingTableModel sourceModel)
	{
		SwingTableModelDecorator result;
		
		if (type == null)
		{
			result = null;
			
		} else
		{
			try
			{
				// Looks up a public constructor taking exactly IUIContext and ISwingTableModel;
				// the protected three-argument constructor here does not match, so each subclass
				// used with this method must declare such a constructor.
				Constructor<? extends SwingTableModelDecorator> constructor = (Constructor<? extends SwingTableModelDecorator>)type.getConstructor(new Class<?>[] { IUIContext.class, ISwingTableModel.class });
				result = constructor.newInstance(new Object[] { context, sourceModel });

			} catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | SecurityException exc)
			{
				// Lookup or construction failures, including an exception thrown by the
				// constructor, surface as one UnsupportedTypeException carrying the cause.
				throw new UnsupportedTypeException(type, exc);
				
			}
		}
		
		return (result);
		
	}
	
	@Override
	public void dispose ()
	{
		// Detaches the listener added in initInstance so the source model stops calling this
		// decorator.
		sourceModel.removeTableModelListener(this);
		
	}
	
	@Override
	public int indexOf (IContentNode row)
	{
		return (sourceModel.indexOf(row));
		
	}
	
	@Override
	protected void initInstance (IUIContext context)
	{
		super.initInstance(context);
		
		// Registered after the superclass setup, so source events are relayed only once the
		// decorator is initialized.
		sourceModel.addTableModelListener(this);
		
	}
	
	// ISwingTableModel implementation ------------------------------------------------------------	
	
	@Override
	public boolean isCellEditable (int rowIndex, int columnIndex)
	{
		return (sourceModel.isCellEditable(rowIndex, columnIndex));
		
	}			
	
	@Override
	public Class<?> getColumnClass (int columnIndex)
	{
		return (sourceModel.getColumnClass(columnIndex));
		
	}
	
	@Override
	public int getColumnCount ()
	{
		return (sourceModel.getColumnCount());
		
	}
	
	@Override
	public String getColumnName (int columnIndex)
	{
		return (sourceModel.getColumnName(columnIndex));
		
	}	
	
	@Override
	public IContentNode getRow (int index)
	{
		return (sourceModel.getRow(index));
		
	}
	
	@Override
	public int getRowCount ()
	{
		return (sourceModel.getRowCount());
		
	}
	
	@Override
	public Object getValueAt (int rowIndex, int columnIndex)						
	{
		return (sourceModel.getValueAt(rowIndex, columnIndex));
		
	}
	
	@Override
	public void setValueAt (Object aValue, int rowIndex, int columnIndex)						
	{
		// Writes go straight to the source model; whether they take effect depends on its
		// setValueAt.
		sourceModel.setValueAt(aValue, rowIndex, columnIndex);
		
	}		
	
}
