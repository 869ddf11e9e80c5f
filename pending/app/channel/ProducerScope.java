package app.channel;

import ug.j0_2;

import app.channel.t_2;

/**
 * Combines j0_2 and t_2. getChannel exposes the t_2 side to producer code.
 */
public interface ProducerScope extends j0_2, t_2 {
    t_2 getChannel();
}
