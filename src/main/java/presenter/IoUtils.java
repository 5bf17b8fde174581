/*
 * Closes resources: close passes null through and lets IOException propagate, while closeQuietly
 * also swallows the IOException.
 */
package presenter;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly( Closeable closeable ) {
        if( closeable != null ) {
            try {
                close( closeable );
            } catch( IOException ignore ) {
            }
        }
    }

    public static void close( Closeable closeable ) throws IOException {
        if( closeable != null )
            closeable.close();
    }

}
