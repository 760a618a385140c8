package org.lannorio.model.content.repository;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.system.location.ILocation;

/**
 * The abstract base for all collaborative content providers.
 *
 * @param E The type of the content entity.
 * @param L The location type.
 */
public abstract class AbstractCollaborativeContentProvider<E extends IEntity, L extends ILocation>
                      extends    AbstractContentProvider<E, L>
                      implements ICollaborativeContentProvider {

   /**
    * Creates an instance of {@link AbstractCollaborativeContentProvider}.
    *
    * @param context            The {@code Context} the content provider instance belongs to.
    * @param entityType         The class of the {@link IEntity} type.
    * @param multiEntityContent Indicates whether the content provider is able to provide content holding multiple entities.
    *
    * @throws IllegalArgumentException If {@code context} or {@code entityType} is {@code null}.
    */
   protected AbstractCollaborativeContentProvider(final IContext    context,
                                                  final Class<E>    entityType,
                                                  final boolean     multiEntityContent)
                                                 throws IllegalArgumentException {
      // The null checks for context and entityType happen in the superclass constructor, so this
      // class adds no checks or state of its own.
      super(context, entityType, multiEntityContent);
   }

}
