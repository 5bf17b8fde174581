package presenter;

/**
 * Sends the log requests of LogReporter in its place once set there.
 */
public interface LogHandler {

    void send(LogRequest request);
}
