package org.lannorio.ui.app.client;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;

import org.lannorio.app.activation.ActivationException;
import org.lannorio.app.activation.ActivationUtilities;
import org.lannorio.app.client.AbstractDesktopApp;
import org.lannorio.app.client.ClientAppProperties;
import org.lannorio.app.client.IDesktopApp;
import org.lannorio.app.client.context.datasource.DataSourceSettings;
import org.lannorio.app.context.model.IModelAuxContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.component.IComponent;
import org.lannorio.csl.CslAttribute;
import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.i18n.country.Country;
import org.lannorio.i18n.language.Language;
import org.lannorio.image.icon.IconSize;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.IQuestion;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.OasisNotification;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.entity.entities.IStringIdentifiedEntity;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.location.ILocation;
import org.lannorio.system.location.locations.Entity;
import org.lannorio.system.location.locations.Path;
import org.lannorio.system.location.locations.Uri;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.system.version.SemanticVersion;
import org.lannorio.ui.CoreUi;
import org.lannorio.ui.app.ActivationDialog;
import org.lannorio.ui.app.AppInfoDialog;
import org.lannorio.ui.app.AppRenderer;
import org.lannorio.ui.app.client.context.IGUIAuxContext;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.app.context.model.FacesModelAuxContext;
import org.lannorio.ui.editor.settings.EditorSettings;
import org.lannorio.ui.faces.control.controls.canvas.settings.CanvasSettings;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.i18n.country.CountryRenderer;
import org.lannorio.ui.i18n.language.LanguageRenderer;
import org.lannorio.ui.image.icon.IconSizeRenderer;
import org.lannorio.ui.interaction.editor.IDialogBasedEditor;
import org.lannorio.ui.interaction.notification.NotificationLevelRenderer;
import org.lannorio.ui.interaction.notification.NotificationRenderer;
import org.lannorio.ui.interaction.notification.QuestionRenderer;
import org.lannorio.ui.layout.ILayoutProvider;
import org.lannorio.ui.layout.LayoutProvider;
import org.lannorio.ui.model.content.node.RelationNodeRenderer;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;
import org.lannorio.ui.renderer.renderers.ColorRenderer;
import org.lannorio.ui.settings.Component;
import org.lannorio.ui.settings.Divider;
import org.lannorio.ui.settings.Frame;
import org.lannorio.ui.settings.Layout;
import org.lannorio.ui.system.location.locations.EntityRenderer;
import org.lannorio.ui.system.location.locations.PathRenderer;
import org.lannorio.ui.system.location.locations.UriRenderer;
import org.lannorio.ui.system.type.TypeInformationRenderer;
import org.lannorio.ui.system.type.provider.ModelObjectTypeRenderer;
import org.lannorio.value.Pair;
import org.lannorio.value.validation.Validation;
import org.lannorio.xml.xpath.XPath;

/**
 * The |FacesApp| is the base class for F - acelifted |DesktopApp|s used at
 * Oasis.
 *
 * @param
 *          <U>
 *          the parameterized type of the uiContext
 * @param
 *          <C>
 *          the parameterized type of the app configuration
 */
public abstract class AbstractFacesApp<X extends IUIContext, U extends IGUIAuxContext, C extends ClientAppProperties, M>
  extends AbstractDesktopApp<X, U, C, M>
  implements IUIContext
{
  // ==================================================================================================================
  // === Instance Members =============================================================================================
  // ==================================================================================================================

  /**
   ** The serial version / micro version of this class.
   **/
  private static final long serialVersionUID = 1L;

  /**
   ** The instance of the |ILayoutProvider|.
   **/
  private transient ILayoutProvider layoutProvider;

  /**
   ** The instance of the |IController|.
   **/
  private transient IController      mainController;

  // ==================================================================================================================
  // === Constructors =================================================================================================
  // ==================================================================================================================

  /**
   * Constructs a new instance of this class.
   *
   * @param configurationType
   *          the type of the configuration object to use for this instance. The
   *          configuration object is stored in the |userSettings|.
   * @param suspendInit
   *          if |true| the initialization of the instance will not performed
   *          from within the constructor of this class. This might be necessary
   *          if the initialization is definitely done from elsewhere, or if the
   *          initialization must be run in a privileged context e. g. to get
   *          access to files from {@code OasisContext}.
   *
   * @throws IllegalArgumentException
   *           if one of the parameters is invalid.
   */
  protected AbstractFacesApp(Class<C> configurationType, boolean suspendInit)
    throws IllegalArgumentException
  {
    super(configurationType, suspendInit);
  }

  // ==================================================================================================================
  // === Other Implemented Methods ====================================================================================
  // ==================================================================================================================

  /*
   * (non-Javadoc)
   *
   * @see org.lannorio.app.client.AbstractApp#about()
   */
  @Override
  public final void about()
  {
    // mainController is null until initInstance has run.
    AppInfoDialog.show(this, this.mainController);
  }

  /**
   * Creates and returns a new |ILayoutProvider|.
   *
   * @return the created |ILayoutProvider|.
   */
  protected ILayoutProvider createLayoutProvider()
  {
    return new LayoutProvider(this);
  }

  /**
   * Creates and returns the instance of the main |IController|.
   *
   * @return the instance of the main |IController|.
   */
  protected abstract IController createMainController();

  /*
   * (non-Javadoc)
   *
   * @see org.lannorio.app.client.AbstractApp#createModelContext()
   */
  @Override
  protected IModelAuxContext createModelContext()
  {
    return new FacesModelAuxContext(this);
  }

  /**
   * Disposes the layout provider and the main controller, then the app itself.
   */
  @Override
  public void dispose()
  {
    // Either field may still be null if dispose runs before initInstance has set it. The layout
    // provider is disposed first, then the main controller, then the app itself.
    if(this.layoutProvider != null)
    {
      this.layoutProvider.dispose();
    }
    if(this.mainController != null)
    {
      this.mainController.dispose();
    }
    super.dispose();
  }

  /**
   * Starts the {@code UserSettings} edit dialog for settings specified by a
   * path.
   *
   * @param settingsType
   *          the type of the settings to edit.
   * @param xPath
   *          the object key under which the edited object will be stored after
   *          editing it.
   *
   * @return the edited object if the associated editor was run. If the
   *         |UserSettings| referenced by the path was not found in the
   *         {@link UserSettingsContext} a new instance is created and returned
   *         instead.
   */
  @SuppressWarnings("unchecked")
  protected final <S extends IStringIdentifiedEntity> S editSettings(Class<S> settingsType, XPath xPath)
  {
    S result = null;

    // The type definition is fetched up front because it is needed both to create an instance and
    // to create a key.
    TypeDefinition<S> typeDefinition = getTypeContext().getTypeDefinition(settingsType);
    // The cast is unchecked; whatever is stored under xPath must be of settingsType.
    result = (S)getUserSettingsContext().getUserSettings(xPath);
    if(result == null)
    {
      // There are currently no settings available under the given path. Create
      // a new instance
      result = typeDefinition.createInstance(true, false);
    }
    // Stored settings without a key get one as well, not only new instances.
    if(result.hasKey() == false)
    {
      result.setKey(typeDefinition.createKey());
    }

    IDialogBasedEditor<S, Void, Pair<S, List<IModelModification>>> editor = getUIContext().getEditor(settingsType);
    try
    {
      // The main controller is passed as the editor's parent. Only the primary part of the editor
      // result is kept; the list of modifications is dropped.
      Pair<S, List<IModelModification>> editorResult = editor.edit(getUIContext().getMainController(), result, null);
      result = editorResult.getPrimary();
    }
    catch(OperationCanceledByUserException exception)
    {
      // On cancel the method returns null and nothing is stored. The cancel is logged at info
      // level in the global log.
      result = null;
      getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
    }
    if(result != null)
    {
      // The edited object replaces whatever was stored under xPath.
      getUserSettingsContext().setUserSettings(xPath, result);
    }

    return result;
  }

  /*
   * (non-Javadoc)
   *
   * @see org.lannorio.app.client.AbstractApp#initComponents(java.util.List)
   */
  @Override
  protected void initComponents(List<IComponent> componentInfos)
  {
    super.initComponents(componentInfos);

    // CoreUi is appended after the components added by the super class.
    componentInfos.add(CoreUi.INSTANCE);
  }

  /*
   * (non-Javadoc)
   *
   * @see org.lannorio.app.client.AbstractApp#initInstance()
   */
  @Override
  public void initInstance()
  {
    super.initInstance();

    this.layoutProvider = this.createLayoutProvider();
    getUIContext().setLayoutProvider(this.layoutProvider);

    // The layout provider is registered in the UI context before the main controller is created,
    // so it is already there while the controller is built.
    this.mainController = this.createMainController();
    getUIContext().setMainController(this.mainController);

    // Runs last because setTitle needs the main window and the SemanticVersion renderer. A null
    // title yields only "NAME VERSION".
    setTitle(null);
  }

  /**
   * Initializes the editors installed in the ui context.
   *
   * @param uiContext
   *          the |UiContext| to initialize.
   */
  protected void initEditors(U uiContext)
  {}

  /**
   * Initializes the renderers installed in the ui context.
   *
   * @param uiContext
   *          the |UiContext| to initialize the renderers for.
   */
  @Override
  protected void initRenderers(U uiContext)
  {
    // The super class runs first. Each containsRenderer check below keeps a renderer that is
    // already registered, so these are only defaults for types still missing one.
    super.initRenderers(uiContext);

    // add renderers to uiContext
    if(uiContext.containsRenderer(IDesktopApp.class) == false)
    {
      uiContext.addRenderer(new AppRenderer(this));
    }
    if(uiContext.containsRenderer(Color.class) == false)
    {
      uiContext.addRenderer(new ColorRenderer(this));
    }
    if(uiContext.containsRenderer(Country.class) == false)
    {
      uiContext.addRenderer(new CountryRenderer(this));
    }
    if(uiContext.containsRenderer(Entity.class) == false)
    {
      uiContext.addRenderer(new EntityRenderer(this));
    }
    if(uiContext.containsRenderer(IconSize.class) == false)
    {
      uiContext.addRenderer(new IconSizeRenderer(this));
    }
    if(uiContext.containsRenderer(Language.class) == false)
    {
      uiContext.addRenderer(new LanguageRenderer(this));
    }
    if(uiContext.containsRenderer(ModelObjectType.class) == false)
    {
      uiContext.addRenderer(new ModelObjectTypeRenderer(this));
    }
    if(uiContext.containsRenderer(INotification.class) == false)
    {
      uiContext.addRenderer(new NotificationRenderer(this));
    }
    if(uiContext.containsRenderer(NotificationLevel.class) == false)
    {
      uiContext.addRenderer(new NotificationLevelRenderer(this));
    }
    if(uiContext.containsRenderer(Path.class) == false)
    {
      uiContext.addRenderer(new PathRenderer(this));
    }
    if(uiContext.containsRenderer(IQuestion.class) == false)
    {
      uiContext.addRenderer(new QuestionRenderer(this));
    }
    if(uiContext.containsRenderer(RelationNode.class) == false)
    {
      uiContext.addRenderer(new RelationNodeRenderer(this));
    }
    if(uiContext.containsRenderer(TypeInformation.class) == false)
    {
      uiContext.addRenderer(new TypeInformationRenderer(this));
    }
    if(uiContext.containsRenderer(Uri.class) == false)
    {
      uiContext.addRenderer(new UriRenderer(this));
    }
    // The DataSourceSettings renderer is added only when the app has data source settings.
    if(this.hasDataSourceSettings() == true)
    {
      if(uiContext.containsRenderer(DataSourceSettings.class) == false)
      {
        uiContext.addRenderer(new ModelObjectRenderer<>(this, DataSourceSettings.class));
      }
    }
    // The renderers for the settings types are added only when the app has user settings.
    if(this.hasUserSettings() == true)
    {
      if(uiContext.containsRenderer(CanvasSettings.class) == false)
      {
        uiContext.addRenderer(new ModelObjectRenderer<>(this, CanvasSettings.class));
      }
      if(uiContext.containsRenderer(EditorSettings.class) == false)
      {
        uiContext.addRenderer(new ModelObjectRenderer<>(this, EditorSettings.class));
      }
      if(uiContext.containsRenderer(Layout.class) == false)
      {
        uiContext.addRenderer(new ModelObjectRenderer<>(this, Layout.class));
      }
      if(uiContext.containsRenderer(Component.class) == false)
      {
        uiContext.addRenderer(new ModelObjectRenderer<>(this, Component.class));
      }
      if(uiContext.containsRenderer(Divider.class) == false)
      {
        uiContext.addRenderer(new ModelObjectRenderer<>(this, Divider.class));
      }
      if(uiContext.containsRenderer(Frame.class) == false)
      {
        uiContext.addRenderer(new ModelObjectRenderer<>(this, Frame.class));
      }
    }
  }

  /**
   * Initializes the |UiContext|.
   *
   * @param uiContext
   *          the |UiContext| to initialize.
   */
  @Override
  protected void initUiContext(U uiContext)
  {
    super.initUiContext(uiContext);

    // Editors are set up after the base UI context setup has finished.
    this.initEditors(uiContext);
  }

  /*
   * (non-Javadoc)
   *
   * @see org.lannorio.app.client.AbstractApp#isActivated()
   */
  @Override
  public boolean isActivated()
  {
    boolean result = false;

    LocalDateTime expiration = null;
    try
    {
      expiration = ActivationUtilities.getExpiration(this);
      result = true;
    }
    catch(ActivationException exception)
    {
      this.getNotificationHandler().warn(this, exception);
      // On failure result stays false and expiration stays null, so no expiration notice follows.
      // The dialog reads the view factory from the main controller, so initInstance must have run
      // first.
      ActivationDialog.show(this, this.getUIContext().getMainController().getViewFactory(), exception);
    }
    if(expiration != null)
    {
      // Duration.toDays() truncates toward zero, so 15 days and 23 hours give 15 and 36 hours give
      // 1. Once the expiration has passed, the value is zero or negative.
      long daysLeft = Duration.between(this.getTimer().getCurrentLocalDateTime(), expiration).toDays();
      INotification notification = new OasisNotification(ActivationUtilities.Notifications.ExpirationInformation,
        new CslAttribute("daysLeft", daysLeft));

      this.getNotificationHandler().info(this, notification);
      // The limit is inclusive: 15 days left already shows the dialog, and so does any zero or
      // negative count. The dialog only warns; result stays true whenever an expiration was
      // returned.
      if(daysLeft <= 15)
      {
        // show warning
        ActivationDialog.show(this, this.getUIContext().getMainController().getViewFactory(), notification);
      }
    }

    return result;
  }

  /*
   * (non-Javadoc)
   *
   * @see org.lannorio.app.client.AbstractApp#runApplication(java.lang.String[])
   */
  @Override
  public final void runApplication(String[] args)
  {
    // Without activation the app exits at once and neither settings nor arguments are touched.
    boolean activated = this.isActivated();
    if(activated == true)
    {
      boolean userSettingsAreValid = false;
      // An app without user settings skips validation and counts as valid.
      if(this.hasUserSettings() == false)
      {
        userSettingsAreValid = true;
      }
      else
      {
        try
        {
          Validation userSettingsValidation = this.checkUserSettings();
          if(userSettingsValidation.isValid() == true)
          {
            userSettingsAreValid = true;
          }
          else
          {
            try
            {
              // The settings count as valid only if correction returns normally. A cancel is
              // logged as a warning and any other error as fatal; both lead to exit().
              this.correctUserSettings();
              userSettingsAreValid = true;
            }
            catch(OperationCanceledByUserException exception)
            {
              this.getNotificationHandler().warn(this, exception);
            }
            catch(Throwable exception)
            {
              this.getNotificationHandler().fatalExc(this, exception, NotificationScope.INTERACTION_LOG, true);
            }
          }
        }
        catch(IOException exception)
        {
          // An IOException while checking the settings is fatal and also ends in exit().
          this.getNotificationHandler().fatalExc(this, exception, NotificationScope.INTERACTION_LOG, true);
        }
      }
      // The window is displayed before any file from the arguments is read.
      if(userSettingsAreValid == true)
      {
        // Display application
        this.getUIContext().getMainWindow().display();

        // Arguments
        if(ArrayUtilities.hasContent(args) == true)
        {
          ILocation readLocation = null;

          String firstArg = args[0];
          // Only the first argument is looked at, and only if it matches the file path pattern.
          // Any other value leaves readLocation null, so nothing is read.
          if(StringUtilities.matches(firstArg, FileSystemDefaults.PATTERN_MICROSOFT_FILE_PATH) == true)
          {
            readLocation = new Path(new File(firstArg));
          }
          if(readLocation != null)
          {
            this.getModelRepository().readFromLocation(readLocation);
          }
        }
      }
      else
      {
        // close Application
        this.exit();
      }
    }
    else
    {
      // close Application
      this.exit();
    }
  }

  /**
   * The title is composed according to the following scheme
   *
   * <pre>
   * <code>
   * NAME VERSION
   * </code>
   * or
   * <code>
   * NAME VERSION | TITLE
   * </code>
   * </pre>
   *
   * @param title
   *          the optional title appended after the name and version.
   */
  public void setTitle(String title)
  {
    StringBuilder titleToUse = new StringBuilder();
    {
      // Application Name
      titleToUse.append(this.getName());

      // Application Version
      IStatelessRenderer renderer = this.getUIContext().getRenderer(SemanticVersion.class);
      // With no name the version stands alone, with no leading space. For name "Foo" and version
      // text "1.2.0" this gives "Foo 1.2.0", or "1.2.0" with an empty name.
      if(StringUtilities.hasContent(titleToUse.toString()) == true)
      {
        titleToUse.append(" ");
        titleToUse.append(renderer.toText(this.getVersion()));
      }
      else
      {
        titleToUse.append(renderer.toText(this.getVersion()));
      }
    }

    // Optional given title
    if(StringUtilities.hasContent(title) == true)
    {
      // With title "Doc" the example becomes "Foo 1.2.0 | Doc". A null or empty title adds
      // nothing.
      titleToUse.append(" | ");
      titleToUse.append(title);
    }

    IWindow mainWindow = this.getUIContext().getMainWindow();
    mainWindow.setTitle(titleToUse.toString());
  }
}
