/*
 * Exposes the given content providers as TypeInformation entities. findAll builds one entry per
 * provider from its class and uses the ContentProvider annotation's description when there is one.
 * The collection reference is stored as given and read on each findAll call, so later changes to
 * it show up in the next result.
 */
package org.lannorio.model.content.repository;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.AbstractEntitiesProvider;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.system.type.TypeInformation;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * The entity source which is able to provide information about content provider instances.
 */
public final class ContentProviderInformationProvider extends AbstractEntitiesProvider<TypeInformation> {

   /**
    * The content providers to provide information about.
    */
   private Collection<IContentProvider> contentProviders;

   public ContentProviderInformationProvider(final IContext                    context,
                                             final Collection<IContentProvider> contentProviders) throws IllegalArgumentException {
      super(context, TypeInformation.class);

      // contentProviders is not checked here.
      this.contentProviders = contentProviders;
   }

   @Override
   public IIndexedList<IKey, TypeInformation> findAll(final FetchType fetchType) throws IOException {
      Assertions.assertNotNull("fetchType", fetchType);

      // If the loop adds nothing, null is returned rather than an empty list.
      IIndexedList<IKey, TypeInformation> result = null;
      // Looked up once and reused to create every entry.
      final TypeDefinition<TypeInformation>                  typeDefinition = context.getTypeContext()
                                                                                       .getTypeDefinition(TypeInformation.class);

      for (final IContentProvider contentProvider : CollectionUtilities.toSafeCollection(contentProviders)) {
         // Null for provider classes that lack the ContentProvider annotation.
         final ContentProvider annotation   = contentProvider.getClass().getAnnotation(ContentProvider.class);
         final TypeInformation                  information = typeDefinition.createInstance(true, false);

         // The simple class name is the id, so two provider classes with equal simple names in
         // different packages get the same id.
         information.setId(contentProvider.getClass().getSimpleName());
         // Without the annotation the simple name also serves as the description; e.g. an
         // unannotated FooProvider gets "FooProvider" for both.
         information.setDescription(annotation == null ? contentProvider.getClass().getSimpleName() : annotation.description());
         information.setType(contentProvider.getClass());

         // The returned list replaces result, so entries accumulate across iterations from a null
         // start.
         result = CollectionUtilities.addItems(result,
                                               information);
      }

      return result;
   }

}
