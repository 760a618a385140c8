/*
 * Defines the one shared namespace that describes the model-modification core module. The
 * constructor is private, so no other class can build one directly, and INSTANCE is created when
 * the class is loaded. The constructor passes to the base class the module classification, Core as
 * the owning class, a supplement with a long and a short name, and the base type's default
 * version.
 */
package org.lannorio.model.modification;

import org.lannorio.Core;
import org.lannorio.component.naming.ComponentClassification;
import org.lannorio.component.naming.ModelSupplement;
import org.lannorio.model.namespace.AbstractComponentInfoNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/***********************************************************************************************************************
 * Namespace for model modification.
 *
 ***********************************************************************************************************************
 */
@Namespace
public final class ModelModificationNamespace extends AbstractComponentInfoNamespace {

   /*******************************************************************************************************************
    * Serial Version UID.
    *******************************************************************************************************************/
   private static final long serialVersionUID = 1L;

   /*******************************************************************************************************************
    * Singleton instance of the namespace.
    *******************************************************************************************************************/
   public static final ModelModificationNamespace INSTANCE = new ModelModificationNamespace();

   /*******************************************************************************************************************
    * Creates the singleton ModelModificationNamespace instance.
    *******************************************************************************************************************/
   @SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
   private ModelModificationNamespace() {
      // The supplement pairs the full name "model-modification" with the short form "mod". The
      // false flag and the two nulls go to the base constructor unchanged.
      super(ComponentClassification.CoreModule, Core.class, false, null, null, new ModelSupplement(
         "model-modification", "mod"), DEFAULT_VERSION);
   }
}
