package org.lannorio.model.content.repository;

/**
 * Contains constants which describe the state of the model's content.
 */
public enum ContentState {
   /**
    * The model is empty and has no content.
    */
   Empty,
   /**
    * The model has content that has changed after its creation.
    * Another content state is possible that is created by applying a modifying operation on the previous content state.
    */
   Modified,
   /**
    * The model has new content.
    * Another content state is possible that is created by applying a modifying operation on the previous content state.
    */
   NewContent,
   /**
    * The model has content that has not changed after its creation.
    * Another content state is possible that is created by applying a modifying operation on the previous content state.
    */
   StoredModifieable,
   /**
    * The model has content that has not changed after its creation.
    * In addition, the content has been marked as unmodifiable.
    * No further content changes are permitted. Another content state cannot be reached.
    */
   StoredUnmodifieable
}
