package org.lannorio.interaction.notification;

/**
 * Questions are to ask users questions that they can answer.
 * 
 *
 */
public interface IQuestion extends INotification {
    /**
     * Gets the available question responses.
     * 
     * @return the available question responses; cannot be <code>null</code>
     */
    AvailableResponses getAvailableResponses();

    /**
     * Gets the question that the users must answer.
     * 
     * @return the question that the users must answer; cannot be <code>null</code>
     */
    String getQuestion();

    /**
     * Gets a code identifying the question in a system-wide but human readable way so that the same question will always
     * get the same code but different questions must not have the same code.
     * <p>
     * This could be "FileManager.ConfirmDeletionOfSubdirectories" for example.
     * 
     * @return the question code; must not return <code>null</code>
     */
    String getQuestionCode();
}
