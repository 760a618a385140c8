package org.lannorio.models.business.v3;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.business.Business;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Singleton implementation of the business namespace version 3.
 * 
 * @internal
 */
@Deprecated
@Namespace
public final class BusinessV3Namespace extends AbstractModelsNamespace {

   /**
    * Class version identifier for serialisation.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Singleton instance.
    */
   public static final BusinessV3Namespace INSTANCE = new BusinessV3Namespace();


   /**
    * Creates the business namespace version 3 instance.
    */
   @SuppressWarningsReason( reasons = Reason.Checkstyle_ConstructorWithoutParameter )
   private BusinessV3Namespace() {
      // The private constructor keeps INSTANCE the only object. It passes the Business model class
      // and version number 3 to the base namespace.
      super( Business.class, 3 );
   }

}
