package org.lannorio.interaction.renderer;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;

/**
 * Abstract renderer supporting basic functionality required by all renderers.<br/>
 * <br/>
 * <i><b>Note: Be aware, this mapped superclass is just a helper - written for a very generic way. To empower using and
 * reusing code for both {@link IStatelessRenderer} and {@link IStatefulRenderer}.</i></b>
 */
public abstract class AbstractRenderer implements IContextProvider, IRenderer {

  /**
   * Fixed serialization id, since every IRenderer is Serializable.
   */
  private static final long serialVersionUID = 1L;

  // -------------------------------------------------------------------------------------------------------------------

  // CONTEXT <<

  /** @see IContextProvider#getContext() */
  protected IContext context;

  // CONTEXT >>

  // ATTRIBUTES <<

  /** @see IRenderer#getEventListeners() */
  protected IEventListenerCollection eventListeners;

  /** @see IRenderer#getType() */
  protected Class<?> type;

  // ATTRIBUTES >>

  // -------------------------------------------------------------------------------------------------------------------
  // CONSTRUCTOR
  // -------------------------------------------------------------------------------------------------------------------

  /** Constructor for internal usage only (e.g. by {@link #clone()}). */
  protected AbstractRenderer() {
    // NOOP
  }

  /**
   * @param context
   *          the current {@link IContext}
   * @param type
   *          the type handled
   * @param suspendInit
   *          if initialization must be split into a separate phase
   * @throws IllegalArgumentException
   *           on an invalid argument
   */
  protected AbstractRenderer(final IContext context, final Class<?> type, final boolean suspendInit)
      throws IllegalArgumentException {

    super();

    // Both arguments are checked before any field is set, so a null context or type fails before
    // initAttributes runs.
    Assertions.assertNotNull("context", context);
    Assertions.assertNotNull("type", type);

    this.context = context;
    this.type = type;

    // Attributes are set up before initInstance, so initInstance can already use the event
    // listener collection.
    initAttributes(context);

    // These overridable hooks run inside this constructor, before a subclass's own field
    // initializers. With suspendInit set to true, initInstance is never called here, and the
    // subclass must call it once its fields are set.
    if (!suspendInit) {
      initInstance(context);
    }
  }

  // -------------------------------------------------------------------------------------------------------------------
  // cloneable
  // -------------------------------------------------------------------------------------------------------------------

  /** @see IRenderer#clone() */
  @SuppressWarningsReason(reasons = { Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity })
  @Override
  public final Object clone() throws CloneNotSupportedException {
    final Object result;

    try {
      // Cloning goes through the no-argument constructor, so each concrete subclass needs one that
      // this call can reach. StatelessRenderer declares a public one.
      result = getClass().getDeclaredConstructor().newInstance();
    } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException
        | NoSuchMethodException | SecurityException exception) {

      // Any reflection failure becomes an unchecked FatalException, not a
      // CloneNotSupportedException.
      throw new FatalException(exception);
    }

    // Neither initAttributes nor initInstance runs on the clone. completeClone must fill in every
    // field: context and type are shared, and the listener collection is a new, empty one, so
    // listeners are not carried over.
    completeClone(result);

    return result;
  }

  /**
   * Helper for cloning.
   * 
   * @param clone
   *          the blank instance of the clone
   * 
   * @throws CloneNotSupportedException
   *           if clone is not supported
   */
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    ((AbstractRenderer) clone).context = this.context;
    ((AbstractRenderer) clone).eventListeners = new WeakEventListenerCollection();
    ((AbstractRenderer) clone).type = this.type;
  }

  // -------------------------------------------------------------------------------------------------------------------
  // disposable
  // -------------------------------------------------------------------------------------------------------------------

  /** @see IRenderer#dispose() */
  @Override
  public void dispose() {
    // nothing to do here - because all persistent attributes of this superclass are refs, only
  }

  // -------------------------------------------------------------------------------------------------------------------
  // live cycle
  // -------------------------------------------------------------------------------------------------------------------

  /**
   * Helper initializing instance. <br/>
   * <i><b>Note:</b>This method should be called by the constructors, only!</i>
   * 
   * @param context
   *          the current {@link IContext}
   */
  protected void initAttributes(final IContext context) {
    // Each instance gets its own collection. Listeners registered on one renderer never reach a
    // clone or another instance.
    eventListeners = new WeakEventListenerCollection();
  }

  /**
   * Method that needs to be overriden by custom renderers, if their constructor has been initialized with suspendInit
   * set to <code>true</code>.<br/>
   * <br/>
   * The default implementation is empty, but maybe overriden as needed.<br/>
   * <br/>
   * <i><b>Note: Each override should call it's superclass instance after the complete initialization of it's
   * attributes!</b></i>
   * 
   * @param context
   *          the current {@link IContext}
   */
  protected void initInstance(final IContext context) {
    // NOOP (optional to override)
  }

  /** Refreshes the state of the renderer (empty by default, optional to override). */
  public void refreshState() {
    // NOOP (optional to override)
  }

  // -------------------------------------------------------------------------------------------------------------------
  // context provider
  // -------------------------------------------------------------------------------------------------------------------

  /** @see IContextProvider#getContext() */
  @Override
  public final IContext getContext() {
    return context;
  }

  // -------------------------------------------------------------------------------------------------------------------
  // event sender
  // -------------------------------------------------------------------------------------------------------------------

  /** @see IPropertyUpdatedEventSender#getEventListeners() */
  @Override
  public final IEventListenerCollection getEventListeners() {
    // The field itself is returned, so listeners added through it register directly on this
    // renderer.
    return eventListeners;
  }

  // -------------------------------------------------------------------------------------------------------------------
  // renderer
  // -------------------------------------------------------------------------------------------------------------------

  /** @see IRenderer#getLocale() */
  @Override
  public Locale getLocale() {
    // Null means the output locale is not indicated, as the IRenderer contract allows.
    return null;
  }

  /** @see ITypeProvider#getType() */
  @Override
  public final Class<?> getType() {
    return type;
  }

}
