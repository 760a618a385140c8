package org.lannorio.ui.swing.faces.control.controls.list;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.lannorio.model.content.node.IContentNode;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.abstractnavigable.AbstractContentModelDecorator;

/** Base class for Swing list model decorators. */
public class SwingListModelDecorator extends AbstractContentModelDecorator<ISwingListModel> implements ISwingListModel, ListDataListener {
	/**
	 * Initializes a new instance.
	 * @param context UI context to use for initialization.
	 * @param sourceModel List model providing the decorated structural information.
	 * @param suspendInit <code>true</code> if instance initialization is suspended;
	 * <code>false</code> if initialization takes place within this constructor.
	 * @throws IllegalArgumentException One of the arguments is <code>null</code>.
	 */
	protected SwingListModelDecorator(final IUIContext context, final ISwingListModel sourceModel, boolean suspendInit)
			throws IllegalArgumentException {
		super(context, sourceModel, suspendInit);
	}
	
	@Override
	public void contentsChanged(final ListDataEvent event) {
		// Source events are forwarded with their indices unchanged, because this class keeps the
		// source order one to one.
		eventListeners.fireEvent(ListDataListener.class, ISwingListModel::fireContentsChanged, event);
	}
	
	@Override
	public void intervalAdded(final ListDataEvent event) {
		eventListeners.fireEvent(ListDataListener.class, ISwingListModel::fireIntervalAdded, event);
	}
	
	@Override
	public void intervalRemoved(final ListDataEvent event) {
		eventListeners.fireEvent(ListDataListener.class, ISwingListModel::fireIntervalRemoved, event);
	}
	
	/**
	 * Creates a new instance.
	 * @param context UI context to use for initialization.
	 * @param type Type of decorator that will be created; may be <code>null</code>.
	 * @param sourceModel List model providing the decorated structural information.
	 * @return Initialized instance.
	 * @throws IllegalArgumentException One of the arguments is invalid.
	 * @throws UnsupportedTypeException An instance of the specified type can not be created.
	 */
	public static SwingListModelDecorator create(final IUIContext context, final Class<? extends SwingListModelDecorator> type,
			final ISwingListModel sourceModel)
					throws IllegalArgumentException, UnsupportedTypeException {
		SwingListModelDecorator result;
		
		// A null type is not an error here; the result is then null instead of an exception.
		if (type == null)
			result = null;
		else
			try {
				// The type needs a public constructor taking exactly (IUIContext,
				// ISwingListModel). Any reflective failure surfaces as UnsupportedTypeException,
				// including an exception thrown inside that constructor.
				Constructor<? extends SwingListModelDecorator> constructor =
						type.getConstructor(IUIContext.class, ISwingListModel.class);
				result = constructor.newInstance(context, sourceModel);
			} catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException
					| SecurityException exception) {
				throw new UnsupportedTypeException(type, exception);
			}
		
		return result;
	}
	
	@Override
	public void dispose() {
		sourceModel.removeListDataListener(this);
	}
	
	@Override
	public int indexOf(IContentNode item) {
		return sourceModel.indexOf(item);
	}
	
	@Override
	protected void initInstance(IUIContext context) {
		super.initInstance(context);
		// The listener is registered here rather than in the constructor. This lets subclasses
		// that suspend initialization set their own fields before source events can arrive.
		// dispose removes it again.
		sourceModel.addListDataListener(this);
	}
	
	@Override
	public IContentNode getElementAt(int index) {
		return sourceModel.getElementAt(index);
	}
	
	@Override
	public int getSize() {
		return sourceModel.getSize();
	}
}
