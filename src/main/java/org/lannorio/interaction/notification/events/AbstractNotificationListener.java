package org.lannorio.interaction.notification.events;

import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.system.IDisposable;
import org.lannorio.value.Assertions;

/**
 * Base class for all custom notification listeners that ignore messages with lower <i>level</i>, or wrong <i>scope</i>.
 * These listeners are used for collecting notification events only, custom responses are not possible.
 */
public abstract class AbstractNotificationListener
   implements
      IDisposable,
      INotificationListener
{
   /**
    * Minimum notification level (from the point of view of the receiver) required sending notifications.
    */
   protected NotificationLevel level;
   
   /**
    * Notification scope the listeners belongs to and accept only.
    */
   protected NotificationScope scope;
   
   /**
    * Constructor.
    * 
    * @param level minimum notification level of the events the listener will accept
    * @param scope feature id the listener will accept only
    * 
    * @throws IllegalArgumentException <i>level</i> or <i>scope</i> is a <code>null</code> reference
    */
   protected AbstractNotificationListener(
      NotificationLevel level,
      NotificationScope scope)
   throws
      IllegalArgumentException
   {
      // Both values are dereferenced on every filtered event, so null is refused at construction.
      Assertions.assertNotNull(
         "level",
         level);
      
      // Both values are dereferenced on every filtered event, so null is refused at construction.
      Assertions.assertNotNull(
         "scope",
         scope);
      
      this.level = level;
      this.scope = scope;
   }
   
   /**
    * Clear requests pass through no level or scope filter.
    */
   @Override
   public void clearRequest(
      ClearEvent event)
   {
      // Forward to the clear hook.
      this.processClear(event);
   }
   
   @Override
   public final void exceptionOccurred(
      ExceptionEvent event)
   {
      // An event is accepted when its severity is at least the listener's and its feature id
      // complies with the scope. With a level of severity 2, events of severity 2 or 3 pass and
      // severity 1 is dropped. A null event level throws NullPointerException here. The method is
      // final, so subclasses override processException instead.
      if (event.getLevel().getSeverity() >= this.level.getSeverity() &&
          this.scope.complyWith(event.getFeatureId()))
      {
         this.processException(event);
      }
   }
   
   @Override
   public final void notificationReceived(
      NotificationEvent event)
   {
      // Same filter as for exceptions. Subclasses override processMessage.
      if (event.getLevel().getSeverity() >= this.level.getSeverity() &&
          this.scope.complyWith(event.getFeatureId()))
      {
         this.processMessage(event);
      }
   }
   
   @Override
   public final void questionAsked(
      QuestionEvent event)
   {
      // Same filter as for exceptions. Subclasses override processQuestion.
      if (event.getLevel().getSeverity() >= this.level.getSeverity() &&
          this.scope.complyWith(event.getFeatureId()))
      {
         this.processQuestion(event);
      }
   }
   
   /**
    * Remove requests pass through no level or scope filter.
    */
   @Override
   public void removeRequest(
      RemoveEvent event)
   {
      // Do nothing in the base class.
   }
   
   @Override
   public void dispose()
   {
      // Do Nothing in the base class.
   }
   
   /**
    * Called for performing the action for <i>clear</i> requests.
    * 
    * @param event event object with the activity domain
    */
   protected void processClear(
      ClearEvent event)
   {
      // Do nothing in the base class.
   }
   
   /**
    * Called for performing the handling of exceptions.
    * 
    * @param event event object with the exception, the severity and the activity domain
    */
   protected void processException(
      ExceptionEvent event)
   {
      // Do nothing in the base class.
   }
   
   /**
    * Called for performing the handling of notifications.
    * 
    * @param event event object with the notification, the severity and the activity domain
    */
   protected void processMessage(
      NotificationEvent event)
   {
      // Do nothing in the base class.
   }
   
   /**
    * Called for performing the handling of questions.
    * 
    * @param event event object with the question, the severity and the activity domain
    */
   protected void processQuestion(
      QuestionEvent event)
   {
      // Do nothing in the base class.
   }
}
