package com.telnetia.telnetia_ble_command;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

/**
 * Class to describe list of unsent commands
 */
final class CommandQueue {

    /**
     * FIFO of unsent commands. sequence holds the last id handed out and starts at 0, so the first
     * id is 1.
     */
    int sequence;
    Queue<PendingCommand> queue;

    /**
     * Constructor
     */
    CommandQueue() {

        sequence = 0;
        queue = new LinkedList<>();
    }

    /**
     * Get the next entry, null if queue is empty
     * @return PendingCommand or null
     */
    final PendingCommand next() {
        
        PendingCommand result;

        // remove throws on an empty queue, which maps to a null return.
        try {

            // return current head, removing it from queue

            result = queue.remove();

        } catch (NoSuchElementException e) {

            // nothing left in queue

            result = null;
        }

        return result;
    }
}
