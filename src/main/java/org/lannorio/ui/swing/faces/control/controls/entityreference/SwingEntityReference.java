/*
 * Shows an entity reference as a Swing panel that wraps the view of an EntityReferenceController
 * and hands almost all IEntityReference state to it. The constructor builds that sub-controller
 * and places its view in the center. Value-change callbacks are wired only after an entity type is
 * set: setEntityType stores the type and then calls initEventProcessors, which asks the owning
 * controller for a processor method and registers this object as the sub-controller's listener.
 * valueUpdated then calls that method by reflection on the owning controller, passing the old and
 * new values, and reports any reflection failure as a fatal notification.
 */
package org.lannorio.ui.swing.faces.control.controls.entityreference;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.ui.faces.control.controls.entityreference.EntityReferenceController;
import org.lannorio.ui.faces.control.controls.entityreference.IEntityReference;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.swing.faces.control.AbstractSwingControl;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IValueUpdatedEventListener;
import org.lannorio.value.event.ValueUpdatedEvent;

/**
 * Swing {@link IEntityReference} implementation.
 * 
 * @param <E> An {@link IEntity}.
 */
public final class SwingEntityReference<E extends IEntity>
    extends AbstractSwingControl
    implements IEntityReference<E>, IValueUpdatedEventListener {

    /** The {@link #serialVersionUID serial version} identifier. */
    private static final long serialVersionUID = 1L;

    /** The delegate {@link EntityReferenceController controller}. */
    private EntityReferenceController<E> subController;
    /** The value changed processor. */
    private Method valueChangedProcessor;

    /**
     * Builds an {@link SwingEntityReference}.
     * 
     * @param controller The {@link IController controller}.
     * @throws IllegalArgumentException if {@code controller} is {@code null}.
     */
    public SwingEntityReference(IController controller)
        throws IllegalArgumentException {
        super(controller);

        // Builds the sub-controller and adds its view as the center child; until this has run
        // subController is null.
        initSubController();

    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.value.event.IValueUpdatedEventListener#valueUpdated(org.lannorio.value.event.ValueUpdatedEvent)
     */
    @Override
    public void valueUpdated(ValueUpdatedEvent event) {

        try {

            // The processor is called on the owning controller with the arguments (this, old
            // value, new value) in that order. A method whose parameters don't accept them raises
            // IllegalArgumentException, which is caught below.
            this.valueChangedProcessor.invoke(this.controller, this, event.getOldValue(), event.getNewValue());

        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
            // Covers access errors, argument mismatches and any exception thrown inside the
            // processor itself, which arrives wrapped in InvocationTargetException.
            this.controller.getContext().getNotificationHandler().fatalExc(
                this,
                exception,
                NotificationScope.INTERACTION_GLOBAL_LOG,
                true);
        }

    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.IViewElement#checkDisplayedValue()
     */
    @Override
    public Throwable checkDisplayedValue() {
        // The check comes entirely from the sub-controller, because this panel holds no value of
        // its own.
        return this.subController.checkDisplayedValue();
    }

    /**
     * @category attributes initialization
     */
    @Override
    protected void initAttributes() {
        super.initAttributes();

        // Both start null: subController is filled by initSubController, and valueChangedProcessor
        // by initEventProcessors once an entity type is known.
        this.subController = null;
        this.valueChangedProcessor = null;
    }

    /**
     * {@inheritDoc}
     * 
     * @category component initialization
     */
    @Override
    protected void initComponent(IContext context) {
        super.initComponent(context);

        // BorderLayout lets the sub-view added at CENTER fill the whole control.
        setLayout(new BorderLayout());
    }

    /** @category component initialization */
    private void initSubController() {
        final IViewFactory viewFactory;

        viewFactory = this.controller.getViewFactory();

        // The sub-controller shares the owning controller's context and view factory, so its view
        // is built by the same factory.
        this.subController = new EntityReferenceController<>(this.controller.getContext(), viewFactory);

        // Adding the sub-view to the AWT hierarchic tree.
        final IView view = this.subController.getView();
        // The cast requires the view factory to return an AWT Component; any other view type fails
        // here with ClassCastException.
        this.add((Component) view, BorderLayout.CENTER);

        // Trying to register the value changed processor.
        if (this.valueChangedProcessor != null) {
            this.subController.addValueUpdatedEventListener(this);
        }
    }

    /**
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingComponent#initEventProcessors(org.lannorio.ui.faces.controller.IController)
     * @category interaction
     */
    @Override
    protected void initEventProcessors(IController controller) {

        // Not overriding super.initEventProcessor() !

        if (this.subController.getEntityType() != null) {
            final Method eventProcessor;

            // May return null, in which case no listener is registered below.
            eventProcessor = controller.getValueChangedProcessor(this);

            if (this.valueChangedProcessor != null) {
                // Removing the old registration first means repeated setEntityType calls don't
                // leave this object registered twice.
                this.subController.removeValueUpdatedEventListener(this);
            }

            this.valueChangedProcessor = eventProcessor;

            if (this.valueChangedProcessor != null) {
                // Registration happens only with a non-null method, so valueUpdated is never
                // reached while valueChangedProcessor is null.
                this.subController.addValueUpdatedEventListener(this);
            }
        }

    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#isDirectModificationActivated()
     */
    @Override
    public boolean isDirectModificationActivated() {
        // Fixed: direct modification is always reported as active.
        return true;
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#isEditable()
     */
    @Override
    public boolean isEditable() {
        // Editability lives in the sub-controller, not in this wrapper.
        return this.subController.isEditable();
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#isEnabled()
     */
    @Override
    public boolean isEnabled() {
        // Overrides Component.isEnabled, so Swing sees the sub-controller's enabled state, not
        // this panel's own flag.
        return this.subController.isEnabled();
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#getEntitiesOwner()
     */
    @Override
    public IEntitiesOwner<E> getEntitiesOwner() {
        return this.subController.getEntitiesOwner();
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#getValue()
     */
    @Override
    public E getValue() {

        // May be called before the sub controller is created.
        if (this.subController == null) {
            return null;
        }

        // The value is held by the sub-controller; this panel keeps no copy.
        return this.subController.getValue();
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#getValueType()
     */
    @Override
    public Class<?> getValueType() {
        // Returns null until setEntityType has been called.
        return this.subController.getEntityType();
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#setControlTip(java.lang.String)
     */
    @Override
    public void setControlTip(String value) {
        final String oldValue;

        // The tooltip belongs to this wrapper panel, not to the embedded sub-view.
        oldValue = getToolTipText();

        // The property change fires only when the text really differs, so setting the same tip
        // twice notifies no one.
        if (!ValueUtilities.areEqual(oldValue, value)) {
            setToolTipText(value);

            firePropertyChange("controlTip", oldValue, value);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#setEditable(boolean)
     */
    @Override
    public void setEditable(boolean value) {
        // The state is passed on unchanged; this panel's own Swing state is not touched.
        this.subController.setEditable(value);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean value) {
        // super.setEnabled is not called, so the panel's own enabled flag stays as it was and only
        // the sub-controller changes.
        this.subController.setEnabled(value);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#setEntitiesOwner(org.lannorio.model.entity.source.IEntitiesOwner
     *      )
     */
    @Override
    public void setEntitiesOwner(IEntitiesOwner<E> value) {
        this.subController.setEntitiesOwner(value);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#setEntityType(java.lang.Class)
     */
    @Override
    public void setEntityType(Class<E> value)
        throws IllegalArgumentException {

        // The type must be set before initEventProcessors runs, because that method does nothing
        // while getEntityType() is null.
        this.subController.setEntityType(value);

        initEventProcessors(this.controller);

    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.entityreference.IEntityReference#setValue(java.lang.Object)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setValue(Object value) {
        // Any type check on the value is left to the sub-controller.
        this.subController.setValue(value);
    }

}
