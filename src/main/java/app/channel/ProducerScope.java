package app.channel;

import kotlinx.coroutines.CoroutineScope;

import app.channel.SendChannel;

/**
 * Combines CoroutineScope and SendChannel. getChannel exposes the SendChannel side to producer code.
 */
public interface ProducerScope extends CoroutineScope, SendChannel {
    SendChannel getChannel();
}
