package org.lannorio.model.modification;

/***********************************************************************************************************************
 * The result of testing a model modification.
 *
 ***********************************************************************************************************************
 *
 */
public final class ModificationTestResult {

   /*******************************************************************************
    * The modification being executed.
    *******************************************************************************/
   private IModelModification modification;

   /*******************************************************************************
    * Creates a ModificationTestResult.
    *
    * @param modification
    *           the modification being executed
    *******************************************************************************/
   public ModificationTestResult(IModelModification modification) {
      // The modification is stored as given; null is not rejected here, unlike the model in
      // ModificationProcessor.
      super();

      // Assign fields
      this.modification = modification;
   }

   /*******************************************************************************************************************
    * Returns the modification being executed.
    *******************************************************************************************************************/
   public IModelModification getModification() {
      // Returns the same instance passed to the constructor; the field is never reassigned.
      return modification;
   }
}
