package org.lannorio.ui.swing.faces.control.controls.table;

import java.util.UUID;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.MultiEntityContent;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.content.node.events.ChildEvent;
import org.lannorio.model.content.node.events.ChildMovedEvent;
import org.lannorio.model.content.node.events.IContentEventListener;
import org.lannorio.model.content.node.events.NodeEvent;
import org.lannorio.model.content.node.events.NodeValueChangedEvent;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.faces.control.controls.table.TableColumn;
import org.lannorio.ui.faces.control.controls.table.TableHeader;
import org.lannorio.value.Assertions;

/**
	A Swing-specific implementation of <code>{@link ISwingTableModel}</code> that enacts as an
	adapter between OASIS and Swing.
	<br><br>
	If the node is a <code>{@link RelationNode}</code>, the node's relation definition must claim 
	an explicit type to be supported.
*/

public final class SwingTableAdapter<E extends IEntity>
	implements ISwingTableModel, IContextProvider, IContentEventListener
{
	// Fields =====================================================================================	
	
	// Attributes.
	private IContentNode content;
	private IContext context;
	private IEventListenerCollection eventListeners;
	private TableHeader header;
	private IContentNode modelRoot;
	private TypeDefinition<E> typeDefinition;
	
	// Internal.
	private int[] toAttributeIndex;
	
	// Setup ======================================================================================		
	
	/**
		Creates a new instance of the <b>SwingTableAdapter</b> type.
		
		@param context
			The application context.
		
		@param header
			The <i>TableHeader</i> component that represents the table to display. Can be 
			<code>null</code>.
		
		@param content
			The content node to be observed. Can be <code>null</code>.
	*/
	
	public SwingTableAdapter (IContext context, TableHeader header, IContentNode content)
		throws IllegalArgumentException
	{
		// Obligatory parameter checks.
		Assertions.assertNotNull("context", context);
		
		// Initialize the instance.
		this.content = content;
		this.context = context;
		eventListeners = new WeakEventListenerCollection();
		this.header = header;
		// The type definition must be set before initToAttributeIndex, which reads it. A null
		// definition makes the adapter report no rows and no columns.
		typeDefinition = determineTypeDefinition(context, content);
		
		this.initToAttributeIndex();
		
		if ((content == null) || (typeDefinition == null))
		{
			modelRoot = null;
			
		} else
		{
			// The listener is placed on the root, so events from the whole tree arrive here. Each
			// handler keeps only those about content or its direct children.
			modelRoot = content.getRoot();
			modelRoot.addContentEventListener(this);
			
		}
		
	}

	// Operations =================================================================================		
		
	@Override
	public void childInserted (ChildEvent event)
	{			
		// Currently handling content? Are we managing an entity type?
		if ((event.getNode() == content) && (typeDefinition != null))
		{
			// Notify that a row has been inserted.			
			TableModelEvent tmEvent = 
				(new TableModelEvent(this, (event.getChildIndex()), (event.getChildIndex()),
				(TableModelEvent.ALL_COLUMNS), (TableModelEvent.INSERT)));	
			// A single row is inserted: the first and last row are both the child index.
			eventListeners.fireEvent(TableModelListener.class, ISwingTableModel::fireTableChanged, tmEvent);
			
		}
	}			
	
	@Override
	public void childMoved (ChildMovedEvent event)
	{		
		// Currently handling content? Are we managing an entity type?
		if ((event.getNode() == content) && (typeDefinition != null))
		{
			// Notify that a row has been moved.
			TableModelEvent tmEvent = 
				(new TableModelEvent(this, (Math.min(event.getChildIndex(), event.getNewChildIndex())),
				(Math.max(event.getChildIndex(), event.getNewChildIndex())), 
				(TableModelEvent.ALL_COLUMNS), (TableModelEvent.UPDATE)));
			// A move is reported as an update of the whole span. For example, moving a row from 5
			// to 2 updates rows 2 through 5.
			eventListeners.fireEvent(TableModelListener.class, ISwingTableModel::fireTableChanged, tmEvent);
			
		}
	}
	
	@Override
	public void childRemoved (ChildEvent event)
	{
		// Currently handling content? Are we managing an entity type?
		if ((event.getNode() == content) && (typeDefinition != null))
		{
			// Notify that a row has been removed.
			TableModelEvent tmEvent = 
				(new TableModelEvent(this, (event.getChildIndex()), (event.getChildIndex()),
				(TableModelEvent.ALL_COLUMNS), (TableModelEvent.DELETE)));		
			eventListeners.fireEvent(TableModelListener.class, ISwingTableModel::fireTableChanged, tmEvent);			
			
		}
	}	
	
	@Override
	public void nodeUpdated (NodeEvent event)
	{		
		// Has the parent node a matching content node? Are we managing an entity type?
		if ((event.getNode().getParent() == content) && (typeDefinition != null))
		{
			// Notify that a row has been updated.
			int index = event.getNode().getIndex();
			
			// The changed node is a row of content, so its own index is the row index.
			TableModelEvent tmEvent = 
				(new TableModelEvent(this, index, index, (TableModelEvent.ALL_COLUMNS),
				(TableModelEvent.UPDATE)));		
			eventListeners.fireEvent(TableModelListener.class, ISwingTableModel::fireTableChanged, tmEvent);
					
		}
	}
	
	@Override
	public void nodeValueChanged (NodeValueChangedEvent event)
	{
		// Has the parent node a matching content node? Are we managing an entity type?
		if ((event.getNode().getParent() == content) && (typeDefinition != null))
		{
			// Notify that a row has been updated.
			int index = event.getNode().getIndex();
			
			TableModelEvent tmEvent = 
				(new TableModelEvent(this, index, index, (TableModelEvent.ALL_COLUMNS),
				(TableModelEvent.UPDATE)));		
			eventListeners.fireEvent(TableModelListener.class, ISwingTableModel::fireTableChanged, tmEvent);
				
		}
	}	
	
	@SuppressWarnings("unchecked")
	static private <E extends IEntity>TypeDefinition<E> determineTypeDefinition (final IContext context, 
		final IContentNode node)
	{
		TypeDefinition<E> result = null;
		
		if (node != null)
		{
			// Only MultiEntityContent and RelationNode can yield a type. Other nodes give null and
			// leave the adapter inactive.
			if (node instanceof MultiEntityContent)
			{
				// Just retrieve the type definition.
				result = ((MultiEntityContent)node).getTypeDefinition();
				
			} else if (node instanceof RelationNode)
			{
				// Retrieve the type definition, if the relation definition claims a type, and only a type.
				Class<?> type = ((RelationNode)node).getRelationDefinition().getReferenceType();
				
				// A relation typed by an interface gives no definition, so the adapter stays
				// inactive.
				if (!type.isInterface())
				{
					result = (TypeDefinition<E>)((context.getTypeContext()).getTypeDefinition(type));
					
				}
			}
		}
		
		return (result);
		
	}	
	
	@Override
	public void dispose ()
	{
		// A listener was only added when modelRoot was set, so there is nothing to remove
		// otherwise.
		if (modelRoot != null)
		{
			modelRoot.removeContentEventListener(this);
			
		}
	}
	
	@Override
	public int indexOf (IContentNode row)
	{
		// Check preconditions.
		if (row == null)
		{
			// A null row throws even when the adapter is inactive.
			throw new IllegalArgumentException("row", (new NullPointerException()));
			
		}
		
		if ((content == null) || (typeDefinition == null))
		{
			return (-1);
			
		} else
		{
			// Row keys are cast to UUID; a key of another type throws ClassCastException.
			return (content.indexOfChild(row.getKey()));
			
		}
	}	
	
	// Initialization sub-operations --------------------------------------------------------------		
	
	private void initToAttributeIndex ()
	{
		if ((content == null) || (typeDefinition == null))
		{
			// Create an empty index.
			toAttributeIndex = (new int[0]);
			
		} else if (header != null)
		{
			// Create an index matching the table header's columns to the managed entity type's
			// attributes.
			toAttributeIndex = new int[header.getColumnCount()];
			
			// Entry i holds the attribute index shown in table column i, so the header's column
			// order decides the table's columns.
			for (int i = 0; i < toAttributeIndex.length; i++)
			{
				TableColumn column = header.getColumn(i);
				int attributeIndex = (typeDefinition.indexOf(column.getAttribute()));
				toAttributeIndex[i] = attributeIndex;
				
			}						
		} else
		{
			// Use the whole range of attributes.
			toAttributeIndex = (ArrayUtilities.createIndices(0, ((typeDefinition.getAttributeCount()) - 1)));
			
		}
	}	
	
	// ISwingTableModel implementation ------------------------------------------------------------
	
	@Override
	public boolean isCellEditable (int rowIndex, int columnIndex)
	{
		if (content == null || typeDefinition == null)
		{
			return (false);
			
		} else
		{							
			// Table column indices must always be translated through toAttributeIndex before
			// reaching the type definition.
			return ((typeDefinition.getAttributeDefinition(toAttributeIndex[columnIndex])).isEditable());	
			
		}
	}
	
	@Override
	public Class<?> getColumnClass (int columnIndex)
	{
		if (content == null || typeDefinition == null)
		{
			return (null);
			
		} else
		{
			return ((typeDefinition.getAttributeDefinition(toAttributeIndex[columnIndex])).getType());
			
		}
	}
	
	@Override
	public int getColumnCount ()
	{
		return (toAttributeIndex.length);
		
	}
	
	@Override
	public String getColumnName (int columnIndex)
	{
		String result;
		
		// With a header, column names are the header's column ids. Without one, they are attribute
		// names. When inactive, the column count is 0, so no index is valid.
		if (header == null)
		{
			if (content == null || typeDefinition == null)
			{
				throw new IndexOutOfBoundsException();
				
			} else
			{
				result = (typeDefinition.getAttributeDefinition(toAttributeIndex[columnIndex])).getName();
				
			}
		} else					
		{
			result = header.getColumn(columnIndex).getId();
			
		}
		
		return (result);					
		
	}
	
	@Override
	public IContext getContext ()
	{
		return (context);
		
	}
	
	@Override
	public IEventListenerCollection getEventListeners ()
	{
		return (eventListeners);
		
	}
	
	@Override
	public IContentNode getRow (int index)
	{
		if (content == null || typeDefinition == null)
		{
			throw new IndexOutOfBoundsException();
			
		} else
		{
			return (content.getChild(index));
			
		}
	}
	
	@Override
	public int getRowCount ()
	{
		if (content == null || typeDefinition == null)
		{
			return (0);
			
		} else
		{
			return (content.getChildCount());
			
		}
	}
	
	@Override
	public Object getValueAt (int rowIndex, int columnIndex)
	{
		if (content == null || typeDefinition == null)
		{
			return (null);
			
		} else
		{
			@SuppressWarnings("unchecked")
			EntityNode<E> row = (EntityNode<E>)(content.getChild(rowIndex));
			
			return ((typeDefinition.getAttributeDefinition(toAttributeIndex[columnIndex])).getValue(row.getEntity()));	
			
		}
	}
	
	/**
	 * Edits made through the table are discarded.
	 */
	@Override
	public void setValueAt (Object aValue, int rowIndex, int columnIndex)						
	{
		// Setting values is not supported.
		
	}	
	
}
