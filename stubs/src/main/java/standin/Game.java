// Launch glue: the game directory of this run (config/ lies in it).
package standin;

import java.nio.file.Path;

public final class Game {
    public static Path directory = Path.of("").toAbsolutePath();

}
