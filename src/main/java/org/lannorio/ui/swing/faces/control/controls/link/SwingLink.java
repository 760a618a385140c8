/*
 * Implements the link control as a Swing panel whose content is the view of a private
 * LinkController, laid out in the center of a BorderLayout. Editable state, enabled state and
 * value are read from and written to that sub-controller rather than the panel. When the
 * controller supplies a value-changed processor method for this control, the link listens to the
 * sub-controller's value updates and invokes that method reflectively on the controller with this
 * link, the old value and the new value. The sub-controller is created only after the superclass
 * constructor returns, which is why getValue guards against it being null.
 */
package org.lannorio.ui.swing.faces.control.controls.link;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.ui.faces.control.controls.link.ILink;
import org.lannorio.ui.faces.control.controls.link.LinkController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.swing.faces.control.AbstractSwingControl;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IValueUpdatedEventListener;
import org.lannorio.value.event.ValueUpdatedEvent;

/**
 * Swing Link.
 *
 */
public final class SwingLink extends AbstractSwingControl implements
        ILink, IValueUpdatedEventListener
{
    /**
     * subController is created in initSubController; valueChangedProcessor stays null while the
     * controller offers no processor for this control.
     */
    private static final long serialVersionUID = 1L;
    private LinkController subController;
    /**
     * While this is non-null the link is registered as a value-update listener on the
     * sub-controller; initEventProcessors keeps the two in step.
     */
    private Method valueChangedProcessor;

    /**
     * Explicitly constructor.
     * @param controller
     *            non-null control application.
     * @throws IllegalArgumentException
     *             on missing control application.
     */
    public SwingLink(final IController controller)
            throws IllegalArgumentException
    {
        super(controller);
        // Runs after super(controller), so any delegating method reached during superclass
        // construction finds no sub-controller yet.
        this.initSubController();
    }

    /*
     * @see org.lannorio.value.event.IValueUpdatedEventListener#valueUpdated(org.lannorio.value.event.ValueUpdatedEvent)
     */
    @Override
    public void valueUpdated(final ValueUpdatedEvent event)
    {
        try
        {
            // Invokes the processor on the controller with the arguments (this link, old value,
            // new value), so the method must accept those three parameters.
            this.valueChangedProcessor.invoke(this.controller, this, event.getOldValue(), event.getNewValue());
        }
        catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception)
        {
            // Reflection failures, including an exception thrown inside the processor and wrapped
            // in InvocationTargetException, are reported as fatal through the context's
            // notification handler instead of being propagated to the sub-controller.
            this.controller.getContext().getNotificationHandler().fatalExc(this, exception, NotificationScope.INTERACTION_GLOBAL_LOG, true);
        }
    }

    /*
     * @see org.lannorio.ui.faces.control.controls.link.ILink#checkDisplayedValue()
     */
    @Override
    public Throwable checkDisplayedValue()
    {
        Throwable result;

        result = this.subController.checkDisplayedValue();
        return result;
    }

    /*
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#initAttributes()
     */
    @Override
    protected void initAttributes()
    {
        super.initAttributes();
        this.subController = null;
        this.valueChangedProcessor = null;
    }

    /*
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#initComponent(org.lannorio.app.context.IContext)
     */
    @Override
    protected void initComponent(final IContext context)
    {
        super.initComponent(context);
        // BorderLayout lets the sub-controller's view, added at CENTER, fill the whole control.
        this.setLayout(new BorderLayout());
    }

    /**
     * Initializes the sub-controller.
     */
    @SuppressWarnings("unchecked")
    private void initSubController()
    {
        final IViewFactory viewFactory;

        viewFactory = this.controller.getViewFactory();
        // Uses the controller's view factory and context, so the inner view is built the same way
        // as the rest of the interface.
        this.subController = new LinkController(this.controller.getContext(), viewFactory);

        final IView view;

        view = this.subController.getView();
        // The view is added directly as a child component, so it must be an AWT Component.
        this.add((Component)view, BorderLayout.CENTER);
        // Registers for updates only if a processor is already stored, so no update is forwarded
        // to a null method.
        if (this.valueChangedProcessor != null)
        {
            this.subController.addValueUpdatedEventListener(this);
        }
    }

    /*
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#initEventProcessors(org.lannorio.ui.faces.controller.IController)
     */
    @Override
    protected void initEventProcessors(final IController controller)
    {
        final Method EVENT_PROCESSOR = controller.getValueChangedProcessor(this);

        // Removing the old registration before storing the new method stops the link from being
        // added twice; for example, switching from a processor to none removes it and does not add
        // it again.
        if (this.valueChangedProcessor != null)
        {
            this.subController.removeValueUpdatedEventListener(this);
        }
        this.valueChangedProcessor = EVENT_PROCESSOR;
        if (this.valueChangedProcessor != null)
        {
            this.subController.addValueUpdatedEventListener(this);
        }
    }

    /*
     * @see org.lannorio.ui.faces.control.controls.link.ILink#isDirectModificationActivated()
     */
    @Override
    public boolean isDirectModificationActivated()
    {
        // Always true for this control; it has no setting that switches this off.
        return true;
    }

    /*
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#isEditable()
     */
    @Override
    public boolean isEditable()
    {
        boolean result;

        // Read from the sub-controller, not from the panel, so it matches what setEditable stored.
        result = this.subController.isEditable();
        return result;
    }

    /*
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#isEnabled()
     */
    @Override
    public boolean isEnabled()
    {
        boolean result;

        // Reports the sub-controller's enabled state, which setEnabled writes, rather than the
        // Swing panel's own flag.
        result = this.subController.isEnabled();
        return result;
    }

    /*
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#getValue()
     */
    @Override
    public String getValue()
    {
        String result;

        // Returns null until the sub-controller exists, instead of throwing NullPointerException.
        if (this.subController == null)
        {
            // may happen when invoked from the super constructor before the sub controller is initialized
            result = null;
        }
        else
        {
            result = this.subController.getValue();
        }
        return result;
    }

    /*
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#getValueType()
     */
    @Override
    public Class<?> getValueType()
    {
        Class<?> result;

        // Always String, matching the declared return type of getValue.
        result = String.class;
        return result;
    }

    /*
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#setControlTip(java.lang.String)
     */
    @Override
    public void setControlTip(final String value)
    {
        final String OLD_VALUE = this.getToolTipText();
        if (!ValueUtilities.areEqual(OLD_VALUE, value))
        {
            // Fires "controlTip" only when the tip actually changes.
            this.setToolTipText(value);
            this.firePropertyChange("controlTip", OLD_VALUE, value);
        }
    }

    /*
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#setEditable(boolean)
     */
    @Override
    public void setEditable(final boolean value)
    {
        // Not applied to the panel itself, only to the sub-controller, which isEditable reads
        // back.
        this.subController.setEditable(value);
    }

    /*
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#setEnabled(boolean)
     */
    @Override
    public void setEnabled(final boolean value)
    {
        // Enabled state lives in the sub-controller; the panel's own Swing enabled flag is not
        // changed.
        this.subController.setEnabled(value);
    }

    /*
     * @see org.lannorio.ui.swing.faces.control.AbstractSwingControl#setValue(java.lang.Object)
     */
    @Override
    public void setValue(final Object value)
    {
        // Value updates reach this control's listener through the sub-controller's value-updated
        // events when a processor is registered.
        this.subController.setValue(value);
    }
}
