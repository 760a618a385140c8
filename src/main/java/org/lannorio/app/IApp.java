package org.lannorio.app;

import java.util.Collection;
import java.util.List;

import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.command.ICommandProvider;
import org.lannorio.component.IComponent;
import org.lannorio.component.IConfigurableComponent;
import org.lannorio.component.IExecutableComponent;
import org.lannorio.component.properties.configuration.IConfigurationValuesProvider;
import org.lannorio.date.ITimer;
import org.lannorio.filesystem.PathInfo;
import org.lannorio.interaction.notification.INotificationHandler;
import org.lannorio.model.IModel;
import org.lannorio.model.IModelProvider;
import org.lannorio.model.MissingModelException;
import org.lannorio.model.UnknownModelException;
import org.lannorio.model.content.repository.IModelRepository;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.system.type.UnsupportedTypeException;

/**
 * An application is the central component of a context.
 * 
 * @param <C> the type parameter of the configurable component
 */
public interface IApp<C> extends ICommandProvider, IConfigurableComponent<C>, IConfigurationValuesProvider, 
		IExecutableComponent, IModelProvider {
	
	/**
	 * Key of the default model.
	 */
	public static final String DEFAULT_MODEL_KEY = "default";
	
	/**
	 * Indicates if this application has a specific model.
	 * 
	 * @param pKey the model's key
	 * @return <code>true</code> if a model with specified key does exist; 
	 * 		<code>false</code> otherwise
	 */
	public boolean hasModel(String pKey);
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public default boolean hasModel() {
		return hasModel(DEFAULT_MODEL_KEY);
	}
	
	/**
	 * Indicates if this application has a model repository.
	 * 
	 * @param pKey the model repository's key
	 * @return <code>true</code> if a model repository with specified key does exist; 
	 * 		<code>false</code> otherwise
	 */
	public boolean hasModelRepository(String pKey);
	
	/**
	 * Indicates if this application has a default model 
	 * 		repository.
	 * 
	 * @return <code>true</code> if a default model repository does 
	 * 		exist; <code>false</code> otherwise
	 */
	public default boolean hasModelRepository() {
		return hasModelRepository(DEFAULT_MODEL_KEY);
	}
	
	/**
	 * Installs a managed model for this application.
	 * 
	 * @param pKey the model's key
	 * @param pModel the model
	 * @return The previously managed model for the 
	 * 		specified key.
	 * @throws AlreadyExistingItemException if a managed model for specified 
	 * 		key does already exist
	 * @throws IllegalArgumentException if the specified key is invalid
	 */
	public IModel manageModel(String pKey, IModel pModel) 
			throws AlreadyExistingItemException, IllegalArgumentException;
	
	/**
	 * Releases a managed model from this application.
	 * 
	 * @param pKey the model's key
	 * @throws IllegalArgumentException if the specified key is invalid
	 * @throws UnknownModelException if specified key does not identify an 
	 * 		existing managed model
	 */
	public void releaseModel(String pKey) throws IllegalArgumentException, UnknownModelException;
	
	/**
	 * Returns a list of components belonging to this application.
	 * 
	 * @return The components belonging to this application
	 */
	public List<IComponent> getComponents();
	
	/**
	 * Returns the default namespace.
	 * 
	 * @return the default namespace
	 */
	public Namespace getDefaultNamespace();
	
	/**
	 * Returns a model.
	 * 
	 * @param pKey the model's key
	 * @return The model with specified key
	 * @throws UnknownModelException if specified key does not identify an 
	 * 		existing managed model
	 */
	public IModel getModel(String pKey) throws UnknownModelException;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public default IModel getModel() throws MissingModelException {
		
		try { return getModel(DEFAULT_MODEL_KEY); }
		catch(UnknownModelException except) { throw new MissingModelException(); }
	}
	
	/**
	 * Returns the type for specified model object type, that is responsible 
	 * for providing model objects of that type.
	 * 
	 * @param pModelObjectType a model object's type
	 * @return The provider type for specified model object type
	 * @throws IllegalArgumentException if specified type is invalid
	 * @throws UnsupportedTypeException if specified type is unsupported 
	 * 		by this implementation
	 */
	public Class<?> getModelObjectsProviderType(Class<? extends IModelObject> pModelObjectType) 
			throws IllegalArgumentException, UnsupportedTypeException;
	
	/**
	 * Returns the default model repository.
	 * 
	 * @return The default model repository
	 * @throws MissingModelException if no default model repository exists
	 */
	public default IModelRepository<?> getModelRepository() throws MissingModelException {
		
		try { return getModelRepository(DEFAULT_MODEL_KEY); }
		catch(UnknownModelException exception) { throw new MissingModelException(); }
	}
	
	/**
	 * Returns a model repository.
	 * 
	 * @param pKey the model's key
	 * @return The model repository with specified key
	 * @throws UnknownModelException if specified key does not identify an 
	 * 		existing managed model repository
	 */
	public default IModelRepository<?> getModelRepository(String pKey) 
			throws UnknownModelException {
		
		IModel model = getModel(pKey);
		
		if(!(model instanceof IModelRepository<?>))
			throw new UnknownModelException(pKey);
		
		return (IModelRepository<?>) model;
	}
	
	/**
	 * Returns the notification handler.
	 * 
	 * @return the notification handler
	 */
	public INotificationHandler getNotificationHandler();
	
	/**
	 * Returns the path information for this application.
	 * 
	 * @return The path information for this application
	 */
	public PathInfo getPath();
	
	/**
	 * Returns the base package names to scan for this application.
	 * 
	 * @return The base package names to scan for this 
	 * 		application
	 */
	public Collection<String> getScanBasePackageNames();
	
	/**
	 * Returns a timer for this application.
	 * 
	 * @return a timer for this application
	 */
	public ITimer getTimer();
}
