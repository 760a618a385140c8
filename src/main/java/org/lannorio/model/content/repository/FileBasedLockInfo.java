/*
 * Lock information for file-based content, adding the lock File to the host, user and time data of
 * LockInfo.
 */
package org.lannorio.model.content.repository;

import java.io.File;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class FileBasedLockInfo extends LockInfo {

   private final static long serialVersionUID = 1L;

   public final static String PROPERTY_LOCK = "lock";

   @Value
   private File lock;

   /**
    * Copies the lock after the base class has copied its own fields, so the clone refers to the
    * same File object.
    */
   @Override
   protected void completeClone(final Object clone) throws CloneNotSupportedException {
      super.completeClone(clone);

      ((FileBasedLockInfo) clone).lock = lock;
   }

   public File getLock() {
      return lock;
   }

   public void setLock(final File value) {
      this.lock = value;
   }

}
