package app.channel;

import kotlinx.coroutines.CoroutineScope;

import app.channel.t_2;

/**
 * Combines CoroutineScope and t_2. getChannel exposes the t_2 side to producer code.
 */
public interface ProducerScope extends CoroutineScope, t_2 {
    t_2 getChannel();
}
