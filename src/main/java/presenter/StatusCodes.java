/*
 * Groups int constants into the nested interfaces Level, Mode and Flag, all implicitly public
 * static final.
 */
package presenter;

public interface StatusCodes {
    interface Level {
        int unknown = -1;
        int none = 0;
        int all = 1;
    }
    interface Mode {
        int normal = 1;
    }
    interface Flag {
        int enabled = 1;
        int disabled = 0;
    }
}
