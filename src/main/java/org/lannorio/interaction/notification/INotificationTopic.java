package org.lannorio.interaction.notification;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;

import org.lannorio.system.IDisposable;

/**
 * Encapsulates a topic {@link NotificationAndContext} can be published to and consumed from.
 * 
 *
 */
public interface INotificationTopic extends Closeable, IDisposable {
    @Override
    default void close() throws IOException {
        // Closing is the same as disposing, which lets a topic be used in try-with-resources.
        this.dispose();
    }

    /**
     * Pops the pending {@link NotificationAndContext}s from the list.
     * <p>
     * To read the pending {@link NotificationAndContext} {@link #readTopic()} can be used.
     * 
     * @return a collection of all pending {@link NotificationAndContext}s; can be empty
     */
    Collection<NotificationAndContext> popTopic();

    /**
     * Reads the pending {@link NotificationAndContext}s without removing them from the topic.
     * <p>
     * To pop (i.e. remove) the pending {@link NotificationAndContext} {@link #popTopic()} can be used.
     * 
     * @return a collection of all pending {@link NotificationAndContext}s; can be empty
     */
    Collection<NotificationAndContext> readTopic();

    /**
     * Gets the topic id.
     * 
     * @return the topic id
     */
    String getTopicId();
}
