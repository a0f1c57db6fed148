/* Stand-in IDE: one command of its command line; `standin.cmd.Name` serves the command `name`. */
package standin;

import java.util.List;

public interface Command {
    void run(List<String> args) throws Exception;
}
