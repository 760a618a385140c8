/*
 * Builds views and view elements by matching a kind string to a registered factory. The
 * constructor first registers container factories through initViewFactories and then element
 * factories through initElementFactories. Subclasses add to either set through addViewFactory and
 * addElementFactory. createView has an IViewDataReader turn the controller's description into
 * container data. The reader calls back into this factory's find methods to resolve each node
 * name. The root view is then built by the container factory registered for the data's kind.
 * Failures reach callers as CantCreateViewException or CantCreateFacesElementException.
 */
package org.lannorio.ui.faces.view.factory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.IViewElementFactory;
import org.lannorio.ui.faces.action.ActionFactory;
import org.lannorio.ui.faces.component.IUiComponentFactory;
import org.lannorio.ui.faces.container.IUiContainerFactory;
import org.lannorio.ui.faces.container.data.IUiContainerData;
import org.lannorio.ui.faces.control.controls.table.TableColumnFactory;
import org.lannorio.ui.faces.control.controls.table.TableHeaderFactory;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.data.IFacesElementData;
import org.lannorio.ui.faces.include.IncludeFactory;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenuFactory;
import org.lannorio.ui.faces.menu.menuelements.menu.MenuFactory;
import org.lannorio.ui.faces.menu.menuelements.menusection.MenuSectionFactory;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.io.IViewDataReader;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKeyProvider;

public abstract class AbstractViewFactory<X extends IUIContext> implements IViewFactory {

  /**************************************************************************/
  protected X context;

  /**
   * Element factories keyed by the kind FacesUtilities.toKind derives from each factory. The field
   * is null until the first addElementFactory call, and findElementFactory treats that as no
   * match.
   */
  private Map<String, IViewElementFactory<?, ?>> elementFactories;

  /**
   * Container data read for each controller class. A later createView for the same controller
   * class replaces the entry.
   */
  private Map<Class<?>, IUiContainerData> viewDatas;

  /**
   * Container factories keyed by kind. The field is null until the first addViewFactory call.
   */
  private Map<String, IUiContainerFactory<?, ?>> viewFactories;

  /**************************************************************************/
  protected AbstractViewFactory (X context) throws IllegalArgumentException {
    super ();
    Assertions.assertNotNull("context", context);

    this.context = context;

    this.elementFactories = null;

    this.viewDatas = new HashMap<Class<?>, IUiContainerData> ();

    this.viewFactories = null;

    // Both hooks run inside this constructor, so overrides run before any subclass field
    // initializers. They should use only the context argument they are given.
    initViewFactories(context);
    initElementFactories(context);
    
  }

  protected final void addElementFactory (IViewElementFactory<?, ?> factory) {
    if (factory != null) {
      // A null factory is ignored. The field is passed to addItems and reassigned from its result,
      // so it is null on the first call.
      this.elementFactories = CollectionUtilities.addItems((IKeyProvider<String, IViewElementFactory<?, ?>>) FacesUtilities::toKind, this.elementFactories, factory);
    }
  }

  protected final void addViewFactory (IUiContainerFactory<?, ?> factory) {
    if (factory != null) {
      this.viewFactories = CollectionUtilities.addItems((IKeyProvider<String, IUiContainerFactory<?, ?>>)FacesUtilities::toKind, this.viewFactories, factory);
    }
  }

  /**************************************************************************/
  @Override
  public final IViewElement createElement (IController controller, IViewElement parent, IFacesElementData data) throws CantCreateFacesElementException {
    IViewElement result;

    // The kind is derived from the data object and looked up in the element factories only, never
    // in the container factories.
    IViewElementFactory<?, ?> elementFactory = findElementFactory(FacesUtilities.toKind(data));

    if (elementFactory == null) {
      // The id given to CantCreateFacesElementException must have content. Otherwise that
      // constructor's assertion throws IllegalArgumentException instead.
      throw new CantCreateFacesElementException(data.getId(), new UnsupportedFacesElementException(data.getClass(), data.getId()));
    } else {
      // This factory is passed along with the controller, parent and data to the element factory
      // that was found.
      result = elementFactory.createElement(this, controller, parent, data);
    }

    return result;

  }

  @Override
  public final IView createView (IController controller, IViewDataReader viewDataReader) throws CantCreateViewException {
    IView result;

    Assertions.assertNotNull("controller", controller);
    Assertions.assertNotNull("viewDataReader", viewDataReader);

    IUiContainerData viewData;
    try {
      // The reader gets this factory so it can resolve XML node names through findElementFactory
      // and findViewFactory.
      viewData = viewDataReader.readView(controller, this);
    } catch (IOException exception) {
      throw new CantCreateViewException(controller, exception);
    }
    // The data is recorded before the view is built, so the entry stays even if building fails.
    this.viewDatas.put(controller.getClass(), viewData);

    try {
      result = createView(controller, viewData);
    } catch (Throwable exception) {
      throw new CantCreateViewException(controller, exception);
    }

    return result;
  }

  /**
   * Builds the root view from data that has already been read, with a null parent. The cast
   * requires the container factory for this kind to produce an IView.
   */
  protected final IView createView (IController controller, IUiContainerData data) throws CantCreateFacesElementException, UnsupportedFacesElementException {
    IView result;

    IUiComponentFactory<?, ?> viewFactory = findViewFactory(FacesUtilities.toKind(data));

    if (viewFactory == null) {
      throw new UnsupportedFacesElementException(data.getClass(), data.getId());
    } else {
      result = (IView)viewFactory.createElement(this, controller, null, data);
    }

    return result;
  }

  @Override
  public final IViewElementFactory<?, ?> findElementFactory (String kind) {
    IViewElementFactory<?, ?> result;

    // A kind without content, or no registered factories, gives null rather than an exception.
    if ((StringUtilities.hasContent(kind)) && (this.elementFactories != null)) {
      result = this.elementFactories.get(kind);
    } else {
      result = null;
    }

    return result;
  }

  @Override
  public final IUiContainerFactory<?, ?> findViewFactory (String kind) {
    IUiContainerFactory<?, ?> result;
    
    if ((StringUtilities.hasContent(kind)) && (this.viewFactories != null)) {
      result = this.viewFactories.get(kind);
    } else {
      result = null;
    }

    return result;
  }

  /**
   * Default element factories. An override that does not call super loses all of them.
   */
  protected void initElementFactories(X context) {
    addElementFactory(new ActionFactory(context));

    addElementFactory(new ContextMenuFactory(context));
    addElementFactory(new MenuFactory(context));
    addElementFactory(new MenuSectionFactory(context));

    addElementFactory(new IncludeFactory(context));

    addElementFactory(new TableColumnFactory(context));
    addElementFactory(new TableHeaderFactory(context));
  }

  /**
   * Empty by default. Until a subclass registers container factories, no view kind resolves and
   * createView fails with UnsupportedFacesElementException.
   */
  protected void initViewFactories(X context) {
  }

}
