package org.lannorio.interaction.notification;

import java.io.Serializable;

/**
 * Defines an interface for interactions with users.
 * 
 *
 */
public interface IInteractor extends Serializable {
    /**
     * Asks the user a question.
     * 
     * @param question question to ask; cannot be <code>null</code>
     * @return response to the question
     */
    Response ask(final IQuestion question);
}
