/*
 * Handles one message and answers through the given Reply.
 */
package messaging;

import reply.Reply;

public interface MessageHandler {
    void onMessage(Object message, Reply reply);
}
