package org.lannorio.system.type.provider;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * Basisklasse, um {@link ModelObjectType} Entities zu ermitteln.
 */
public abstract class AbstractModelObjectTypesProvider extends AbstractEntitiesProvider<ModelObjectType> {

  /** Vorhandene {@link ModelObjectType ModelObjectTypes}, die durch den {@link AbstractModelObjectTypesProvider} definiert sind. */
  private transient IIndexedList<IKey, ModelObjectType> modelObjectTypes = null;

  /**
   * Erstellt eine neue Instanz von {@link AbstractModelObjectTypesProvider}.
   *
   * @param context Contextdaten
   *
   * @throws IllegalArgumentException Diese Exception wird geworfen, wenn der Parameter <i>context</i> den Wert
   *           <code>null</code> hat.
   */
  protected AbstractModelObjectTypesProvider(final IContext context) throws IllegalArgumentException {
    // Passing ModelObjectType.class here tells the base provider which entity type it serves.
    super(context, ModelObjectType.class);

  }

  /**
   * Erstellt eine neue Instanz der vorhandenen {@link IIndexedList Liste} von {@link ModelObjectType ModelObjectTypes}
   * die durch den {@link AbstractModelObjectTypesProvider} definiert ist.
   *
   * @return Neue Instanz der vorhandenen Liste von {@link ModelObjectType ModelObjectTypes}.
   */
  protected abstract IIndexedList<IKey, ModelObjectType> createNewModelObjectTypes();

  @Override
  public final IIndexedList<IKey, ModelObjectType> findAll(final FetchType fetchType) {
    Assertions.assertNotNull("fetchType", fetchType);
    // Liste bei Bedarf (neu) erstellen
    if (!CollectionUtilities.hasContent(modelObjectTypes)) {
      modelObjectTypes = createNewModelObjectTypes();
    }
    return modelObjectTypes;
  }

  /**
   * Erstellt ein {@link ModelObjectType} Element für den übergebenen Entitätstyp.
   *
   * @param type Entitätstyp
   *
   * @return Erstelltes {@link ModelObjectType} Element für den übergebenen Entitätstyp.
   */
  protected final ModelObjectType toModelObjectType(final Class<? extends IEntity> type) {
    Assertions.assertNotNull("type", type);
    final ModelObjectType result = new ModelObjectType();

    // The id is the fully qualified class name, so two types with the same simple name still get
    // distinct ids. The name is translated text and depends on the context.
    result.setId(type.getName());
    result.setName(TranslationUtilities.getText(context, type));
    result.setType(type);

    return result;
  }

}
