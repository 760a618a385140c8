/*
 * Entity recording who holds a lock on content: host name, user name and timestamp. Both names
 * carry validation rules, and all three fields are copied when the entity is cloned.
 */
package org.lannorio.model.content.repository;

import java.time.LocalDateTime;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Covers the literal lengths 1 and 255 in the validators below.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class LockInfo extends AbstractUuidIdentifiedEntity {

   private static final long serialVersionUID = 1L;

   public static final String PROPERTY_HOST_NAME = "hostName";
   public static final String PROPERTY_TIMESTAMP = "timestamp";
   public static final String PROPERTY_USER_NAME = "userName";

   /**
    * Both name fields take 1 to 255 characters that neither start nor end with whitespace: the
    * regex matches one non-whitespace character, or a non-whitespace first and last character with
    * anything between; e.g. " host" fails and "my host" passes.
    */
   @Value
   @StringValidator(
      regex     = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$",
      minLength = 1,
      maxLength = 255
   )
   private String hostName;

   /**
    * Has no validator, unlike the two name fields.
    */
   @Value
   private LocalDateTime timestamp;

   @Value
   @StringValidator(
      regex     = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$",
      minLength = 1,
      maxLength = 255
   )
   private String userName;

   /**
    * Subclasses that copy extra fields, as FileBasedLockInfo does, call this first so these three
    * fields are copied too.
    */
   @Override
   protected void completeClone(final Object clone) throws CloneNotSupportedException {
      super.completeClone(clone);

      ((LockInfo) clone).hostName  = hostName;
      ((LockInfo) clone).timestamp = timestamp;
      ((LockInfo) clone).userName  = userName;
   }

   public final String getHostName() {
      return hostName;
   }

   public final LocalDateTime getTimestamp() {
      return timestamp;
   }

   /**
    * ContentAlreadyLockedException reads this to name the lock holder in its message.
    */
   public final String getUserName() {
      return userName;
   }

   public final void setHostName(final String value) {
      this.hostName = value;
   }

   public final void setTimestamp(final LocalDateTime value) {
      this.timestamp = value;
   }

   public final void setUserName(final String value) {
      this.userName = value;
   }

}
