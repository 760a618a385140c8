package org.lannorio.interaction.notification;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.Assertions;

/**
 * Implemented as an emulation of an inheritance between
 * {@link NotificationDelegate} and {@link IQuestion}.
 */
public final class QuestionDelegate
   extends
      NotificationDelegate
   implements
      IQuestion
{
   /**
    * Required serial version UID.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * Set of available responses for this question.
    */
   private AvailableResponses availableResponses;
   
   /**
    * Template for getting the question text.
    */
   private CslTemplate questionTemplate;
   
   /**
    * Class constructor.
    * 
    * @param delegator
    * @param furtherInformation
    * @param messageTemplate
    * @param questionTemplate
    * @param availableResponses
    * @param attributes
    * 
    * @throws IllegalArgumentException
    */
   QuestionDelegate(
      INotification delegator,
      ILocation furtherInformation,
      CslTemplate messageTemplate,
      CslTemplate questionTemplate,
      AvailableResponses availableResponses,
      CslAttribute... attributes)
   throws
      IllegalArgumentException
   {
      // The template owner is always null for questions. The message template and attributes go to
      // the base delegate.
      super(
         delegator,
         furtherInformation,
         null,
         messageTemplate,
         attributes);
      
      // Checked after the base has been set up. A null question template throws
      // IllegalArgumentException. availableResponses is not checked and may be null.
      Assertions.assertNotNull(
         "questionTemplate",
         questionTemplate);
      
      this.availableResponses = availableResponses;
      this.questionTemplate = questionTemplate;
   }
   
   @Override
   public AvailableResponses getAvailableResponses()
   {
      return this.availableResponses;
   }
   
   @Override
   public String getQuestion()
   {
      // The question is rendered with the delegator as context. It is rebuilt on every call, so
      // later attribute changes show up in it.
      return this.questionTemplate.getText(this.delegator);
   }
   
   @Override
   public String getQuestionCode()
   {
      // The question code is the id of the question template.
      return this.questionTemplate.getId();
   }
}
